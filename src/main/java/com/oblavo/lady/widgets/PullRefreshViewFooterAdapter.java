/*
 * Supplies the pull-up footer for the load-more list. It is a single centred TextView with 12 dp
 * padding, built on first request, whose text the base adapter's callbacks switch between the pull
 * prompt and the loading message.
 */
package com.oblavo.lady.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sak.ultilviewlib.adapter.BaseFooterAdapter;

/**
 * 上拉加载更多的底部
 */
public class PullRefreshViewFooterAdapter extends BaseFooterAdapter {
    private TextView mTextView;

    public PullRefreshViewFooterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getFooterView() {
        // Built once and then reused. The callbacks below write to mTextView directly, so
        // getFooterView must have run before any of them is called, or they would dereference
        // null.
        if (mTextView == null) {
            mTextView = new TextView(mContext);
            mTextView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            mTextView.setPadding(padding, padding, padding, padding);
            mTextView.setText("上拉加载更多");
        }
        return mTextView;
    }

    @Override
    public void onPulling(int distance) {
        mTextView.setText("上拉加载更多");
    }

    @Override
    public void onRefreshing() {
        mTextView.setText("正在加载");
    }

    @Override
    public void onRefreshComplete() {
        mTextView.setText("上拉加载更多");
    }
}
