/*
 * Shows a list of crowd entries in a RecyclerView. updateAll replaces the adapter's own list and
 * asks for a full rebind. onCreateViewHolder inflates item_crowd into a CrowdCollectViewHolder,
 * and onBindViewHolder fills its image, texts and progress bar from the entry at that position. A
 * click handler is attached during binding only if a listener has already been set.
 */
package com.oblavo.lady.biz.crowdcollect.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.crowdcollect.CrowdCollectContacts;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

public class CrowdCollectListAdapter extends RecyclerView.Adapter<CrowdCollectViewHolder> {
    private CrowdCollectContacts.View mView;

    private ArrayList<CrowdInfo> mArrayList;
    private OnRecycleItemClickListener mOnItemClickListener;

    private Context mContext;

    public CrowdCollectListAdapter(BaseView view, Context context) {
        mArrayList = new ArrayList<>();
        // The cast throws ClassCastException at construction if the given view does not implement
        // CrowdCollectContacts.View.
        mView = (CrowdCollectContacts.View) view;
        mContext = context;
    }

    @Override
    public CrowdCollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crowd, parent, false);
        CrowdCollectViewHolder holder = new CrowdCollectViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CrowdCollectViewHolder holder, final int position) {
        // Guards the list lookups below against an empty list.
        if (mArrayList.isEmpty())
            return;
        if (holder != null) {
            // RGB_565 stores two bytes per pixel instead of four; the placeholder drawable shows
            // until the thumbnail loads.
            Picasso.get().load(mArrayList.get(position).thumb).config(Bitmap.Config.RGB_565).placeholder(R.drawable.good_default).into(holder.ivCrowdImage);
            holder.tvCrowdTitle.setText(mArrayList.get(position).title);
            holder.tvCrowdPrograss.setText(mArrayList.get(position).status);
            holder.tvCrowdPercent.setText(mArrayList.get(position).percentage);
            holder.tvHavedMoneyNum.setText("￥"+mArrayList.get(position).raisedAmount);
            holder.tvHavedPeopleNum.setText(mArrayList.get(position).subscribed+"人");
            String percentage = null;
            percentage = mArrayList.get(position).percentage;
            // Drops the last character of percentage, such as a trailing percent sign, and parses
            // the rest: "45.5%" becomes 45.5, and the int cast below truncates it to progress 45.
            float percentageFloat = Float.parseFloat(percentage.substring(0,percentage.length()-1));
            holder.pbPrograss.setProgress((int) percentageFloat);

            // 给ItemView添加点击事件
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this row was bound, not one looked up
                        // at click time.
                        mOnItemClickListener.onItemClick(holder, position);
                    }
                });
            }
        }
    }

    public void updateAll(ArrayList<CrowdInfo> arrayList) {
        // Copies the caller's elements into the adapter's own list, so later changes to the
        // caller's list do not show until updateAll is called again.
        mArrayList.clear();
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

    public void setOnRecycleItemClickListener(OnRecycleItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
