/*
 * Binds the home fragment's toolbar views and goods list to HomeFragment fields. Clicks on the
 * search field and the right toolbar button are routed into the fragment's whenOnClick. The
 * constructor finds each required view in the fragment's root view and keeps the two clickable
 * views here as well. unbind can then detach their listeners after the fragment's fields are
 * cleared, and it may be called only once.
 */
package com.oblavo.lady.biz.main.tabs.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept apart from the fragment's field, because unbind nulls that field before it removes the
   * listener.
   */
  private View toolbarSearchEditView;

  private View toolbarRightImgView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused to hold each clickable view between its lookup, its cast and the setting of its
    // listener.
    View view;
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", RelativeLayout.class);
    // Lookup and cast are two steps so the raw View can be stored and given a listener; the error
    // text names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit, "field 'toolbarSearchEdit' and method 'whenOnClick'");
    target.toolbarSearchEdit = Utils.castView(view, R.id.toolbar_search_edit, "field 'toolbarSearchEdit'", EditText.class);
    toolbarSearchEditView = view;
    // The debouncing listener ignores a click that follows another too closely. Both views call
    // the same whenOnClick, so the fragment tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_img, "field 'toolbarRightImg' and method 'whenOnClick'");
    target.toolbarRightImg = Utils.castView(view, R.id.toolbar_right_img, "field 'toolbarRightImg'", RelativeLayout.class);
    toolbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    // Bound by the id iv_right, which differs from the field's name.
    target.ivRightGoodsCar = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRightGoodsCar'", ImageView.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.homeGoods = Utils.findRequiredViewAsType(source, R.id.home_goods, "field 'homeGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarSearchEdit = null;
    target.toolbarRightImg = null;
    target.ivRightGoodsCar = null;
    target.toolbarText = null;
    target.homeGoods = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    toolbarSearchEditView.setOnClickListener(null);
    toolbarSearchEditView = null;
    toolbarRightImgView.setOnClickListener(null);
    toolbarRightImgView = null;
  }
}
