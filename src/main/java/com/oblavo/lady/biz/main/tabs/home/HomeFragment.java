/*
 * Hosts the home tab. onCreateView binds the toolbar and list views, creates a HomePresenter,
 * starts it and asks it to listen for home data. The first onRequestSuccess or onRequestFailed
 * stops that listening, and a success also builds the grid and hands the HomeInfo to a HomeAdapter
 * whose clicks come back to onItemClick. The isListening flag records whether the presenter still
 * listens, so onDestroyView unsubscribes only when no response has arrived. GSYVideoManager
 * playback follows the fragment's resume, pause and destroy, and onBackPressed lets a full-window
 * video take the back key first.
 */
package com.oblavo.lady.biz.main.tabs.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.biz.main.tabs.classify.ClassifyFragment;
import com.oblavo.lady.biz.main.tabs.home.recycle.HomeAdapter;
import com.oblavo.lady.biz.main.tabs.home.recycle.HomeBannerHolder;
import com.oblavo.lady.biz.main.tabs.home.recycle.HomeGoodsHolder;
import com.oblavo.lady.biz.main.tabs.home.recycle.HomeGoodsTypeHolder;
import com.oblavo.lady.biz.message.MessageListActivity;
import com.oblavo.lady.biz.search.GoodsSearchActivity;
import com.oblavo.lady.entities.response.HomeInfo;
import com.oblavo.lady.widgets.MarginDecoration;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

import tom.hui.ren.core.BaseApplication;

public class HomeFragment extends Fragment implements HomeContacts.View, OnRecycleItemClickListener {

    private static final String TAG = "HomeFragment";

    @BindView(R.id.toolbar_left_img)
    RelativeLayout toolbarLeftImg;
    @BindView(R.id.toolbar_search_edit)
    EditText       toolbarSearchEdit;
    @BindView(R.id.toolbar_right_img)
    RelativeLayout toolbarRightImg;
    @BindView(R.id.iv_right)
    ImageView      ivRightGoodsCar;
    @BindView(R.id.toolbar_text)
    TextView       toolbarText;
    @BindView(R.id.home_goods)
    RecyclerView   homeGoods;

    private HomeContacts.Presenter mPresenter;
    private Unbinder               bind;
    private HomeAdapter homeAdapter;
    private boolean isListening;
    private HomeInfo    homeInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before the presenter starts and before initViews touches
        // toolbarLeftImg and ivRightGoodsCar.
        bind = ButterKnife.bind(this, inflate);
        setPresenter(new HomePresenter(this));
        getPresenter().start();
        initDatas();
        initViews();
        return inflate;
    }

    @Override
    public void initDatas() {
        getPresenter().listenHomeParam();
        // Set so that onDestroyView knows a subscription is still open.
        isListening = true;
    }

    @Override
    public void initViews() {
        toolbarLeftImg.setVisibility(View.GONE);
        ivRightGoodsCar.setImageResource(R.drawable.selector_header_right_notify_img);
    }

    @Override
    public void gotoDetail(String id) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        // The detail screen receives the goods id under the key "goods_info".
        intent.putExtra("goods_info", id);
        startActivity(intent);
    }

    /**
     * Dispatches on the clicked view's id: the search field opens the search screen and the right
     * toolbar button opens the message list.
     */
    @OnClick({2131296798, 2131296795})
    public void whenOnClick(View view) {
        if (view.getId() == R.id.toolbar_search_edit) {
            startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
        } else if (view.getId() == R.id.toolbar_right_img) {
            // 点击了 消息
            startActivity(new Intent(getActivity(), MessageListActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().resume();
        /* GSY */
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().pause();
        /* GSY */
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes only if no success or failure already did, so unListenHomeParam runs once
        // per subscription.
        if (isListening) {
            isListening = false;
            getPresenter().unListenHomeParam();
        }
        bind.unbind();
    }

    @Override
    public void onRequestSuccess(HomeInfo homeInfo) {
        Log.d(TAG, "onRequestSuccess:" + homeInfo.toString());

        // 设置homeInfo 适配器 的数据
        this.homeInfo = homeInfo;

        initRecyclerView(homeInfo);
        // initRecyclerView must run first, because it is what creates homeAdapter.
        homeAdapter.updateAll(homeInfo);
        // Home data is taken once and later pushes are not listened for; clearing the flag keeps
        // onDestroyView from unsubscribing again.
        getPresenter().unListenHomeParam();
        isListening = false;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(HomeInfo homeInfo) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        final List goodsTypes = homeInfo.goodsTypes;

        // 商品分类每项占一格，其余项占满一行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In the 4-span grid, position 0 and every position after the goods types fill a
                // whole row, while positions 1 to goodsTypes.size() take one span each. With 8
                // goods types, positions 1 to 8 make two rows of four, and from position 9 on each
                // item has its own row.
                if (position == 0 || position > goodsTypes.size()) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });

        // The margin decoration and ripple animator are added only on Lollipop (API 21) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            homeGoods.addItemDecoration(new MarginDecoration(getCtx(), 2, 2, 2, 2));
            homeGoods.setItemAnimator(new RippleItemAnimator());
        }

        homeGoods.setLayoutManager(gridLayoutManager);
        homeAdapter = new HomeAdapter(this, getActivity());
        homeAdapter.setOnRecycleItemClickListener(this);
        homeGoods.setAdapter(homeAdapter);
    }

    @Override
    public void onRequestFailed(String msg) {
        getPresenter().unListenHomeParam();
        isListening = false;
    }

    @Override
    public void setPresenter(HomeContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public HomeContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getCtx() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public BaseApplication getAppContext() {
        // Assumes the application object is a BaseApplication; any other type throws
        // ClassCastException.
        return (BaseApplication) getActivity().getApplicationContext();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

        // Clicks before the first successful response are ignored because homeInfo is still null.
        if (homeInfo == null) {
            return;
        }

        if (holder instanceof HomeBannerHolder) {
            // 点击轮播图不做处理
        } else if (holder instanceof HomeGoodsTypeHolder) {
            // 跳转到分类页
            ((MainTabActivity) getActivity()).fragmentJump(new ClassifyFragment(), position);
        } else if (holder instanceof HomeGoodsHolder) {
            // 跳转到商品详情页
            HomeInfo.GoodsBean goodsBean = homeInfo.goods.get(position);
            // Goods whose name equals the text_vedio string do not open a detail screen.
            if (!goodsBean.name.equals(getString(R.string.text_vedio))) {
                gotoDetail(goodsBean.id);
            }

        }
    }

    public boolean onBackPressed() {
        // Returns true when GSYVideoManager consumed the back press by leaving full-window
        // playback, so the caller can skip its own handling.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player once the fragment is destroyed, after onDestroyView has already
        // unbound the views.
        GSYVideoManager.releaseAllVideos();
    }
}
