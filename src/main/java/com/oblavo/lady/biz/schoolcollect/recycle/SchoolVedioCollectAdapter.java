/*
 * Shows a list of paid or free video entries in a RecyclerView, one inflated row per
 * SchoolPayInfo. Callers fill it with updateAll, which replaces the whole list and redraws every
 * row. Each bind loads the thumbnail with Picasso, builds the teacher and hit-count labels from
 * string resources plus entity fields, and picks the price text from the pay flag. A click
 * listener set through setOnRecycleItemClickListener is attached to each row as it binds.
 */
package com.oblavo.lady.biz.schoolcollect.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SchoolVedioCollectAdapter extends RecyclerView.Adapter<VedioViewHolder> {
    /**
     * Owned by the adapter; updateAll copies the caller's items into it, so later changes to the
     * caller's list do not reach the rows until the next updateAll.
     */
    private List<SchoolPayInfo> mArrayList = new ArrayList<>();
    private OnRecycleItemClickListener mOnItemClickListener;
    /**
     * Kept only to resolve the label strings in getStrText.
     */
    private Context mContext;

    public SchoolVedioCollectAdapter(Context context) {
        mContext = context;
    }

    @Override
    public VedioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_vedio, parent, false);
        return new VedioViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VedioViewHolder holder, int position) {
        // With no data there is nothing to read at this position, so the row is left as inflated.
        if (mArrayList.isEmpty())
            return;
        if (holder != null) {
            // RGB_565 decodes at two bytes per pixel instead of four, and the placeholder shows
            // until the thumbnail arrives or if it fails.
            Picasso.get().load(mArrayList.get(position).thumb)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.good_default)
                    .into(holder.ivVedioImage);
            holder.tvVedioTitle.setText(mArrayList.get(position).title);
            holder.tvVedioIntroduction.setText(mArrayList.get(position).introduction);
            holder.tvVedioOwner.setText(getStrText(R.string.text_school_teacher) +
                    mArrayList.get(position).author);
            holder.tvVedioNum.setText(getStrText(R.string.text_school_hits) + mArrayList.get(position).hits);
            // Only the exact string "1" counts as paid; for example, pay "1" with price 30 shows
            // the yen sign followed by 30, and any other pay value shows the fixed free label.
            if (mArrayList.get(position).pay.
                    equals(String.valueOf(1))) {
                holder.tvVedioPrice.setText("￥" + mArrayList.get(position).price);
            } else {
                holder.tvVedioPrice.setText("免费");
            }

            // The listener is attached only at bind time, so rows bound before
            // setOnRecycleItemClickListener is called stay unclickable until they are bound again.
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

    private String getStrText(@StringRes int strid) {

        return mContext.getResources().getString(strid);
    }

    /**
     * Clears the old items before adding, so the list holds only dataList and every visible row is
     * rebound.
     */
    public void updateAll(ArrayList<SchoolPayInfo> dataList) {
        mArrayList.clear();
        mArrayList.addAll(dataList);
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

    public void setOnRecycleItemClickListener(OnRecycleItemClickListener onRecycleItemClickListener) {
        mOnItemClickListener = onRecycleItemClickListener;
    }

}
