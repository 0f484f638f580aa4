/*
 * Shows goods kinds in a RecyclerView, with a Picasso-loaded thumbnail, a title and a price in
 * each row. updateAll replaces the whole list and redraws every row. Each bound row sends clicks
 * to the listener, if one was set before binding.
 */
package com.oblavo.lady.biz.main.tabs.classify.recycle;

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

import tom.hui.ren.core.BaseView;

public class GoodsKindsAdapter extends RecyclerView.Adapter<GoodsKindsViewHolder> {

    private ArrayList<GoodsKindsInfo> mArrayList = new ArrayList<>();

    private GoodsClassifyContacts.View mView;
    private Context mContext;

    public GoodsKindsAdapter(BaseView view, Context context) {
        // The cast throws ClassCastException if the given view does not implement
        // GoodsClassifyContacts.View.
        mView = (GoodsClassifyContacts.View) view;
        mContext = context;
    }

    @Override
    public GoodsKindsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_kinds, parent, false);
        return new GoodsKindsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GoodsKindsViewHolder holder, final int position) {
        // getItemCount follows the list size, so with an empty list no row is normally asked for.
        if (mArrayList.isEmpty() == true)
            return;

        if (holder != null) {
            // RGB_565 uses two bytes per pixel and drops alpha. The placeholder shows until the
            // thumbnail loads.
            Picasso.get()
                    .load(mArrayList.get(position).thumb)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.good_default)
                    .into(holder.ivGoodImage);

            holder.tvGoodTitle.setText(mArrayList.get(position).title);
            // The price is shown as given after a currency sign, with no number formatting.
            holder.tvGoodPrice.setText("￥" + mArrayList.get(position).price);

            // Rows bound before a listener is set get no click handler. The handler reports the
            // position as it was when the row was bound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(holder, position);
                    }
                });
            }
        }
    }

    public void updateAll(ArrayList<GoodsKindsInfo> arrayList) {
        mArrayList.clear();
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show. A null argument throws after the old entries are already cleared.
        mArrayList.addAll(arrayList);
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
}
