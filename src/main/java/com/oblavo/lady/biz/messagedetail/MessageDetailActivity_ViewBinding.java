/*
 * Binds the message detail screen's toolbar back area, toolbar title, message title, description
 * and web view to the activity's fields by id. It also routes taps on the back area to the
 * activity's whenOnClick. unbind clears every field, removes that click listener, and may run only
 * once.
 */
package com.oblavo.lady.biz.messagedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View toolbarLeftView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view, so every id
    // must be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the same view is cast into
    // mToolbarLeft and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    // The view is kept here because unbind needs it to remove the listener after the activity's
    // field has been cleared.
    toolbarLeftView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap calls whenOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvMessageDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_detail_title, "field 'mTvMessageDetailTitle'", TextView.class);
    target.mTvMessageDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_message_detail_desc, "field 'mTvMessageDetailDesc'", TextView.class);
    target.mTvMessageDetailWebView = Utils.findRequiredViewAsType(source, R.id.tv_message_detail_web_view, "field 'mTvMessageDetailWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of failing on the nulled
    // toolbarLeftView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mTvMessageDetailTitle = null;
    target.mTvMessageDetailDesc = null;
    target.mTvMessageDetailWebView = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // toolbar view.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
