/*
 * Connects an AddressAddActivity to its layout views. The constructor looks up each required view
 * by id and casts it into the activity's matching field. It routes clicks on the toolbar-left
 * view, the section field and the save button to the activity's whenOnClick. The binding keeps the
 * target and those three clickable views so unbind can null the activity's fields and detach the
 * listeners. A second unbind call throws.
 */
package com.oblavo.lady.biz.address.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose for the other clickable views.
   */
  private View view2131296792;

  private View view2131296424;

  private View view2131296329;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // This form searches the whole window's decor view, so it must run after the activity's
    // content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    view2131296792 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap reaches whenOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mEtAddressSaveReceiver = Utils.findRequiredViewAsType(source, R.id.et_address_save_receiver, "field 'mEtAddressSaveReceiver'", EditText.class);
    target.mEtAddressSaveReceiverMobile = Utils.findRequiredViewAsType(source, R.id.et_address_save_receiver_mobile, "field 'mEtAddressSaveReceiverMobile'", EditText.class);
    // This EditText is bound as clickable, and all three clickable views share whenOnClick, which
    // must distinguish them by the clicked view.
    view = Utils.findRequiredView(source, R.id.et_address_save_receiver_section, "field 'mEtAddressSaveReceiverSection' and method 'whenOnClick'");
    target.mEtAddressSaveReceiverSection = Utils.castView(view, R.id.et_address_save_receiver_section, "field 'mEtAddressSaveReceiverSection'", EditText.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    target.mEtAddressSaveReceiverZipCode = Utils.findRequiredViewAsType(source, R.id.et_address_save_receiver_zip_code, "field 'mEtAddressSaveReceiverZipCode'", EditText.class);
    target.mEtAddressSaveReceiverStreetDetail = Utils.findRequiredViewAsType(source, R.id.et_address_save_receiver_street_detail, "field 'mEtAddressSaveReceiverStreetDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_address_save, "field 'mBtnAddressSave' and method 'whenOnClick'");
    target.mBtnAddressSave = Utils.castView(view, R.id.btn_address_save, "field 'mBtnAddressSave'", RelativeLayout.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddActivity target = this.target;
    // Clearing target before anything else makes unbind single-use: a second call sees null and
    // throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mEtAddressSaveReceiver = null;
    target.mEtAddressSaveReceiverMobile = null;
    target.mEtAddressSaveReceiverSection = null;
    target.mEtAddressSaveReceiverZipCode = null;
    target.mEtAddressSaveReceiverStreetDetail = null;
    target.mBtnAddressSave = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
