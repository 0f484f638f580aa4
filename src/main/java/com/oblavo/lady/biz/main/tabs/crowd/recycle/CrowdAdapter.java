/*
 * Shows crowdfunding-style entries in a RecyclerView. updateAll copies a new list in and triggers
 * a full rebind, onCreateViewHolder inflates item_crowd into a CrowdViewHolder, and
 * onBindViewHolder fills that holder's views from the CrowdInfo at the same position. A listener
 * set through setOnRecycleItemClickListener is attached to each row as the row is bound, so only
 * rows bound after the listener is set get it.
 */
package com.oblavo.lady.biz.main.tabs.crowd.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.tabs.crowd.CrowdContacts;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

public class CrowdAdapter extends RecyclerView.Adapter<CrowdViewHolder> {

    private CrowdContacts.View mView;
    private Context            mContext;
    private ArrayList<CrowdInfo> mArrayList = new ArrayList<>();// 整个展示的列表

    public CrowdAdapter(BaseView mView, Context mContext) {
        // The cast throws ClassCastException if the passed view does not implement
        // CrowdContacts.View.
        this.mView = (CrowdContacts.View) mView;
        this.mContext = mContext;
    }

    @Override
    public CrowdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crowd, parent, false);
        return new CrowdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CrowdViewHolder holder, final int position) {

        if (mArrayList.isEmpty()) {
            return;
        }

        if (holder != null) {
            // 设置数据

            Picasso.get().load(mArrayList.get(position).thumb)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.good_default)
                    .into(holder.ivCrowdImage);

            holder.tvCrowdTitle.setText(mArrayList.get(position).title);
            holder.tvCrowdPrograss.setText(mArrayList.get(position).status);
            holder.tvCrowdPercent.setText(mArrayList.get(position).percentage);
            // The raised amount gets a ￥ prefix and the subscriber count a 人 suffix; both values
            // are concatenated as they arrive.
            holder.tvHavedMoneyNum.setText("￥" + mArrayList.get(position).raisedAmount);
            holder.tvHavedPeopleNum.setText(mArrayList.get(position).subscribed + "人");

            String percent = mArrayList.get(position).percentage;
            // Drops the last character before parsing, so percentage must end in exactly one
            // non-numeric suffix: "62.5%" becomes 62.5f, and the int cast below sets the bar to
            // 62.
            percent = percent.substring(0, percent.length() - 1);
            float percentValue = Float.parseFloat(percent);

            holder.pbPrograss.setProgress((int) (percentValue));

            if (mOnItemClickListener != null) {

                // The listener captures the position at bind time, so it reports the row's
                // position as of its last bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(holder, position);
                    }
                });
            }
        }
    }


    public void updateAll(ArrayList<CrowdInfo> data) {
        mArrayList.clear();
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until the next updateAll.
        mArrayList.addAll(data);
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
        this.mOnItemClickListener = listener;
    }


}
