/*
 * Binds RechargeActivity's toolbar, info text, two radio buttons and recharge button by id, and
 * sends clicks on the toolbar-left area and recharge button to whenOnClick. Every lookup is
 * required: a missing id or wrong view type throws during construction, naming the field. Only the
 * two clickable views are kept in fields, because unbind needs them to remove their listeners
 * after the target's fields are nulled.
 */
package com.oblavo.lady.biz.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View toolbarLeftView;

  private View btnRechargeView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Binding against the decor view means the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvRechargeInfo = Utils.findRequiredViewAsType(source, R.id.tv_recharge_info, "field 'mTvRechargeInfo'", TextView.class);
    // The radio buttons get no click listener here, so checking one never calls whenOnClick.
    target.mRdBtnWeixin = Utils.findRequiredViewAsType(source, R.id.rd_btn_weixin, "field 'mRdBtnWeixin'", RadioButton.class);
    target.mRdBtnZhibubao = Utils.findRequiredViewAsType(source, R.id.rd_btn_zhibubao, "field 'mRdBtnZhibubao'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'whenOnClick'");
    target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", Button.class);
    btnRechargeView = view;
    // Both listeners call the same whenOnClick with the clicked view, so that method tells the two
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mTvRechargeInfo = null;
    target.mRdBtnWeixin = null;
    target.mRdBtnZhibubao = null;
    target.mBtnRecharge = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
