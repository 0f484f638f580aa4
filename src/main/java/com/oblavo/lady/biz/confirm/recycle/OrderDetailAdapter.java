/*
 * Lists the items of an order, with each row showing a title, a Picasso-loaded thumbnail, a
 * specification, a price and a quantity from one OrderDetailsBean. It inflates the same row layout
 * as the goods-wrapper list and fills the holder's views directly. Like that list, it keeps the
 * list object it was given, and updateAll clears and refills that same list before redrawing every
 * row.
 */
package com.oblavo.lady.biz.confirm.recycle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.confirm.BillConfirmContacts;
import com.oblavo.lady.entities.response.OrderDetailsBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailViewHolder> {

    private ArrayList<OrderDetailsBean> mOrderDetailsBeans;

    private static final int ITEM_VIEW_TYPE_NORMAL = 0;

    private BillConfirmContacts.View mView;

    public OrderDetailAdapter(ArrayList<OrderDetailsBean> orderDetailsBeans, BaseView view) {

        mOrderDetailsBeans = orderDetailsBeans;

        // The cast throws ClassCastException here when the view is not a BillConfirmContacts.View.
        mView = (BillConfirmContacts.View)view;
    }

    @NonNull
    @Override
    public OrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_NORMAL:
                // 目前只要一种类型即可
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                view = layoutInflater.inflate(R.layout.item_confirm_goods_wrapper_recycler_layout, parent, false);
                break;
            default:
        }
        return new OrderDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailViewHolder holder, int position) {

        // 如果上游没有传值，则此列表不显示
        if (mOrderDetailsBeans.isEmpty()) {
            return;
        }

        if (holder != null) {
            OrderDetailsBean orderDetailsBean = mOrderDetailsBeans.get(position);

            // do set data here
            holder.mGoodsName.setText(orderDetailsBean.title);
            // Picasso loads the thumbnail off the main thread and puts the placeholder drawable in
            // the image view if loading fails.
            Picasso.get()
                    .load(orderDetailsBean.thumb)
                    .error(R.drawable.img_place_holder)
                    .into(holder.mGoodsImg);

            // A null specification is shown as an empty string.
            holder.mGoodsType.setText(orderDetailsBean.specification == null? "" : orderDetailsBean.specification);
            holder.mTvCartItemPrice.setText(orderDetailsBean.price);
            holder.mTvCartItemNumber.setText(orderDetailsBean.number);
        }
    }

    @Override
    public int getItemCount() {
        return mOrderDetailsBeans.size();
    }

    public void updateAll(ArrayList<OrderDetailsBean> datas) {
        this.mOrderDetailsBeans.clear();
        this.mOrderDetailsBeans.addAll(datas);
        // No per-item change is known, so the whole list is redrawn.
        notifyDataSetChanged();
    }
}
