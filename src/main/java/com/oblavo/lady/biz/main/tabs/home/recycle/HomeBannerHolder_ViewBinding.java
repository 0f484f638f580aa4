/*
 * ButterKnife binding for HomeBannerHolder. The constructor looks up home_banner in the source
 * view and assigns it, failing if the view is absent or of another type, and unbind clears the
 * field.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.youth.banner.Banner;

public class HomeBannerHolder_ViewBinding implements Unbinder {
  private HomeBannerHolder target;

  @UiThread
  public HomeBannerHolder_ViewBinding(HomeBannerHolder target, View source) {
    this.target = target;

    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanner = null;
  }
}
