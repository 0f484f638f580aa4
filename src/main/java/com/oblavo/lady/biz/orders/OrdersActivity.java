/*
 * Shows the signed-in user's orders in a single-column list, filtered by five status tabs, and
 * handles confirm, cancel, evaluate, pay and logistics actions for a given order. Every server
 * call follows one pattern. The code fills the fields of a presenter's param object and calls its
 * listen method. The matching success or failure callback then calls unlisten and clears a busy
 * flag. The list request shares the page counter mIndex, the isLoadMore flag and currentPosition
 * with the confirm, cancel and evaluate callbacks, and each of those resets to page 1 and reloads
 * after a change.
 */
package com.oblavo.lady.biz.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.biz.orders.logistics.LogisticsInfoActivity;
import com.oblavo.lady.biz.orders.recycler.OrderListRecyclerAdapter;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.response.GoodsOrderDetail;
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

/**
 * Acts as the view for OrderContacts. Each of the four presenters is built with this activity and
 * reports back through the matching success and failure methods below.
 */
public class OrdersActivity extends AppCompatActivity implements OrderContacts.View {
    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    /**
     * Each status tab has a text, an indicator bar and a clickable pane. switchTabSelectedUI
     * recolours the text and bar, and onTabPaneClick listens on the panes.
     */
    @BindView(R.id.bill_tab_text_all)
    TextView mBillTabTextAll;
    @BindView(R.id.bill_tab_indicator_all)
    View mBillTabIndicatorAll;
    @BindView(R.id.bill_tab_text_wait_pay)
    TextView mBillTabTextWaitPay;
    @BindView(R.id.bill_tab_indicator_wait_pay)
    View mBillTabIndicatorWaitPay;
    @BindView(R.id.bill_tab_text_wait_send)
    TextView mBillTabTextWaitSend;
    @BindView(R.id.bill_tab_indicator_wait_send)
    View mBillTabIndicatorWaitSend;
    @BindView(R.id.bill_tab_text_wait_receive)
    TextView mBillTabTextWaitReceive;
    @BindView(R.id.bill_tab_indicator_wait_receive)
    View mBillTabIndicatorWaitReceive;
    @BindView(R.id.bill_tab_text_finished)
    TextView mBillTabTextFinished;
    @BindView(R.id.bill_tab_indicator_finished)
    View mBillTabIndicatorFinished;

    @BindView(R.id.bill_tab_pane_all)
    RelativeLayout mBillTabPaneAll;
    @BindView(R.id.bill_tab_pane_wait_pay)
    RelativeLayout mBillTabPaneWaitPay;
    @BindView(R.id.bill_tab_pane_wait_send)
    RelativeLayout mBillTabPaneWaitSend;
    @BindView(R.id.bill_tab_pane_wait_receive)
    RelativeLayout mBillTabPaneWaitReceive;
    @BindView(R.id.bill_tab_pane_finished)
    RelativeLayout mBillTabPaneFinished;

    @BindView(R.id.bill_indicator)
    LinearLayout mBillIndicator;
    @BindView(R.id.order_list_recycler)
    RecyclerView mOrderListRecycler;
    @BindView(R.id.refreshView)
    UltimateRefreshView mRefreshView;

    private OrderContacts.Presenter mPresenter;
    private SweetAlertDialog mDialog;
    /**
     * Status code read from the launching intent; an empty or missing value means the All tab.
     */
    private String mDefaultStatus = "";

    private static final String TAG = "OrdersActivity";
    /**
     * Key inside the "data" bundle, not a direct extra on the intent.
     */
    public static final String ORDER_ACTIVITY_PARAM_STATUS = "order_activity_param_status";
    /**
     * Matched in onActivityResult to recognise the return from BillConfirmActivity.
     */
    private static final int CONFIRM_REQUEST_CODE = 3730;

