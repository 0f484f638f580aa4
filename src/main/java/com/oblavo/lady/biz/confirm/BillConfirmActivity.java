/*
 * Runs the order confirmation screen: it shows the items being bought, the receiver address,
 * postage, balance, discount and payment choice, then creates an order and starts payment. The
 * bundle extra "data" carries a "path" that picks one of two modes: cart or goods-detail launches
 * carry goods wrappers that must first be committed as an order, while order-history launches
 * carry an existing unpaid order that is paid directly. Four helpers (pay, postage, commit,
 * balance) share one call order: fill the helper's param object, call its listen method and set
 * the matching busy flag; the success or failure callback then unlistens and clears that flag.
 * Payment either finishes here for balance payments or continues in PayActivity, whose result
 * comes back through onActivityResult.
 */
package com.oblavo.lady.biz.confirm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.oblavo.lady.MyApplication;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.address.list.AddressActivity;
import com.oblavo.lady.biz.cart.CartActivity;
import com.oblavo.lady.biz.confirm.recycle.GoodsWrapperRecyclerAdapter;
import com.oblavo.lady.biz.confirm.recycle.OrderDetailAdapter;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.orders.OrdersActivity;
import com.oblavo.lady.biz.pay.PayActivity;
import com.oblavo.lady.biz.wallet.WalletContacts;
import com.oblavo.lady.entities.preload.PayFlagInfo;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.entities.response.DiscountInformation;
import com.oblavo.lady.entities.response.GoodsOrder;
import com.oblavo.lady.entities.response.GoodsOrderDetail;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.entities.response.OrderDetailsBean;
import com.oblavo.lady.entities.response.PrepayOrderInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.MarginDecoration;
import com.oblavo.lady.widgets.RippleItemAnimator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import java8.util.Optional;
import java8.util.function.BinaryOperator;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;
import javax.inject.Named;

import tom.hui.ren.core.BaseApplication;

public class BillConfirmActivity extends AppCompatActivity implements BillConfirmContacts.View, BillConfirmContacts.WrapperPayView, BillConfirmContacts.PostageFeePayView, BillConfirmContacts.CommitView {
    private static final String TAG = "BillConfirmActivity";
    /**
     * Request code for PayActivity; onActivityResult tells the pay result from the address result
     * by this value.
     */
    private static final int PAY_REQUEST_CODE = 3810;
    /**
     * Request code for the address list; a RESULT_OK with this code re-runs initData so the newly
     * chosen default address is loaded.
     */
    private static final int ADDRESS_DEFAULT_REQUEST_CODE = 3820;
    /**
     * Bundle key under "data" for the unpaid GoodsOrderDetail passed from the order-history
     * screen.
     */
    public static final String CONFIRM_PARAM_UNPAID_ORDER = "confirm_param_unpaid_order";
    /**
     * Bundle key under "data" for the serializable list of goods wrappers passed from the cart or
     * goods-detail screen.
     */
    public static final String CONFIRM_PARAM_GOODS_WRAPPERS = "confirm_param_goods_wrappers";

    @BindView(R.id.recycler_goods_wrapper_list)
    RecyclerView mRecyclerGoodsWrapperList;

    @BindView(R.id.tv_goods_total_num)
    TextView mTvGoodsTotalNum;

    @BindView(R.id.btn_cart_total_price)
    TextView mBtnCartTotalPrice;

    @BindView(R.id.btn_cart_commit)
    Button mBtnCartCommit;


    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;


    @BindView(R.id.address_info_detail)
    TextView mAddressInfoDetail;

    @BindView(R.id.address_info_mobile)
    TextView mAddressInfoMobile;

    @BindView(R.id.address_info_pane)
    RelativeLayout mAddressInfoPane;

    @BindView(R.id.rd_btn_weixin)
    RadioButton mRdBtnWeixin;

    @BindView(R.id.rd_btn_account)
    RadioButton mRdBtnAccount;

    @BindView(R.id.rd_btn_zhibubao)
    RadioButton mRdBtnZhibubao;

    @BindView(R.id.tv_cart_postage)
    TextView mTvPostageFee;
    @BindView(R.id.use_coupon)
    RelativeLayout mRlUseCoupon;

    @BindView(R.id.tv_my_coupon)
    TextView mTvMyCoupon;

