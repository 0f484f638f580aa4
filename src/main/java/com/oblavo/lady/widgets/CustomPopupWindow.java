/*
 * Popup that fills the screen width, is as tall as its inflated layout, and has a white
 * background. showAtBottom anchors it to the activity's window.
 */
package com.oblavo.lady.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从底部弹出的菜单
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(Activity activity, int layoutRes, boolean focusable, boolean outsideTouchable) {
        // The layout is inflated with no parent, so its root layout parameters are ignored, and
        // the popup's width and height come from these arguments.
        super(LayoutInflater.from(activity).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showAtBottom(Activity activity) {
        // The decor view is used only as a window anchor, so with bottom gravity and zero offsets
        // the popup sits against the bottom edge.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
