/*
 * Shows goods matching a search term in a two-column list and pages further results in as the user
 * scrolls. onCreate reads the term from the launching intent, builds the presenter, writes page 1
 * into its search parameter and calls listenGoodsSearchParam. The answer arrives through
 * onRequestGoodsSearchSuccess or onRequestGoodsSearchFailed, and each of these unlistens.
 * onLoadMore repeats the request for the next page, while pageNum, isLoadMore and isListening
 * carry the paging and listening state between these calls. Tapping an item opens the goods detail
 * screen with that item's id.
 */
package com.oblavo.lady.biz.search.result;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.search.result.recycle.GoodsSearchResultAdapter;
import com.oblavo.lady.biz.search.result.recycle.GoodsSearchResultViewHolder;
import com.oblavo.lady.entities.response.GoodsKindsInfo;
import com.oblavo.lady.widgets.GridViewDecoration;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class GoodsSearchResultActivity extends AppCompatActivity implements GoodsSearchResultContacts.View,
        OnRecycleItemClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private static final String TAG = "GoodsSearchResult";
    private Unbinder bind;
    private GoodsSearchResultAdapter goodsSearchResultAdapter;
    /**
     * Backing list handed to the adapter; item clicks index into it by position, so its order must
     * match what the adapter shows.
     */
    private ArrayList<GoodsKindsInfo> goodsSearchInfos = new ArrayList<GoodsKindsInfo>();
    private String searchText;

    @BindView(R.id.toolbar_left)
    LinearLayout toolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;
    @BindView(R.id.goods_search_result)
    PullLoadMoreRecyclerView goodsSearchResult;

    private GoodsSearchResultPresenter mGoodsSearchPresenter;
    /**
     * One-based page of the latest request; it is rolled back when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Decides whether a success appends to or replaces the list; set by onLoadMore and cleared
     * only by initDatas.
     */
    private boolean isLoadMore = false;
    /**
     * True between a listen call and its answer, so onDestroy unlistens only while a request is
     * still outstanding.
     */
    private boolean isListening;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        bind = ButterKnife.bind(this);

        // The presenter must exist before initDatas, which writes into its search parameter.
        mGoodsSearchPresenter = new GoodsSearchResultPresenter(this);
        mGoodsSearchPresenter.start();


        Intent intent = getIntent();
        // The caller passes the term under this key; it becomes both the toolbar title and the
        // search text of every page request.
        searchText = intent.getStringExtra("goods_search_result");
        toolbarText.setText(searchText);
        initDatas();
        initViews();

    }

    @Override
    public void initDatas() {
        isLoadMore = false;
        pageNum = 1;
        mGoodsSearchPresenter.getGoodSearchParam().search = searchText;
        mGoodsSearchPresenter.getGoodSearchParam().pageNumber = String.valueOf(pageNum);
        // Both fields are set before listening, so the request carries this term and page 1.
        mGoodsSearchPresenter.listenGoodsSearchParam();
        isListening = true;
    }

    @Override
    public void initViews() {
        // The ripple animator and grid divider are added only on Lollipop and later; older devices
        // get the plain grid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RippleItemAnimator itemAnimator = new RippleItemAnimator();
            goodsSearchResult.setItemAnimator(itemAnimator);
            GridViewDecoration gridViewDecoration = new GridViewDecoration(this);
            goodsSearchResult.addItemDecoration(gridViewDecoration);
        }
        goodsSearchResult.setGridLayout(2);
        goodsSearchResultAdapter = new GoodsSearchResultAdapter(this);
        goodsSearchResultAdapter.setOnRecycleItemClickListener(this);
        // Pull-to-refresh is off, so only reaching the end of the list (onLoadMore) starts new
        // requests.
        goodsSearchResult.setPullRefreshEnable(false);
        goodsSearchResult.setOnPullLoadMoreListener(this);
        goodsSearchResult.setAdapter(goodsSearchResultAdapter);
    }

    @Override
    public void onRequestGoodsSearchSuccess(ArrayList<GoodsKindsInfo> goodsKindsInfo) {
        Log.d(TAG, "onRequestSuccess:" + goodsKindsInfo.toString());

        // Load more appends the new page and stops the footer spinner: for example, 20 items shown
        // plus 20 from page 2 gives 40. A first load replaces whatever was shown.
        if (isLoadMore ) {
            goodsSearchInfos.addAll(goodsKindsInfo);
            goodsSearchResult.setPullLoadMoreCompleted();
        } else {
            goodsSearchInfos.clear();
            goodsSearchInfos.addAll(goodsKindsInfo);
        }
        // The adapter always receives the whole accumulated list, not just the new page.
        goodsSearchResultAdapter.updateAll(goodsSearchInfos);
        // Each answer ends the listen started by initDatas or onLoadMore; isListening follows so
        // onDestroy does not unlisten again.
        mGoodsSearchPresenter.unListenGoodsSearchParam();
        isListening = false;
    }

    @Override
    public void onRequestGoodsSearchFailed(String msg) {
        if (isLoadMore ) {
            // Undo the increment from onLoadMore so the same page is asked for next time: if page
            // 3 fails, pageNum returns to 2 and the next scroll retries 3. Load-more failures show
            // no toast.
            pageNum -= 1;
            goodsSearchResult.setPullLoadMoreCompleted();
        }else{
            Toast.makeText(this
                    , msg
                    , Toast.LENGTH_SHORT )
                    .show();
        }
        mGoodsSearchPresenter.unListenGoodsSearchParam();
        isListening = false;
    }

    @OnClick(R.id.toolbar_left)
    public void whenClick(View view) {
        if (view.getId() == R.id.toolbar_left) {
            finish();
        }
    }

    @Override
    public GoodsSearchResultContacts.Presenter getPresenter() {
        return mGoodsSearchPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplication();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isListening) {
            isListening = false;
            mGoodsSearchPresenter.unListenGoodsSearchParam();
        }
        bind.unbind();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // The position is used directly as an index into goodsSearchInfos, the list last passed to
        // updateAll.
        if (viewHolder instanceof GoodsSearchResultViewHolder) {
            GoodsKindsInfo info = goodsSearchInfos.get(position);
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            // Only the item id is passed, under the key goods_info.
            intent.putExtra("goods_info", info.id);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {

    }
    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // Advances to the next page, so after page 1 this asks for page 2; searchText is written
        // again alongside it.
        pageNum += 1;
        mGoodsSearchPresenter.getGoodSearchParam().search = searchText;
        mGoodsSearchPresenter.getGoodSearchParam().pageNumber = String.valueOf(pageNum);
        mGoodsSearchPresenter.listenGoodsSearchParam();
        isListening = true;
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
    public void setPresenter(GoodsSearchResultContacts.Presenter presenter) {

    }
}
