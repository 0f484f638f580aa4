package com.oblavo.lady.widgets;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 列表项动画
 */
public class RippleItemAnimator extends DefaultItemAnimator {
}
