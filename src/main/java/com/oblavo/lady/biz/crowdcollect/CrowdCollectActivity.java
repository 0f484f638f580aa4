/*
 * Shows the signed-in user's collected crowd items as a paged list with load-more at the bottom.
 * It fills page number, user id and token on the presenter's shared request parameter and then
 * calls listenCrowdParam. Results arrive through onRequestSuccess or onRequestFailed, which update
 * crowdInfosAll, push it to the adapter and stop listening. isListening tracks whether listening
 * is active, so onDestroy and onRestart know whether to unregister or reload. pageNum and
 * isLoadMore decide whether a result replaces the list or is appended to it.
 */
package com.oblavo.lady.biz.crowdcollect;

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
import com.oblavo.lady.biz.crowdcollect.recycle.CrowdCollectListAdapter;
import com.oblavo.lady.biz.crowdcollect.recycle.CrowdCollectViewHolder;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdDetailActivity;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class CrowdCollectActivity extends AppCompatActivity implements CrowdCollectContacts.View,OnRecycleItemClickListener,PullLoadMoreRecyclerView.PullLoadMoreListener{

    private static final String TAG = "CrowdCollectActivity";

    @BindView(R.id.recycle_crowd_collect)
    PullLoadMoreRecyclerView recycleCrowd;
    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImage;
    @BindView(R.id.toolbar_left)
    LinearLayout toolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;

    private CrowdCollectPresenter mCrowdPresenter;
    private CrowdCollectListAdapter crowdAdapter;
    /**
     * Accumulates every page received so far. onItemClick indexes it by adapter position, so it
     * must match what the adapter was last given.
     */
    private ArrayList<CrowdInfo> crowdInfosAll =new ArrayList<>();
    private Unbinder bind;
    // 当前的页码
    private int pageNum;
    //是否是加载更多
    private boolean isLoadMore;
    /**
     * True from a listenCrowdParam call until the matching unListenCrowdParam.
     */
    private boolean isListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_collect);
        bind = ButterKnife.bind(this);
        // The presenter must be set before start and initDatas, which use mCrowdPresenter, and
        // before initViews, which hands mCrowdPresenter.getView() to the adapter.
        setPresenter(new CrowdCollectPresenter(this));
        getPresenter().start();
        initDatas();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isListening){
            isListening=false;
            mCrowdPresenter.unListenCrowdParam();
        }
        bind.unbind();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A fresh page-1 load starts only when nothing is being listened for.
        if(!isListening){
            initDatas();
        }
        // The views are built only if no adapter exists yet, so the adapter and decorations are
        // not created twice.
        if(crowdAdapter==null){
            initViews();
        }
    }

    @Override
    public void initDatas() {
        pageNum =1;
        isLoadMore=false;
        // The cached object is dereferenced without a check, so a UserInfo must already be stored
        // under this key.
        UserInfo userInfo =(UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        // These fields are written on the presenter's own parameter object before listening
        // starts.
        mCrowdPresenter.getCrowdListParam().pageNumber=String.valueOf(pageNum);
        mCrowdPresenter.getCrowdListParam().userId=userInfo.id;
        mCrowdPresenter.getCrowdListParam().token=userInfo.token;
        mCrowdPresenter.listenCrowdParam();
        isListening=true;
    }

    @Override
    public void initViews() {
        toolbarText.setText(getCtx().getString(R.string.text_crowd_collect));
        // The item animator and divider are only applied on API 21 and later.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            //设置RecycleView item动画
            recycleCrowd.setItemAnimator(new RippleItemAnimator());
            //设置RecyclerView分割线
            recycleCrowd.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        // A one-column grid gives a plain vertical list.
        recycleCrowd.setGridLayout(1);
        crowdAdapter =new CrowdCollectListAdapter(mCrowdPresenter.getView(),getCtx());
        crowdAdapter.setOnRecycleItemClickListener(this);
        // Pull-to-refresh is disabled, which is why onRefresh is empty; only reaching the bottom
        // calls onLoadMore.
        recycleCrowd.setPullRefreshEnable(false);
        recycleCrowd.setOnPullLoadMoreListener(this);
        recycleCrowd.setAdapter(crowdAdapter);
    }

    @Override
    public void onRequestSuccess(ArrayList<CrowdInfo> crowdInfos) {
        Log.d(TAG,"onRequestSuccess:"+crowdInfos.toString());
        // Load-more appends the new page and closes the loading footer. Any other result replaces
        // the whole list, as a page-1 reload does.
        if(isLoadMore){
            crowdInfosAll.addAll(crowdInfos);
            recycleCrowd.setPullLoadMoreCompleted();
        }else {
            crowdInfosAll.clear();
            crowdInfosAll.addAll(crowdInfos);
        }
        crowdAdapter.updateAll(crowdInfosAll);
        // Listening ends after every result, so each page needs its own listenCrowdParam call.
        mCrowdPresenter.unListenCrowdParam();
        isListening=false;
    }

    @Override
    public void onRequestFailed(String failed) {
        if(isLoadMore){
            // A failed load-more rolls the counter back. At page 3, pageNum returns to 2, so the
            // next scroll asks for page 3 again. The supplier reports an empty page as a failure,
            // so reaching the end of the data also lands here.
            pageNum--;
            recycleCrowd.setPullLoadMoreCompleted();
        }else {
            // A failed first-page load empties the list and shows the error text as a toast.
            crowdInfosAll.clear();
            crowdAdapter.updateAll(crowdInfosAll);
            Toast.makeText(CrowdCollectActivity.this, failed, Toast.LENGTH_SHORT).show();
        }
        mCrowdPresenter.unListenCrowdParam();
        isListening=false;
    }

    @OnClick(R.id.toolbar_left)
    public void whenOnClick(View view){
        if(R.id.toolbar_left==view.getId()){
            finish();
        }
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public int getViewId() {
        return 0;
    }


    @Override
    public void setPresenter(CrowdCollectContacts.Presenter presenter) {
        mCrowdPresenter = (CrowdCollectPresenter) presenter;
    }

    @Override
    public CrowdCollectContacts.Presenter getPresenter() {
        return mCrowdPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication)getApplication();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof CrowdCollectViewHolder){
            // The position indexes crowdInfosAll directly, so the adapter is assumed to show the
            // same list in the same order.
            CrowdInfo crowdInfo =crowdInfosAll.get(position);
            Intent intent =new Intent(this, CrowdDetailActivity.class);
            intent.putExtra("crowds_info_id",crowdInfo.id);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Setting the flag first makes the next result append. On the first scroll to the end,
        // pageNum goes from 1 to 2.
        isLoadMore=true;
        ++pageNum;
        // Refills the same parameters as initDatas, differing only in the page number.
        UserInfo userInfo =(UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        mCrowdPresenter.getCrowdListParam().pageNumber=String.valueOf(pageNum);
        mCrowdPresenter.getCrowdListParam().userId=userInfo.id;
        mCrowdPresenter.getCrowdListParam().token=userInfo.token;
        mCrowdPresenter.listenCrowdParam();
        isListening=true;
    }
}
