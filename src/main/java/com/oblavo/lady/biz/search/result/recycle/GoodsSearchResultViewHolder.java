/*
 * Holds the image and two text views of one goods row; ButterKnife fills the annotated public
 * fields from the item view in the constructor, so the adapter writes to them directly.
 */
package com.oblavo.lady.biz.search.result.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class GoodsSearchResultViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_good_image)
    public ImageView ivGoodImage;

    @BindView(R.id.tv_good_title)
    public TextView tvGoodTitle;

    @BindView(R.id.tv_good_price)
    public TextView tvGoodPrice;

    public GoodsSearchResultViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