    @BindView(R.id.tv_discount_value)
    TextView mTvDiscountValue;

    /**
     * 我的余额显示
     */
    @BindView(R.id.tv_my_balance)
    TextView mTvMyBalance;
    private BillConfirmContacts.Presenter mBillConfirmPresenter;

    private GoodsWrapperRecyclerAdapter mGoodsWrapperRecyclerAdapter;

    private OrderDetailAdapter mOrderDetailAdapter;

    @BindView(R.id.tv_receiver_name)
    TextView mTvReceiverName;

    private SweetAlertDialog mDialog;
    private GoodsOrderDetail mGoodsOrderDetail;

    private ArrayList<AddressItemInfo> addressItemInfos;

    private AddressItemInfo defaultAddress;

    private String defaultAddressId;

    private BillConfirmContacts.WrapperPayHelper mPayHelper;

    private BillConfirmContacts.PostageFeeHelper mPostageFeeHelper;

    private BillConfirmContacts.CommitHelper mCommitHelper;

    private WalletContacts.BalanceHelper mBalanceHelper;

    /**
     * Set only in cart or goods-detail mode; its wrapper ids are joined into the commit request.
     */
    private ArrayList<GoodsWrapper> mGoodsWrappersToPay;
    /**
     * The order returned by a successful commit, later used as the target of the pay request.
     */
    private GoodsOrder mGoodsOrderToPay;
    private UserInfo userInfo;
    private DiscountInformation mDiscountInformation;

    /**
     * Holds the launching screen's simple class name; every mode branch compares against it, and a
     * value matching none of the three screens leaves both goods and order branches unused.
     */
    private String mFromPath = "";


    /**
     * Injected in onCreate before initData runs, because initViews applies both sum functions to
     * the wrapper list.
     */
    @Named("provideCalculateWrapperSumNumFunction")
    @Inject
    Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> mWrapperSumNumFunction;

    @Named("provideCalculateWrapperSumPriceFunction")
    @Inject
    Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> mWrapperSumPriceFunction;

    /**
     * The payable total last computed by initViews; onOrderPaySuccess compares it with 0 to detect
     * a fully covered coupon order.
     */
    private Double priceIsMember;

    /**
     * Read and written from the coupon dialog's button lambdas and from initViews, commit and pay
     * callbacks.
     */
    private AtomicBoolean isUseCoupon = new AtomicBoolean(false);

    /**
     * These four flags mark a helper request that is still listening, so onDestroy only unlistens
     * helpers that have not yet reported back.
     */
    private boolean isPaying;
    private boolean isLoadingPostageFee;
    private boolean isCommitting;
    private boolean isLoadingBalance;


