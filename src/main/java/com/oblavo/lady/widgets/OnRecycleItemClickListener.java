/*
 * Callback handing a clicked list row's holder and position to a listener.
 */
package com.oblavo.lady.widgets;

import android.support.v7.widget.RecyclerView;

/**
 * 列表项点击
 */
public interface OnRecycleItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
