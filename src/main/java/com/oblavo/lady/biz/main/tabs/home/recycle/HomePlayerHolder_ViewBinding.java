/*
 * ButterKnife binding for HomePlayerHolder. The constructor finds the player and title views by id
 * and fails on a missing or wrongly typed view. unbind clears both fields together with the stored
 * target.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.oblavo.lady.widgets.SampleCoverVideo;

public class HomePlayerHolder_ViewBinding implements Unbinder {
  private HomePlayerHolder target;

  @UiThread
  public HomePlayerHolder_ViewBinding(HomePlayerHolder target, View source) {
    this.target = target;

    target.homePlayer = Utils.findRequiredViewAsType(source, R.id.home_player, "field 'homePlayer'", SampleCoverVideo.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePlayerHolder target = this.target;
    // Calling unbind again after a successful unbind throws, since the first call set the target
    // reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePlayer = null;
    target.tvGoodTitle = null;
  }
}
