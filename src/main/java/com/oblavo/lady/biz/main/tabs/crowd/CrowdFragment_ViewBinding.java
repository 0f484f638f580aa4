/*
 * Finds the crowd fragment's toolbar image, toolbar container, toolbar title and pull-to-load list
 * in a source view by id and type, and nulls them all on unbind. Each binding can be unbound only
 * once.
 */
package com.oblavo.lady.biz.main.tabs.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CrowdFragment_ViewBinding implements Unbinder {
  private CrowdFragment target;

  @UiThread
  public CrowdFragment_ViewBinding(CrowdFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; fields assigned before
    // that point stay set.
    target.toolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImage'", ImageView.class);
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", LinearLayout.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.recycleCrowd = Utils.findRequiredViewAsType(source, R.id.recycle_crowd, "field 'recycleCrowd'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the check and does not null the
    // fields twice.
    this.target = null;

    target.toolbarLeftImage = null;
    target.toolbarLeft = null;
    target.toolbarText = null;
    target.recycleCrowd = null;
  }
}
