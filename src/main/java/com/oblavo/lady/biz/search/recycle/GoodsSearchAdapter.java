/*
 * Shows a list of strings as rows inflated from the item_goods_search_history layout, one row per
 * entry. Callers push a whole new list through updateAll, which replaces the contents and redraws
 * every row. A click listener may also be registered, and each bound row's text view then forwards
 * clicks to it with the holder and position. The listener has to be set before rows are bound,
 * because onBindViewHolder attaches the click handler only when one is present at bind time.
 */
package com.oblavo.lady.biz.search.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;

import java.util.ArrayList;

public class GoodsSearchAdapter extends RecyclerView.Adapter<GoodsSearchViewHolder> {

    private Context mContext;
    /**
     * Owned copy of the shown strings. updateAll copies the elements into it rather than keeping
     * the caller's list, so later changes to that list do not show until updateAll runs again.
     */
    private ArrayList<String> mArrayList = new ArrayList<>();
    private OnRecycleItemClickListener mOnItemClickListener;


    public GoodsSearchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public GoodsSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_search_history, parent, false);

        GoodsSearchViewHolder holder = new GoodsSearchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final GoodsSearchViewHolder holder, final int position) {
        if(mArrayList.isEmpty()){
            return;
        }

        if (holder != null) {
            holder.goodsSearchText.setText(mArrayList.get(position));
            if (mOnItemClickListener != null) {
                holder.goodsSearchText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder, position);
                    }
                });
            }
        }
    }

    public void updateAll(ArrayList<String> arrayList) {
        mArrayList.clear();
        mArrayList.addAll(arrayList);
        // notifyDataSetChanged rebinds all rows. For example, replacing 3 entries with 5 makes
        // getItemCount return 5, and five rows appear after the next layout.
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
