/*
 * Connects MySchoolVedioActivity's fields to views found by id under a root view and routes clicks
 * on toolbar_left to the activity's whenOnClick. The constructor must run before those fields are
 * used. unbind then nulls the fields and removes the click listener, and a second unbind call
 * throws.
 */
package com.oblavo.lady.biz.myschool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MySchoolVedioActivity_ViewBinding implements Unbinder {
  private MySchoolVedioActivity target;

  private View toolbarLeftView;

  @UiThread
  public MySchoolVedioActivity_ViewBinding(MySchoolVedioActivity target) {
    // Without an explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySchoolVedioActivity_ViewBinding(final MySchoolVedioActivity target, View source) {
    this.target = target;

    target.toolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'whenOnClick'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", LinearLayout.class);
    // Kept so unbind can detach the click listener after the activity's field is cleared.
    toolbarLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so whenOnClick does not run several times
    // for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.recycleSchool = Utils.findRequiredViewAsType(source, R.id.recycle_school_vedio, "field 'recycleSchool'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySchoolVedioActivity target = this.target;
    // Clearing target first makes any second unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImage = null;
    target.toolbarLeft = null;
    target.toolbarText = null;
    target.recycleSchool = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
