/*
 * Binds a WalletHelpActivity to its views: the constructor finds the toolbar's left item, the
 * toolbar text and the web view under a root view, stores them in the activity's fields, and makes
 * taps on the left item call the activity's whenOnClick. unbind undoes this by clearing those
 * fields and removing the click listener, and it may run only once per binding.
 */
package com.oblavo.lady.biz.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class WalletHelpActivity_ViewBinding implements Unbinder {
  private WalletHelpActivity target;

  /**
   * Holds the clickable left item so that unbind can detach its listener from that same view.
   */
  private View view2131296792;

  @UiThread
  public WalletHelpActivity_ViewBinding(WalletHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletHelpActivity_ViewBinding(final WalletHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mWalletIncomeDetail = Utils.findRequiredViewAsType(source, R.id.wallet_income_detail, "field 'mWalletIncomeDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletHelpActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mWalletIncomeDetail = null;

    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
