/*
 * Shows a RecyclerView list of paid videos. updateAll replaces the adapter's own copy of the items
 * and refreshes the view. onCreateViewHolder inflates one row layout into a VedioViewHolder, and
 * onBindViewHolder fills that holder's image and text views from the item at the bound position.
 * An optional click listener, set through setOnRecycleItemClickListener, is attached to each row
 * as it is bound.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg.recycle;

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

/**
 * 付费视频列表适配器
 */

public class PayVedioAdapter extends RecyclerView.Adapter<VedioViewHolder> {

    /**
     * Owned by the adapter: updateAll copies the caller's items into this list and never keeps the
     * caller's list itself.
     */
    private List<SchoolPayInfo> mArrayList=new ArrayList<>();
    private Context mContext;
    private OnRecycleItemClickListener mOnItemClickListener;

    public PayVedioAdapter(Context context){
        this.mContext=context;
    }

    @Override
    public VedioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_vedio, parent, false);
        return new VedioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VedioViewHolder holder, final int position) {
        // getItemCount returns 0 for an empty list, so this guard only returns early without
        // touching the holder.
        if (mArrayList.isEmpty()){
            return;
        }
        if (holder!=null){
            // RGB_565 decodes thumbnails at 2 bytes per pixel instead of 4 for ARGB_8888; the
            // placeholder shows until the thumb has loaded.
            Picasso.get().load(mArrayList.get(position).thumb).config(Bitmap.Config.RGB_565).placeholder(R.drawable.good_default).into(holder.ivVedioImage);
            holder.tvVedioTitle.setText(mArrayList.get(position).title);
            holder.tvVedioIntroduction.setText(mArrayList.get(position).introduction);
            // A label read from resources is joined directly to the raw field value, so the row
            // reads as the label followed by the author.
            holder.tvVedioOwner.setText(getStrText(R.string.text_school_teacher)+mArrayList.get(position).author);
            holder.tvVedioNum.setText(getStrText(R.string.text_school_hits)+mArrayList.get(position).hits);
            holder.tvVedioPrice.setText("\uffe5"+mArrayList.get(position).price);
            // The listener is wired only at bind time, so rows bound before a listener is set get
            // no click handler until they are rebound; the reported position is the one captured
            // at bind time.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder,position);
                    }
                });
            }
        }
    }

    private String getStrText(@StringRes int id) {
        return mContext.getResources().getString(id);
    }

    public void updateAll(ArrayList<SchoolPayInfo> arrayList){
        // Clearing then adding replaces the contents in place; a null argument makes addAll throw
        // after the list has already been cleared.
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
        // Returns the base value, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    /**
     * 设置Item点击监听
     */
    public void setOnRecycleItemClickListener(OnRecycleItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