    private OrderListRecyclerAdapter mOrderListRecyclerAdapter;
    /**
     * Last order passed to orderConfirm, orderEvaluate or orderCancel. onOrderCancelSuccess reads
     * it for the coupon check, so it must still be the cancelled order when that callback runs.
     */
    private GoodsOrderDetail orderDetail;
    /**
     * Next page to request, counted from 1. It rises by one after each successful fetch and goes
     * back to 1 whenever the list reloads from the start. For example, after pages 1 and 2 load it
     * is 3, which the next footer pull requests.
     */
    private int mIndex = 1;
    private UserInfo mUserInfo;
    ACache mACache;

    private OrderContacts.OrderConfirmPresenter orderConfirmHelper;
    private OrderContacts.OrderEvaluatePresenter orderEvaluatePresenter;
    private OrderContacts.OrderCancelPresenter orderCancelHelper;
    /**
     * Selected tab as the codes below assign it: 0 All, 1 wait pay, 2 wait send, 3 wait receive, 5
     * finished.
     */
    private int currentPosition = 0;
    /**
     * True only for a request started by the footer pull; it is handed to the adapter together
     * with the fetched list.
     */
    private boolean isLoadMore = false;
    /**
     * Each busy flag is set right after its listen call and cleared in both of its callbacks, so
     * onDestroy knows which listeners are still registered.
     */
    private boolean isLoadingList;
    private boolean isConfirming;
    private boolean isEvaluating;
    private boolean isCancelling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        ButterKnife.bind(this);

        mACache = ACache.get(this);
        setPresenter(new OrderPresenter(this));
        setOrderConfirmPresenter(new OrderConfirmHelper(this));
        setOrderCancelPresenter(new OrderCancelHelper(this));
        setOrderEvaluatePresenter(new OrderEvaluateHelper(this));
        
        // Presenters are created and started before initViews runs, because initViews already
        // calls getPresenter() to issue the first list request.
        getPresenter().start();
        getOrderConfirmPresenter().start();
        getOrderCancelPresenter().start();
        getOrderEvaluatePresenter().start();

