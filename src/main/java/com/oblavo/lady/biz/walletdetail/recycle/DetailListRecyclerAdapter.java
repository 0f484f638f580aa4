/*
 * Binds a list of balance records to the rows of a RecyclerView, with one row layout for every
 * record. The adapter keeps the list it was built with and edits it in place: updateAll replaces
 * its contents, and updateWithAdd either appends to it or replaces it, and both redraw every row.
 * Each bind reads the record at the row's position and turns its millisecond update time into a
 * date string.
 */
package com.oblavo.lady.biz.walletdetail.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.walletdetail.DetailListContacts;
import com.oblavo.lady.entities.response.BalanceListItemInfo;

import java.util.ArrayList;
import java.util.Date;

import tom.hui.ren.core.BaseView;
import tom.hui.ren.utils.DateTimeUtil;

public class DetailListRecyclerAdapter  extends RecyclerView.Adapter<DetailItemViewHolder> {


    private DetailListContacts.BalanceListView mView;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;

    /**
     * This field holds the caller's own list object, not a copy, so the updates below change that
     * list too.
     */
    private ArrayList<BalanceListItemInfo> mBalanceListItemInfos;


    public DetailListRecyclerAdapter(ArrayList<BalanceListItemInfo> balanceListItemInfos,
                                     BaseView baseView) {
        mBalanceListItemInfos = balanceListItemInfos;

        // A BaseView that is not a BalanceListView throws ClassCastException here.
        mView = (DetailListContacts.BalanceListView) baseView;
    }


    @Override
    public DetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_NORMAL:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.item_balance_detail_list, parent, false);
                break;
        }
        return new DetailItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailItemViewHolder holder, int position) {

        if (mBalanceListItemInfos.isEmpty()) return;
        if (holder != null) {

            BalanceListItemInfo listItemInfo = mBalanceListItemInfos.get(position);

            // updateTime must be a decimal string of milliseconds since the epoch; anything else,
            // null included, makes parseLong throw NumberFormatException. The pattern gives the
            // year, month and day, then the 24-hour time with seconds.
            long longTime = Long.parseLong(listItemInfo.updateTime);
            String timeStr = DateTimeUtil.formatDate(new Date(longTime),
                    "yyyy-MM-dd HH:mm:ss");
            holder.mTvBalanceDetailTime.setText(timeStr);
            holder.mTvBalanceDetailContent.setText(listItemInfo.remark);
            holder.mTvBalanceDetailBalanceContent.setText(listItemInfo.balance);
        }
    }

    public void updateAll(ArrayList<BalanceListItemInfo> balanceListItemInfos) {
        mBalanceListItemInfos.clear();
        mBalanceListItemInfos.addAll(balanceListItemInfos);

        notifyDataSetChanged();
    }

    /**
     * With included true the new records are appended after the rows already held; with false they
     * replace them, just as updateAll does.
     */
    public void updateWithAdd(ArrayList<BalanceListItemInfo> balanceListItemInfos, boolean included) {

        if (included) {
            mBalanceListItemInfos.addAll(balanceListItemInfos);
        } else {
            mBalanceListItemInfos.clear();
            mBalanceListItemInfos.addAll(balanceListItemInfos);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mBalanceListItemInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_VIEW_TYPE_NORMAL;
    }
}
