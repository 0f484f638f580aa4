/*
 * Looks up the seven views of an order row by id and assigns them to the OrderListViewHolder
 * fields, including the nested RecyclerView that the helper fills with line items. unbind nulls
 * every field, so the holder no longer refers to the row's views.
 */
package com.oblavo.lady.biz.orders.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderListViewHolder target;

  @UiThread
  public OrderListViewHolder_ViewBinding(OrderListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view has a different type. The fields and ids here must match OrderListViewHolder's
    // annotations.
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mOrderDetailListRecycler = Utils.findRequiredViewAsType(source, R.id.order_detail_list_recycler, "field 'mOrderDetailListRecycler'", RecyclerView.class);
    target.mBtnOrderToPay = Utils.findRequiredViewAsType(source, R.id.btn_order_to_pay, "field 'mBtnOrderToPay'", Button.class);
    target.mBtnOrderCancel = Utils.findRequiredViewAsType(source, R.id.btn_order_cancle, "field 'mBtnOrderCancel'", Button.class);
    target.mBtnOrderToConfirm = Utils.findRequiredViewAsType(source, R.id.btn_order_to_confirm, "field 'mBtnOrderToConfirm'", Button.class);
    target.mBtnOrderSearchWuLiu = Utils.findRequiredViewAsType(source, R.id.btn_order_search_wuliu, "field 'mBtnOrderSearchWuLiu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the null check and throws
    // instead of running twice.
    this.target = null;

    target.mTvOrderNumber = null;
    target.mTvOrderStatus = null;
    target.mOrderDetailListRecycler = null;
    target.mBtnOrderToPay = null;
    target.mBtnOrderCancel = null;
    target.mBtnOrderToConfirm = null;
    target.mBtnOrderSearchWuLiu = null;
  }
}
