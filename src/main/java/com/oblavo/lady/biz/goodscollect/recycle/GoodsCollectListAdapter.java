/*
 * Shows collected goods in a RecyclerView. updateAll replaces the backing list and redraws every
 * row, onCreateViewHolder inflates item_goods_kinds into a GoodsCollectListViewHolder, and
 * onBindViewHolder fills the image, title and price for a position. An optional row click listener
 * is attached during binding.
 */
package com.oblavo.lady.biz.goodscollect.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.entities.response.GoodsKindsInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsCollectListAdapter extends RecyclerView.Adapter<GoodsCollectListViewHolder> {
    /**
     * updateAll copies elements into this list rather than keeping the caller's list, so later
     * changes to that list do not show until updateAll runs again.
     */
    private ArrayList<GoodsKindsInfo> mArrayList = new ArrayList<>();
    private Context mContext;
    private OnRecycleItemClickListener mOnItemClickListener;

    public GoodsCollectListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public GoodsCollectListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_kinds, viewGroup, false);
        GoodsCollectListViewHolder viewHolder = new GoodsCollectListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GoodsCollectListViewHolder holder, final int position) {
        if (mArrayList.isEmpty()) {
            return;
        }
        if (holder != null) {
            // RGB_565 uses half the memory per pixel of ARGB_8888 but has no transparency;
            // good_default is shown while the thumbnail loads.
            Picasso.get().load(mArrayList.get(position).thumb)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.good_default)
                    .into(holder.ivGoodImage);
            holder.tvGoodTitle.setText(mArrayList.get(position).title);
            // The price is appended after the yuan sign as it stands, e.g. 29.9 shows as ￥29.9.
            holder.tvGoodPrice.setText("￥" + mArrayList.get(position).price);
            // Rows bound before a listener is set get no click handler until they are rebound, and
            // the click reports the position captured at bind time.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder, position);
                    }
                });
            }
        }
    }

    /**
     * A null argument makes addAll throw after the list has already been cleared.
     */
    public void updateAll(ArrayList<GoodsKindsInfo> arrayList) {
        mArrayList.clear();
        mArrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Set this before updateAll so that the first binding of each row attaches the listener.
     */
    public void setOnRecycleItemClickListener(OnRecycleItemClickListener onRecycleItemClickListener) {
        mOnItemClickListener = onRecycleItemClickListener;
    }

}
