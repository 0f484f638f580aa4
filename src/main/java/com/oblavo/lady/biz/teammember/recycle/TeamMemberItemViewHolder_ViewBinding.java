/*
 * Looks up the three views declared by TeamMemberItemViewHolder by id in a row view, casts them
 * and stores them on the holder. unbind clears those fields again.
 */
package com.oblavo.lady.biz.teammember.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class TeamMemberItemViewHolder_ViewBinding implements Unbinder {
  private TeamMemberItemViewHolder target;

  @UiThread
  public TeamMemberItemViewHolder_ViewBinding(TeamMemberItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type, so the row layout must contain all three ids.
    target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", ImageView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'mTvJoinTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMemberItemViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserAvatar = null;
    target.mTvMemberName = null;
    target.mTvJoinTime = null;
  }
}
