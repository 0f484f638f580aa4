/*
 * Binds a DetailListActivity to its toolbar views, its RecyclerView and its UltimateRefreshView,
 * each found by id under a root view and written into the activity's fields. The toolbar's left
 * item forwards taps to the activity's whenOnClick. unbind clears all four fields and the
 * listener, and a second call throws.
 */
package com.oblavo.lady.biz.walletdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.sak.ultilviewlib.UltimateRefreshView;

public class DetailListActivity_ViewBinding implements Unbinder {
  private DetailListActivity target;

  private View view2131296792;

  @UiThread
  public DetailListActivity_ViewBinding(DetailListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailListActivity_ViewBinding(final DetailListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id is under source; the description names the field and the
    // method that needed it.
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
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", UltimateRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind sees null and throws instead of repeating
    // the work.
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mRecycler = null;
    target.mRefreshView = null;

    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
