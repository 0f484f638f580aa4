/*
 * Connects ShopManagerActivity's annotated fields to their views and its onViewClicked handler to
 * the toolbar_left view, and undoes both in unbind. The one-argument constructor searches under
 * the activity window's decor view; the two-argument one does the lookups. Every lookup is
 * required, so a missing id or a wrong view type fails while the binding is built. After unbind,
 * the target's bound fields are null.
 */
package com.oblavo.lady.biz.shopmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class ShopManagerActivity_ViewBinding implements Unbinder {
  private ShopManagerActivity target;

  /**
   * Holds the clicked view so that unbind can later detach the listener set on it.
   */
  private View view2131296792;

  @UiThread
  public ShopManagerActivity_ViewBinding(ShopManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManagerActivity_ViewBinding(final ShopManagerActivity target, View source) {
    this.target = target;

    View view;
    target.ivShopLink = Utils.findRequiredViewAsType(source, R.id.iv_shop_link, "field 'ivShopLink'", ImageView.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    view2131296792 = view;
    // The debouncing listener ignores rapid repeat clicks and forwards each accepted click to the
    // activity through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManagerActivity target = this.target;
    // Because target is cleared right after this check, any second call to unbind throws here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopLink = null;
    target.tvUserCode = null;
    target.toolbarText = null;

    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
