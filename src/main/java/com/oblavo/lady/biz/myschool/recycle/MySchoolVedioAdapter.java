/*
 * Shows SchoolPayInfo entries in a RecyclerView, one item_school_vedio row per entry. updateAll
 * replaces the backing list and asks for a full rebind. onBindViewHolder then loads the thumbnail
 * with Picasso and fills the title, introduction, teacher, hit count and price. The click listener
 * is attached only while a row is bound, so it should be set before data arrives. The
 * constructor's Context is used only to look up string resources for the label prefixes.
 */
package com.oblavo.lady.biz.myschool.recycle;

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

public class MySchoolVedioAdapter extends RecyclerView.Adapter<VedioViewHolder> {

    /**
     * Holds its own copy of the entries: updateAll refills this list instead of keeping the
     * caller's list, so later changes to that list do not show here.
     */
    private List<SchoolPayInfo> mArrayList = new ArrayList<>();
    private Context mContext;
    private OnRecycleItemClickListener mOnItemClickListener;

    public MySchoolVedioAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public VedioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_school_vedio, parent,
                        false);

        return new VedioViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VedioViewHolder holder, final int position) {
        // getItemCount returns this list's size, so this guard only matters if binding is
        // requested while the list is empty.
        if (mArrayList.isEmpty()) {
            return;
        }

        if (holder != null) {
            // RGB_565 uses two bytes per pixel instead of four, which halves the thumbnail's
            // memory; good_default is shown until the image loads.
            Picasso.get().load(mArrayList.get(position).thumb).config(Bitmap.Config.RGB_565)
                    .placeholder
                            (R.drawable.good_default).into(holder.ivVedioImage);
            holder.tvVedioTitle.setText(mArrayList.get(position).title);
            holder.tvVedioIntroduction.setText(mArrayList.get(position).introduction);
            // The label prefix is joined to the value by string concatenation, so a null author
            // shows as the prefix followed by the text null.
            holder.tvVedioOwner.setText(getStrText(R.string.text_school_teacher) + mArrayList.get(position).author);
            holder.tvVedioNum.setText(getStrText(R.string.text_school_hits) + mArrayList.get(position).hits);
            // Only a pay value of exactly "1" shows the price after a yuan sign; any other value
            // shows the fixed free label. pay must not be null, because equals is called on it.
            if (mArrayList.get(position).pay.equals(String.valueOf(1))) {
                holder.tvVedioPrice.setText("￥" + mArrayList.get(position).price);
            } else {
                holder.tvVedioPrice.setText("免费");
            }
            // The listener is read at bind time, so one set later only reaches rows that are bound
            // after it is set.
            if (mOnItemClickListener != null) {
                // 为ItemView设置监听器
                holder.itemView.setOnClickListener(new View.OnClickListener() { // 点击
                    @Override
                    public void onClick(View v) {
                        // Reports the holder and the position captured when this row was bound.
                        mOnItemClickListener.onItemClick(holder, position);
                    }
                });
            }
        }
    }

    private String getStrText(@StringRes int textResId) {
        return mContext.getResources().getString(textResId);
    }

    /**
     * Clears the list, then copies every entry and calls notifyDataSetChanged, so all visible rows
     * are rebound.
     */
    public void updateAll(ArrayList<SchoolPayInfo> schools) {
        mArrayList.clear();
        mArrayList.addAll(schools);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, so all rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    public void setOnRecycleItemClickListener(OnRecycleItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
