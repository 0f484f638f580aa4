/*
 * Holds the five views of one address row; ButterKnife.bind in the constructor fills the annotated
 * fields from itemView, so they are set before any adapter code reads them.
 */
package com.oblavo.lady.biz.address.list.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

/**
 *  description : 地址列表适配器 ViewHolder
 */

public class AddressItemViewHolder extends RecyclerView.ViewHolder {
  /**
   * Bound fields must stay public or package-visible and non-static for the binder to assign them,
   * and each id must exist in the inflated row layout.
   */
  @BindView(R.id.icon_item_selected) public ImageView addressItemSelected;
  @BindView(R.id.tv_address_item_receiver) public TextView addressItemReceiver;
  @BindView(R.id.tv_address_item_receiver_address) public TextView addressItemAddress;
  @BindView(R.id.tv_address_item_mobile) public TextView addressItemMobile;
  @BindView(R.id.wrapper_address_item_edit) public RelativeLayout addressEditWrapper;

  public AddressItemViewHolder(View itemView) {
	super(itemView);
	ButterKnife.bind(this, itemView);
  }
}
