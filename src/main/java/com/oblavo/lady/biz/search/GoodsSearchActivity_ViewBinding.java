/*
 * ButterKnife binding for GoodsSearchActivity: it finds the activity's six annotated views, stores
 * them in its fields, and wires the three clickable ones to whenClick. References to the clickable
 * views are kept here so unbind can detach their listeners as well as clear the fields. unbind may
 * run once; a second call throws.
 */
package com.oblavo.lady.biz.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  private View toolbarLeftImgView;
  private View toolbarRightSearchView;
  private View btnClearHistoryView;

  /**
   * Without an explicit root, views are searched from the window's decor view, so the content view
   * must already be set.
   */
  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first so the same reference can be cast for the field
    // and also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "field 'toolbarLeftImg' and method 'whenClick'");
    target.toolbarLeftImg = Utils.castView(view, R.id.toolbar_left_img, "field 'toolbarLeftImg'", RelativeLayout.class);
    toolbarLeftImgView = view;
    // ButterKnife's debouncing listener drops further clicks on bound views until it re-enables
    // them on a later main-thread post, so a quick double tap runs whenClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenClick(p0);
      }
    });
    target.toolbarSearchEdit = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'toolbarSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_search, "field 'toolbarRightSerach' and method 'whenClick'");
    target.toolbarRightSerach = Utils.castView(view, R.id.toolbar_right_search, "field 'toolbarRightSerach'", Button.class);
    toolbarRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenClick(p0);
      }
    });
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_history, "field 'btnClearHistory' and method 'whenClick'");
    target.btnClearHistory = Utils.castView(view, R.id.btn_clear_history, "field 'btnClearHistory'", ImageView.class);
    btnClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenClick(p0);
      }
    });
    target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarSearchEdit = null;
    target.toolbarRightSerach = null;
    target.searchHistory = null;
    target.btnClearHistory = null;
    target.rlClear = null;

    // Listeners are removed as well, because they capture the activity and would keep it reachable
    // through the views.
    toolbarLeftImgView.setOnClickListener(null);
    toolbarLeftImgView = null;
    toolbarRightSearchView.setOnClickListener(null);
    toolbarRightSearchView = null;
    btnClearHistoryView.setOnClickListener(null);
    btnClearHistoryView = null;
  }
}
