/*
 * Row holder for a goods-type cell that binds its image and title, then makes the cell square with
 * a side of a quarter of the screen width less a 16-unit margin.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;
import com.oblavo.lady.utils.ScreenUtil;

public class HomeGoodsTypeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_goodtype_image)
    public ImageView ivGoodImage;
    @BindView(R.id.tv_goodtype_title)
    public TextView tvGoodTitle;

    public HomeGoodsTypeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // For example, a width of 1080 gives (1080 - 16) / 4 = 266, with integer division dropping
        // any remainder.
        int itemWidth = (ScreenUtil.getScreenWidth(itemView.getContext()) - 16) / 4;
        itemView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,itemWidth));
    }
}
