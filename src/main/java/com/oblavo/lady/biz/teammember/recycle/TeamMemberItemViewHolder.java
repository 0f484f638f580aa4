/*
 * Holds the avatar image, the member name text and the join-time text of one team member row in a
 * RecyclerView list.
 */
package com.oblavo.lady.biz.teammember.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class TeamMemberItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_user_avatar)
    ImageView mImgUserAvatar;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_join_time)
    TextView mTvJoinTime;

    public TeamMemberItemViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind resolves the @BindView ids inside itemView, so all three fields are set
        // before the adapter binds any data.
        ButterKnife.bind(this,itemView);
    }

}