        // initData must come first, since initViews reads mUserInfo and mDefaultStatus.
        initData();
        initViews();
    }

    private void initData() {
        isLoadMore = false;
        // Every request copies token and id from this cached object, so a missing entry makes
        // initViews throw a NullPointerException.
        mUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        // The launcher must pass a Bundle under "data"; without it, bundle is null and the next
        // line throws.
        Bundle bundle = getIntent().getBundleExtra("data");
        mDefaultStatus = bundle.getString(ORDER_ACTIVITY_PARAM_STATUS);
    }

    @Override
    public void initViews() {
        mToolbarText.setText(getString(R.string.text_bills_title));
        mRefreshView.setBaseHeaderAdapter(new PullRefreshViewHeaderAdapter(this));
        mRefreshView.setBaseFooterAdapter(new PullRefreshViewFooterAdapter(this));

        mRefreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(UltimateRefreshView view) {
                // Pull-down resets isLoadMore and closes the header after a fixed 2000 ms delay,
                // with no request of its own.
                isLoadMore = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //refresh completed call this method
                        mRefreshView.onHeaderRefreshComplete();
                    }
                }, 2000);
            }
        });

        mRefreshView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(UltimateRefreshView view) {
                isLoadMore = true;
                // mIndex was already advanced by the last successful fetch, so this asks for the
                // following page. The footer closes after 2000 ms whether or not the page has
                // arrived.
                getPresenter().getOrderListParam().pageNumber = String.valueOf(mIndex);
                getPresenter().listenOrderListParam();
                isLoadingList = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //refresh completed call this method
                        mRefreshView.onFooterRefreshComplete();
                    }
                }, 2000);
            }
        });

        // Margins and the ripple animator are added only on API 21 and above; older devices get
        // the plain list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mOrderListRecycler.addItemDecoration(new MarginDecoration(getCtx(), 0, 2, 0, 2));
            mOrderListRecycler.setItemAnimator(new RippleItemAnimator());
        }

        mOrderListRecycler.setHasFixedSize(true);

        // The number of Columns
        mOrderListRecycler.setLayoutManager(new GridLayoutManager(getCtx(), 1));

        // The adapter starts empty, and rows arrive through onOrderListFetchSuccess.
        mOrderListRecyclerAdapter = new OrderListRecyclerAdapter(new ArrayList<GoodsOrderDetail>(), this);
        mOrderListRecycler.setAdapter(mOrderListRecyclerAdapter);

        // Maps the launch status to a tab. For example, "3" selects wait receive and sets
        // currentPosition to 3. A value outside 1, 2, 3 and 5 is still sent as orderStatus, but no
        // tab is highlighted and currentPosition stays 0.
        if(TextUtils.isEmpty(mDefaultStatus)){
            currentPosition = 0;
            switchTabSelectedUI(R.id.bill_tab_pane_all);
        }else {
            getPresenter().getOrderListParam().orderStatus = mDefaultStatus;
            if("1".equals(mDefaultStatus)){ // 待支付
                currentPosition = 1;
                switchTabSelectedUI(R.id.bill_tab_pane_wait_pay);
            }else if("2".equals(mDefaultStatus)){ // 待发货
                currentPosition = 2;
                switchTabSelectedUI(R.id.bill_tab_pane_wait_send);
            }else if("3".equals(mDefaultStatus)){ // 待收货
                currentPosition = 3;
                switchTabSelectedUI(R.id.bill_tab_pane_wait_receive);
            }else if("5".equals(mDefaultStatus)){ // 已完成
                currentPosition = 5;
                switchTabSelectedUI(R.id.bill_tab_pane_finished);
            }
        }

        // Sends the first request for page 1. When mDefaultStatus was empty, orderStatus keeps
        // whatever value the param object already had.
        getPresenter().getOrderListParam().token = mUserInfo.token;
        getPresenter().getOrderListParam().userId = mUserInfo.id;
        getPresenter().getOrderListParam().pageNumber = String.valueOf(mIndex);
        getPresenter().listenOrderListParam();
        isLoadingList = true;
    }

    @OnClick({R.id.bill_tab_pane_all, R.id.bill_tab_pane_wait_pay, R.id.bill_tab_pane_wait_send,
            R.id.bill_tab_pane_wait_receive, R.id.bill_tab_pane_finished})
    public void onTabPaneClick(View view) {
        isLoadMore = false;
        switchTabSelectedUI(view.getId());
        getPresenter().getOrderListParam().token = mUserInfo.token;
        getPresenter().getOrderListParam().userId = mUserInfo.id;
        mIndex = 1;
        getPresenter().getOrderListParam().pageNumber = String.valueOf(mIndex);

        if (R.id.bill_tab_pane_all == view.getId()) {
            currentPosition = 0;
            getPresenter().getOrderListParam().orderStatus = "";
        } else if (R.id.bill_tab_pane_wait_pay == view.getId()) {
            currentPosition=1;
            getPresenter().getOrderListParam().orderStatus = "1";
        } else if (R.id.bill_tab_pane_wait_send == view.getId()) {
            currentPosition = 2;
            getPresenter().getOrderListParam().orderStatus = "2";
        } else if (R.id.bill_tab_pane_wait_receive == view.getId()) {
            currentPosition = 3;
            getPresenter().getOrderListParam().orderStatus = "3";
        } else if (R.id.bill_tab_pane_finished == view.getId()) {
            currentPosition = 5;
            getPresenter().getOrderListParam().orderStatus = "5";
        }
        getPresenter().listenOrderListParam();
        isLoadingList = true;
    }

    @OnClick({R.id.toolbar_left})
    public void whenClick(View view) {
        if (R.id.toolbar_left == view.getId()) {
            goBack();
        }
    }

    /**
     * Greys every tab and makes every bar transparent, then paints the tab matching resId in the
     * primary colour, which serves for both its text and its bar. An id that matches no pane
     * leaves every tab inactive.
     */
    private void switchTabSelectedUI(int resId) {
        int inactivatedTextColor = getResources().getColor(R.color.bg_light_black);
        int activatedTextColor = getResources().getColor(R.color.colorPrimary);
        int inactivatedIndicatorColor = getResources().getColor(android.R.color.transparent);

        mBillTabTextAll.setTextColor(inactivatedTextColor);
        mBillTabIndicatorAll.setBackgroundColor(inactivatedIndicatorColor);

        mBillTabTextWaitPay.setTextColor(inactivatedTextColor);
        mBillTabIndicatorWaitPay.setBackgroundColor(inactivatedIndicatorColor);

        mBillTabTextWaitSend.setTextColor(inactivatedTextColor);
        mBillTabIndicatorWaitSend.setBackgroundColor(inactivatedIndicatorColor);

        mBillTabTextWaitReceive.setTextColor(inactivatedTextColor);
        mBillTabIndicatorWaitReceive.setBackgroundColor(inactivatedIndicatorColor);

        mBillTabTextFinished.setTextColor(inactivatedTextColor);
        mBillTabIndicatorFinished.setBackgroundColor(inactivatedIndicatorColor);

        if (R.id.bill_tab_pane_all == resId) {
            mBillTabTextAll.setTextColor(activatedTextColor);
            mBillTabIndicatorAll.setBackgroundColor(activatedTextColor);
        } else if (R.id.bill_tab_pane_wait_pay == resId) {
            mBillTabTextWaitPay.setTextColor(activatedTextColor);
            mBillTabIndicatorWaitPay.setBackgroundColor(activatedTextColor);
        } else if (R.id.bill_tab_pane_wait_send == resId) {
            mBillTabTextWaitSend.setTextColor(activatedTextColor);
            mBillTabIndicatorWaitSend.setBackgroundColor(activatedTextColor);
        } else if (R.id.bill_tab_pane_wait_receive == resId) {
            mBillTabTextWaitReceive.setTextColor(activatedTextColor);
            mBillTabIndicatorWaitReceive.setBackgroundColor(activatedTextColor);
        } else if (R.id.bill_tab_pane_finished == resId) {
            mBillTabTextFinished.setTextColor(activatedTextColor);
            mBillTabIndicatorFinished.setBackgroundColor(activatedTextColor);
        }
    }

    @Override
    public void onOrderListFetchSuccess(ArrayList<GoodsOrderDetail> list) {
        Log.d(TAG, "onOrderListFetchSuccess");
        mOrderListRecyclerAdapter.updateWithAdd(list, isLoadMore);
        getPresenter().unListenOrderListParam();
        isLoadingList = false;
        dismissLoadingDialog();
        mIndex++;
    }

    @Override
    public void onOrderListFetchFailed(String message) {
        Log.d(TAG, "onOrderListFetchFailed");
        getPresenter().unListenOrderListParam();
        isLoadingList = false;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        dismissLoadingDialog();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void gotoConfirmActivity(GoodsOrderDetail orderDetail) {
        Intent intent = new Intent(this, BillConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("confirm_param_unpaid_order", orderDetail);
        bundle.putString("path", OrdersActivity.class.getSimpleName());
        intent.putExtra("data", bundle);
        startActivityForResult(intent, CONFIRM_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the confirm screen triggers a reload. The list is fetched from page
        // 1 with the current tab's status still held in the param.
        if (requestCode == CONFIRM_REQUEST_CODE && resultCode == RESULT_OK) {
            isLoadMore = false;
            mIndex = 1;
            getPresenter().getOrderListParam().pageNumber = String.valueOf(mIndex);
            getPresenter().listenOrderListParam();
            isLoadingList = true;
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
    public void setPresenter(OrderContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public OrderContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        // The cast requires the application object to be a BaseApplication; otherwise it throws
        // ClassCastException.
        return (BaseApplication) getApplication();
    }

    @Override
    public void showLoadingDialog() {
        // Each call creates a new dialog. The field keeps only the latest one, so
        // dismissLoadingDialog closes only that dialog.
        mDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when no dialog has been shown or it is already closed, so every callback
        // can call it unconditionally.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismissWithAnimation();
        }
    }

    @Override
    public void onOrderConfirmSuccess(ServerResponse response) {
        Log.d(TAG, "onOrderConfirmSuccess");
        getOrderConfirmPresenter().unListenOrderConfirmParam();
        isConfirming = false;
        dismissLoadingDialog();
        isLoadMore = false;
        mIndex = 1;
        getPresenter().getOrderListParam().pageNumber = String.valueOf(mIndex);
        getPresenter().getOrderListParam().token = mUserInfo.token;
        getPresenter().getOrderListParam().userId = mUserInfo.id;

        // The reload keeps the tab. On wait receive the status is set to "3" and on All to empty;
        // any other tab sends the status already in the param.
        if (currentPosition == 3) {
            getPresenter().getOrderListParam().orderStatus = "3";
        } else if (currentPosition == 0) {
            getPresenter().getOrderListParam().orderStatus = "";
        }
        getPresenter().listenOrderListParam();
        isLoadingList = true;
    }

    @Override
    public void onOrderConfirmFailed(String message) {
        Log.d(TAG, "onOrderConfirmFailed");
        getOrderConfirmPresenter().unListenOrderConfirmParam();
        isConfirming = false;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        dismissLoadingDialog();
    }

    @Override
    public void setOrderConfirmPresenter(OrderContacts.OrderConfirmPresenter presenter) {
        orderConfirmHelper = presenter;
    }

    @Override
    public OrderConfirmHelper getOrderConfirmPresenter() {
        // The cast means only an OrderConfirmHelper may be stored through
        // setOrderConfirmPresenter; any other implementation throws here.
        return (OrderConfirmHelper) orderConfirmHelper;
    }

    @Override
    public void orderConfirm(GoodsOrderDetail orderDetail) {
        // Stores the order, fills token, user id and order id, then starts the request. Its result
        // arrives in onOrderConfirmSuccess or onOrderConfirmFailed, which clear isConfirming.
        this.orderDetail = orderDetail;
        getOrderConfirmPresenter().getOrderConfirmParam().token = mUserInfo.token;
        getOrderConfirmPresenter().getOrderConfirmParam().userId = mUserInfo.id;
        getOrderConfirmPresenter().getOrderConfirmParam().orderId = orderDetail.orderId;
        getOrderConfirmPresenter().listenOrderConfirmParam();
        isConfirming = true;
    }

    @Override
    public void onOrderEvaluateSuccess(ServerResponse response) {
        Log.d(TAG, "onOrderEvaluateSuccess");
        getOrderEvaluatePresenter().unListenOrderEvaluateParam();
        isEvaluating = false;
        dismissLoadingDialog();
        isLoadMore = false;
        mIndex = 1;
        getPresenter().getOrderListParam().pageNumber = String.valueOf(mIndex);
        getPresenter().getOrderListParam().token = mUserInfo.token;
        getPresenter().getOrderListParam().userId = mUserInfo.id;

        // Reloads as after a confirm, but here only positions 4 and 0 rewrite the status; any
        // other tab sends the status already in the param.
        if (currentPosition == 4) {
            getPresenter().getOrderListParam().orderStatus = "4";
        } else if (currentPosition == 0) {
            getPresenter().getOrderListParam().orderStatus = "";
        }
        getPresenter().listenOrderListParam();
        isLoadingList = true;
    }

    @Override
    public void onOrderEvaluateFailed(String message) {
        Log.d(TAG, "onOrderConfirmFailed");
        getOrderEvaluatePresenter().unListenOrderEvaluateParam();
        isEvaluating = false;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        dismissLoadingDialog();
    }

    @Override
    public void setOrderEvaluatePresenter(OrderContacts.OrderEvaluatePresenter presenter) {
        orderEvaluatePresenter = presenter;
    }

    @Override
    public OrderEvaluateHelper getOrderEvaluatePresenter() {
        // Same cast rule as the confirm getter: the stored presenter must be an
        // OrderEvaluateHelper.
        return (OrderEvaluateHelper) orderEvaluatePresenter;
    }

    @Override
    public void orderEvaluate(GoodsOrderDetail orderDetail, String content) {
        this.orderDetail = orderDetail;
        getOrderEvaluatePresenter().getOrderEvaluateParam().token = mUserInfo.token;
        getOrderEvaluatePresenter().getOrderEvaluateParam().userId = mUserInfo.id;
        getOrderEvaluatePresenter().getOrderEvaluateParam().orderId = orderDetail.orderId;
        // The evaluation text is passed through unchanged, and the request starts only with the
        // listen call that follows.
        getOrderEvaluatePresenter().getOrderEvaluateParam().content = content;
        getOrderEvaluatePresenter().listenOrderEvaluateParam();
        isEvaluating = true;
    }

    @Override
    public void orderSearchWuLiu(GoodsOrderDetail orderDetail) {
        Intent intent = new Intent(this, LogisticsInfoActivity.class);
        // The whole order object is passed under "s_url_key", so LogisticsInfoActivity must read
        // it under that key.
        intent.putExtra("s_url_key", orderDetail);
        startActivity(intent);
    }

    @Override
    public void orderCancel(GoodsOrderDetail orderDetail) {
        // Must run before onOrderCancelSuccess, which compares the coupon cache with this stored
        // order's id.
        this.orderDetail = orderDetail;
        getOrderCancelPresenter().getOrderCancelParam().token = mUserInfo.token;
        getOrderCancelPresenter().getOrderCancelParam().userId = mUserInfo.id;
        getOrderCancelPresenter().getOrderCancelParam().orderId = orderDetail.orderId;
        getOrderCancelPresenter().listenOrderCancelParam();
        isCancelling = true;
    }

    @Override
    public void onOrderCancelSuccess(ServerResponse response) {
        Log.d(TAG, "onOrderCancelSuccess");
        getOrderCancelPresenter().unListenOrderCancelParam();
        isCancelling = false;
        dismissLoadingDialog();

        // 如果订单使用了优惠券，则，退回一份券
        String couponNo = mACache.getAsString("goods_use_coupon");
        // A missing cache entry becomes an empty string, so equals cannot throw. The coupon is
        // credited back only when the cached value equals the cancelled order's id; for example, a
        // cached "A12" and order "A12" set hasCoupon to "1".
        couponNo = null == couponNo ? "" : couponNo;
        if (couponNo.equals(orderDetail.orderId)) {
            mUserInfo.hasCoupon = String.valueOf(1);
            // Writes the updated user back under the same key that initData reads, so later loads
            // see the restored coupon.
            mACache.put("user_reg_info_obj", mUserInfo);
        }

        isLoadMore = false;
        mIndex = 1;
        getPresenter().getOrderListParam().pageNumber = String.valueOf(mIndex);
        getPresenter().getOrderListParam().token = mUserInfo.token;
        getPresenter().getOrderListParam().userId = mUserInfo.id;

        // After a cancel, the wait pay tab resends "1" and All resends empty; other tabs keep the
        // param's current status.
        if (currentPosition == 1) {
            getPresenter().getOrderListParam().orderStatus = "1";
        } else if (currentPosition == 0) {
            getPresenter().getOrderListParam().orderStatus = "";
        }
        getPresenter().listenOrderListParam();
        isLoadingList = true;
    }

    @Override
    public void onOrderCancelFailed(String message) {
        Log.d(TAG, "onOrderCancelFailed");
        getOrderCancelPresenter().unListenOrderCancelParam();
        isCancelling = false;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        dismissLoadingDialog();
    }

    @Override
    public void setOrderCancelPresenter(OrderContacts.OrderCancelPresenter presenter) {
        orderCancelHelper = presenter;
    }

    @Override
    public OrderCancelHelper getOrderCancelPresenter() {
        // Same cast rule: the stored cancel presenter must be an OrderCancelHelper.
        return (OrderCancelHelper) orderCancelHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each flag marks a listen call still waiting for its callback. Only those are unlistened
        // here, because the callbacks already unlisten finished requests.
        if (isLoadingList) {
            isLoadingList = false;
            getPresenter().unListenOrderListParam();
        }
        if (isConfirming) {
            isConfirming = false;
            getOrderConfirmPresenter().unListenOrderConfirmParam();
        }
        if (isEvaluating) {
            isEvaluating = false;
            getOrderEvaluatePresenter().unListenOrderEvaluateParam();
        }
        if (isCancelling) {
            isCancelling = false;
            getOrderCancelPresenter().unListenOrderCancelParam();
        }
    }
}
