/*
 * Fills one address row and handles clicks on it. with stores the holder and registers this as
 * click listener on the row and its edit area; on, indexOf and inView store the adapter, position
 * and screen view in inherited fields. load needs with and inView first, since it writes to the
 * holder and reads the context from mBaseView. A row click stores that row's id as the default in
 * ACache, tells the screen, and refreshes the whole adapter; an edit click passes the id to
 * gotoEdit.
 */
package com.oblavo.lady.biz.address.list.recycle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.agera.Result;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.address.list.AddressContacts;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.utils.ACache;

import tom.hui.ren.core.BaseAdapterHelper;
import tom.hui.ren.core.BaseView;

/**
 *  description : 显示Item数据
 */

public class AddressRecyclerAdapterHelper extends BaseAdapterHelper<AddressItemInfo>
	implements View.OnClickListener {
  private AddressItemViewHolder mAddressItemViewHolder;
  private static final String TAG = AddressRecyclerAdapterHelper.class.getSimpleName();

  @Override public BaseAdapterHelper<AddressItemInfo> with(RecyclerView.ViewHolder holder) {
	mAddressItemViewHolder = (AddressItemViewHolder) holder;
	// Setting the listener replaces the one from an earlier bind of a recycled holder, so clicks
	// reach the helper of the latest bind.
	mAddressItemViewHolder.itemView.setOnClickListener(this);
	mAddressItemViewHolder.addressEditWrapper.setOnClickListener(this);
	return this;
  }

  @Override public BaseAdapterHelper<AddressItemInfo> on(RecyclerView.Adapter adapter) {
	this.mAdapter = adapter;
	return this;
  }

  @Override public BaseAdapterHelper<AddressItemInfo> indexOf(int index) {
	this.mIndex = index;
	return this;
  }

  @Override public BaseAdapterHelper<AddressItemInfo> inView(BaseView activity) {
	this.mBaseView = activity;
	return this;
  }

  @Override public void load(AddressItemInfo data) {
	// The id is kept on the row as a string so onClick can read which address was clicked; data.id
	// 12 gives tag "12".
	mAddressItemViewHolder.itemView.setTag(R.id.tag_key_id_address_list, String.valueOf(data.id));
	mAddressItemViewHolder.addressItemReceiver.setText(data.contact);
	mAddressItemViewHolder.addressItemAddress.setText(data.address);
	mAddressItemViewHolder.addressItemMobile.setText(data.mobile);

	ACache aCache = ACache.get(mBaseView.getCtx());
	String addressDefaultId = aCache.getAsString("user_address_default_id");

	// If the cache lookup gives null, equals returns false and the check icon is hidden.
	if (String.valueOf(data.id).equals(addressDefaultId)) {
	  mAddressItemViewHolder.addressItemSelected.setVisibility(View.VISIBLE);
	} else {
	  mAddressItemViewHolder.addressItemSelected.setVisibility(View.GONE);
	}
  }

  @Override public void release() {

  }

  @Override public void update() {

  }

  @NonNull @Override public Result<AddressItemInfo> get() {
	return null;
  }

  @Override public void onClick(View v) {
	if (v == mAddressItemViewHolder.itemView) {
	  // Reads the tag written in load, so the id matches the data last bound to this holder.
	  String id = mAddressItemViewHolder.itemView.getTag(R.id.tag_key_id_address_list).toString();
	  ACache aCache = ACache.get(mBaseView.getCtx());
	  aCache.put("user_address_default_id", id);
	  ((AddressContacts.View) mBaseView).setDefaultAddressItem(id);
	  // Rebinds all rows, so the old default hides its icon and only the new one shows it.
	  mAdapter.notifyDataSetChanged();
	} else if (v == mAddressItemViewHolder.addressEditWrapper) {
	  ((AddressContacts.View)mBaseView).gotoEdit(mAddressItemViewHolder.itemView.getTag(R.id.tag_key_id_address_list).toString());
	}
  }
}
