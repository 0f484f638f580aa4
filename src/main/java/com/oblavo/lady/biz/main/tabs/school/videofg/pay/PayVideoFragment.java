/*
 * Shows the paid school videos (request parameter pay "1") as a paged list that loads more rows on
 * scroll, and checks the user's access before opening a tapped video. PayFreeHelper loads the
 * pages and PayStatusHelper checks access. Each helper has a flag, isListening or
 * isCheckingPayStatus, that is set when it starts listening, cleared in its callbacks and checked
 * in onDestroyView. A tap reads the cached user, stores the row in schoolPayInfo and starts a
 * status check. onRequestStatusSuccess then opens either the detail screen or the recharge screen
 * for that row.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg.pay;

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
import com.oblavo.lady.biz.login.LoginActivity;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioDetailActivity;
import com.oblavo.lady.biz.main.tabs.school.videofg.PayFreeContacts;
import com.oblavo.lady.biz.main.tabs.school.videofg.PayFreeHelper;
import com.oblavo.lady.biz.main.tabs.school.videofg.pay.paystatus.PayStatusHelper;
import com.oblavo.lady.biz.main.tabs.school.videofg.recycle.PayVedioAdapter;
import com.oblavo.lady.biz.recharge.RechargeActivity;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import tom.hui.ren.core.BaseApplication;

public class PayVideoFragment extends Fragment implements PayFreeContacts.View, OnRecycleItemClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private static final String TAG = "PayVideoFragment";
    @BindView(R.id.recycle_free_vedio)
    PullLoadMoreRecyclerView recycleFreeVedio;
    private ArrayList<SchoolPayInfo> payBeanList = new ArrayList<>();
    private PayFreeHelper payPresenter;
    private PayVedioAdapter payVedioAdapter;
    private PayStatusHelper payStatusHelper;
    /**
     * The row tapped most recently; the status callback reads its id to decide which video to open
     * or pay for.
     */
    private SchoolPayInfo schoolPayInfo;
    private int pageNum = 1;
    private boolean isLoadMore = false;
    private boolean isListening;
    /**
     * True while a status check is pending; onItemClick ignores taps while it is set.
     */
    private boolean isCheckingPayStatus;
    private Unbinder bind;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_free_vedio, container, false);
        bind = ButterKnife.bind(this, inflate);
        // Both helpers get this fragment as their view and are started before initDatas fills the
        // page parameters.
        payPresenter = new PayFreeHelper(this);
        payStatusHelper = new PayStatusHelper(this);
        payPresenter.start();
        payStatusHelper.start();
        initDatas();
        initViews();
        return inflate;
    }

    @Override
    public void initDatas() {
        isLoadMore = false;
        pageNum = 1;
        payPresenter.getSchoolVedioParam().pageNumber = String.valueOf(pageNum);
        // Same first-page setup as the free list but with pay "1"; getSchoolInfo is not called
        // here.
        payPresenter.getSchoolVedioParam().pay = "1";
        payPresenter.listenSchoolParam();
        isListening = true;
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recycleFreeVedio.setItemAnimator(new RippleItemAnimator());
            recycleFreeVedio.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }

        recycleFreeVedio.setGridLayout(1);
        payVedioAdapter = new PayVedioAdapter(getActivity());
        payVedioAdapter.setOnRecycleItemClickListener(this);
        recycleFreeVedio.setPullRefreshEnable(false);
        recycleFreeVedio.setOnPullLoadMoreListener(this);
        recycleFreeVedio.setAdapter(payVedioAdapter);
    }

    @Override
    public void setPresenter(PayFreeContacts.Presenter presenter) {

    }

    @Override
    public void onRequestStatusSuccess(ServerResponse serverResponse) {
        // A status result that arrives with no tapped row is ignored.
        if (schoolPayInfo == null) {
            return;
        }
        // A true result opens the detail screen with the row id. A false result opens
        // RechargeActivity with a Bundle under "school_data" that holds the id and "path", which
        // is this class's simple name, "PayVideoFragment".
        boolean data = serverResponse.data.getAsBoolean();
        if (data) {
            Intent i = new Intent(getActivity(), SchoolVedioDetailActivity.class);
            i.putExtra("school_info_id", schoolPayInfo.id);
            startActivity(i);
        } else {
            Intent i = new Intent(getActivity(), RechargeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("school_info_id", schoolPayInfo.id);
            bundle.putString("path", PayVideoFragment.class.getSimpleName());
            i.putExtra("school_data", bundle);
            startActivity(i);
        }
        // Stopping after either route clears the flag so that the next tap can start a new check.
        payStatusHelper.unListenSchoolPayStatusParam();
        isCheckingPayStatus = false;
    }

    @Override
    public void onRequestStatusFailed(String msg) {
        // A failed check shows the server message and, like success, unblocks further taps.
        Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show();
        payStatusHelper.unListenSchoolPayStatusParam();
        isCheckingPayStatus = false;
    }

    @Override
    public void onRequestSuccess(List<SchoolPayInfo> data) {
        Log.d(TAG, "onRequestSuccess:" + data.toString());
        // A load-more page is added after the existing rows and the spinner is ended; a first page
        // replaces the list.
        if (isLoadMore) {
            payBeanList.addAll(data);
            recycleFreeVedio.setPullLoadMoreCompleted();
        } else {
            payBeanList.clear();
            payBeanList.addAll(data);
        }

        payVedioAdapter.updateAll(payBeanList);
        payPresenter.unListenSchoolParam();
        isListening = false;
    }

    @Override
    public void onRequestFailed(String msg) {
        if (isLoadMore) {
            // Steps back the page raised in onLoadMore: if page 4 fails, pageNum returns to 3 so
            // the next scroll requests page 4 again.
            pageNum--;
            recycleFreeVedio.setPullLoadMoreCompleted();
        } else {
            Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }

        payPresenter.unListenSchoolParam();
        isListening = false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each helper is stopped only if its request is still pending, because its callbacks have
        // otherwise already stopped it.
        if (isListening) {
            isListening = false;
            payPresenter.unListenSchoolParam();
        }
        if (isCheckingPayStatus) {
            isCheckingPayStatus = false;
            payStatusHelper.unListenSchoolPayStatusParam();
        }
        bind.unbind();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
        // Dropping taps during a check keeps schoolPayInfo from being replaced before the result
        // arrives.
        if (isCheckingPayStatus) return;
        // The logged-in user is read from ACache under "user_reg_info_obj"; null means no one is
        // logged in, so login is started instead.
        UserInfo userInfo = (UserInfo) ACache.get(getActivity()).getAsObject("user_reg_info_obj");
        if (userInfo == null) {
            gotoLogin();
            return;
        }
        schoolPayInfo = payBeanList.get(position);
        // The check is keyed by video id, user id and token, all taken from the tapped row and the
        // cached user.
        payStatusHelper.getSchoolPayStatusParam().ponyCollegeId = schoolPayInfo.id;
        payStatusHelper.getSchoolPayStatusParam().userId = userInfo.id;
        payStatusHelper.getSchoolPayStatusParam().token = userInfo.token;
        payStatusHelper.listenSchoolPayStatusParam();
        isCheckingPayStatus = true;
    }

    public void gotoLogin() {
        Intent intent = new Intent(getCtx(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the current task, so LoginActivity becomes its
        // root and Back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // The next page number is sent as a string, for example 2 becomes "2", with pay still "1".
        pageNum++;
        payPresenter.getSchoolVedioParam().pageNumber = String.valueOf(pageNum);
        payPresenter.getSchoolVedioParam().pay = "1";
        payPresenter.listenSchoolParam();
        isListening = true;
    }


    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public PayFreeContacts.Presenter getPresenter() {
        // No presenter is exposed; the helpers are held in payPresenter and payStatusHelper.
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
