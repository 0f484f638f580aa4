/*
 * Binds the five line-item views of an OrderDetailViewHolder by id, assigning them straight into
 * the holder's fields, and clears them again on unbind. The constructor is marked for the UI
 * thread. unbind works once: a second call throws IllegalStateException because target is already
 * null.
 */
package com.oblavo.lady.biz.orders.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class OrderDetailViewHolder_ViewBinding implements Unbinder {
  private OrderDetailViewHolder target;

  @UiThread
  public OrderDetailViewHolder_ViewBinding(OrderDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view is
    // not of the stated type.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'mGoodsType'", TextView.class);
    target.mTvCartItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_price, "field 'mTvCartItemPrice'", TextView.class);
    target.mTvCartItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_number, "field 'mTvCartItemNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsType = null;
    target.mTvCartItemPrice = null;
    target.mTvCartItemNumber = null;
  }
}
