/*
 * Binds a list of CrowdInfo entries to item_crowd rows in a RecyclerView. updateAll copies new
 * data into the adapter's own list and triggers a full rebind. onBindViewHolder then loads each
 * thumbnail with Picasso, fills the text fields and sets the progress bar from the percentage
 * text. When a listener is set, it receives the clicked holder and its position.
 */
package com.oblavo.lady.biz.mycrowd.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.mycrowd.MyCrowdListContacts;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

public class MyCrowdListAdapter extends RecyclerView.Adapter<MyCrowdViewHolder> {

    private ArrayList<CrowdInfo> mArrayList = new ArrayList<>();
    private MyCrowdListContacts.View mView;
    private Context mContext;
    private OnRecycleItemClickListener mOnItemClickListener;

    public MyCrowdListAdapter(BaseView view, Context context) {
        // The view passed in must implement MyCrowdListContacts.View, or this cast throws
        // ClassCastException.
        this.mView = (MyCrowdListContacts.View) view;
        this.mContext = context;
    }

    @Override
    public MyCrowdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crowd, parent, false);
        MyCrowdViewHolder holder = new MyCrowdViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyCrowdViewHolder holder, int position) {
        if (mArrayList.isEmpty()) return;
        if (holder != null) {
            // RGB_565 stores two bytes per pixel with no alpha, half of ARGB_8888, and
            // good_default shows until the thumbnail arrives.
            Picasso.get().load(mArrayList.get(position).thumb)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.good_default)
                    .into(holder.ivCrowdImage);

            holder.tvCrowdTitle.setText(mArrayList.get(position).title);
            //根据status判断参与度
            holder.tvCrowdPrograss.setText(mArrayList.get(position).status);
            holder.tvCrowdPercent.setText(mArrayList.get(position).percentage);
            holder.tvHavedMoneyNum.setText("￥" + mArrayList.get(position).raisedAmount);
            holder.tvHavedPeopleNum.setText(mArrayList.get(position).subscribed + "人");

            // percentage ends with a '%' sign that is cut off before parsing
            String percentage = mArrayList.get(position).percentage;
            // For example "75.5%" becomes 75.5, and the int cast below truncates it to 75.
            float progress = Float.parseFloat(percentage.substring(0, percentage.length() - 1));
            holder.pbPrograss.setProgress((int) progress);

            // Rows bound before setOnRecycleItemClickListener is called get no click handler until
            // they are bound again.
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

    public void updateAll(ArrayList<CrowdInfo> arrayList) {
        mArrayList.clear();
        // Copies the elements, so later changes to the caller's list do not reach the adapter
        // without another updateAll.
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

    public void setOnRecycleItemClickListener(OnRecycleItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
