/*
 * Assigns the classify holder's text field from a source view and nulls it again on unbind. Each
 * binding can be unbound only once.
 */
package com.oblavo.lady.biz.main.tabs.classify.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class GoodsClassifyViewHolder_ViewBinding implements Unbinder {
  private GoodsClassifyViewHolder target;

  @UiThread
  public GoodsClassifyViewHolder_ViewBinding(GoodsClassifyViewHolder target, View source) {
    this.target = target;

    // This throws if the source has no view with this id or if that view is not a TextView.
    target.goodsClassifyText = Utils.findRequiredViewAsType(source, R.id.goods_classify_text, "field 'goodsClassifyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassifyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind fails at the check above.
    this.target = null;

    target.goodsClassifyText = null;
  }
}
