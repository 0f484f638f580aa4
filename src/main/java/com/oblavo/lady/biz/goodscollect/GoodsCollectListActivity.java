/*
 * Shows the signed-in user's collected goods in a two-column list and loads further pages as the
 * user scrolls. Each request is started by writing the page, user id and token into the
 * presenter's shared parameter object and subscribing with listenGoodsCollectParam. The presenter
 * answers through onRequestGoodsCollectSuccess or onRequestGoodsCollectFailed, each of which
 * unsubscribes. isListening mirrors that subscription so onDestroy and onRestart know whether a
 * request is pending. The first page replaces the list, later pages append to it, and tapping an
 * item opens the detail screen with that goods id.
 */
package com.oblavo.lady.biz.goodscollect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.goodscollect.recycle.GoodsCollectListAdapter;
import com.oblavo.lady.biz.goodscollect.recycle.GoodsCollectListViewHolder;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.entities.response.GoodsKindsInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

/**
 * 我收藏的商品
 */
public class GoodsCollectListActivity extends AppCompatActivity implements GoodsCollectListContacts.View,OnRecycleItemClickListener,PullLoadMoreRecyclerView.PullLoadMoreListener{

    private static final String TAG = "GoodsCollectListActivity";

    @BindView(R.id.recycle_goods_collect)
    PullLoadMoreRecyclerView recycleGoods;
    @BindView(R.id.toolbar_left)
    LinearLayout toolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;

    /**
     * Kept as the concrete presenter type; setPresenter casts to it.
     */
    private GoodsCollectListPresenter mGoodsCollectPresenter;
    private GoodsCollectListAdapter goodsAdapter;
    /**
     * Every item loaded so far across pages; positions in the adapter index into this list, which
     * onItemClick relies on.
     */
    private ArrayList<GoodsKindsInfo> goodsInfosAll =new ArrayList<>();
    private Unbinder bind;
    // 当前的页码
    private int pageNum;
    //是否是加载更多
    private boolean isLoadMore;
    /**
     * True while subscribed to the presenter, that is, from a request's start until its result
     * arrives.
     */
    private boolean isListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_collect_list);
        bind = ButterKnife.bind(this);
        // The presenter must exist and be started before initDatas, which writes its parameter
        // object and subscribes.
        setPresenter(new GoodsCollectListPresenter(this));
        getPresenter().start();
        initDatas();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribe only when a request is still pending, since each result callback has already
        // unsubscribed.
        if(isListening){
            isListening=false;
            mGoodsCollectPresenter.unListenGoodsCollectParam();
        }
        bind.unbind();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen reloads page one unless a request is already pending.
        if(!isListening){
            initDatas();
        }
        // Views are built only once, unless the adapter was never created.
        if(goodsAdapter==null){
            initViews();
        }
    }

    @Override
    public void initDatas() {
        // Resetting to page 1 with isLoadMore false makes the result replace the whole list.
        pageNum =1;
        isLoadMore=false;
        // The user record cached under this key supplies the id and token for every request.
        UserInfo userInfo =(UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        // Parameters must be written before subscribing, because subscribing starts the request
        // that reads them.
        mGoodsCollectPresenter.getGoodsCollectListParam().pageNumber=String.valueOf(pageNum);
        mGoodsCollectPresenter.getGoodsCollectListParam().userId=userInfo.id;
        mGoodsCollectPresenter.getGoodsCollectListParam().token=userInfo.token;
        mGoodsCollectPresenter.listenGoodsCollectParam();
        isListening=true;
    }

    @Override
    public void initViews() {
        toolbarText.setText(getCtx().getString(R.string.text_goods_collect));
        // The ripple animator and divider are added only on Lollipop and later.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            //设置RecycleView item动画
            recycleGoods.setItemAnimator(new RippleItemAnimator());
            //设置RecyclerView分割线
            recycleGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        recycleGoods.setGridLayout(2);
        goodsAdapter =new GoodsCollectListAdapter(getCtx());
        goodsAdapter.setOnRecycleItemClickListener(this);
        // Only loading more is enabled, which is why onRefresh does nothing.
        recycleGoods.setPullRefreshEnable(false);
        recycleGoods.setOnPullLoadMoreListener(this);
        recycleGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void onRequestGoodsCollectSuccess(ArrayList<GoodsKindsInfo> goodsKindsInfos) {
        Log.d(TAG,"onRequestSuccess:"+goodsKindsInfos.toString());
        // Example: page 1 returns 10 items, then page 2 returns 10 more, giving 20 items in the
        // list; only the load-more path has a spinner to stop.
        if(isLoadMore){
            goodsInfosAll.addAll(goodsKindsInfos);
            recycleGoods.setPullLoadMoreCompleted();
        }else {
            goodsInfosAll.clear();
            goodsInfosAll.addAll(goodsKindsInfos);
        }
        goodsAdapter.updateAll(goodsInfosAll);
        // Unsubscribing deactivates the presenter's repository, so the next subscribe starts a new
        // request.
        mGoodsCollectPresenter.unListenGoodsCollectParam();
        isListening=false;
    }

    @Override
    public void onRequestGoodsCollectFailed(String failed) {
        // A failed page is stepped back, so the next load-more asks for it again: if page 3 fails,
        // pageNum returns to 2 and the next scroll requests 3.
        if(isLoadMore){
            pageNum--;
            recycleGoods.setPullLoadMoreCompleted();
        }else {
            // A failed first page empties the list and shows the message instead.
            goodsInfosAll.clear();
            goodsAdapter.updateAll(goodsInfosAll);
            Toast.makeText(GoodsCollectListActivity.this, failed, Toast.LENGTH_SHORT).show();
        }
        mGoodsCollectPresenter.unListenGoodsCollectParam();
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
        // Always 0.
        return 0;
    }


    @Override
    public void setPresenter(GoodsCollectListContacts.Presenter presenter) {
        mGoodsCollectPresenter = (GoodsCollectListPresenter) presenter;
    }

    @Override
    public GoodsCollectListContacts.Presenter getPresenter() {
        return mGoodsCollectPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication)getApplication();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // The position indexes goodsInfosAll, and the goods id is passed under the "goods_info"
        // extra.
        if(viewHolder instanceof GoodsCollectListViewHolder){
            GoodsKindsInfo goodsKindsInfo =goodsInfosAll.get(position);
            Intent intent =new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("goods_info",goodsKindsInfo.id);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The same parameter setup as initDatas, but with the next page number and the append flag
        // set.
        isLoadMore=true;
        ++pageNum;
        UserInfo userInfo =(UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        mGoodsCollectPresenter.getGoodsCollectListParam().pageNumber=String.valueOf(pageNum);
        mGoodsCollectPresenter.getGoodsCollectListParam().userId=userInfo.id;
        mGoodsCollectPresenter.getGoodsCollectListParam().token=userInfo.token;
        mGoodsCollectPresenter.listenGoodsCollectParam();
        isListening=true;
    }
}
