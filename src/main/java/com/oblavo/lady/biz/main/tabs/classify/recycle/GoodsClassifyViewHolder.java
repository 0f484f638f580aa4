/*
 * Holds the title text view of one classify list row, which ButterKnife looks up in the row view
 * when the holder is built.
 */
package com.oblavo.lady.biz.main.tabs.classify.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class GoodsClassifyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.goods_classify_text) public TextView goodsClassifyText;

    public GoodsClassifyViewHolder(View itemView) {
        super(itemView);
        // This runs after super so that itemView is set; binding throws if the row has no
        // goods_classify_text view.
        ButterKnife.bind(this, itemView);
    }
}
