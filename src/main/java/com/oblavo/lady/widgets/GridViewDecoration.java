/*
 * Gives every grid item the same gap on all four sides, 4 dp converted to pixels once in the
 * constructor, so two neighbouring items end up 8 dp apart.
 */
package com.oblavo.lady.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距
 */
public class GridViewDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public GridViewDecoration(Context context) {
        // The cast truncates: at density 1.75 the gap is 7 px.
        mSpace = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
