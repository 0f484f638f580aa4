/*
 * Binds TeamActivity's annotated fields to views found under a source view and routes clicks on
 * toolbar_left to whenOnClick. The single-argument constructor uses the activity window's decor
 * view as that source. Every lookup is required, so a missing id or a mismatched view type fails
 * during construction rather than at first use. unbind nulls each bound field, detaches the click
 * listener and clears the target, so it can run only once per binding.
 */
package com.oblavo.lady.biz.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set on this view.
   */
  private View view2131296792;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    View view;
    // toolbar_left is both a bound field and the click source, so it is found once here and then
    // cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // whenOnClick receives the view that was clicked, unlike the no-argument handler used in
        // the shop screen's binding.
        target.whenOnClick(p0);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", CircleImageView.class);
    target.mTvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'mTvUserNick'", TextView.class);
    target.mTeamMemberName = Utils.findRequiredViewAsType(source, R.id.team_member_name, "field 'mTeamMemberName'", TextView.class);
    target.mTvTeamMyInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_team_my_invitation_code, "field 'mTvTeamMyInvitationCode'", TextView.class);
    target.mTeamMyTeamListPane = Utils.findRequiredViewAsType(source, R.id.team_my_team_list_pane, "field 'mTeamMyTeamListPane'", RelativeLayout.class);
    target.mTeamMemberList = Utils.findRequiredViewAsType(source, R.id.team_list, "field 'mTeamMemberList'", RecyclerView.class);
    target.mTeamListTitlePane = Utils.findRequiredViewAsType(source, R.id.team_list_title_pane, "field 'mTeamListTitlePane'", LinearLayout.class);
    target.mColumnMemberNum = Utils.findRequiredViewAsType(source, R.id.column_member_num, "field 'mColumnMemberNum'", TextView.class);
    target.mColumnLevel = Utils.findRequiredViewAsType(source, R.id.column_level, "field 'mColumnLevel'", TextView.class);
    target.mColumnOperation = Utils.findRequiredViewAsType(source, R.id.column_operation, "field 'mColumnOperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivity target = this.target;
    // A second unbind finds target already null and throws here, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mImgUserAvatar = null;
    target.mTvUserNick = null;
    target.mTeamMemberName = null;
    target.mTvTeamMyInvitationCode = null;
    target.mTeamMyTeamListPane = null;
    target.mTeamMemberList = null;
    target.mTeamListTitlePane = null;
    target.mColumnMemberNum = null;
    target.mColumnLevel = null;
    target.mColumnOperation = null;

    // Removing the listener drops the anonymous listener's reference to the activity held through
    // target.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
