/*
 * Fills a nested list of order line items. It inflates one row layout per holder and copies each
 * bean's thumbnail, title, specification, quantity and price into that row's views. The list
 * passed in is kept by reference, so changes the caller makes to it show here after a notify call.
 * The view argument must implement OrderContacts.View, or the constructor's cast throws
 * ClassCastException.
 */
package com.oblavo.lady.biz.orders.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.orders.OrderContacts;
import com.oblavo.lady.entities.response.OrderDetailsBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

public class OrderDetailRecyclerAdapter extends RecyclerView.Adapter<OrderDetailViewHolder> {
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private ArrayList<OrderDetailsBean> mOrderDetails;
    private OrderContacts.View mView;

    public OrderDetailRecyclerAdapter(ArrayList<OrderDetailsBean> orders, BaseView view) {
        mOrderDetails = orders;
        mView = (OrderContacts.View) view;
    }

    @NonNull
    @Override
    public OrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Only view type 0 inflates a layout. This adapter does not override getItemViewType,
        // whose RecyclerView default is 0, so every row gets the line-item layout.
        switch (viewType) {
            case ITEM_VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_list, parent, false);
                break;
            default:
                break;
        }
        return new OrderDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailViewHolder holder, int position) {
        if (mOrderDetails.isEmpty()) {
            return;
        }
        if (holder != null) {
            OrderDetailsBean orderDetail = mOrderDetails.get(position);
            // Picasso loads the thumbnail asynchronously and shows the placeholder drawable if
            // loading fails.
            Picasso.get().load(orderDetail.thumb).error(R.drawable.img_place_holder).into(holder.mGoodsImg);
            holder.mGoodsName.setText(orderDetail.title);
            holder.mGoodsType.setText(orderDetail.specification == null ? "" : orderDetail.specification);
            holder.mTvCartItemNumber.setText(orderDetail.number);
            holder.mTvCartItemPrice.setText(orderDetail.price);
        }
    }

    @Override
    public int getItemCount() {
        return mOrderDetails.size();
    }
}
