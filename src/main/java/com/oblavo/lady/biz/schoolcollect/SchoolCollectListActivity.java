/*
 * Screen that shows the user's school payment list and pages through it with pull-to-load-more.
 * onCreate builds and starts the presenter, fills the shared request parameters from the cached
 * user, and registers with the presenter, which triggers the first load. Each success or failure
 * callback unregisters again, so every page request is one listen/unlisten cycle. isLoadMore
 * decides whether results replace or extend the accumulated list. isListening records whether a
 * registration is still open, so that onDestroy and onRestart can balance it.
 */
package com.oblavo.lady.biz.schoolcollect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioDetailActivity;
import com.oblavo.lady.biz.schoolcollect.recycle.SchoolVedioCollectAdapter;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class SchoolCollectListActivity extends AppCompatActivity implements MineSchoolCollectContacts.View,OnRecycleItemClickListener,PullLoadMoreRecyclerView.PullLoadMoreListener {
    private static final String TAG="SchoolCollectList";
    private MineSchoolCollectPresenter mPresenter;
    private Unbinder bind;
    @BindView(R.id.toolbar_left)
    LinearLayout toolbarLeft;
    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImage;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;
    @BindView(R.id.recycle_school_collect)
    PullLoadMoreRecyclerView recycleSchool;
    private SchoolVedioCollectAdapter schoolAdapter;
    /**
     * Only onLoadMore sets this and only initDatas clears it. Once a page has been loaded more,
     * later results are appended until the screen is initialised again.
     */
    private boolean isLoadMore;
    /**
     * Holds the rows accumulated across pages. The adapter is refreshed from it and item clicks
     * index into it, so it must stay in the adapter's order.
     */
    private ArrayList<SchoolPayInfo> schoolPayInfosAll = new ArrayList<>();

    private int pageNum;
    private boolean isListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_collect_list);
        bind = ButterKnife.bind(this);
        setPresenter(new MineSchoolCollectPresenter(this));
        // start() has to come before initDatas, because listening needs the repositories that
        // start() creates.
        getPresenter().start();
        initDatas();
        initViews();
    }

    @Override
    public void initDatas() {
        isLoadMore = false;
        pageNum = 1;
        // A cached user must be present under this key; with none, the field reads below throw a
        // NullPointerException.
        UserInfo cacheUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        mPresenter.getMineSchoolParam().pageNumber = String.valueOf(pageNum);
        mPresenter.getMineSchoolParam().userId = cacheUserInfo.id;
        mPresenter.getMineSchoolParam().token = cacheUserInfo.token;
        // Registering with the presenter starts the page-1 request.
        mPresenter.listenSchoolVedioCollectParam();
        isListening = true;
    }

    @Override
    public void initViews() {
        toolbarText.setText(getCtx().getString(R.string.text_school_collect));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            recycleSchool.setItemAnimator(new RippleItemAnimator());
            recycleSchool.addItemDecoration(new DividerItemDecoration(SchoolCollectListActivity.this, DividerItemDecoration.VERTICAL));

        }
            recycleSchool.setGridLayout(1);
            schoolAdapter =  new SchoolVedioCollectAdapter(getCtx());
            schoolAdapter.setOnRecycleItemClickListener(SchoolCollectListActivity.this);
            recycleSchool.setPullRefreshEnable(false);
            recycleSchool.setOnPullLoadMoreListener(SchoolCollectListActivity.this);
            recycleSchool.setAdapter(schoolAdapter);
    }

    @Override
    public void onRequestSuccess(ArrayList<SchoolPayInfo> data) {
        Log.d(TAG, "onRequestSuccess:" + data.toString());
        // Load-more results are appended and the load-more footer is completed. A first-page
        // result replaces the whole list.
        if(isLoadMore){
            schoolPayInfosAll.addAll(data);
            recycleSchool.setPullLoadMoreCompleted();
        }else{
            schoolPayInfosAll.clear();
            schoolPayInfosAll.addAll(data);
        }
        schoolAdapter.updateAll(schoolPayInfosAll);

        // Unregistering after each result deactivates the repository, so the next listen triggers
        // a fresh request.
        mPresenter.unListenSchoolVedioCollectParam();
        isListening = false;
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        // A failed load-more rolls the page back: if page 3 fails, pageNum returns to 2, and the
        // next pull asks for page 3 again. A failed first page clears the list and shows the
        // message.
        if(isLoadMore){
            pageNum--;
            recycleSchool.setPullLoadMoreCompleted();
        }else{
            schoolPayInfosAll.clear();
            schoolAdapter.updateAll(schoolPayInfosAll);
            Toast.makeText(SchoolCollectListActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
        }
        mPresenter.unListenSchoolVedioCollectParam();
        isListening = false;

    }

    @OnClick({R.id.toolbar_left})
    public void whenOnClick(View v){
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // position is taken to match schoolPayInfosAll, the list the adapter was last given.
        SchoolPayInfo schoolPayInfo = schoolPayInfosAll.get(position);
        Intent intent = new Intent(SchoolCollectListActivity.this , SchoolVedioDetailActivity.class);
        intent.putExtra("school_info_id",schoolPayInfo.id);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Bumps the page, refreshes the user fields on the shared parameter object and registers
        // again. That reactivates the repository and requests the new page.
        isLoadMore = true;
        pageNum++;
        UserInfo cacheUserInfo = (UserInfo) ACache.get(SchoolCollectListActivity.this).getAsObject("user_reg_info_obj");
        mPresenter.getMineSchoolParam().pageNumber = String.valueOf(pageNum);
        mPresenter.getMineSchoolParam().userId = cacheUserInfo.id;
        mPresenter.getMineSchoolParam().token = cacheUserInfo.token;
        mPresenter.listenSchoolVedioCollectParam();
        isListening = true;
    }

    @Override
    public void setPresenter(MineSchoolCollectContacts.Presenter presenter) {
        mPresenter = (MineSchoolCollectPresenter) presenter;
    }

    @Override
    public MineSchoolCollectContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public Context getCtx() {
        return SchoolCollectListActivity.this;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplication();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only while a request is still open, which keeps listen and unlisten paired.
        if (isListening) {
            isListening = false;
            mPresenter.unListenSchoolVedioCollectParam();
        }
        bind.unbind();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen with no open request reloads from page 1. The views are rebuilt
        // only if the adapter was never created.
        if(!isListening){
            initDatas();
        }
        if(schoolAdapter == null){
            initViews();
        }
    }
}
