/*
 * Binds the three views of one goods row to their view-holder fields and clears them again. The
 * constructor looks each view up by id in source; a missing view or one of the wrong type makes
 * the lookup throw.
 */
package com.oblavo.lady.biz.goodscollect.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class GoodsCollectListViewHolder_ViewBinding implements Unbinder {
  private GoodsCollectListViewHolder target;

  @UiThread
  public GoodsCollectListViewHolder_ViewBinding(GoodsCollectListViewHolder target, View source) {
    this.target = target;

    target.ivGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'ivGoodImage'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectListViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodImage = null;
    target.tvGoodTitle = null;
    target.tvGoodPrice = null;
  }
}
