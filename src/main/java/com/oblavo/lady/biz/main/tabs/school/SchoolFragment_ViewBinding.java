/*
 * Connects views in the school fragment's layout to the fragment's fields and sends clicks on the
 * right toolbar button to whenOnClick. The constructor looks up each id in source and fails if a
 * view is missing or of the wrong type. unbind later nulls those fields and detaches the listener.
 * It is marked for the UI thread and can be undone only once.
 */
package com.oblavo.lady.biz.main.tabs.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.youth.banner.Banner;

public class SchoolFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the binding as already cleared.
   */
  private SchoolFragment target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field is
   * nulled.
   */
  private View toolbarRightImgView;

  @UiThread
  public SchoolFragment_ViewBinding(final SchoolFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", RelativeLayout.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    // The raw view is fetched first because it is needed both for the cast field and for the
    // listener. The description names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_right_img, "field 'toolbarRightImg' and method 'whenOnClick'");
    target.toolbarRightImg = Utils.castView(view, R.id.toolbar_right_img, "field 'toolbarRightImg'", RelativeLayout.class);
    toolbarRightImgView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a double tap does not
    // call whenOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFragment target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarText = null;
    target.collect = null;
    target.toolbarRightImg = null;
    target.homeBanner = null;
    target.tab = null;
    target.appbar = null;
    target.viewpager = null;

    // The anonymous listener captures target. Removing it keeps the fragment from staying
    // reachable through the view.
    toolbarRightImgView.setOnClickListener(null);
    toolbarRightImgView = null;
  }
}
