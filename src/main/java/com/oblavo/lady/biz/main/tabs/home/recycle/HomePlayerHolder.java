/*
 * Row holder for a video goods cell, binding the title text and the SampleCoverVideo player that
 * HomeAdapter configures; ButterKnife assigns both when the holder is constructed.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;
import com.oblavo.lady.widgets.SampleCoverVideo;

public class HomePlayerHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_goods_title)
    public TextView tvGoodTitle;
    @BindView(R.id.home_player)
    public SampleCoverVideo homePlayer;

    public HomePlayerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
