/*
 * Holder for the trailing permission cell; it declares no bound fields, so nothing is filled in
 * after inflation.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class HomePermissionHolder extends RecyclerView.ViewHolder {
    public HomePermissionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
