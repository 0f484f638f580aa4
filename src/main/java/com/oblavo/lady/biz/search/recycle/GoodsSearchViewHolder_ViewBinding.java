/*
 * Binds and unbinds the text view field of a GoodsSearchViewHolder: the constructor finds
 * goods_search_text in the given row view and stores it on the holder, and unbind clears it again.
 */
package com.oblavo.lady.biz.search.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class GoodsSearchViewHolder_ViewBinding implements Unbinder {
  private GoodsSearchViewHolder target;

  @UiThread
  public GoodsSearchViewHolder_ViewBinding(GoodsSearchViewHolder target, View source) {
    this.target = target;

    target.goodsSearchText = Utils.findRequiredViewAsType(source, R.id.goods_search_text, "field 'goodsSearchText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws and each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsSearchText = null;
  }
}
