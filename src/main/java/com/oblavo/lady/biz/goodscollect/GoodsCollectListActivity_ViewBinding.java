/*
 * Binds toolbar_left, the toolbar title and the pull-to-load-more list of GoodsCollectListActivity
 * to views in its layout, and sends clicks on toolbar_left to whenOnClick. unbind reverses this
 * once: it sets the three fields to null, removes the click listener and clears its own
 * references. A second call throws IllegalStateException.
 */
package com.oblavo.lady.biz.goodscollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class GoodsCollectListActivity_ViewBinding implements Unbinder {
  private GoodsCollectListActivity target;

  private View toolbarLeftView;

  @UiThread
  public GoodsCollectListActivity_ViewBinding(GoodsCollectListActivity target) {
    // The search starts from the decor view, so this must run after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCollectListActivity_ViewBinding(final GoodsCollectListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'whenOnClick'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", LinearLayout.class);
    // Kept apart from target.toolbarLeft so that unbind can still reach the view after the
    // activity's fields are set to null.
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.recycleGoods = Utils.findRequiredViewAsType(source, R.id.recycle_goods_collect, "field 'recycleGoods'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarText = null;
    target.recycleGoods = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
