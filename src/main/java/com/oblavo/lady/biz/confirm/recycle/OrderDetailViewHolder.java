/*
 * Recycler row holder for one goods line of an order, keeping its image and its name, type, price
 * and quantity text views.
 */
package com.oblavo.lady.biz.confirm.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class OrderDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.goods_img)
    public ImageView mGoodsImg;

    @BindView(R.id.goods_name)
    public TextView mGoodsName;

    @BindView(R.id.goods_type)
    public TextView mGoodsType;

    @BindView(R.id.tv_cart_item_price)
    public TextView mTvCartItemPrice;

    @BindView(R.id.tv_cart_item_number)
    public TextView mTvCartItemNumber;

    /**
     * ButterKnife fills every annotated field from itemView here, so the views can be used as soon
     * as the holder exists.
     */
    public OrderDetailViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
