/*
 * Binds ClassifyFragment's view fields to child views of a source view, looked up by resource id,
 * and sends clicks on the search box and the right toolbar button to the fragment's whenOnClick.
 * The constructor fills every field, and Butterknife's required lookups throw if an id is missing
 * or the view has the wrong type. The two clickable views are kept here so that unbind can detach
 * their listeners. unbind clears the fragment's fields and may run only once per binding.
 */
package com.oblavo.lady.biz.main.tabs.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  /**
   * Held only so unbind can remove this view's click listener after the fragment field is nulled.
   */
  private View toolbarSearchEditView;

  private View toolbarRightImgView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", RelativeLayout.class);
    View view;
    // The description names both the field and the method, so a lookup failure reports every use
    // of this id.
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit, "field 'toolbarSearchEdit' and method 'whenOnClick'");
    target.toolbarSearchEdit = Utils.castView(view, R.id.toolbar_search_edit, "field 'toolbarSearchEdit'", EditText.class);
    toolbarSearchEditView = view;
    // Butterknife's debouncing listener drops a click that arrives before the last accepted click
    // has finished, so rapid taps reach whenOnClick once.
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
    // The id iv_right is stored in the field ivRightGoodsCar; the field name and the id differ.
    target.ivRightGoodsCar = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRightGoodsCar'", ImageView.class);
    target.goodsClassify = Utils.findRequiredViewAsType(source, R.id.goods_classify, "field 'goodsClassify'", RecyclerView.class);
    target.goodsKinds = Utils.findRequiredViewAsType(source, R.id.goods_kinds, "field 'goodsKinds'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then cleared before any other work, so a second unbind call throws
    // instead of running again.
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarSearchEdit = null;
    target.toolbarRightImg = null;
    target.ivRightGoodsCar = null;
    target.goodsClassify = null;
    target.goodsKinds = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // click callbacks.
    toolbarSearchEditView.setOnClickListener(null);
    toolbarSearchEditView = null;
    toolbarRightImgView.setOnClickListener(null);
    toolbarRightImgView = null;
  }
}
