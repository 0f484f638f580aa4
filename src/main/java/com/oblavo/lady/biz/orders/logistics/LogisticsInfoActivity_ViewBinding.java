/*
 * Binds a LogisticsInfoActivity's toolbar button, toolbar title and web view by id under a root
 * view, routing debounced clicks on the toolbar button to onViewClicked; unbind clears these
 * bindings and may run only once.
 */
package com.oblavo.lady.biz.orders.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.oblavo.lady.widgets.Html5Webview;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  private View view2131296792;

  /**
   * Looks up views under the window's decor view, so the layout must already be set or the
   * required lookup throws.
   */
  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", LinearLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    // The web view is found by the webview id and must be an Html5Webview, or the lookup throws.
    target.h5_webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'h5_webview'", Html5Webview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarText = null;
    target.h5_webview = null;

    // Removing the listener drops the button's reference to the activity held by the anonymous
    // listener.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
