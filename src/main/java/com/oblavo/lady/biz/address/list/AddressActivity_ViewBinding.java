/*
 * Binds the address list screen's views to fields of an AddressActivity and wires two of them to
 * its whenOnClick handler. The one-argument constructor uses the activity window's decor view as
 * the search root. The two-argument constructor looks up each required view by id, casts it to its
 * field type, and keeps the two clickable views so unbind can later detach their listeners. unbind
 * clears every bound field and may run only once.
 */
package com.oblavo.lady.biz.address.list;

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

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the left toolbar view.
   */
  private View view2131296792;

  private View view2131296328;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    view2131296792 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches whenOnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.whenOnClick(clickedView);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecyclerAddress = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'mRecyclerAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_address_add, "field 'mBtnAddressAdd' and method 'whenOnClick'");
    target.mBtnAddressAdd = Utils.castView(view, R.id.btn_address_add, "field 'mBtnAddressAdd'", RelativeLayout.class);
    // Kept, like the toolbar view, so unbind can detach the add button's listener.
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.whenOnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // Target is nulled below, so a second unbind call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mRecyclerAddress = null;
    target.mBtnAddressAdd = null;

    // Listeners are removed because each one holds the activity as target.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
