/*
 * Backs a RecyclerView of goods search results. Each row is inflated from the goods-kinds item
 * layout, wrapped in a view holder, and filled with the item's thumbnail, title and a price
 * prefixed with the ￥ sign. Callers replace the whole list through updateAll, which redraws every
 * row. A click listener may be registered so that tapped rows report their holder and position.
 */
package com.oblavo.lady.biz.search.result.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.tabs.classify.GoodsClassifyContacts;
import com.oblavo.lady.entities.response.GoodsKindsInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsSearchResultAdapter extends RecyclerView.Adapter<GoodsSearchResultViewHolder> {
    /**
     * Owned by the adapter; updateAll copies entries into it instead of keeping the caller's list.
     */
    private ArrayList<GoodsKindsInfo> mArrayList;
    private Context mContext;
    private GoodsClassifyContacts.View mView;
    private OnRecycleItemClickListener mOnItemClickListener;

    public GoodsSearchResultAdapter(Context context) {
        mArrayList = new ArrayList<>();
        mContext = context;
    }

    @Override
    public GoodsSearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_kinds, parent, false);
        return new GoodsSearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsSearchResultViewHolder holder, final int position) {
        if (mArrayList.isEmpty()) {
            return;
        }
        if (holder != null) {
            // RGB_565 stores two bytes per pixel instead of four and drops alpha, halving
            // thumbnail memory; the placeholder shows while the image loads.
            Picasso.get().load(mArrayList.get(position).thumb).config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.good_default).into(holder.ivGoodImage);
            holder.tvGoodTitle.setText(mArrayList.get(position).title);
            holder.tvGoodPrice.setText("￥" + mArrayList.get(position).price);
            // The listener is read at bind time, so rows bound before it is set get no handler
            // until they are rebound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this row was bound.
                        mOnItemClickListener.onItemClick(holder, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The default returns the same type for every position, so all rows share one layout and
        // holder.
        return super.getItemViewType(position);
    }

    public void updateAll(ArrayList<GoodsKindsInfo> list) {
        // Clearing first makes this a replace, not an append; a null list throws from addAll after
        // the clear has already run.
        mArrayList.clear();
        mArrayList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRecycleItemClickListener(OnRecycleItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
