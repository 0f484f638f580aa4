/*
 * Shows a list of AddressItemInfo rows in a RecyclerView with one row layout. onCreateViewHolder
 * inflates the row, and each onBindViewHolder builds a new AddressRecyclerAdapterHelper, hands it
 * the holder, this adapter, the position and the screen view, then lets load fill the row. The
 * list passed in is kept and later changed in place.
 */
package com.oblavo.lady.biz.address.list.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.address.list.AddressContacts;
import com.oblavo.lady.entities.response.AddressItemInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

/**
 *  description : 地址回调适配器
 */

public class AddressRecyclerAdapter extends RecyclerView.Adapter<AddressItemViewHolder> {
  /**
   * Same list object the caller passed, so updateAll also changes the caller's list.
   */
  private ArrayList<AddressItemInfo> mAddressItemInfos;
  private AddressContacts.View mView;
  private static final int ITEM_VIEW_TYPE_NORMAL = 0x0;

  public AddressRecyclerAdapter(ArrayList<AddressItemInfo> addressItemInfos, BaseView view) {
	mAddressItemInfos = addressItemInfos;
	// Throws ClassCastException if the given view does not implement AddressContacts.View.
	mView = (AddressContacts.View) view;
  }

  @Override public AddressItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	View view = null;
	// getItemViewType only returns this type, so a view is always inflated here.
	if (viewType == ITEM_VIEW_TYPE_NORMAL) {
	  view = LayoutInflater.from(parent.getContext())
		  .inflate(R.layout.item_address_recycler_layout, parent, false);
	}
	return new AddressItemViewHolder(view);
  }

  @Override public void onBindViewHolder(AddressItemViewHolder holder, int position) {
	// With an empty list getItemCount is 0, so this return guards against get(position) on no
	// data.
	if (mAddressItemInfos.isEmpty()) {
	  return;
	}
	if (holder != null) {
	  AddressRecyclerAdapterHelper helper = new AddressRecyclerAdapterHelper();
	  helper.with(holder)
		  .on(this)
		  .indexOf(position)
		  .inView(mView)
		  .load(mAddressItemInfos.get(position));
	}
  }

  /**
   * 更新集合
   */
  public void updateAll(ArrayList<AddressItemInfo> addressItemInfos) {
	// If the argument is this same list, clear empties it first and the list stays empty.
	mAddressItemInfos.clear();
	mAddressItemInfos.addAll(addressItemInfos);
	// Redraws every row, since no per-item change is known.
	notifyDataSetChanged();
  }

  @Override public int getItemCount() {
	return mAddressItemInfos.size();
  }

  @Override public int getItemViewType(int position) {
	return ITEM_VIEW_TYPE_NORMAL;
  }
}
