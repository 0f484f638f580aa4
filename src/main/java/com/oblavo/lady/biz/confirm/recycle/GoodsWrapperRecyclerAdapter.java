/*
 * Shows a list of GoodsWrapper entries in one row layout and hands the filling of each row to a
 * GoodsWrapperAdapterHelper. The adapter keeps the list object it was given, and updateAll
 * rewrites that same list, so the caller's list changes with it. A helper is stored in each row
 * view's tag, so a recycled row reuses its helper rather than creating a new one.
 */
package com.oblavo.lady.biz.confirm.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.confirm.BillConfirmContacts;
import com.oblavo.lady.entities.response.GoodsWrapper;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

public class GoodsWrapperRecyclerAdapter extends RecyclerView.Adapter<GoodsWrapperViewHolder> {

    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private ArrayList<GoodsWrapper> mGoodsWrappers;

    private BillConfirmContacts.View mView;

    public GoodsWrapperRecyclerAdapter(ArrayList<GoodsWrapper> goodsWrappers,
                                       BaseView view) {
        this.mGoodsWrappers = goodsWrappers;
        // The cast fails with ClassCastException at construction if the view is not a
        // BillConfirmContacts.View.
        this.mView = (BillConfirmContacts.View)view;
    }

    @Override
    public GoodsWrapperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_NORMAL:
                // 目前只要一种类型即可
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                view = layoutInflater.inflate(R.layout.item_confirm_goods_wrapper_recycler_layout, parent, false);
                break;
            default:
        }
        return new GoodsWrapperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsWrapperViewHolder holder, int position) {

        // 如果上游没有传值，则此列表不显示
        if (mGoodsWrappers.isEmpty()) {
            return;
        }

        if (holder != null) {
            GoodsWrapper goodsWrapper = mGoodsWrappers.get(position);


            // The tag key ties the helper to the row view, so the helper stays with the view when
            // RecyclerView recycles it.
            GoodsWrapperAdapterHelper helper = (GoodsWrapperAdapterHelper) holder.itemView
                    .getTag(R.id.tag_key_id_order_confirm_list);

            // 复用保存在tag中的helper，没有时才新建
            if (helper == null) {
                helper = new GoodsWrapperAdapterHelper(mView);
                holder.itemView.setTag(R.id.tag_key_id_order_confirm_list, helper);
            }

            // The chained calls give the helper this row's holder, adapter, position and view
            // before load fills the row from the item.
            helper.with(holder).on(this).indexOf(position).inView(mView).load(goodsWrapper);
        }
    }

    public void updateAll(ArrayList<GoodsWrapper> datas) {
        this.mGoodsWrappers.clear();
        this.mGoodsWrappers.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mGoodsWrappers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 目前只用一种类型的item，所以这里作为常量直接返回
        return ITEM_VIEW_TYPE_NORMAL;
    }

}
