/*
 * Wires the views of GoodsSearchResultActivity to its fields. The constructor finds the toolbar
 * back area, the toolbar title and the pull-to-load result list in the source view, and routes
 * clicks on the back area to the activity's whenClick method. The one-argument constructor uses
 * the activity window's decor view as the source. unbind may run only once; it nulls the three
 * fields and removes the click listener it set.
 */
package com.oblavo.lady.biz.search.result;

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

public class GoodsSearchResultActivity_ViewBinding implements Unbinder {
  private GoodsSearchResultActivity target;

  private View view2131296792;

  @UiThread
  public GoodsSearchResultActivity_ViewBinding(GoodsSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchResultActivity_ViewBinding(final GoodsSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'whenClick'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", LinearLayout.class);
    // The clicked view is kept in view2131296792 so unbind can detach the listener from it after
    // the activity's fields are cleared.
    view2131296792 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls whenClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenClick(clicked);
      }
    });
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.goodsSearchResult = Utils.findRequiredViewAsType(source, R.id.goods_search_result, "field 'goodsSearchResult'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarText = null;
    target.goodsSearchResult = null;

    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
