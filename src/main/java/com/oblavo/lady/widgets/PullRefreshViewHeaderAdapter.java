/*
 * Supplies the pull-down header for the refreshable list. It is a single centred TextView with 12
 * dp padding, built on first request, whose text the base adapter's callbacks switch between the
 * pull prompt and the refreshing message.
 */
package com.oblavo.lady.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sak.ultilviewlib.adapter.BaseHeaderAdapter;

/**
 * 下拉刷新的头部
 */
public class PullRefreshViewHeaderAdapter extends BaseHeaderAdapter {
    private TextView mTextView;

    public PullRefreshViewHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getHeaderView() {
        // Built once and then reused. The callbacks below write to mTextView directly, so
        // getHeaderView must have run before any of them is called, or they would dereference
        // null.
        if (mTextView == null) {
            mTextView = new TextView(mContext);
            mTextView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            mTextView.setPadding(padding, padding, padding, padding);
            mTextView.setText("下拉刷新");
        }
        return mTextView;
    }

    @Override
    public void onPulling(int distance) {
        mTextView.setText("下拉刷新");
    }

    @Override
    public void onRefreshing() {
        mTextView.setText("正在刷新");
    }

    @Override
    public void onRefreshComplete() {
        mTextView.setText("下拉刷新");
    }
}
