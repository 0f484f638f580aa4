/*
 * Binds the WalletActivity layout to the activity's fields and sends clicks on four views to its
 * whenOnClick method. The constructor finds each view by id under a root view, casts it to the
 * field's type and assigns it. It also keeps each clickable view here so unbind can detach its
 * listener. unbind clears the activity's fields and listeners once; calling it again throws.
 */
package com.oblavo.lady.biz.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View toolbarLeftView;

  private View toolbarRightView;

  private View buttonWithdrawView;

  private View detailPaneView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The quoted text names the field
    // and method so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    toolbarLeftView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // reaches whenOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    // The title and coin count get a field but no listener, so no view reference is kept for them
    // here.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'whenOnClick'");
    target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    target.mTvMineCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_coin_num, "field 'mTvMineCoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_withdraw, "field 'mButtonWithdraw' and method 'whenOnClick'");
    target.mButtonWithdraw = Utils.castView(view, R.id.button_withdraw, "field 'mButtonWithdraw'", Button.class);
    buttonWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_pane, "field 'mDetailPane' and method 'whenOnClick'");
    target.mDetailPane = Utils.castView(view, R.id.detail_pane, "field 'mDetailPane'", LinearLayout.class);
    detailPaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // target is nulled right after this check, so any later unbind call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mToolbarRight = null;
    target.mTvMineCoinNum = null;
    target.mButtonWithdraw = null;
    target.mDetailPane = null;

    // Removing the listeners stops the views from holding the anonymous classes, which in turn
    // reference the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    buttonWithdrawView.setOnClickListener(null);
    buttonWithdrawView = null;
    detailPaneView.setOnClickListener(null);
    detailPaneView = null;
  }
}
