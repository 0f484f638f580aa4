/*
 * ButterKnife binding for HomeGoodsTypeHolder. The constructor looks up the image and title by id
 * and fails if either is absent or of the wrong type. unbind nulls both fields and the stored
 * target so the holder no longer points at the views.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class HomeGoodsTypeHolder_ViewBinding implements Unbinder {
  private HomeGoodsTypeHolder target;

  @UiThread
  public HomeGoodsTypeHolder_ViewBinding(HomeGoodsTypeHolder target, View source) {
    this.target = target;

    target.ivGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_goodtype_image, "field 'ivGoodImage'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_goodtype_title, "field 'tvGoodTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsTypeHolder target = this.target;
    // Unbinding twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodImage = null;
    target.tvGoodTitle = null;
  }
}
