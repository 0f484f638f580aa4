/*
 * Shows a list of TeamMemberInfo records as rows with an avatar, a nickname and a join time. The
 * adapter keeps the list passed to its constructor and reads it on every bind. updateAll replaces
 * that list's contents and tells RecyclerView to redraw every row. getItemViewType returns one
 * constant, so every row inflates item_team_member_list.
 */
package com.oblavo.lady.biz.teammember.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.teammember.TeamMemberContacts;
import com.oblavo.lady.entities.response.TeamMemberInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;

import tom.hui.ren.core.BaseView;
import tom.hui.ren.utils.DateTimeUtil;

public class TeamMemberRecyclerAdapter extends RecyclerView.Adapter<TeamMemberItemViewHolder> {
    private ArrayList<TeamMemberInfo> mTeamMemberInfos;
    private TeamMemberContacts.View     mView;
    private static final int ITEM_VIEW_TYPE_NORMAL=0;
    public TeamMemberRecyclerAdapter(ArrayList<TeamMemberInfo> mTeamMemberInfos, BaseView baseView) {
        this.mTeamMemberInfos=mTeamMemberInfos;
        // The cast throws ClassCastException unless the BaseView passed in also implements
        // TeamMemberContacts.View.
        this.mView= (TeamMemberContacts.View) baseView;
    }

    @Override
    public TeamMemberItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // itemView stays null for any view type other than ITEM_VIEW_TYPE_NORMAL, but
        // getItemViewType returns only that type, so the layout is inflated for every row.
        View  itemView =null;
        if (viewType==ITEM_VIEW_TYPE_NORMAL){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member_list, parent, false);
        }
        TeamMemberItemViewHolder itemViewHolder = new TeamMemberItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(TeamMemberItemViewHolder holder, int position) {
        if (mTeamMemberInfos.isEmpty())
            return;

        if (null!=holder){
            TeamMemberInfo  teamMemberInfo =mTeamMemberInfos.get(position);
            // updateTime is read as epoch milliseconds in a decimal string, and a null or
            // non-numeric value makes parseLong throw NumberFormatException.
            long tMillis =Long.parseLong(teamMemberInfo.updateTime);
            holder.mTvJoinTime.setText(DateTimeUtil.formatDate(new Date(tMillis),"yyyy-MM-dd HH:mm:ss"));
            holder.mTvMemberName.setText(teamMemberInfo.nickname);
            // An empty photo string is mapped to null so that Picasso makes no request for it. A
            // null photo field throws on isEmpty.
            Picasso.get().load(teamMemberInfo.photo.isEmpty()? null:teamMemberInfo.photo)
                    .error(R.drawable.img_place_holder)
                    .into(holder.mImgUserAvatar);
        }
    }

    /**
     * The list is cleared before it is copied, so passing the adapter's own list as the argument
     * empties it. The constructor's list is changed in place, so the caller holding it sees the
     * new contents too.
     */
    public void  updateAll(ArrayList<TeamMemberInfo>  _teamMemberInfos){
        this.mTeamMemberInfos.clear();
        this.mTeamMemberInfos.addAll(_teamMemberInfos);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mTeamMemberInfos.size();
    }
    @Override
    public int getItemViewType(int position) {
        return ITEM_VIEW_TYPE_NORMAL;
    }
}