    ACache mAcache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_confirm);
        ButterKnife.bind(this);
        // Only onCommitSuccess uses this cached instance; other methods call ACache.get(this) each
        // time.
        mAcache = ACache.get(this);
        mBillConfirmPresenter = new BillConfirmPresenter(this);
        mBillConfirmPresenter.start();
        mPayHelper = new WrapperPayHelper(this);
        mPostageFeeHelper = new PostageFeeHelper(this);
        mCommitHelper = new WrapperCommitHelper(this);
        mBalanceHelper = new MyBalanceHelper(this);
        // All four helpers are started before any param is filled; initData may immediately start
        // the balance and postage requests through initViews.
        mPayHelper.start();
        mPostageFeeHelper.start();
        mCommitHelper.start();
        mBalanceHelper.start();
        // Injection must come before initData, since initViews calls the injected sum functions.
        MyApplication.ComponentHolder.getGoodsWrapperComponent().inject(this);
        initData();
    }

    private void initData() {
        // User info supplies the token, id, coupon flag and fallback balance for every request;
        // the discount entry supplies the multiplier used in pricing.
        userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        mDiscountInformation = (DiscountInformation) ACache.get(this).getAsObject("user_discount_information");
        //可以从购物车页面、商品详情页面、订单历史页面来创建
        mFromPath = getIntent().getBundleExtra("data").getString("path");
        //订单历史页面
        if (OrdersActivity.class.getSimpleName().equals(mFromPath)) {
            mGoodsOrderDetail = (GoodsOrderDetail) getIntent().getBundleExtra("data").get(CONFIRM_PARAM_UNPAID_ORDER);
        }//购物车页面、商品详情页面
        else if (CartActivity.class.getSimpleName().equals(mFromPath) || GoodsDetailActivity.class.getSimpleName().equals(mFromPath)) {
            mGoodsWrappersToPay = (ArrayList<GoodsWrapper>) getIntent().getBundleExtra("data").getSerializable(CONFIRM_PARAM_GOODS_WRAPPERS);
        }
        defaultAddressId = ACache.get(this).getAsString("user_address_default_id");
        addressItemInfos = (ArrayList<AddressItemInfo>) ACache.get(this).getAsObject("user_address_list_obj");
        // Address resolution: a cached default id wins; without one, the first address with
        // isDefault == 1 is taken. For example, with no cached id and addresses whose isDefault
        // values are 0, 1, 1, the second address is chosen.
        if (addressItemInfos != null) {
            defaultAddress = StreamSupport.stream(addressItemInfos).filter(new Predicate<AddressItemInfo>() {
                @Override
                public boolean test(AddressItemInfo addressItemInfo) {

                    if (defaultAddressId == null) {
                        return addressItemInfo.isDefault == 1;
                    } else {
                        return String.valueOf(addressItemInfo.id).equals(defaultAddressId);
                    }
                }
            }).findFirst().orElse(null);
            if (defaultAddress != null) {
                // The resolved id is written back to the cache so later loads match by id instead
                // of by the isDefault flag.
                defaultAddressId = String.valueOf(defaultAddress.id);
                ACache.get(this).put("user_address_default_id", defaultAddressId);
                initViews();
            }
            // With no matching address, or no cached list at all, the address list is opened and
            // the views stay unbuilt until it returns RESULT_OK.
            if (defaultAddress == null) {
                gotoAddressListActivity();
            }
        } else {
            gotoAddressListActivity();
        }
    }

    @Override
    public void initViews() {
        //toolbar文字
        mToolbarText.setText(getText(R.string.text_confirm_bill_bill_confirm));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //添加分隔线
            mRecyclerGoodsWrapperList.addItemDecoration(new MarginDecoration(getCtx(), 0, 2, 0, 2));
            mRecyclerGoodsWrapperList.setItemAnimator(new RippleItemAnimator());
        }
        // One-column grid, so the list behaves like a vertical list of goods rows.
        mRecyclerGoodsWrapperList.setHasFixedSize(true);
        mRecyclerGoodsWrapperList.setLayoutManager(new GridLayoutManager(getCtx(), 1));
        // Clearing all three buttons before checking WeChat leaves exactly one payment type
        // selected after each rebuild.
        initRadioButtons();
        if (defaultAddress != null) {
            initAddressInfo();
        }
        //默认选中微信支付方式
        mRdBtnWeixin.setChecked(true);
        //显示优惠信息
        mTvDiscountValue.setText(mDiscountInformation.discount);
        if (CartActivity.class.getSimpleName().equals(mFromPath) || GoodsDetailActivity.class.getSimpleName().equals(mFromPath)) {
            mTvGoodsTotalNum.setText(mWrapperSumNumFunction.apply(Optional.of(mGoodsWrappersToPay)).get());
            // Member price is the wrapper sum times the discount, e.g. a sum of "3000.00" and
            // discount "0.9" give 2700.0, shown as "2700.00".
            priceIsMember = (Double.parseDouble(mWrapperSumPriceFunction.apply(Optional.of(mGoodsWrappersToPay)).get()) * Double.parseDouble(mDiscountInformation.discount));
            // A coupon replaces the discounted price with the undiscounted sum minus the 2000
            // matching the single coupon option: a sum of 3000 gives 1000.00, and a sum of 1500
            // gives -500, clamped to 0.00.
            if (isUseCoupon.get()) {
                priceIsMember = Double.parseDouble(mWrapperSumPriceFunction.apply(Optional.of(mGoodsWrappersToPay)).get()) - 2000;
                //金额任何时候不小于0
                if (priceIsMember < 0) {
                    priceIsMember = 0.0;
                }
            }
            String price = new DecimalFormat("0.00").format(priceIsMember);
            mBtnCartTotalPrice.setText(price);
            // 设置商品列表
            mGoodsWrapperRecyclerAdapter = new GoodsWrapperRecyclerAdapter(new ArrayList<GoodsWrapper>(), this);
            mRecyclerGoodsWrapperList.setAdapter(mGoodsWrapperRecyclerAdapter);
            mGoodsWrapperRecyclerAdapter.updateAll(mGoodsWrappersToPay);
            mGoodsWrapperRecyclerAdapter.notifyDataSetChanged();
        } else if (OrdersActivity.class.getSimpleName().equals(mFromPath)) {
            // Total quantity sums each detail's number string as an integer, e.g. numbers "2" and
            // "3" give 5; a non-numeric number throws NumberFormatException.
            Integer totalNum = StreamSupport.stream(mGoodsOrderDetail.details).map(new Function<OrderDetailsBean, Integer>() {
                @Override
                public Integer apply(OrderDetailsBean bean) {
                    return Integer.valueOf(bean.number);
                }
            }).reduce(0, new BinaryOperator<Integer>() {
                @Override
                public Integer apply(Integer sum, Integer number) {
                    return sum + number;
                }
            });
            mTvGoodsTotalNum.setText(String.valueOf(totalNum));
            //订单支付不要使用优惠
            mRlUseCoupon.setVisibility(View.GONE);
            // An existing order is priced straight from its stored price, with no discount or
            // coupon applied.
            priceIsMember = Double.parseDouble(mGoodsOrderDetail.price);

            String price = new DecimalFormat("0.00").format(priceIsMember);
            mBtnCartTotalPrice.setText(price);
            mOrderDetailAdapter = new OrderDetailAdapter(new ArrayList<OrderDetailsBean>(), this);
            mRecyclerGoodsWrapperList.setAdapter(mOrderDetailAdapter);
            mOrderDetailAdapter.updateAll(mGoodsOrderDetail.details);
            mOrderDetailAdapter.notifyDataSetChanged();
        }
        //查询我的余额
        mBalanceHelper.getMyBalanceParam().userId = userInfo.id;
        mBalanceHelper.getMyBalanceParam().token = userInfo.token;
        mBalanceHelper.listenMyBalanceParam();
        isLoadingBalance = true;
        //查询邮费
        initPostFee();
    }

    /**
     * Unchecks every payment option; callers then check the one that should stay selected.
     */
    private void initRadioButtons() {
        mRdBtnWeixin.setChecked(false);
        mRdBtnAccount.setChecked(false);
        mRdBtnZhibubao.setChecked(false);
    }


    @OnClick({R.id.use_coupon, R.id.toolbar_left, R.id.address_info_pane, R.id.btn_cart_commit})
    public void whenOnClick(View view) {
        //返回键
        if (R.id.toolbar_left == view.getId()) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        //地址pane进行地址的选择和新增
        else if (R.id.address_info_pane == view.getId()) {
            gotoAddressListActivity();
        }
        //提交订单
        else if (R.id.btn_cart_commit == view.getId()) {
            // Without a resolved address neither path can build its request, so the user is sent
            // to pick one first.
            if (defaultAddress == null) {
                gotoAddressListActivity();
                return;
            }
            //购物车提交订单和商品详情页提交订单
            if (CartActivity.class.getSimpleName().equals(mFromPath) || GoodsDetailActivity.class.getSimpleName().equals(mFromPath)) {
                //创建订单，然后支付请求
                orderCommit();
            }
            //订单历史提交订单
            else if (OrdersActivity.class.getSimpleName().equals(mFromPath)) {
                // Maps the checked option to a pay type: WeChat 1, zhibubao 2, account 3; it stays
                // -99 if none is checked.
                int payTypeIs = -99;
                if (mRdBtnWeixin.isChecked()) {
                    payTypeIs = 1;
                } else if (mRdBtnZhibubao.isChecked()) {
                    payTypeIs = 2;
                } else if (mRdBtnAccount.isChecked()) {
                    payTypeIs = 3;
                }
                GoodsOrder order = new GoodsOrder();
                // Only the order id is needed to pay an existing order; orderId is parsed from its
                // string form.
                order.id = Integer.parseInt(mGoodsOrderDetail.orderId);
                sendPayRequest(order, payTypeIs);
            }
        } else if (R.id.use_coupon == view.getId()) {
            selectCoupon();
        }
    }

    @OnCheckedChanged({R.id.rd_btn_account, R.id.rd_btn_zhibubao, R.id.rd_btn_weixin})
    public void whenOnSeleced(CompoundButton btn, boolean targetIsChecked) {
        initRadioButtons();
        if (R.id.rd_btn_zhibubao == btn.getId()) {
            mRdBtnZhibubao.setChecked(targetIsChecked);
        } else if (R.id.rd_btn_weixin == btn.getId()) {
            mRdBtnWeixin.setChecked(targetIsChecked);
        } else if (R.id.rd_btn_account == btn.getId()) {
            mRdBtnAccount.setChecked(targetIsChecked);
        }
    }

    private void initAddressInfo() {
        mTvReceiverName.setText(defaultAddress.contact);
        mAddressInfoDetail.setText(defaultAddress.address);
        mAddressInfoMobile.setText(defaultAddress.mobile);
        mAddressInfoMobile.setText(defaultAddress.mobile);
    }

    /**
     * Requests postage for the current default address and the displayed total amount; with no
     * address it does nothing and leaves the flag unset.
     */
    private void initPostFee() {
        if (defaultAddress == null) return;
        mPostageFeeHelper.getGoodsPostageFeeParam().addressId = String.valueOf(defaultAddress.id);
        mPostageFeeHelper.getGoodsPostageFeeParam().amount = mBtnCartTotalPrice.getText().toString();
        mPostageFeeHelper.listenGoodsPostageFeeParam();
        isLoadingPostageFee = true;
    }

    public void gotoAddressListActivity() {
        Intent i = new Intent(this, AddressActivity.class);
        startActivityForResult(i, ADDRESS_DEFAULT_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                PrepayOrderInfo result = (PrepayOrderInfo) data.getBundleExtra("data").getSerializable("pay_param");
                Log.d(TAG, "onActivityResult " + result.prepayid + " finished");
                PayFlagInfo wxPayFlagInfo = (PayFlagInfo) data.getBundleExtra("data").getSerializable("pay_info");
                Log.d(TAG, "wxPayFlagInfo " + wxPayFlagInfo.toString());
                if (wxPayFlagInfo.errorCode == 0) {
                    Toast.makeText(this, getString(R.string.text_pay_success), Toast.LENGTH_LONG).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (wxPayFlagInfo.errorCode == -1) {
                    Toast.makeText(this, getString(R.string.text_pay_failed), Toast.LENGTH_LONG).show();
                } else if (wxPayFlagInfo.errorCode == -2) {
                    Toast.makeText(this, getString(R.string.text_pay_abandon), Toast.LENGTH_LONG).show();
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            } else {
                // A cancelled or failed pay result may come back with no intent or bundle, so each
                // level is null-checked before logging the prepay id.
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("data");
                    if (bundle != null) {
                        PrepayOrderInfo result = (PrepayOrderInfo) bundle.getSerializable("pay_param");
                        if (result != null) {
                            Log.d(TAG, "onActivityResult " + result.prepayid + " failed");
                        }
                    }
                }
                setResult(Activity.RESULT_CANCELED);
            }
        } else if (requestCode == ADDRESS_DEFAULT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                initData();
            }
        }
    }

    @Override
    public void onOrderPaySuccess(PrepayOrderInfo prepayOrderInfo) {
        Log.d(TAG, "onOrderPaySuccess " + prepayOrderInfo);
        dismissLoadingDialog();
        mPayHelper.unListenOrderPayParam();
        isPaying = false;
        //当价格为0且使用优惠券时直接支付成功
        if (priceIsMember == 0 && isUseCoupon.get()) {
            userInfo.hasCoupon = String.valueOf(0);
            ACache.get(this).put("user_reg_info_obj", userInfo);
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // Any paid order that used a coupon clears hasCoupon, so selectCoupon refuses a second
        // use.
        if (isUseCoupon.get()) {
            userInfo.hasCoupon = String.valueOf(0);
            ACache.get(this).put("user_reg_info_obj", userInfo);
        }
        // A package value containing "balance" marks a balance payment handled by the server; the
        // sign field then carries the message shown, and only the exact balance-success text
        // closes the screen.
        if (prepayOrderInfo.packageX.contains("balance")) {
            Toast.makeText(this, prepayOrderInfo.sign, Toast.LENGTH_LONG).show();
            if ("余额支付成功".equals(prepayOrderInfo.sign)) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            // Other pay types need the external payment step, which PayActivity performs and
            // reports back under PAY_REQUEST_CODE.
            gotoPayActivity(prepayOrderInfo);
        }

    }

    @Override
    public void onOrderPayFailed(String msg) {
        Log.d(TAG, "onOrderPayFailed " + msg);
        mPayHelper.unListenOrderPayParam();
        isPaying = false;
        dismissLoadingDialog();
    }

    @Override
    public void onPostageFeeSuccess(String postage) {
        Log.d(TAG, "onPostageFeeSuccess " + postage);
        mPostageFeeHelper.unListenGoodsPostageFeeParam();
        isLoadingPostageFee = false;
        // The displayed postage text is later sent unchanged as the postage field of the pay
        // request.
        mTvPostageFee.setText(postage);
    }

    @Override
    public void onPostageFeeFailed(String msg) {
        // On failure the postage text keeps its previous value, which sendPayRequest will send.
        Log.d(TAG, "onPostageFeeFailed " + msg);
        mPostageFeeHelper.unListenGoodsPostageFeeParam();
        isLoadingPostageFee = false;
    }

    @Override
    public void onCommitSuccess(GoodsOrder results) {
        Log.d(TAG, "onCommitSuccess " + results);
        //如果使用了优惠券,存储订单号
        if (isUseCoupon.get()) {
            // The id of the order that used the coupon is cached under "goods_use_coupon".
            mAcache.put("goods_use_coupon", String.valueOf(results.id));
        }

        mCommitHelper.unListenGoodsWrapperCommitParam();
        isCommitting = false;
        // Removes the cached cart selection, since those wrappers now belong to the committed
        // order.
        ACache.get(this).remove("user_goods_wrapper_list_selected");
        mGoodsOrderToPay = results;
        int payTypeIs = -99;
        if (mRdBtnWeixin.isChecked()) {
            payTypeIs = 1;
        } else if (mRdBtnZhibubao.isChecked()) {
            payTypeIs = 2;
        } else if (mRdBtnAccount.isChecked()) {
            payTypeIs = 3;
        }
        sendPayRequest(mGoodsOrderToPay, payTypeIs);

    }

    @Override
    public void onCommitFailed(String msg) {
        Log.d(TAG, String.valueOf(msg));
        mCommitHelper.unListenGoodsWrapperCommitParam();
        isCommitting = false;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMyBalanceSuccess(String results) {
        Log.d(TAG, "当前余额:" + results);
        mBalanceHelper.unListenMyBalanceParam();
        isLoadingBalance = false;
        mTvMyBalance.setText(results);
    }

    @Override
    public void onMyBalanceFailed(String msg) {
        Log.d(TAG, String.valueOf(msg));
        mBalanceHelper.unListenMyBalanceParam();
        isLoadingBalance = false;
        //结果获取失败的话，从用户信息里直接取余额
        mTvMyBalance.setText(userInfo.balance);
    }


    @Override
    public void sendPayRequest(final GoodsOrder order, int payType) {
        mPayHelper.getGoodsWrapperPayParam().orderId = String.valueOf(order.id);
        mPayHelper.getGoodsWrapperPayParam().payType = String.valueOf(payType);
        mPayHelper.getGoodsWrapperPayParam().token = userInfo.token;
        mPayHelper.getGoodsWrapperPayParam().userId = userInfo.id;
        mPayHelper.getGoodsWrapperPayParam().addressId = String.valueOf(defaultAddress.id);
        mPayHelper.getGoodsWrapperPayParam().postage = mTvPostageFee.getText().toString();
        mPayHelper.listenOrderPayParam();
        isPaying = true;
        showLoadingDialog();
    }


    /**
     * Creates the order from the wrappers; the busy flag blocks a second commit while one is in
     * flight.
     */
    private void orderCommit() {
        if (isCommitting) return;
        mCommitHelper.getGoodsWrapperCommitParam().token = userInfo.token;
        mCommitHelper.getGoodsWrapperCommitParam().userId = userInfo.id;
        // Wrapper ids are sent as one comma-joined string, e.g. ids 5 and 9 give "5,9"; an empty
        // list gives "".
        mCommitHelper.getGoodsWrapperCommitParam().goodsWrapperIds = StreamSupport.stream(mGoodsWrappersToPay).map(new Function<GoodsWrapper, String>() {
            @Override
            public String apply(GoodsWrapper goodsWrapper) {
                return String.valueOf(goodsWrapper.id);
            }
        }).collect(Collectors.joining(","));
        // The coupon field is set only when a coupon is used; otherwise the param keeps whatever
        // value it already holds.
        if (isUseCoupon.get()) {
            mCommitHelper.getGoodsWrapperCommitParam().coupon = String.valueOf(1);
        }
        // The amount sent is the displayed total, already discounted or coupon-reduced and
        // formatted with two decimals.
        mCommitHelper.getGoodsWrapperCommitParam().amount = mBtnCartTotalPrice.getText().toString();
        mCommitHelper.listenGoodsWrapperCommitParam();
        isCommitting = true;
    }

    /**
     * The dialog is built and shown only while mDialog is null and cannot be cancelled by the
     * user; once built, later calls do not show it again.
     */
    private void showLoadingDialog() {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(BillConfirmActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            mDialog.setTitleText(getString(R.string.text_confirm_bill_is_submitting));
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that exists and is currently showing, so calling it without a prior
     * show is harmless.
     */
    private void dismissLoadingDialog() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismissWithAnimation();
        }
    }


    @Override
    public void setPresenter(BillConfirmContacts.Presenter presenter) {
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public BillConfirmContacts.Presenter getPresenter() {
        return mBillConfirmPresenter;
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public BaseApplication getAppContext() {
        return ((BaseApplication) getApplicationContext());
    }

    @Override
    public void gotoPayActivity(PrepayOrderInfo data) {
        Intent i = new Intent(this, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_param", data);
        i.putExtra("data", bundle);
        startActivityForResult(i, PAY_REQUEST_CODE);
    }

    private void selectCoupon() {
        // Only a hasCoupon value parsing to 1 allows the dialog; a non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt(userInfo.hasCoupon) != 1) {
            Toast.makeText(this, "您没有可用的优惠券", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(BillConfirmActivity.this);
        final String[] couponNames = new String[]{"优惠券--2000元"};

        //选中项
        final AtomicInteger selectedIndex = new AtomicInteger(-1);
        final BillConfirmActivity activity = BillConfirmActivity.this;
        builder.setTitle("请选择优惠券")
                .setSingleChoiceItems(couponNames, -1, (dialog, whichButton) -> selectedIndex.set(whichButton))
                .setPositiveButton("确定", (dialog, which) -> {
                    // Confirming with a choice turns the coupon on and rebuilds pricing;
                    // confirming without one turns it off, clears the label and rebuilds.
                    if (selectedIndex.intValue() != -1) {
                        activity.mTvMyCoupon.setText(couponNames[selectedIndex.intValue()]);
                        activity.isUseCoupon.set(true);
                        useCouponUi();
                    } else {
                        Toast.makeText(activity, R.string.please_choice_coupon, Toast.LENGTH_SHORT).show();
                        activity.isUseCoupon.set(false);
                        //依然重置
                        activity.mTvMyCoupon.setText("");
                        activity.initViews();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // Cancel resets the coupon only if an option was tapped while the dialog was
                    // open; cancelling without a tap leaves the earlier coupon state untouched.
                    if (selectedIndex.intValue() != -1) {
                        activity.isUseCoupon.set(false);
                        activity.mTvMyCoupon.setText("");
                        activity.initViews();
                    }
                });

        builder.show();
    }

    private void useCouponUi() {
        // initViews recomputes the coupon price and resets the discount label, so the label is
        // overwritten with "1" afterwards to show that no discount multiplier applies.
        initViews();
        mTvDiscountValue.setText(String.valueOf(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper still listening is unlistened here so none calls back into a destroyed
        // activity.
        if (isPaying) {
            isPaying = false;
            mPayHelper.unListenOrderPayParam();
        }
        if (isLoadingPostageFee) {
            isLoadingPostageFee = false;
            mPostageFeeHelper.unListenGoodsPostageFeeParam();
        }
        if (isCommitting) {
            isCommitting = false;
            mCommitHelper.unListenGoodsWrapperCommitParam();
        }
        if (isLoadingBalance) {
            isLoadingBalance = false;
            mBalanceHelper.unListenMyBalanceParam();
        }
    }
}
