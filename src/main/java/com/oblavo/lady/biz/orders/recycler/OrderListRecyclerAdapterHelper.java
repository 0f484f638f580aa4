/*
 * Per-row controller for the order list. The adapter calls with, on, indexOf and inView to attach
 * the holder, adapter, position and view, then calls load to fill the row's nested line-item list.
 * load stores the bound order as a tag on the item view, and onClick reads that tag back, so each
 * button acts on the order currently shown even after the row is rebound. Button clicks are
 * forwarded to the OrderContacts.View callbacks, and one instance serves its item view for as long
 * as the adapter keeps it in the tag.
 */
package com.oblavo.lady.biz.orders.recycler;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.agera.Result;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.orders.OrderContacts;
import com.oblavo.lady.entities.response.GoodsOrderDetail;
import com.oblavo.lady.widgets.MarginDecoration;
import com.oblavo.lady.widgets.RippleItemAnimator;

import tom.hui.ren.core.BaseAdapterHelper;
import tom.hui.ren.core.BaseView;

public class OrderListRecyclerAdapterHelper extends BaseAdapterHelper<GoodsOrderDetail> implements View.OnClickListener {
    private static final String TAG = "AddressRecyclerAdapterHelper";
    private OrderContacts.View mView;
    private OrderListViewHolder mOrderListViewHolder;
    private Context mContext;
    private String evaluate;
    private OrderDetailRecyclerAdapter mOrderDetailRecyclerAdapter;
    // The helper is kept per item view, so the nested list needs its decoration only once
    private boolean mDecorated;

    public OrderListRecyclerAdapterHelper(Context context) {
        super();
        mContext = context;
    }

    @Override
    public BaseAdapterHelper<GoodsOrderDetail> with(RecyclerView.ViewHolder holder) {
        mOrderListViewHolder = (OrderListViewHolder) holder;
        // Listeners are set again on every bind so they point at this helper and its current
        // holder.
        mOrderListViewHolder.itemView.setOnClickListener(this);
        mOrderListViewHolder.mBtnOrderToPay.setOnClickListener(this);
        mOrderListViewHolder.mBtnOrderToConfirm.setOnClickListener(this);
        mOrderListViewHolder.mBtnOrderSearchWuLiu.setOnClickListener(this);
        mOrderListViewHolder.mBtnOrderCancel.setOnClickListener(this);
        return this;
    }

    @Override
    public BaseAdapterHelper<GoodsOrderDetail> on(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        return this;
    }

    @Override
    public BaseAdapterHelper<GoodsOrderDetail> indexOf(int index) {
        mIndex = index;
        return this;
    }

    @Override
    public BaseAdapterHelper<GoodsOrderDetail> inView(BaseView baseView) {
        mBaseView = baseView;
        // The cast throws ClassCastException unless the view implements OrderContacts.View, which
        // onClick relies on.
        mView = (OrderContacts.View) baseView;
        return this;
    }

    @Override
    public void load(GoodsOrderDetail orderDetail) {
        mOrderListViewHolder.itemView.setTag(R.id.tag_key_id_order_list_item, orderDetail);
        // Item decorations stack if added twice, so the margin decoration and ripple animator are
        // added only on this helper's first load, and only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !mDecorated) {
            mOrderListViewHolder.mOrderDetailListRecycler.addItemDecoration(new MarginDecoration(mBaseView.getCtx(), 0, 2, 0, 2));
            mOrderListViewHolder.mOrderDetailListRecycler.setItemAnimator(new RippleItemAnimator());
            mDecorated = true;
        }
        mOrderListViewHolder.mOrderDetailListRecycler.setHasFixedSize(true);
        // A one-span grid lays the line items out as a single column.
        mOrderListViewHolder.mOrderDetailListRecycler.setLayoutManager(new GridLayoutManager(mBaseView.getCtx(), 1));
        // A new adapter is made on each bind over the order's own details list, not over a copy.
        mOrderDetailRecyclerAdapter = new OrderDetailRecyclerAdapter(orderDetail.details, mBaseView);
        mOrderListViewHolder.mOrderDetailListRecycler.setAdapter(mOrderDetailRecyclerAdapter);
        mOrderDetailRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void update() {
    }

    @NonNull
    @Override
    public Result<GoodsOrderDetail> get() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View v) {
        GoodsOrderDetail order;
        // Each branch compares the clicked view by identity with the holder's views, so only the
        // five views registered in with are handled.
        if (v == mOrderListViewHolder.itemView) {
            // clicks on the item itself are ignored
        } else if (v == mOrderListViewHolder.mBtnOrderToPay) {
            order = (GoodsOrderDetail) mOrderListViewHolder.itemView.getTag(R.id.tag_key_id_order_list_item);
            // The pay button opens the confirm screen for the tagged order; the other buttons pass
            // that order to orderConfirm, orderSearchWuLiu and orderCancel.
            mView.gotoConfirmActivity(order);
        } else if (v == mOrderListViewHolder.mBtnOrderToConfirm) {
            order = (GoodsOrderDetail) mOrderListViewHolder.itemView.getTag(R.id.tag_key_id_order_list_item);
            mView.orderConfirm(order);
        } else if (v == mOrderListViewHolder.mBtnOrderSearchWuLiu) {
            order = (GoodsOrderDetail) mOrderListViewHolder.itemView.getTag(R.id.tag_key_id_order_list_item);
            mView.orderSearchWuLiu(order);
        } else if (v == mOrderListViewHolder.mBtnOrderCancel) {
            order = (GoodsOrderDetail) mOrderListViewHolder.itemView.getTag(R.id.tag_key_id_order_list_item);
            mView.orderCancel(order);
        }
    }
}
