/*
 * Row holder for the banner cell; when the holder is built, ButterKnife binds the Banner with id
 * home_banner from the inflated layout.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;
import com.youth.banner.Banner;

public class HomeBannerHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.home_banner)
    public Banner homeBanner;

    public HomeBannerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
