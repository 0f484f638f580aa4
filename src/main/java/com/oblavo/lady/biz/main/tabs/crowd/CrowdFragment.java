/*
 * Shows a paged list of crowd entries through CrowdPresenter and supports push-up load-more but no
 * pull refresh. onCreateView builds and starts the presenter, requests page 1 and sets up the
 * list. Each request calls listenCrowdParam and sets isListening. It is closed by
 * unListenCrowdParam in the success or failure handler, or in onDestroyView if still open. Results
 * are appended to crowdInfosAll on load-more and replace it otherwise, and the list is then pushed
 * to the adapter. Tapping a row opens the detail screen with that entry's id.
 */
package com.oblavo.lady.biz.main.tabs.crowd;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdDetailActivity;
import com.oblavo.lady.biz.main.tabs.crowd.recycle.CrowdAdapter;
import com.oblavo.lady.biz.main.tabs.crowd.recycle.CrowdViewHolder;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class CrowdFragment extends Fragment implements CrowdContacts.View, OnRecycleItemClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private static final String TAG = "CrowdFragment";
    @BindView(R.id.recycle_crowd) PullLoadMoreRecyclerView recycleCrowd;
    @BindView(R.id.toolbar_left_img) ImageView toolbarLeftImage;
    @BindView(R.id.toolbar_left) LinearLayout toolbarLeft;
    @BindView(R.id.toolbar_text) TextView toolbarText;
    private Unbinder bind;
    private CrowdPresenter mCrowdPresenter;
    private CrowdAdapter crowdAdapter;

    /**
     * Page number sent as the pageNumber string. It starts at 1 and grows by one for each
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Set by the first load-more and never reset here, so every later result is appended.
     */
    private boolean isLoadMore = false;
    /**
     * True while a request is registered with the presenter, so onDestroyView knows whether to
     * unregister it.
     */
    private boolean isListening;

    /**
     * Accumulated entries handed to the adapter. onItemClick reads from it by row position.
     */
    private ArrayList<CrowdInfo> crowdInfosAll = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crowd, container, false);
        bind = ButterKnife.bind(this, view);
        CrowdPresenter crowdPresenter = new CrowdPresenter(this);
        // setPresenter must run first because getPresenter and initDatas both read
        // mCrowdPresenter.
        setPresenter(crowdPresenter);
        getPresenter().start();
        // initViews creates crowdAdapter, which onRequestSuccess uses. A result delivered before
        // initViews runs would find crowdAdapter null.
        initDatas();
        initViews();
        return view;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // For example, the first load-more moves from page 1 to page 2 and sends "2".
        pageNum++;
        mCrowdPresenter.getCrowdListParam().pageNumber = String.valueOf(pageNum);
        mCrowdPresenter.listenCrowdParam();
        isListening = true;
    }

    @Override
    public void setPresenter(CrowdContacts.Presenter presenter) {
        mCrowdPresenter = (CrowdPresenter) presenter;
    }

    @Override
    public CrowdContacts.Presenter getPresenter() {
        return mCrowdPresenter;
    }

    @Override
    public void initDatas() {
        mCrowdPresenter.getCrowdListParam().pageNumber = String.valueOf(pageNum);
        mCrowdPresenter.listenCrowdParam();
        isListening = true;

    }

    @Override
    public void initViews() {
        toolbarLeftImage.setVisibility(View.GONE);
        toolbarText.setText(getCtx().getString(R.string.text_tab_crowd));

        // The ripple animator and the divider are only added on API 21 and above. Older devices
        // get a plain list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recycleCrowd.setItemAnimator(new RippleItemAnimator());
            recycleCrowd.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        // A grid with one column acts as a vertical list.
        recycleCrowd.setGridLayout(1);
        crowdAdapter = new CrowdAdapter(mCrowdPresenter.getView(), getCtx());
        crowdAdapter.setOnRecycleItemClickListener(this);

        // Only push-up loading is enabled, and it triggers onLoadMore.
        recycleCrowd.setPullRefreshEnable(false);
        recycleCrowd.setPushRefreshEnable(true);

        recycleCrowd.setOnPullLoadMoreListener(this);
        recycleCrowd.setAdapter(crowdAdapter);

    }

    @Override
    public void onRequestSuccess(ArrayList<CrowdInfo> crowdInfos) {
        Log.d(TAG, "onRequestSuccess:" + crowdInfos.toString());
        // On load-more, 10 existing entries plus 10 new ones give 20 rows. Otherwise the list is
        // replaced by this page alone.
        if (isLoadMore) {
            crowdInfosAll.addAll(crowdInfos);
            recycleCrowd.setPullLoadMoreCompleted();
        } else {
            crowdInfosAll.clear();
            crowdInfosAll.addAll(crowdInfos);
        }

        crowdAdapter.updateAll(crowdInfosAll);

        // Listening stops once a result is handled, so every new request must call
        // listenCrowdParam again.
        mCrowdPresenter.unListenCrowdParam();
        isListening = false;
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        if (isLoadMore) {
            recycleCrowd.setPullLoadMoreCompleted();
            // A failed load-more disables further push loading. Only a failure outside load-more
            // shows a toast.
            recycleCrowd.setPushRefreshEnable(false);
        } else {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }

        mCrowdPresenter.unListenCrowdParam();
        isListening = false;
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getActivity().getApplication();
    }

    @Override
    public int getViewId() {
        // Returns 0 instead of a view id.
        return 0;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

        // Only crowd rows open the detail screen. The position indexes crowdInfosAll, the same
        // list the adapter was last given.
        if (holder instanceof CrowdViewHolder) {
            CrowdInfo crowdInfo = crowdInfosAll.get(position);
            Intent intent = new Intent(getActivity(), CrowdDetailActivity.class);
            // The entry's id is passed under the extra key crowds_info_id.
            intent.putExtra("crowds_info_id", crowdInfo.id);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request that is still pending is unregistered before the views are unbound.
        if (isListening) {
            isListening = false;
            mCrowdPresenter.unListenCrowdParam();
        }
        bind.unbind();
    }
}
