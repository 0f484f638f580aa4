/*
 * Connects BillConfirmActivity's view fields and listeners to the views in its layout, and later
 * undoes that. The constructor looks up each required view by id under the source view, casts it
 * to the field's type and stores it on the activity. Seven of those views also get a listener:
 * four send clicks to whenOnClick and three radio buttons send checked changes to whenOnSeleced.
 * Those seven views are also kept in this object's own fields so that unbind can remove their
 * listeners. unbind clears every activity field and every listener, and it may run only once.
 */
package com.oblavo.lady.biz.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class BillConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; null means the binding has already been
   * released.
   */
  private BillConfirmActivity target;

  private View btnCartCommitView;

  private View toolbarLeftView;

  private View addressInfoPaneView;

  private View rdBtnWeixinView;

  private View rdBtnAccountView;

  private View rdBtnZhibubaoView;

  private View useCouponView;

  @UiThread
  public BillConfirmActivity_ViewBinding(BillConfirmActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // current content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillConfirmActivity_ViewBinding(final BillConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has a different type. A layout change that drops any of these ids therefore breaks
    // screen setup.
    target.mRecyclerGoodsWrapperList = Utils.findRequiredViewAsType(source, R.id.recycler_goods_wrapper_list, "field 'mRecyclerGoodsWrapperList'", RecyclerView.class);
    target.mTvGoodsTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_num, "field 'mTvGoodsTotalNum'", TextView.class);
    target.mBtnCartTotalPrice = Utils.findRequiredViewAsType(source, R.id.btn_cart_total_price, "field 'mBtnCartTotalPrice'", TextView.class);
    // The description names both the field and the handler, so a lookup failure points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.btn_cart_commit, "field 'mBtnCartCommit' and method 'whenOnClick'");
    target.mBtnCartCommit = Utils.castView(view, R.id.btn_cart_commit, "field 'mBtnCartCommit'", Button.class);
    btnCartCommitView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap on commit calls whenOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share whenOnClick, which can tell them apart only by the view
        // passed in, for example by its id.
        target.whenOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mAddressInfoDetail = Utils.findRequiredViewAsType(source, R.id.address_info_detail, "field 'mAddressInfoDetail'", TextView.class);
    target.mAddressInfoMobile = Utils.findRequiredViewAsType(source, R.id.address_info_mobile, "field 'mAddressInfoMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_info_pane, "field 'mAddressInfoPane' and method 'whenOnClick'");
    target.mAddressInfoPane = Utils.castView(view, R.id.address_info_pane, "field 'mAddressInfoPane'", RelativeLayout.class);
    addressInfoPaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    // The three payment radio buttons share whenOnSeleced. It receives the button and its new
    // checked state, and it is called on every change, including a change to unchecked.
    view = Utils.findRequiredView(source, R.id.rd_btn_weixin, "field 'mRdBtnWeixin' and method 'whenOnSeleced'");
    target.mRdBtnWeixin = Utils.castView(view, R.id.rd_btn_weixin, "field 'mRdBtnWeixin'", RadioButton.class);
    rdBtnWeixinView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.whenOnSeleced(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_btn_account, "field 'mRdBtnAccount' and method 'whenOnSeleced'");
    target.mRdBtnAccount = Utils.castView(view, R.id.rd_btn_account, "field 'mRdBtnAccount'", RadioButton.class);
    rdBtnAccountView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.whenOnSeleced(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_btn_zhibubao, "field 'mRdBtnZhibubao' and method 'whenOnSeleced'");
    target.mRdBtnZhibubao = Utils.castView(view, R.id.rd_btn_zhibubao, "field 'mRdBtnZhibubao'", RadioButton.class);
    rdBtnZhibubaoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.whenOnSeleced(p0, p1);
      }
    });
    // The field and id names differ here: mTvPostageFee is bound to tv_cart_postage, and
    // mRlUseCoupon below is bound to use_coupon. Search by id when you change the layout.
    target.mTvPostageFee = Utils.findRequiredViewAsType(source, R.id.tv_cart_postage, "field 'mTvPostageFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.use_coupon, "field 'mRlUseCoupon' and method 'whenOnClick'");
    target.mRlUseCoupon = Utils.castView(view, R.id.use_coupon, "field 'mRlUseCoupon'", RelativeLayout.class);
    useCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mTvMyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'mTvMyCoupon'", TextView.class);
    target.mTvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_discount_value, "field 'mTvDiscountValue'", TextView.class);
    target.mTvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'mTvMyBalance'", TextView.class);
    target.mTvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mTvReceiverName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the fields be cleared after this.target has been set to
    // null. The null check makes a second unbind throw IllegalStateException instead of running
    // again.
    BillConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the view fields to null drops the activity's references to the views once the
    // binding ends.
    target.mRecyclerGoodsWrapperList = null;
    target.mTvGoodsTotalNum = null;
    target.mBtnCartTotalPrice = null;
    target.mBtnCartCommit = null;
    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mAddressInfoDetail = null;
    target.mAddressInfoMobile = null;
    target.mAddressInfoPane = null;
    target.mRdBtnWeixin = null;
    target.mRdBtnAccount = null;
    target.mRdBtnZhibubao = null;
    target.mTvPostageFee = null;
    target.mRlUseCoupon = null;
    target.mTvMyCoupon = null;
    target.mTvDiscountValue = null;
    target.mTvMyBalance = null;
    target.mTvReceiverName = null;

    // Removing each listener stops the views from holding the activity through that listener; the
    // saved view references are then dropped too.
    btnCartCommitView.setOnClickListener(null);
    btnCartCommitView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    addressInfoPaneView.setOnClickListener(null);
    addressInfoPaneView = null;
    ((CompoundButton) rdBtnWeixinView).setOnCheckedChangeListener(null);
    rdBtnWeixinView = null;
    ((CompoundButton) rdBtnAccountView).setOnCheckedChangeListener(null);
    rdBtnAccountView = null;
    ((CompoundButton) rdBtnZhibubaoView).setOnCheckedChangeListener(null);
    rdBtnZhibubaoView = null;
    useCouponView.setOnClickListener(null);
    useCouponView = null;
  }
}
