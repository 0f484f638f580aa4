/*
 * Shows a category list beside a two-column goods grid, loading both through presenters and paging
 * the grid on pull-up. Loading is chained: initDatas() listens on the category presenter, then the
 * category callback picks the selected category and closes that listen. It then listens on the
 * goods presenter with that category's id and page 1, and each goods callback closes its own
 * listen. The isLoadingClassify and isLoadingKinds flags mirror which listens are open, so
 * stopLoading() can close them when the view goes or the presenters are rebuilt on being shown
 * again. The toolbar cart icon follows the cached cart list on each resume.
 */
package com.oblavo.lady.biz.main.tabs.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.cart.CartActivity;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.main.tabs.classify.recycle.GoodsClassifyAdapter;
import com.oblavo.lady.biz.main.tabs.classify.recycle.GoodsClassifyViewHolder;
import com.oblavo.lady.biz.main.tabs.classify.recycle.GoodsKindsAdapter;
import com.oblavo.lady.biz.main.tabs.classify.recycle.GoodsKindsViewHolder;
import com.oblavo.lady.biz.search.GoodsSearchActivity;
import com.oblavo.lady.entities.response.GoodsClassifyInfo;
import com.oblavo.lady.entities.response.GoodsKindsInfo;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.GridViewDecoration;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class ClassifyFragment extends Fragment implements GoodsClassifyContacts.View, OnRecycleItemClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private static final String TAG = "ClassifyFragment";

    @BindView(R.id.toolbar_left_img)
    RelativeLayout toolbarLeftImg;

    @BindView(R.id.toolbar_search_edit)
    EditText toolbarSearchEdit;

    @BindView(R.id.toolbar_right_img)
    RelativeLayout toolbarRightImg;

    @BindView(R.id.iv_right)
    ImageView ivRightGoodsCar;

    @BindView(R.id.goods_classify)
    RecyclerView goodsClassify;

    @BindView(R.id.goods_kinds)
    PullLoadMoreRecyclerView goodsKinds;

    private GoodsClassifyAdapter goodsClassifyAdapter;

    private GoodsKindsAdapter goodsKindsAdapter;

    /**
     * Replaced wholesale by each category result; onItemClick indexes into it.
     */
    private ArrayList<GoodsClassifyInfo> goodsClassifyInfos = new ArrayList<>();

    /**
     * All goods pages loaded for the current category; a first page replaces it and later pages
     * are appended.
     */
    private ArrayList<GoodsKindsInfo> goodsKindsInfosAll = new ArrayList<>();

    /**
     * Id of the current category, reused by onLoadMore.
     */
    private int id;

    /**
     * Page number sent with the next goods request; reset to 1 whenever a category is chosen.
     */
    private int pageNum = 1;

    /**
     * True while the pending goods request is a load-more page, which decides whether its result
     * is appended or replaces the grid.
     */
    private boolean isLoadMore = false;

    ACache mACache;

    /**
     * Index of the category to select after categories load, read from the cache when the fragment
     * is shown.
     */
    private int mainPosition = 0;

    private Unbinder bind;

    private GoodsClassifyPresenter mGoodsClassifyPresenter;

    private GoodsKindsPresenter mGoodsKindsPresenter;

    private ArrayList<GoodsWrapper> goodsWrapperList;

    private boolean isLoadingClassify;

    private boolean isLoadingKinds;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);

        // Views must be bound before setUpPresenters, because initViews configures them.
        bind = ButterKnife.bind(this, view);

        setUpPresenters();

        return view;
    }

    private void setUpPresenters() {
        // On the first call both flags are false, so the not-yet-created presenters are not
        // touched; on later calls this closes the old presenters' listens before they are
        // replaced.
        stopLoading();
        mGoodsClassifyPresenter = new GoodsClassifyPresenter(this);
        mGoodsKindsPresenter = new GoodsKindsPresenter(this);

        setGoodsClassifyPresenter(mGoodsClassifyPresenter);
        setGoodsKindsPresenter(mGoodsKindsPresenter);

        mGoodsClassifyPresenter.start();
        mGoodsKindsPresenter.start();

        initDatas();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume, so returning from the cart shows the current empty or full
        // icon.
        setCartImage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open listens before the bound views are released.
        stopLoading();

        bind.unbind();
    }

    /** Lets go of the loads still on their way, before the presenters are replaced or the view goes. */
    private void stopLoading() {
        if (isLoadingClassify) {
            isLoadingClassify = false;
            mGoodsClassifyPresenter.unListenGoodsClassifyParam();
        }
        if (isLoadingKinds) {
            isLoadingKinds = false;
            mGoodsKindsPresenter.unListenGoodsKindsParam();
        }
    }

    @Override
    public void setGoodsClassifyPresenter(GoodsClassifyContacts.Presenter goodsClassifyPresenter) {

    }

    @Override
    public void setGoodsKindsPresenter(GoodsClassifyContacts.Presenter goodsClassifyPresenter) {

    }

    @Override
    public void initDatas() {
        mGoodsClassifyPresenter.listenGoodsClassifyParam();
        // The flag lets stopLoading know this listen is open.
        isLoadingClassify = true;
    }

    @Override
    public void initViews() {
        toolbarLeftImg.setVisibility(View.GONE);
        // Each adapter is built only while its field is null, so repeated setUpPresenters calls
        // add no second decoration and keep the same adapter.
        if (goodsClassifyAdapter == null) {
            // The ripple animator and dividers are applied only on Lollipop (API 21) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                goodsClassify.setItemAnimator(new RippleItemAnimator());
                goodsClassify.addItemDecoration(new DividerItemDecoration(getCtx(), DividerItemDecoration.VERTICAL));
            }
            goodsClassify.setHasFixedSize(true);
            goodsClassify.setLayoutManager(new LinearLayoutManager(getCtx()));

            goodsClassifyAdapter = new GoodsClassifyAdapter(goodsClassifyInfos, mGoodsClassifyPresenter.getView(), getCtx());
            goodsClassifyAdapter.setOnRecycleItemClickListener(this);

            goodsClassify.setAdapter(goodsClassifyAdapter);
        }


        if (goodsKindsAdapter == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                goodsKinds.setItemAnimator(new RippleItemAnimator());
                goodsKinds.addItemDecoration(new GridViewDecoration(getCtx()));
            }
            goodsKinds.setGridLayout(2);

            goodsKindsAdapter = new GoodsKindsAdapter(mGoodsKindsPresenter.getView(), getCtx());
            goodsKindsAdapter.setOnRecycleItemClickListener(this);

            // Only pull-up paging is used; pull-to-refresh is off, matching the empty onRefresh.
            goodsKinds.setPullRefreshEnable(false);
            goodsKinds.setOnPullLoadMoreListener(this);

            goodsKinds.setAdapter(goodsKindsAdapter);
        }
    }

    @Override
    public GoodsClassifyContacts.Presenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(GoodsClassifyContacts.Presenter presenter) {

    }

    private void setCartImage() {
        mACache = ACache.get(getAppContext());
        // A missing cache entry yields null and is treated as an empty cart.
        goodsWrapperList = (ArrayList<GoodsWrapper>) mACache.getAsObject("user_goods_wrapper_list");
        if (goodsWrapperList == null) {
            goodsWrapperList = new ArrayList<>();
        }

        // Example: one cached item shows the full-cart icon, none shows the empty one.
        if (goodsWrapperList.isEmpty()) {
            ivRightGoodsCar.setImageResource(R.drawable.selector_header_right_cart_empty_img);
        } else {
            ivRightGoodsCar.setImageResource(R.drawable.selector_header_right_cart_full_img);
        }
    }

    @OnClick({R.id.toolbar_search_edit, R.id.toolbar_right_img})
    public void whenOnClick(View view) {
        if (view.getId() == R.id.toolbar_search_edit) {
            gotoGoodsSearch();
        } else if (view.getId() == R.id.toolbar_right_img) {
            gotoCart();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        mACache = ACache.get(getActivity());

        // Becoming visible reads the cached position, rebuilds the presenters and starts a fresh
        // category load; hiding does nothing beyond the base call.
        if (!hidden) {
            String asString = mACache.getAsString("goods_classify");
            // Example: a cached "3" selects the fourth category and an empty string the first; a
            // non-numeric value makes parseInt throw NumberFormatException.
            if (asString.equals("")) {
                mainPosition = 0;
            } else {
                mainPosition = Integer.parseInt(asString);
            }
            setUpPresenters();
        }
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public void gotoGoodsSearch() {
        startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
    }

    @Override
    public void gotoCart() {
        Intent intent = new Intent();
        intent.setClass(getCtx(), CartActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestGoodsClassifySuccess(ArrayList<GoodsClassifyInfo> infoList) {
        Log.d(TAG, "onRequestSuccess:" + infoList.toString());
        isLoadMore = false;

        goodsClassifyInfos = infoList;
        // Clamps a cached position the new list no longer covers; e.g. position 5 with 3
        // categories falls back to 0.
        if (mainPosition >= goodsClassifyInfos.size()) {
            mainPosition = 0;
        }

        goodsClassifyAdapter.setThisPosition(mainPosition);
        goodsClassifyAdapter.notifyDataSetChanged();
        goodsClassifyAdapter.updateAll(infoList);
        // The category listen is closed before the goods listen opens, keeping both flags
        // accurate.
        mGoodsClassifyPresenter.unListenGoodsClassifyParam();
        isLoadingClassify = false;
        id = goodsClassifyInfos.get(mainPosition).id;
        pageNum = 1;
        // Parameters are set before listening so the goods load uses this category and page 1.
        mGoodsKindsPresenter.getGoodKindsParam().goodsType = String.valueOf(id);
        mGoodsKindsPresenter.getGoodKindsParam().pageNumber = String.valueOf(pageNum);
        mGoodsKindsPresenter.listenGoodsKindsParam();
        isLoadingKinds = true;
    }

    @Override
    public void onRequestGoodsClassifyFailed(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        mGoodsClassifyPresenter.unListenGoodsClassifyParam();
        isLoadingClassify = false;
    }

    @Override
    public void onRequestGoodsKindsSuccess(ArrayList<GoodsKindsInfo> infoList) {
        Log.d(TAG, "onRequestSuccess:" + infoList.toString());
        // Example: a first page of 10 items followed by a page of 10 shows 20; the load-more
        // footer is released only on this path.
        if (isLoadMore) {
            goodsKindsInfosAll.addAll(infoList);
            goodsKinds.setPullLoadMoreCompleted();
        } else {
            // A first page replaces the list, dropping the previous category's goods.
            goodsKindsInfosAll.clear();
            goodsKindsInfosAll.addAll(infoList);
        }
        goodsKindsAdapter.updateAll(goodsKindsInfosAll);
        mGoodsKindsPresenter.unListenGoodsKindsParam();
        isLoadingKinds = false;
    }

    @Override
    public void onRequestGoodsKindsFailed(String message) {
        if (isLoadMore) {
            // Rolls back the page advanced by onLoadMore, so the next pull asks for the same page;
            // e.g. a failed page 3 leaves pageNum at 2.
            pageNum = pageNum - 1;
            goodsKinds.setPullLoadMoreCompleted();
        } else {
            // A failed first page empties the grid rather than leaving another category's goods
            // shown.
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            goodsKindsInfosAll.clear();
            goodsKindsAdapter.updateAll(goodsKindsInfosAll);
        }
        mGoodsKindsPresenter.unListenGoodsKindsParam();
        isLoadingKinds = false;
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public BaseApplication getAppContext() {
        // The application class must extend BaseApplication for this cast.
        return (BaseApplication) getActivity().getApplicationContext();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GoodsClassifyViewHolder) {
            // Category taps are ignored while the grid is loading more, since pageNum and
            // isLoadMore still belong to that page request.
            if (goodsKinds.isLoadMore()) {
                return;
            }

            goodsClassifyAdapter.setThisPosition(position);

            isLoadMore = false;
            // The highlight and request parameters are updated together from the tapped position.
            id = goodsClassifyInfos.get(position).id;
            mGoodsKindsPresenter.getGoodKindsParam().goodsType = String.valueOf(id);
            pageNum = 1;
            mGoodsKindsPresenter.getGoodKindsParam().pageNumber = String.valueOf(pageNum);
            mGoodsKindsPresenter.listenGoodsKindsParam();
            isLoadingKinds = true;

            goodsClassifyAdapter.notifyDataSetChanged();

        } else if (holder instanceof GoodsKindsViewHolder) {
            // Positions match goodsKindsInfosAll because the adapter is always updated from that
            // list.
            GoodsKindsInfo goodsKindsInfo = goodsKindsInfosAll.get(position);
            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
            // Only the goods id is passed to the detail screen, under the "goods_info" key.
            intent.putExtra("goods_info", goodsKindsInfo.id);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;

        // Advances from the last loaded page; onRequestGoodsKindsFailed undoes this on failure.
        pageNum = pageNum + 1;

        mGoodsKindsPresenter.getGoodKindsParam().goodsType = String.valueOf(id);
        mGoodsKindsPresenter.getGoodKindsParam().pageNumber = String.valueOf(pageNum);
        mGoodsKindsPresenter.listenGoodsKindsParam();
        isLoadingKinds = true;
    }
}
