/*
 * Holds the six views of one video row, the image plus title, introduction, owner, count and price
 * texts, looked up by id from the inflated layout so the adapter can set them directly.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

/**
 * 视频列表项ViewHolder
 */

public class VedioViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.iv_vedio_image)
    public ImageView ivVedioImage;
    @BindView(R.id.tv_vedio_title)
    public TextView tvVedioTitle;
    @BindView(R.id.tv_vedio_introduction)
    public TextView tvVedioIntroduction;
    @BindView(R.id.tv_vedio_owner)
    public TextView tvVedioOwner;
    @BindView(R.id.tv_vedio_num)
    public TextView tvVedioNum;
    @BindView(R.id.tv_vedio_price)
    public TextView tvVedioPrice;

    public VedioViewHolder(View view) {
        super(view);
        // Binding fills the annotated fields; each annotated id must exist in the row layout or
        // binding fails.
        ButterKnife.bind(this, view);
    }
}
