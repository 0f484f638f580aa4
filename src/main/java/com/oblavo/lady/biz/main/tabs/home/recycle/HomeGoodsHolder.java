/*
 * Row holder for a plain goods cell, exposing the image and title views that HomeAdapter fills;
 * ButterKnife binds them by id when the holder is constructed.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class HomeGoodsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_goods_image)
    public ImageView ivGoodImage;
    @BindView(R.id.tv_goods_title)
    public TextView tvGoodTitle;

    public HomeGoodsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
