/*
 * Shows the members of one team in a single-column list. The team id comes from the launching
 * intent, and the user's id and token come from ACache. onCreate builds a TeamMemberPresenter and
 * starts it so its repositories exist, then fills the presenter's request parameters and
 * subscribes, which triggers a background load. The presenter calls back onTeamMemberSuccess or
 * onTeamMemberListFailed, and either callback ends the subscription. isListening records whether
 * onDestroy still has a subscription to drop.
 */
package com.oblavo.lady.biz.teammember;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.teammember.recycle.TeamMemberRecyclerAdapter;
import com.oblavo.lady.entities.response.TeamMemberInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.MarginDecoration;
import com.oblavo.lady.widgets.RippleItemAnimator;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class TeamMemberActivity extends AppCompatActivity implements TeamMemberContacts.View {

    public final static String TAG = "TeamMemberActivity";
    /**
     * Key of the team id inside the "data" bundle of the launching intent; whoever starts this
     * activity must put it there.
     */
    public final static String TEAM_PARAM_TEAM_ID = "team_param_team_id";

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @BindView(R.id.team_member_list)
    RecyclerView mTeamMemberList;

    private TeamMemberRecyclerAdapter mAdapter;
    private String mTeamId;
    private UserInfo mUserInfo;
    private TeamMemberContacts.Presenter mPresenter;
    /**
     * True between listenTeamMemberListParam and the first unlisten, so the updatable is removed
     * only once.
     */
    private boolean isListening;

    @OnClick({R.id.toolbar_left})
    public void whenOnClick(View view){
        if(R.id.toolbar_left == view.getId()){
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team_member);

        ButterKnife.bind(this);

        // start() must run before initViews, because listenTeamMemberListParam uses the load
        // repository that start() creates.
        setPresenter(new TeamMemberPresenter(this));
        getPresenter().start();

        // initData runs before initViews because initViews copies mTeamId and mUserInfo into the
        // request parameters.
        initData();
        initViews();
    }

    private void initData(){
        // Expects the intent to carry a bundle under "data" that holds TEAM_PARAM_TEAM_ID, and
        // expects a UserInfo cached under "user_reg_info_obj".
        Bundle bundle = this.getIntent().getBundleExtra("data");
        mTeamId = bundle.getString(TEAM_PARAM_TEAM_ID);
        mUserInfo = (UserInfo) ACache.get(TeamMemberActivity.this).getAsObject("user_reg_info_obj");
    }

    @Override
    public void initViews() {
        mToolbarText.setText(getString(R.string.text_team_member_title));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTeamMemberList.addItemDecoration(new MarginDecoration(this.getCtx(), 0, 2, 0, 2));
            mTeamMemberList.setItemAnimator(new RippleItemAnimator());
        }

        mTeamMemberList.setHasFixedSize(true);    //尽可能的提高效率
        // A span count of 1 lays the members out as a single column.
        mTeamMemberList.setLayoutManager(new GridLayoutManager(this.getCtx(), 1));

        mAdapter = new TeamMemberRecyclerAdapter(new ArrayList<TeamMemberInfo>(), this);
        mTeamMemberList.setAdapter(mAdapter);

        // These writes change the very object the presenter's mutable repository holds, so they
        // fire no update; they must come before the listen call, whose activation runs the first
        // load with these values.
        getPresenter().getTeamMemberListParam().teamId = mTeamId;
        getPresenter().getTeamMemberListParam().token   = mUserInfo.token;
        getPresenter().getTeamMemberListParam().userId  = mUserInfo.id;

        getPresenter().listenTeamMemberListParam();
        isListening = true;
    }

    @Override
    public void onTeamMemberSuccess(ArrayList<TeamMemberInfo> teamMemberInfos) {
        // Unsubscribing deactivates the load repository, so no further request runs for this
        // screen.
        getPresenter().unListenTeamMemberListParam();
        isListening = false;
        mAdapter.updateAll(teamMemberInfos);
    }

    @Override
    public void onTeamMemberListFailed(String error) {
        // Ends the subscription the same way as on success; the list keeps its empty initial
        // content.
        getPresenter().unListenTeamMemberListParam();
        isListening = false;
    }

    @Override
    public void setPresenter(TeamMemberContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public TeamMemberContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getViewId() {
        return 0;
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
        // Skips the removal when a success or failure callback has already unsubscribed.
        if (isListening) {
            isListening = false;
            getPresenter().unListenTeamMemberListParam();
        }
    }
}
