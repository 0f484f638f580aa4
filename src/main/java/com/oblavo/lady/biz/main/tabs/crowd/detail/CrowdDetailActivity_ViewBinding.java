/*
 * Binds the crowd detail screen's views to fields of CrowdDetailActivity and sends clicks on the
 * left and right toolbar buttons to its whenOnClick method. The constructor looks up each view by
 * id under a root view and casts it to the field's type. The layout must already be in place when
 * binding runs, because every lookup is required and ButterKnife's Utils throws if an id is
 * absent. unbind reverses the binding: it nulls every bound field and detaches both click
 * listeners, and it may run only once per binding.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class CrowdDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CrowdDetailActivity target;

  /**
   * Keeps the left toolbar view after binding so unbind can remove the click listener attached to
   * it.
   */
  private View view2131296793;

  /**
   * Keeps the right toolbar view for the same reason, so its listener can be removed in unbind.
   */
  private View view2131296795;

  @UiThread
  public CrowdDetailActivity_ViewBinding(CrowdDetailActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdDetailActivity_ViewBinding(final CrowdDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used to build the error message if this id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "field 'toolbarLeftImg' and method 'whenOnClick'");
    target.toolbarLeftImg = Utils.castView(view, R.id.toolbar_left_img, "field 'toolbarLeftImg'", RelativeLayout.class);
    view2131296793 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap calls
    // whenOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    // Both toolbar buttons share whenOnClick, so that method must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.toolbar_right_img, "field 'toolbarRightImg' and method 'whenOnClick'");
    target.toolbarRightImg = Utils.castView(view, R.id.toolbar_right_img, "field 'toolbarRightImg'", RelativeLayout.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    target.ivCrowdImage = Utils.findRequiredViewAsType(source, R.id.iv_crowd_image, "field 'ivCrowdImage'", ImageView.class);
    target.tvCrowdTitle = Utils.findRequiredViewAsType(source, R.id.tv_crowd_title, "field 'tvCrowdTitle'", TextView.class);
    target.pbPrograss = Utils.findRequiredViewAsType(source, R.id.pb_prograss, "field 'pbPrograss'", ProgressBar.class);
    target.tvCrowdPrograss = Utils.findRequiredViewAsType(source, R.id.tv_crowd_prograss, "field 'tvCrowdPrograss'", TextView.class);
    target.tvCrowdPercent = Utils.findRequiredViewAsType(source, R.id.tv_crowd_percent, "field 'tvCrowdPercent'", TextView.class);
    target.tvTotalMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_total_money_num, "field 'tvTotalMoneyNum'", TextView.class);
    target.tvHavedMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_haved_money_num, "field 'tvHavedMoneyNum'", TextView.class);
    target.tvHavedPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_haved_people_num, "field 'tvHavedPeopleNum'", TextView.class);
    target.crowdIntroduct = Utils.findRequiredViewAsType(source, R.id.crowd_introduct, "field 'crowdIntroduct'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdDetailActivity target = this.target;
    // A second call to unbind throws, so callers must release the binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarText = null;
    target.collect = null;
    target.toolbarRightImg = null;
    target.ivCrowdImage = null;
    target.tvCrowdTitle = null;
    target.pbPrograss = null;
    target.tvCrowdPrograss = null;
    target.tvCrowdPercent = null;
    target.tvTotalMoneyNum = null;
    target.tvHavedMoneyNum = null;
    target.tvHavedPeopleNum = null;
    target.crowdIntroduct = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity held through
    // the views.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
  }
}
