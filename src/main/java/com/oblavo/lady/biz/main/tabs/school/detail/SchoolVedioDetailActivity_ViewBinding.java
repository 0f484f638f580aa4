/*
 * Binds the views of a video-detail screen to fields of SchoolVedioDetailActivity, wires the two
 * toolbar image containers to its whenOnClick handler, and undoes both in unbind. The constructor
 * finds each view by resource id under a root view, casts it to the declared widget type and
 * stores it on the activity. The two clickable views are also kept here so their listeners can be
 * removed later. unbind works once; after it the activity's bound fields are null and a second
 * call throws.
 */
package com.oblavo.lady.biz.main.tabs.school.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SchoolVedioDetailActivity_ViewBinding implements Unbinder {
  private SchoolVedioDetailActivity target;

  /**
   * Kept only so unbind can clear its click listener, since the activity's own field points at the
   * same view.
   */
  private View toolbarLeftImgView;

  private View toolbarRightImgView;

  @UiThread
  public SchoolVedioDetailActivity_ViewBinding(SchoolVedioDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolVedioDetailActivity_ViewBinding(final SchoolVedioDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so an error for a missing id says what
    // needed it.
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "field 'toolbarLeftImg' and method 'whenOnClick'");
    target.toolbarLeftImg = Utils.castView(view, R.id.toolbar_left_img, "field 'toolbarLeftImg'", RelativeLayout.class);
    toolbarLeftImgView = view;
    // A DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
    // reach whenOnClick once. The clicked view is passed on so the handler can tell the left
    // container from the right.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.whenOnClick(clickedView);
      }
    });
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    // Bound as a field only, with no listener attached here.
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_img, "field 'toolbarRightImg' and method 'whenOnClick'");
    target.toolbarRightImg = Utils.castView(view, R.id.toolbar_right_img, "field 'toolbarRightImg'", RelativeLayout.class);
    toolbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.whenOnClick(clickedView);
      }
    });
    // The cast fails if the view with this id in the layout is not a StandardGSYVideoPlayer.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.tvVedioTitle = Utils.findRequiredViewAsType(source, R.id.tv_vedio_title, "field 'tvVedioTitle'", TextView.class);
    target.tvVedioTeacher = Utils.findRequiredViewAsType(source, R.id.tv_vedio_teacher, "field 'tvVedioTeacher'", TextView.class);
    target.vedioIntroduct = Utils.findRequiredViewAsType(source, R.id.vedio_introduct, "field 'vedioIntroduct'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolVedioDetailActivity target = this.target;
    // target is set to null just below, so a repeated unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarText = null;
    target.collect = null;
    target.toolbarRightImg = null;
    target.detailPlayer = null;
    target.tvVedioTitle = null;
    target.tvVedioTeacher = null;
    target.vedioIntroduct = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity as target.
    toolbarLeftImgView.setOnClickListener(null);
    toolbarLeftImgView = null;
    toolbarRightImgView.setOnClickListener(null);
    toolbarRightImgView = null;
  }
}
