/*
 * Binds the crowd-collect screen's toolbar image, toolbar text, clickable left toolbar area and
 * pull-to-load list into fields of the activity, and routes clicks on the left toolbar area to its
 * whenOnClick method. unbind undoes all of this and can succeed only once per binding.
 */
package com.oblavo.lady.biz.crowdcollect;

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

public class CrowdCollectActivity_ViewBinding implements Unbinder {
  private CrowdCollectActivity target;

  private View toolbarLeftView;

  @UiThread
  public CrowdCollectActivity_ViewBinding(CrowdCollectActivity target) {
    // Uses the window's decor view as the lookup root, so the IDs can be found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdCollectActivity_ViewBinding(final CrowdCollectActivity target, View source) {
    this.target = target;

    View view;
    // The description strings only feed the error thrown when a required view is missing or has
    // the wrong type.
    target.toolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImage'", ImageView.class);
    // This view is fetched untyped because it serves both as a field and as a click source, and it
    // is stored in toolbarLeftView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'whenOnClick'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", LinearLayout.class);
    toolbarLeftView = view;
    // The debouncing listener drops clicks that come in quick succession, so whenOnClick is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.recycleCrowd = Utils.findRequiredViewAsType(source, R.id.recycle_crowd_collect, "field 'recycleCrowd'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdCollectActivity target = this.target;
    // A second unbind throws here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImage = null;
    target.toolbarLeft = null;
    target.toolbarText = null;
    target.recycleCrowd = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
