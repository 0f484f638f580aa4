/*
 * Shows classify entries as clickable text rows and colors the entry at thisPosition red and every
 * other entry gray. Changing thisPosition does not redraw anything by itself. The new color only
 * appears when rows are bound again, for example after updateAll calls notifyDataSetChanged. A
 * click listener is attached only to rows bound after setOnRecycleItemClickListener has been
 * called.
 */
package com.oblavo.lady.biz.main.tabs.classify.recycle;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.tabs.classify.GoodsClassifyContacts;
import com.oblavo.lady.entities.response.GoodsClassifyInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

public class GoodsClassifyAdapter extends RecyclerView.Adapter<GoodsClassifyViewHolder> {

    /**
     * Index of the highlighted entry. It starts at 0, so the first entry is drawn red on the first
     * bind.
     */
    private int thisPosition = 0;

    private ArrayList<GoodsClassifyInfo> mArrayList;
    /**
     * Holds only the most recently created holder. RecyclerView creates several holders, so this
     * refers to just one row.
     */
    private GoodsClassifyViewHolder goodsClassifyViewHolder;

    private GoodsClassifyContacts.View mView;
    private Context mContext;

    public GoodsClassifyAdapter(ArrayList<GoodsClassifyInfo> arrayList, BaseView view, Context context) {
        mArrayList = arrayList;
        // The cast throws ClassCastException unless the given view implements
        // GoodsClassifyContacts.View.
        mView = (GoodsClassifyContacts.View) view;
        mContext = context;
    }

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int position) {
        thisPosition = position;
    }

    @Override
    public GoodsClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_classify, parent, false);
        goodsClassifyViewHolder = new GoodsClassifyViewHolder(itemView);
        return goodsClassifyViewHolder;
    }

    @Override
    public void onBindViewHolder(final GoodsClassifyViewHolder holder, final int position) {
        if (mArrayList.isEmpty() == true)
            return;

        if (holder != null) {

            holder.goodsClassifyText.setText(mArrayList.get(position).name);

            // Rows bound before a listener is set get no click handler until they are bound again.
            if (mOnItemClickListener != null) {
                holder.goodsClassifyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the position captured when the row was bound, not one looked up
                        // at click time.
                        mOnItemClickListener.onItemClick(holder, position);
                    }
                });
            }

            // highlight the selected classify entry
            if (position == getThisPosition()) {
                holder.goodsClassifyText.setTextColor(Color.RED);
            } else {
                holder.goodsClassifyText.setTextColor(mContext.getResources().getColor(R.color.bg_gray_black));
            }
        }
    }

    public void updateAll(ArrayList<GoodsClassifyInfo> arrayList) {
        // Copies the items into the adapter's own list instead of replacing the reference, so the
        // list given to the constructor is changed as well.
        mArrayList.clear();
        mArrayList.addAll(arrayList);
        // Rebinds every row, which is also how a new thisPosition gets its red color.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private OnRecycleItemClickListener mOnItemClickListener;

    public void setOnRecycleItemClickListener(OnRecycleItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public GoodsClassifyViewHolder getGoodsClassifyViewHolder() {
        return goodsClassifyViewHolder;
    }
}
