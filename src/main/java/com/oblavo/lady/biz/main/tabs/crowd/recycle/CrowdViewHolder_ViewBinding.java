/*
 * Binds the views of a crowd list item to fields of CrowdViewHolder and later clears them. The
 * constructor looks up each view by id inside the item's root view and casts it to the field's
 * type. unbind then nulls the same fields and may be called only once per binding.
 */
package com.oblavo.lady.biz.main.tabs.crowd.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class CrowdViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks that the bindings are already cleared.
   */
  private CrowdViewHolder target;

  @UiThread
  public CrowdViewHolder_ViewBinding(CrowdViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class; the quoted
    // text names the field in that error.
    target.ivCrowdImage = Utils.findRequiredViewAsType(source, R.id.iv_crowd_image, "field 'ivCrowdImage'", ImageView.class);
    target.tvCrowdTitle = Utils.findRequiredViewAsType(source, R.id.tv_crowd_title, "field 'tvCrowdTitle'", TextView.class);
    target.pbPrograss = Utils.findRequiredViewAsType(source, R.id.pb_prograss, "field 'pbPrograss'", ProgressBar.class);
    target.tvCrowdPrograss = Utils.findRequiredViewAsType(source, R.id.tv_crowd_prograss, "field 'tvCrowdPrograss'", TextView.class);
    target.tvCrowdPercent = Utils.findRequiredViewAsType(source, R.id.tv_crowd_percent, "field 'tvCrowdPercent'", TextView.class);
    target.tvHavedMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_haved_money_num, "field 'tvHavedMoneyNum'", TextView.class);
    target.tvHavedPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_haved_people_num, "field 'tvHavedPeopleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the item's views.
    target.ivCrowdImage = null;
    target.tvCrowdTitle = null;
    target.pbPrograss = null;
    target.tvCrowdPrograss = null;
    target.tvCrowdPercent = null;
    target.tvHavedMoneyNum = null;
    target.tvHavedPeopleNum = null;
  }
}
