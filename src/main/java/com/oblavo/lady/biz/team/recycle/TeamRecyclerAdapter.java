/*
 * Shows a list of TeamInfo rows in a RecyclerView, with one layout and one TeamListItemViewHolder
 * per row. Binding writes the row's text, then reuses or creates a TeamRecyclerAdapterHelper
 * stored as a tag on the row view. It hands that helper the holder, adapter, position, screen view
 * and data, and recycling a row calls the helper's release. The adapter keeps and mutates the list
 * it was given, so updateAll also changes the caller's list.
 */
package com.oblavo.lady.biz.team.recycle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.team.TeamContacts;
import com.oblavo.lady.entities.response.TeamInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BaseView;

public class TeamRecyclerAdapter extends RecyclerView.Adapter<TeamListItemViewHolder> {

    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private ArrayList<TeamInfo> mTeamInfos;

    private TeamContacts.View mView;

    public TeamRecyclerAdapter(ArrayList<TeamInfo> teamInfos, BaseView view){
        mTeamInfos = teamInfos;
        // The view must implement TeamContacts.View, or this cast throws ClassCastException.
        mView = (TeamContacts.View) view;
    }

    @Override
    public TeamListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        TeamListItemViewHolder holder;

        switch (viewType) {
            case ITEM_VIEW_TYPE_NORMAL:
                // getItemViewType returns only this type, so this branch runs for every row;
                // parent supplies layout params, but the RecyclerView attaches the view itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team__list, parent, false);
                break;
        }
        holder = new TeamListItemViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(TeamListItemViewHolder holder, int position) {

        if(mTeamInfos.isEmpty()) return;

        if(holder != null){
            TeamInfo teamInfo = mTeamInfos.get(position);

            holder.mColumnMemberNum.setText(teamInfo.memberCount);
            holder.mColumnLevel.setText(teamInfo.level);
            holder.mColumnOperation.setText(mView.getCtx().getString(R.string.text_team_list_item_view));

            TeamRecyclerAdapterHelper helper;
            // The tag keeps one helper per row view, so a recycled view reuses its helper instead
            // of creating a new one on each bind.
            helper = (TeamRecyclerAdapterHelper) holder.itemView.getTag(R.id.tag_key_id_team_list_item_helper);
            if(helper == null){
                helper = new TeamRecyclerAdapterHelper();
                holder.itemView.setTag(R.id.tag_key_id_team_list_item_helper, helper);
            }
            helper.with(holder).on(this).indexOf(position).inView(mView).load(mTeamInfos.get(position));
        }
    }

    public void updateAll(ArrayList<TeamInfo> teamInfos){
        // Passing this adapter's own list empties it, because clear runs before addAll.
        mTeamInfos.clear();
        mTeamInfos.addAll(teamInfos);
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull TeamListItemViewHolder holder) {
        super.onViewRecycled(holder);

        if(holder != null){

            TeamRecyclerAdapterHelper helper;
            helper = (TeamRecyclerAdapterHelper) holder.itemView.getTag(R.id.tag_key_id_team_list_item_helper);

            if(helper != null) helper.release();
        }
    }

    @Override
    public int getItemCount() {
        return mTeamInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_VIEW_TYPE_NORMAL;
    }
}
