/*
 * Does the binding work for AddressItemViewHolder: the constructor looks up each view by id under
 * source, casts it to its field's type and assigns it, and unbind clears those fields again,
 * leaving the holder without views.
 */
package com.oblavo.lady.biz.address.list.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class AddressItemViewHolder_ViewBinding implements Unbinder {
  private AddressItemViewHolder target;

  @UiThread public AddressItemViewHolder_ViewBinding(AddressItemViewHolder target, View source) {
	this.target = target;

	// findRequiredViewAsType throws when the id is absent or the view has another type, naming the
	// quoted field in the message.
	target.addressItemSelected = Utils.findRequiredViewAsType(source, R.id.icon_item_selected, "field 'addressItemSelected'", ImageView.class);
	target.addressItemReceiver = Utils.findRequiredViewAsType(source, R.id.tv_address_item_receiver, "field 'addressItemReceiver'", TextView.class);
	target.addressItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_item_receiver_address, "field 'addressItemAddress'", TextView.class);
	target.addressItemMobile = Utils.findRequiredViewAsType(source, R.id.tv_address_item_mobile, "field 'addressItemMobile'", TextView.class);
	target.addressEditWrapper = Utils.findRequiredViewAsType(source, R.id.wrapper_address_item_edit, "field 'addressEditWrapper'", RelativeLayout.class);
  }

  @CallSuper @Override public void unbind() {
	AddressItemViewHolder target = this.target;
	// Unbinding works once; after target is cleared, a second call throws instead of silently
	// doing nothing.
	if (target == null) throw new IllegalStateException("Bindings already cleared.");
	this.target = null;

	target.addressItemSelected = null;
	target.addressItemReceiver = null;
	target.addressItemAddress = null;
	target.addressItemMobile = null;
	target.addressEditWrapper = null;
  }
}
