/*
 * Connects CartActivity to the views in its layout: each required view is looked up by id, cast to
 * its expected widget type and stored in an activity field. Four of them, the two toolbar sides,
 * the commit button and the select-all image, send clicks to whenOnClick. unbind reverses this by
 * nulling the activity fields and detaching those listeners, and it may run only once.
 */
package com.oblavo.lady.biz.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * These fields keep the four clickable views so unbind can detach their listeners after the
   * activity's own fields are cleared.
   */
  private View view2131296331;

  private View view2131296541;

  private View view2131296792;

  private View view2131296794;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // The window's decor view is the root for the lookups, so the activity's content must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    view2131296792 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches whenOnClick once. The tapped view is passed through so
    // whenOnClick can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step because no listener has to be
    // detached later.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecyclerGoodsWrapperList = Utils.findRequiredViewAsType(source, R.id.recycler_goods_wrapper_list, "field 'mRecyclerGoodsWrapperList'", RecyclerView.class);
    target.mBtnCartTotalPrice = Utils.findRequiredViewAsType(source, R.id.btn_cart_total_price, "field 'mBtnCartTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cart_commit, "field 'mBtnCartCommit' and method 'whenOnClick'");
    target.mBtnCartCommit = Utils.castView(view, R.id.btn_cart_commit, "field 'mBtnCartCommit'", Button.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'whenOnClick'");
    target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_all, "field 'mImgSelectAll' and method 'whenOnClick'");
    target.mImgSelectAll = Utils.castView(view, R.id.img_select_all, "field 'mImgSelectAll'", ImageView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind throws here instead of failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mRecyclerGoodsWrapperList = null;
    target.mBtnCartTotalPrice = null;
    target.mBtnCartCommit = null;
    target.mToolbarRightText = null;
    target.mToolbarRight = null;
    target.mImgSelectAll = null;
    target.mTvSelectAll = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
