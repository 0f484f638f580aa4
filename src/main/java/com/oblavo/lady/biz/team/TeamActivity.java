/*
 * Shows the signed-in user's team screen: a header with avatar, name and invitation code from the
 * cached user record, and a one-column list of team entries. It builds a TeamPresenter, copies the
 * user's token and id into the presenter's request parameters, and then registers with the
 * presenter, which starts the load. Results come back through onTeamListSuccess or
 * onTeamListFailed, and both stop listening. gotoTeamMemberListActivity opens TeamMemberActivity
 * for one team.
 */
package com.oblavo.lady.biz.team;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.team.recycle.TeamRecyclerAdapter;
import com.oblavo.lady.biz.teammember.TeamMemberActivity;
import com.oblavo.lady.entities.response.TeamInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.MarginDecoration;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class TeamActivity extends AppCompatActivity implements TeamContacts.View {

    private static final String TAG = "TeamActivity";

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.img_user_avatar)
    CircleImageView mImgUserAvatar;
    @BindView(R.id.tv_user_nick)
    TextView mTvUserNick;
    @BindView(R.id.team_member_name)
    TextView mTeamMemberName;
    @BindView(R.id.tv_team_my_invitation_code)
    TextView mTvTeamMyInvitationCode;
    @BindView(R.id.team_my_team_list_pane)
    RelativeLayout mTeamMyTeamListPane;
    @BindView(R.id.team_list)
    RecyclerView mTeamMemberList;
    @BindView(R.id.team_list_title_pane)
    LinearLayout mTeamListTitlePane;
    @BindView(R.id.column_member_num)
    TextView mColumnMemberNum;
    @BindView(R.id.column_level)
    TextView mColumnLevel;
    @BindView(R.id.column_operation)
    TextView mColumnOperation;
    private UserInfo mUserInfo;

    private TeamContacts.Presenter mPresenter;
    private TeamRecyclerAdapter mRecyclerAdapter;
    /**
     * True while the presenter is registered as an updatable on its load repository, so onDestroy
     * unregisters only when neither callback has arrived and never removes it twice.
     */
    private boolean isListening;
    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        ButterKnife.bind(this);
        setPresenter(new TeamPresenter(this));
        // The order matters: start() must build the repository before initViews calls
        // listenTeamListParam, and initData must fill mUserInfo before initViews reads its fields.
        getPresenter().start();
        initData();
        initViews();
    }

    private void initData() {
        // Reads the user record cached under "user_reg_info_obj". If nothing is cached this is
        // null, and initViews, which reads its fields without a check, would throw a
        // NullPointerException.
        mUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
    }

    @Override
    public void initViews() {
        mToolbarText.setText(getText(R.string.text_team_title));

        Picasso.get().load(mUserInfo.photo).into(mImgUserAvatar);
        mTeamMemberName.setText(mUserInfo.name);
        mTvTeamMyInvitationCode.setText(mUserInfo.invitationCode);

        // The margin decoration and ripple animator are added only on API 21 and later; older
        // devices get the plain list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mTeamMemberList.addItemDecoration(new MarginDecoration(getCtx(), 0, 2, 0, 2));
            mTeamMemberList.setItemAnimator(new RippleItemAnimator());

        }

        mTeamMemberList.setHasFixedSize(true);
        // A GridLayoutManager with span count 1 lays out one entry per row, like a vertical list.
        mTeamMemberList.setLayoutManager(new GridLayoutManager(getCtx(), 1));
        // The adapter starts empty and is refilled by updateAll when results arrive.
        mRecyclerAdapter = new TeamRecyclerAdapter(new ArrayList<TeamInfo>(), TeamActivity.this);
        mTeamMemberList.setAdapter(mRecyclerAdapter);

        // These writes go into the same TeamListParam object that the presenter's mutable
        // repository holds, so the supplier sees them on the network thread. Changing the object
        // in place does not by itself notify the repository.
        getPresenter().getTeamListParam().token = mUserInfo.token;
        getPresenter().getTeamListParam().userId = mUserInfo.id;

        // Adding the first updatable activates the repository, which runs the load. This must come
        // after the token and id are set, or the supplier's checks reject an empty user id or
        // token.
        getPresenter().listenTeamListParam();
        isListening = true;
    }

    @Override
    public void onTeamListSuccess(ArrayList<TeamInfo> teamInfos) {
        // Replaces the list contents, then unregisters so later repository changes are ignored;
        // nothing in this class registers again.
        mRecyclerAdapter.updateAll(teamInfos);
        getPresenter().unListenTeamListParam();
        isListening = false;
    }

    @Override
    public void onTeamListFailed(String message) {
        // String.valueOf turns a null message into the text "null", so a null message still logs.
        Log.d(TAG, String.valueOf(message));
        getPresenter().unListenTeamListParam();
        isListening = false;
    }

    @Override
    public void gotoTeamMemberListActivity(TeamInfo teamInfo) {
        Intent i = new Intent(this, TeamMemberActivity.class);
        Bundle bundle = new Bundle();
        // The team id travels in String form, for example id 7 becomes "7", inside a nested Bundle
        // under the "data" extra with key "team_param_team_id". The receiving screen must unpack
        // both keys.
        bundle.putSerializable("team_param_team_id", String.valueOf(teamInfo.id));
        i.putExtra("data", bundle);
        startActivity(i);
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @OnClick(R.id.toolbar_left)
    public void whenOnClick(View view) {
        if (R.id.toolbar_left == view.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void setPresenter(TeamContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public TeamContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) this.getApplication();
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Neither callback has arrived yet, so the repository still holds the presenter. Removing
        // it deactivates the repository, which with SEND_INTERRUPT interrupts a load still running
        // on the network thread.
        if (isListening) {
            isListening = false;
            getPresenter().unListenTeamListParam();
        }
    }


}
