/*
 * Applies the same left, top, right and bottom offsets to every RecyclerView item. The offsets are
 * given in dp and converted to pixels once in the constructor, so a later density change is not
 * picked up.
 */
package com.oblavo.lady.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的外边距(dp)
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public MarginDecoration(Context context, int left, int top, int right, int bottom) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates: 5 dp at density 1.5 is 7.5, which gives 7 px rather than 8.
        mLeft = (int) (left * density);
        mTop = (int) (top * density);
        mRight = (int) (right * density);
        mBottom = (int) (bottom * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
