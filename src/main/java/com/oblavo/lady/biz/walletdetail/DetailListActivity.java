/*
 * Shows the signed-in user's balance detail records as a paged list with pull-to-refresh and
 * pull-to-load-more. onCreate binds views, creates and starts the presenter, and reads the cached
 * user. initViews then fills the shared BalanceListParam with token, user id and page number, and
 * registers with the presenter, which starts a fetch. Each result comes back through
 * onBalanceListSuccess or onBalanceListFailed, and both unregister, so every later page needs a
 * fresh registration. isListening tracks that registration and mIndex holds the next page number.
 */
package com.oblavo.lady.biz.walletdetail;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.walletdetail.recycle.DetailListRecyclerAdapter;
import com.oblavo.lady.entities.response.BalanceListItemInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.MarginDecoration;
import com.oblavo.lady.widgets.PullRefreshViewFooterAdapter;
import com.oblavo.lady.widgets.PullRefreshViewHeaderAdapter;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.sak.ultilviewlib.UltimateRefreshView;
import com.sak.ultilviewlib.interfaces.OnFooterRefreshListener;
import com.sak.ultilviewlib.interfaces.OnHeaderRefreshListener;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class DetailListActivity extends AppCompatActivity implements DetailListContacts.BalanceListView{

    public static final String TAG = "DetailListActivity";
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.refreshView)
    UltimateRefreshView mRefreshView;

    private DetailListContacts.BalanceListHelper mBalanceListHelper;
    private DetailListRecyclerAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a successful page, so a failed
     * load asks for the same page on the next pull up.
     */
    private int mIndex = 1;
    private int currentPosition = 0;
    /**
     * Tells the adapter whether to append a page or replace the list; the footer listener sets it
     * to true and the header listener to false before a result arrives.
     */
    private boolean isLoadMore = false;
    private UserInfo mUserInfo;
    /**
     * True while the activity is registered on the presenter's repository; lets onDestroy
     * unregister only when a registration is still outstanding.
     */
    private boolean isListening;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        ButterKnife.bind(DetailListActivity.this);
        // The presenter must be started before initViews, since start builds the repository that
        // listenBalanceListParam registers on.
        setPresenter(new DetailListPresenter(DetailListActivity.this));
        getPresenter().start();
        // initData must run first, because initViews reads token and id from mUserInfo and so
        // needs the cached user object to exist.
        initData();
        initViews();

    }

    private void initData() {
        mUserInfo = (UserInfo) ACache.get(DetailListActivity.this).getAsObject("user_reg_info_obj");
    }

    @Override
    public void initViews() {

        mToolbarText.setText(getString(R.string.text_mine_coin_detail_more));

        //  RecyclerView init
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Margins and the ripple animator are only added on Lollipop and later.
            mRecycler.addItemDecoration(new MarginDecoration(getCtx(), 0, 2, 0, 2));
            mRecycler.setItemAnimator(new RippleItemAnimator());
        }

        //  Refresh init
        mRefreshView.setBaseHeaderAdapter(new PullRefreshViewHeaderAdapter(this));
        mRefreshView.setBaseFooterAdapter(new PullRefreshViewFooterAdapter(this));
        //  refresh
        mRefreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(UltimateRefreshView view) {

                // A header pull only marks the next result as a replacement and hides the spinner
                // after 2000 ms; it issues no request of its own.
                isLoadMore = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshView.onHeaderRefreshComplete();
                    }
                }, 2000);

            }
        });
        //  loading
        mRefreshView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(UltimateRefreshView view) {

                isLoadMore = true;
                // Writes the page into the same param object the presenter's repository reads,
                // then registers again, which starts another fetch; for example, after page 1
                // succeeds mIndex is 2, so this requests "2".
                getPresenter().getBalanceListParam().pageNumber = String.valueOf(mIndex);
                getPresenter().listenBalanceListParam();
                isListening = true;
                // The spinner closes after a fixed 2000 ms whether or not the fetch has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshView.onFooterRefreshComplete();
                    }
                }, 2000);
            }
        });

        //  RecyclerView Layout
        mRecycler.setHasFixedSize(true);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getCtx(), 1);
        mRecycler.setLayoutManager(layoutManager);


        //  RecyclerView.adapter
        mAdapter = new DetailListRecyclerAdapter(new ArrayList<>(), DetailListActivity.this);
        mRecycler.setAdapter(mAdapter);
        // Token and user id must be set before the first listen, because the supplier fails the
        // load when either is null or empty.
        getPresenter().getBalanceListParam().token = mUserInfo.token;
        getPresenter().getBalanceListParam().userId = mUserInfo.id;
        getPresenter().getBalanceListParam().pageNumber = String.valueOf(mIndex);
        getPresenter().listenBalanceListParam();
        isListening = true;

    }

    @Override
    public void onBalanceListSuccess(ArrayList<BalanceListItemInfo> balanceListItemInfos) {

        Log.d(TAG, "onOrderListFetchSuccess");
        // Appends when the footer started this load, otherwise replaces the current items.
        mAdapter.updateWithAdd(balanceListItemInfos, isLoadMore);
        // Unregistering deactivates the repository, so the next listen starts a new load rather
        // than just observing the old value.
        getPresenter().unListenBalanceListParam();
        isListening = false;
        mIndex++;
    }

    @Override
    public void onBalanceListFailed(String message) {

        Log.d(TAG, "onBalanceListFailed " + message);
        // mIndex is left unchanged, so the next load requests the same page again.
        getPresenter().unListenBalanceListParam();
        isListening = false;
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @OnClick(R.id.toolbar_left)
     public void whenOnClick(View view) {
        if (R.id.toolbar_left == view.getId()) {
            onBackPressed();
        }

    }

    @Override
    public void setPresenter(DetailListContacts.BalanceListHelper presenter) {
        this.mBalanceListHelper = presenter;
    }

    @Override
    public DetailListContacts.BalanceListHelper getPresenter() {
        return mBalanceListHelper;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplication();
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters when a listen is still pending, so a completed or failed load is not
        // removed twice.
        if (isListening) {
            isListening = false;
            getPresenter().unListenBalanceListParam();
        }
    }

}
