/*
 * Shows the user's paged list of school video entries in a pull-to-load-more list and opens a
 * detail screen when an entry is tapped. onCreate creates and starts the presenter. initDatas then
 * fills the presenter's shared request parameter from the cached user and subscribes to its data
 * repository before requesting the first page. Every result or failure ends the subscription, and
 * the isListening flag records whether one is open, so that onDestroy and onRestart know whether
 * to remove it or start a fresh first-page load.
 */
package com.oblavo.lady.biz.myschool;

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
import com.oblavo.lady.biz.myschool.recycle.MySchoolVedioAdapter;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class MySchoolVedioActivity extends AppCompatActivity implements MySchoolVedioContacts.View, OnRecycleItemClickListener,PullLoadMoreRecyclerView.PullLoadMoreListener {

    private static final String TAG = "MySchoolVedioActivity";
    private MySchoolVedioPresenter mPresenter;
    private Unbinder bind;

    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImage;
    @BindView(R.id.toolbar_left)
    LinearLayout toolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;
    @BindView(R.id.recycle_school_vedio)
    PullLoadMoreRecyclerView recycleSchool;
    private MySchoolVedioAdapter schoolAdapter;
    /**
     * pageNum is the 1-based page last requested. isLoadMore tells the callbacks whether a result
     * is appended to the list or replaces it.
     */
    private int pageNum = 1;
    private boolean isLoadMore = false;
    private boolean isListening;
    /**
     * Accumulates every loaded page. Item click positions index into this list, so it must stay in
     * step with what the adapter shows.
     */
    private ArrayList<SchoolPayInfo> schoolPayInfosAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_school_vedio);
        bind = ButterKnife.bind(this);

        // start must run before initDatas because it creates the repositories that initDatas
        // subscribes to and pushes the parameter into.
        setPresenter(new MySchoolVedioPresenter(this));
        getPresenter().start();
        initDatas();
        initViews();
    }

    @Override
    public void initDatas() {
        // The cached user object supplies the id and token. The cast assumes the cache entry holds
        // a UserInfo.
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        mPresenter.getMineSchoolParam().pageNumber = String.valueOf(pageNum);
        mPresenter.getMineSchoolParam().userId = userInfo.id;
        mPresenter.getMineSchoolParam().token = userInfo.token;

        // Subscribing before the request means this presenter's update is already registered when
        // the load result arrives.
        mPresenter.listenSchoolVedioCollectParam();
        isListening = true;
        mPresenter.getSchoolCollectInfo();
    }

    @Override
    public void initViews() {
        toolbarText.setText(getCtx().getString(R.string.text_school_my));
        // The ripple item animator and the divider are added only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recycleSchool.setItemAnimator(new RippleItemAnimator());
            recycleSchool.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        // A one-column grid gives a single-column list. Pull-to-refresh is disabled, so this
        // activity receives only load-more gestures as the listener.
        recycleSchool.setGridLayout(1);
        schoolAdapter = new MySchoolVedioAdapter(getCtx());
        schoolAdapter.setOnRecycleItemClickListener(this);
        recycleSchool.setPullRefreshEnable(false);
        recycleSchool.setOnPullLoadMoreListener(this);
        recycleSchool.setAdapter(schoolAdapter);
    }

    @Override
    public void onRequestSuccess(ArrayList<SchoolPayInfo> schoolPayInfoArrayList) {
        Log.d(TAG, "onRequestSuccess:" + schoolPayInfoArrayList.toString());
        // For a load-more page the new items are appended and the footer spinner is stopped. For a
        // first-page load the list is replaced, for example after onRestart has reset to page 1.
        if (isLoadMore) {
            schoolPayInfosAll.addAll(schoolPayInfoArrayList);
            recycleSchool.setPullLoadMoreCompleted();
        } else {
            schoolPayInfosAll.clear();
            schoolPayInfosAll.addAll(schoolPayInfoArrayList);
        }
        schoolAdapter.updateAll(schoolPayInfosAll);
        // Each response ends the subscription, and the next load subscribes again.
        mPresenter.unListenSchoolVedioCollectParam();
        isListening = false;
    }

    @Override
    public void onRequestFailed(String message) {
        // A failed load-more steps pageNum back so the next scroll asks for the same page. For
        // example, if page 3 fails, pageNum returns to 2 and the next attempt requests page 3
        // again. A failed first load shows the message instead.
        if (isLoadMore) {
            pageNum--;
            recycleSchool.setPullLoadMoreCompleted();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        mPresenter.unListenSchoolVedioCollectParam();
        isListening = false;
    }

    @OnClick(R.id.toolbar_left)
    public void whenOnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // position indexes schoolPayInfosAll, which is the same list the adapter was given in
        // updateAll.
        SchoolPayInfo schoolInfo = schoolPayInfosAll.get(position);
        Intent intent = new Intent(this, SchoolVedioDetailActivity.class);
        intent.putExtra("school_info_id", schoolInfo.id);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Advances the page and rewrites the shared parameter before subscribing again. This is
        // the same parameter object the presenter's mutable repository holds.
        isLoadMore = true;
        pageNum++;
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        mPresenter.getMineSchoolParam().pageNumber = String.valueOf(pageNum);
        mPresenter.getMineSchoolParam().userId = userInfo.id;
        mPresenter.getMineSchoolParam().token = userInfo.token;
        mPresenter.listenSchoolVedioCollectParam();
        isListening = true;
    }


    @Override
    public void setPresenter(MySchoolVedioContacts.Presenter presenter) {
        mPresenter = (MySchoolVedioPresenter) presenter;
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public MySchoolVedioContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplication();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an open subscription is removed, so the repository stops driving the presenter's
        // update for this destroyed screen.
        if (isListening) {
            isListening = false;
            mPresenter.unListenSchoolVedioCollectParam();
        }
        bind.unbind();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When no load is pending, returning to the screen reloads from page 1 and rebuilds the
        // adapter. If a load is still pending, it is left to finish.
        if (!isListening) {
            isLoadMore = false;
            pageNum = 1;
            initDatas();
            initViews();
        }
    }
}
