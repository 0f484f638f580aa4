/*
 * Shows the free school videos (request parameter pay "0") as a one-column list that grows page by
 * page as the user scrolls, and opens the detail screen for a tapped row. onCreateView builds a
 * PayFreeHelper with this fragment as its view, sets the first-page parameters and starts
 * listening, then wires the recycler. Results come back through onRequestSuccess or
 * onRequestFailed, which fill freeBeanList and stop listening. isLoadMore decides whether a page
 * replaces or extends the list, and isListening tells onDestroyView whether listening still has to
 * be stopped.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg.free;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioDetailActivity;
import com.oblavo.lady.biz.main.tabs.school.videofg.PayFreeContacts;
import com.oblavo.lady.biz.main.tabs.school.videofg.PayFreeHelper;
import com.oblavo.lady.biz.main.tabs.school.videofg.recycle.FreeVedioAdapter;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import tom.hui.ren.core.BaseApplication;

public class FreeVideoFragment extends Fragment implements PayFreeContacts.View, OnRecycleItemClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private static final String TAG = "FreeVideoFragment";
    @BindView(R.id.recycle_free_vedio)
    PullLoadMoreRecyclerView recycleFreeVedio;
    private Unbinder bind;
    /**
     * Every row loaded so far, in the order handed to the adapter; onItemClick indexes it by
     * adapter position, so the two must stay in step.
     */
    private ArrayList<SchoolPayInfo> freeBeanList = new ArrayList<>();
    private PayFreeHelper freePresenter;
    private FreeVedioAdapter freeVedioAdapter;
    /**
     * One-based page counter: onLoadMore raises it before each request and onRequestFailed lowers
     * it again if that page failed.
     */
    private int pageNum = 1;
    /**
     * Chooses in onRequestSuccess whether the arriving page is appended (true) or replaces the
     * list (false).
     */
    private boolean isLoadMore = false;
    /**
     * True from listenSchoolParam until one of the result callbacks calls unListenSchoolParam.
     */
    private boolean isListening;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_free_vedio, container, false);
        bind = ButterKnife.bind(this, inflate);
        // The helper has to exist and be started before initDatas writes into its request
        // parameters.
        freePresenter = new PayFreeHelper(this);
        freePresenter.start();
        initDatas();
        initViews();
        return inflate;
    }

    @Override
    public void initDatas() {
        isLoadMore = false;
        pageNum = 1;
        // Parameters are strings, so page 1 is sent as "1"; pay is "0" here, where
        // PayVideoFragment sends "1".
        freePresenter.getSchoolVedioParam().pageNumber = String.valueOf(pageNum);
        freePresenter.getSchoolVedioParam().pay = "0";
        // Paired with unListenSchoolParam in both result callbacks and in onDestroyView.
        freePresenter.listenSchoolParam();
        isListening = true;
        freePresenter.getSchoolInfo();
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recycleFreeVedio.setItemAnimator(new RippleItemAnimator());
            recycleFreeVedio.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }

        recycleFreeVedio.setGridLayout(1);
        freeVedioAdapter = new FreeVedioAdapter(getActivity());
        freeVedioAdapter.setOnRecycleItemClickListener(this);
        // Pull-to-refresh is switched off, which is why onRefresh is empty; new rows come only
        // from load-more at the bottom.
        recycleFreeVedio.setPullRefreshEnable(false);
        recycleFreeVedio.setOnPullLoadMoreListener(this);
        recycleFreeVedio.setAdapter(freeVedioAdapter);
    }

    @Override
    public void setPresenter(PayFreeContacts.Presenter presenter) {

    }

    @Override
    public void onRequestSuccess(List<SchoolPayInfo> data) {
        Log.d(TAG, "onRequestSuccess:" + data.toString());
        // A load-more page is added after the existing rows and the footer spinner is ended; a
        // first-page result clears the list first, so a repeated initDatas does not duplicate
        // rows.
        if (isLoadMore) {
            freeBeanList.addAll(data);
            recycleFreeVedio.setPullLoadMoreCompleted();
        } else {
            freeBeanList.clear();
            freeBeanList.addAll(data);
        }

        // The adapter always receives the whole accumulated list, not just the new page.
        freeVedioAdapter.updateAll(freeBeanList);
        freePresenter.unListenSchoolParam();
        isListening = false;
    }

    @Override
    public void onRequestFailed(String msg) {
        if (isLoadMore) {
            // Undoes the increment from onLoadMore: a failed request for page 3 sets pageNum back
            // to 2, so the next scroll asks for page 3 again.
            pageNum--;
            recycleFreeVedio.setPullLoadMoreCompleted();
        } else {
            // Only a failed first page shows a toast; a failed load-more just ends the spinner.
            Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }

        freePresenter.unListenSchoolParam();
        isListening = false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRequestStatusFailed(String msg) {

    }

    @Override
    public void onRequestStatusSuccess(ServerResponse serverResponse) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops listening only while a request is still pending, because a result callback has
        // otherwise already done it.
        if (isListening) {
            isListening = false;
            freePresenter.unListenSchoolParam();
        }
        bind.unbind();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
        // The adapter position is used directly as an index into freeBeanList.
        SchoolPayInfo schoolInfo = freeBeanList.get(position);
        Intent intent = new Intent(getActivity(), SchoolVedioDetailActivity.class);
        intent.putExtra("school_info_id", schoolInfo.id);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // After the first page pageNum goes 1 to 2 and "2" is sent; unlike initDatas,
        // getSchoolInfo is not called here.
        pageNum++;
        freePresenter.getSchoolVedioParam().pageNumber = String.valueOf(pageNum);
        freePresenter.getSchoolVedioParam().pay = "0";
        freePresenter.listenSchoolParam();
        isListening = true;
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    /**
     * No presenter is exposed; the fragment keeps its own helper in freePresenter.
     */
    @Override
    public PayFreeContacts.Presenter getPresenter() {
        return null;
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public BaseApplication getAppContext() {
        // Casts the host Activity's Application, so the fragment has to be attached when this is
        // called.
        return (BaseApplication) getActivity().getApplication();
    }
}
