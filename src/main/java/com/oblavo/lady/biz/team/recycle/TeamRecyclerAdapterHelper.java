/*
 * Handles the clicks of one team row for TeamRecyclerAdapter. On every bind the adapter calls
 * with, on, indexOf, inView and load in that chain, so the helper holds the row currently shown.
 * with registers this helper as the click listener on the whole row and on the operation cell. A
 * tap on the operation cell passes the loaded TeamInfo to the screen's gotoTeamMemberListActivity.
 */
package com.oblavo.lady.biz.team.recycle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.agera.Result;
import com.oblavo.lady.biz.team.TeamContacts;
import com.oblavo.lady.entities.response.TeamInfo;

import tom.hui.ren.core.BaseAdapterHelper;
import tom.hui.ren.core.BaseView;

public class TeamRecyclerAdapterHelper extends BaseAdapterHelper<TeamInfo> implements View.OnClickListener {

    private final static String TAG = "AddressRecyclerAdapterHelper";

    private TeamListItemViewHolder mTeamListItemViewHolder;
    private TeamInfo mTeamInfo;
    private TeamContacts.View mView;

    @Override
    public BaseAdapterHelper<TeamInfo> with(RecyclerView.ViewHolder holder) {
        mTeamListItemViewHolder = (TeamListItemViewHolder) holder;

        mTeamListItemViewHolder.itemView.setOnClickListener(this);
        mTeamListItemViewHolder.mColumnOperation.setOnClickListener(this);

        return this;
    }

    @Override
    public BaseAdapterHelper<TeamInfo> on(RecyclerView.Adapter adapter) {
        // mAdapter, mIndex and mBaseView are fields inherited from BaseAdapterHelper.
        mAdapter = adapter;
        return this;
    }

    @Override
    public BaseAdapterHelper<TeamInfo> indexOf(int index) {
        mIndex = index;
        return this;
    }

    @Override
    public BaseAdapterHelper<TeamInfo> inView(BaseView mBaseView) {
        this.mBaseView = mBaseView;
        mView = (TeamContacts.View) this.mBaseView;
        return this;
    }

    @Override
    public void load(TeamInfo data) {
        mTeamInfo = data;
    }

    @Override
    public void update() {

    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View v) {
        if(v == mTeamListItemViewHolder.itemView){

        } else if( v == mTeamListItemViewHolder.mColumnOperation){
            // Uses the data from the latest load, so the target matches the row's current
            // position; a click before inView and load would find mView null.
            mView.gotoTeamMemberListActivity(mTeamInfo);
        }
    }

    @NonNull
    @Override
    public Result<TeamInfo> get() {
        return null;
    }


}
