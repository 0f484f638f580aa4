/*
 * Wires an OrdersActivity to its views: the two-argument constructor looks up each required view
 * under a root view, stores it in the activity's fields, and attaches debounced click listeners
 * that call back into the activity, while unbind undoes all of this. The toolbar's left button
 * goes to whenClick and all five tab panes go to onTabPaneClick, so the activity must tell tabs
 * apart by the view it receives. The views that got listeners are also kept in this object's own
 * fields, because unbind needs them after the activity's fields are nulled. unbind may run only
 * once per instance.
 */
package com.oblavo.lady.biz.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.sak.ultilviewlib.UltimateRefreshView;

public class OrdersActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private OrdersActivity target;

  /**
   * Holds the toolbar's left button so unbind can remove its listener later; the other five view
   * fields do the same for the tab panes.
   */
  private View view2131296792;

  private View view2131296316;

  private View view2131296315;

  private View view2131296314;

  private View view2131296317;

  private View view2131296318;

  /**
   * Searches the window's decor view, so it must run after the activity's layout has been set;
   * otherwise the first required lookup finds nothing and throws.
   */
  @UiThread
  public OrdersActivity_ViewBinding(OrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws an IllegalStateException whose message includes
   * the quoted field description, and a view of the wrong type also throws during the cast.
   */
  @UiThread
  public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, then cast for the field and also kept untyped in view2131296792 so
    // its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    view2131296792 = view;
    // The listener captures target, which is why unbind must detach it; DebouncingOnClickListener
    // drops further clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenClick(p0);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mBillTabTextAll = Utils.findRequiredViewAsType(source, R.id.bill_tab_text_all, "field 'mBillTabTextAll'", TextView.class);
    // Indicators are kept as plain View with no cast, so any view type with this id is accepted.
    target.mBillTabIndicatorAll = Utils.findRequiredView(source, R.id.bill_tab_indicator_all, "field 'mBillTabIndicatorAll'");
    // Same fetch, cast and store pattern as the toolbar button; every tab pane shares
    // onTabPaneClick.
    view = Utils.findRequiredView(source, R.id.bill_tab_pane_all, "field 'mBillTabPaneAll' and method 'onTabPaneClick'");
    target.mBillTabPaneAll = Utils.castView(view, R.id.bill_tab_pane_all, "field 'mBillTabPaneAll'", RelativeLayout.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabPaneClick(p0);
      }
    });
    target.mBillTabTextWaitPay = Utils.findRequiredViewAsType(source, R.id.bill_tab_text_wait_pay, "field 'mBillTabTextWaitPay'", TextView.class);
    target.mBillTabIndicatorWaitPay = Utils.findRequiredView(source, R.id.bill_tab_indicator_wait_pay, "field 'mBillTabIndicatorWaitPay'");
    view = Utils.findRequiredView(source, R.id.bill_tab_pane_wait_pay, "field 'mBillTabPaneWaitPay' and method 'onTabPaneClick'");
    target.mBillTabPaneWaitPay = Utils.castView(view, R.id.bill_tab_pane_wait_pay, "field 'mBillTabPaneWaitPay'", RelativeLayout.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabPaneClick(p0);
      }
    });
    target.mBillTabTextWaitReceive = Utils.findRequiredViewAsType(source, R.id.bill_tab_text_wait_receive, "field 'mBillTabTextWaitReceive'", TextView.class);
    target.mBillTabIndicatorWaitReceive = Utils.findRequiredView(source, R.id.bill_tab_indicator_wait_receive, "field 'mBillTabIndicatorWaitReceive'");
    view = Utils.findRequiredView(source, R.id.bill_tab_pane_wait_receive, "field 'mBillTabPaneWaitReceive' and method 'onTabPaneClick'");
    target.mBillTabPaneWaitReceive = Utils.castView(view, R.id.bill_tab_pane_wait_receive, "field 'mBillTabPaneWaitReceive'", RelativeLayout.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabPaneClick(p0);
      }
    });
    target.mBillTabTextFinished = Utils.findRequiredViewAsType(source, R.id.bill_tab_text_finished, "field 'mBillTabTextFinished'", TextView.class);
    target.mBillTabIndicatorFinished = Utils.findRequiredView(source, R.id.bill_tab_indicator_finished, "field 'mBillTabIndicatorFinished'");
    view = Utils.findRequiredView(source, R.id.bill_tab_pane_finished, "field 'mBillTabPaneFinished' and method 'onTabPaneClick'");
    target.mBillTabPaneFinished = Utils.castView(view, R.id.bill_tab_pane_finished, "field 'mBillTabPaneFinished'", RelativeLayout.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabPaneClick(p0);
      }
    });
    target.mBillIndicator = Utils.findRequiredViewAsType(source, R.id.bill_indicator, "field 'mBillIndicator'", LinearLayout.class);
    target.mOrderListRecycler = Utils.findRequiredViewAsType(source, R.id.order_list_recycler, "field 'mOrderListRecycler'", RecyclerView.class);
    target.mBillTabTextWaitSend = Utils.findRequiredViewAsType(source, R.id.bill_tab_text_wait_send, "field 'mBillTabTextWaitSend'", TextView.class);
    target.mBillTabIndicatorWaitSend = Utils.findRequiredView(source, R.id.bill_tab_indicator_wait_send, "field 'mBillTabIndicatorWaitSend'");
    view = Utils.findRequiredView(source, R.id.bill_tab_pane_wait_send, "field 'mBillTabPaneWaitSend' and method 'onTabPaneClick'");
    target.mBillTabPaneWaitSend = Utils.castView(view, R.id.bill_tab_pane_wait_send, "field 'mBillTabPaneWaitSend'", RelativeLayout.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabPaneClick(p0);
      }
    });
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", UltimateRefreshView.class);
  }

  /**
   * Nulls target before touching anything else, so a repeated call throws instead of clearing
   * twice; the activity's view fields are then nulled so it no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mBillTabTextAll = null;
    target.mBillTabIndicatorAll = null;
    target.mBillTabPaneAll = null;
    target.mBillTabTextWaitPay = null;
    target.mBillTabIndicatorWaitPay = null;
    target.mBillTabPaneWaitPay = null;
    target.mBillTabTextWaitReceive = null;
    target.mBillTabIndicatorWaitReceive = null;
    target.mBillTabPaneWaitReceive = null;
    target.mBillTabTextFinished = null;
    target.mBillTabIndicatorFinished = null;
    target.mBillTabPaneFinished = null;
    target.mBillIndicator = null;
    target.mOrderListRecycler = null;
    target.mBillTabTextWaitSend = null;
    target.mBillTabIndicatorWaitSend = null;
    target.mBillTabPaneWaitSend = null;
    target.mRefreshView = null;

    // Detaching each listener removes the view's reference back to the activity through the
    // captured target; the view fields are then nulled too.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
