/*
 * Shows the list of orders. For each order it sets the number and status text, shows or hides the
 * action buttons by status, and then hands the holder to a per-row helper that builds the nested
 * line-item list and wires the buttons. The order list is held by reference and is replaced or
 * extended in place through updateAll and updateWithAdd, each followed by a full refresh.
 */
package com.oblavo.lady.biz.orders.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.orders.OrderContacts;
import com.oblavo.lady.entities.response.GoodsOrderDetail;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

public class OrderListRecyclerAdapter extends RecyclerView.Adapter<OrderListViewHolder> {
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private ArrayList<GoodsOrderDetail> mGoodsOrders;
    private OrderContacts.View mView;

    public OrderListRecyclerAdapter(ArrayList<GoodsOrderDetail> orders, BaseView view) {
        mGoodsOrders = orders;
        mView = (OrderContacts.View) view;
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
                break;
            default:
                break;
        }
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListViewHolder holder, int position) {
        if (mGoodsOrders.isEmpty()) {
            return;
        }
        if (holder != null) {
            GoodsOrderDetail order = mGoodsOrders.get(position);
            // One helper is cached on each item view under a tag key, so a recycled row reuses its
            // helper and the decoration state that helper keeps.
            OrderListRecyclerAdapterHelper helper = (OrderListRecyclerAdapterHelper)holder.itemView.getTag(R.id.tag_key_id_order_list_item_helper);
            if (helper == null) {
                helper = new OrderListRecyclerAdapterHelper(mView.getCtx());
                holder.itemView.setTag(R.id.tag_key_id_order_list_item_helper, helper);
            }
            holder.mTvOrderNumber.setText(order.orderNumber);
            holder.mTvOrderStatus.setText(order.orderStatus);

            // Visibility is set in both branches because rows are recycled. For example, a row
            // first bound to a wait-receive order and then rebound to a wait-pay order gets
            // confirm and logistics hidden and pay and cancel shown. The status must equal the
            // string resource's text exactly to match.
            if (!mView.getCtx().getResources().getString(R.string.text_order_status_wait_receive).equals(order.orderStatus)) {
                holder.mBtnOrderToConfirm.setVisibility(View.GONE);
                holder.mBtnOrderSearchWuLiu.setVisibility(View.GONE);
            } else {
                holder.mBtnOrderToConfirm.setVisibility(View.VISIBLE);
                holder.mBtnOrderSearchWuLiu.setVisibility(View.VISIBLE);
            }

            if (!mView.getCtx().getResources().getString(R.string.text_order_status_wait_pay).equals(order.orderStatus)) {
                holder.mBtnOrderToPay.setVisibility(View.GONE);
                holder.mBtnOrderCancel.setVisibility(View.GONE);
            } else {
                holder.mBtnOrderToPay.setVisibility(View.VISIBLE);
                holder.mBtnOrderCancel.setVisibility(View.VISIBLE);
            }
            // inView must run before load, since load reads the base view's context to set up the
            // nested list.
            helper.with(holder).on(this).indexOf(position).inView(mView).load(order);
        }
    }

    public void updateAll(ArrayList<GoodsOrderDetail> goodsList) {
        mGoodsOrders.clear();
        mGoodsOrders.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void updateWithAdd(ArrayList<GoodsOrderDetail> goodsList, boolean isAdd) {
        // true appends the new page after the current orders; false replaces the whole list.
        if(isAdd) {
            mGoodsOrders.addAll(goodsList);
        } else {
            mGoodsOrders.clear();
            mGoodsOrders.addAll(goodsList);
        }
        notifyDataSetChanged();
    }

    public ArrayList<GoodsOrderDetail> getGoodsOrders() {
        return mGoodsOrders;
    }

    @Override
    public int getItemCount() {
        return mGoodsOrders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_VIEW_TYPE_NORMAL;
    }
}
