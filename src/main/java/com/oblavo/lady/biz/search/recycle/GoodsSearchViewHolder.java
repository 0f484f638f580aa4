/*
 * Holds one search-history row and keeps a direct reference to its text view, which
 * ButterKnife.bind fills from the goods_search_text id when the holder is built.
 */
package com.oblavo.lady.biz.search.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class GoodsSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.goods_search_text)
    public TextView goodsSearchText;

    public GoodsSearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
