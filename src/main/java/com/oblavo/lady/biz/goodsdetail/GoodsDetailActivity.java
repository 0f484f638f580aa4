/*
 * Shows one product's details and lets the user collect it, add it to the cart or buy it directly.
 * The goods id comes from the "goods_info" intent extra and the user from the cached
 * "user_reg_info_obj" object. Three presenters each get their parameter object filled in and are
 * then told to start listening; results come back through the View callbacks. Each request has a
 * busy flag that is set when listening starts and cleared, with listening stopped, in both its
 * success and failure callback, or in onDestroy. Buying directly reuses the add-to-cart request
 * and then opens the bill confirmation screen.
 */
package com.oblavo.lady.biz.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.biz.main.tabs.home.recycle.PicassoImageLoader;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.response.GoodsInfo;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import tom.hui.ren.core.BaseApplication;

public class GoodsDetailActivity extends AppCompatActivity implements GoodsDetailContacts.View {

    private GoodsCollectPresenter mGoodsCollectPresenter;
    private GoodsAddCartPresenter mGoodsAddCartPresenter;
    private GoodsDetailPresenter mGoodsDetailPresenter;
    @BindView(R.id.toolbar_left_img)
    RelativeLayout toolbarLeftImg;
    @BindView(R.id.toolbar_right_img)
    RelativeLayout toolbarRightImg;
    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.btn_direact_buy)
    Button btnDireactBuy;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.detail_banner)
    Banner detailBanner;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.goods_introduct)
    WebView wvGoodsIntroduct;
    @BindView(R.id.minus)
    ImageView minus;
    @BindView(R.id.goods_num)
    EditText goodsNum;
    @BindView(R.id.plus)
    ImageView plus;


    private Unbinder bind;
    private GoodsInfo goodsInfo;
    private List<String> bannerImages;
    /**
     * Value of the parsed collected field that marks goods as already collected; any other number
     * counts as not collected.
     */
    private static final int COLLECT = 1;
    /**
     * Set by whichever cart button was clicked, then read in onRequestGoodsAddSuccess to choose
     * between opening confirmation and showing a dialog.
     */
    private boolean isDireactBuy = false;
    /**
     * Busy flags, one per request, true from the start of listening until a callback or onDestroy
     * clears them; they stop a second click from sending a duplicate request.
     */
    private boolean isLoadingGoods;
    private boolean isCollecting;
    private boolean isAddingToCart;

    /**
     * Presenters must be set and started before initDatas, which writes into the detail
     * presenter's parameter object. The initViews call here returns at once while goodsInfo is
     * still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        bind = ButterKnife.bind(this);
        setPresenter(new GoodsDetailPresenter(this));
        setCollectPresenter(new GoodsCollectPresenter(this));
        setGoodsAddPresenter(new GoodsAddCartPresenter(this));
        getPresenter().start();
        getCollectPresenter().start();
        getGoodsAddPresenter().start();
        initDatas();
        initViews();
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        String goodsIntentInfo = intent.getStringExtra("goods_info");
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        getPresenter().getGoodsParam().userId = String.valueOf(userInfo.id);
        mGoodsDetailPresenter.getGoodsParam().goodsIds = goodsIntentInfo;
        getPresenter().listenGoodsParam();
        isLoadingGoods = true;
    }

    @Override
    public void initViews() {
        // Every view below depends on goodsInfo, which is only set by onRequestGoodsSuccess.
        if(goodsInfo == null)return;
        toolbarText.setText(goodsInfo.title);
        tvGoodsTitle.setText(goodsInfo.title);
        tvGoodsPrice.setText(getString(R.string.text_money_unit) + goodsInfo.price);
        tvGoodsNum.setText(getString(R.string.text_detail_sell_num) + goodsInfo.salesVolume);
        // collected is a numeric string: "1" shows the collected icon and "0" shows the plain one.
        // Text that is not a number makes parseInt throw.
        collect.setImageResource(Integer.parseInt(goodsInfo.collected) == COLLECT ? R.drawable.goods_collected : R.drawable.goods_collect);
        initBanner();
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = wvGoodsIntroduct.getSettings();
        settings.setJavaScriptEnabled(true);    //设置WebView属性,运行执行js脚本
        settings.setSupportZoom(true);              //支持页面缩放
        settings.setBuiltInZoomControls(true);      //启用内置缩放装置
        settings.setDisplayZoomControls(false);     //移除默认的缩放按钮
        // The HTML is loaded from a string with no base URL; when content is null the web view
        // stays empty.
        if(goodsInfo.content != null){
            wvGoodsIntroduct.loadDataWithBaseURL(null,goodsInfo.content, "text/html","utf-8",null);
        }
    }

    private void initBanner() {
        bannerImages = goodsInfo.image;
        detailBanner.setImages(bannerImages);
        detailBanner.setImageLoader(new PicassoImageLoader());
        detailBanner.setBannerAnimation(Transformer.Accordion);
        detailBanner.isAutoPlay(true);
        // Pages turn every 3000 ms while autoplay is on.
        detailBanner.setDelayTime(3000);
        detailBanner.start();
    }

    /**
     * Both cart buttons call addGoodsToCart and differ only in the isDireactBuy value they set
     * first.
     */
    @OnClick({R.id.toolbar_left_img, R.id.toolbar_right_img, R.id.btn_add_cart, R.id.btn_direact_buy, R.id.minus, R.id.plus})
    public void whenOnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_img:
                finish();
                break;
            case R.id.toolbar_right_img:
                collectGoods();
                break;
            case R.id.btn_add_cart:
                isDireactBuy = false;
                addGoodsToCart();
                break;
            case R.id.btn_direact_buy:
                isDireactBuy = true;
                addGoodsToCart();
                break;
            case R.id.minus:
                addGoodsNum(false);
                break;
            case R.id.plus:
                addGoodsNum(true);
                break;
        }
    }

    /**
     * An empty field counts as 1, and the count never drops below 1. For example, "3" with plus
     * becomes "4", an empty field with plus becomes "2", and "1" with minus shows the warning and
     * stays "1".
     */
    private void addGoodsNum(boolean isPlus){
        String num = goodsNum.getText().toString().trim();
        int goodsNumInt = num.equals("") ? 1 : Integer.parseInt(num);
        if(isPlus){
            goodsNumInt ++;
        }else{
              if(goodsNumInt == 1) {
                  Toast.makeText(this, R.string.text_goods_num_warn, Toast.LENGTH_SHORT).show();
                  return;
              }
              goodsNumInt --;
        }
        goodsNum.setText(String.valueOf(goodsNumInt));
    }


    @Override
    public void collectGoods() {
        // Collecting needs loaded goods, because their id and current collected state are sent.
        if(goodsInfo == null || isCollecting || isLoadingGoods)return;
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        getCollectPresenter().getGoodsCollectParam().collectOrCancleParam.goodsId = goodsInfo.id;
        getCollectPresenter().getGoodsCollectParam().collectOrCancleParam.token = userInfo.token;
        getCollectPresenter().getGoodsCollectParam().collectOrCancleParam.userId = userInfo.id;
        // isCollect asks for the opposite of the current state: with collected "1" it is false, so
        // the collection is cancelled; with "0" it is true.
        getCollectPresenter().getGoodsCollectParam().isCollect = Integer.parseInt(goodsInfo.collected) != COLLECT;
        getCollectPresenter().listenCollectParam();
        isCollecting = true;
    }

    @Override
    public void addGoodsToCart() {
        if (isAddingToCart) return;
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        // The id is taken from the intent rather than goodsInfo, so adding works even before the
        // goods have loaded.
        getGoodsAddPresenter().getGoodsAddParam().goodsId = getIntent().getStringExtra("goods_info");
        getGoodsAddPresenter().getGoodsAddParam().token = userInfo.token;
        getGoodsAddPresenter().getGoodsAddParam().userId = userInfo.id;
        String num = goodsNum.getText().toString().trim();
        // The quantity is parsed the same way as in addGoodsNum, so an empty field sends "1".
        int goodsNumInt = num.equals("") ? 1 : Integer.parseInt(num);
        getGoodsAddPresenter().getGoodsAddParam().number = String.valueOf(goodsNumInt);
        getGoodsAddPresenter().listenGoodsAddParam();
        isAddingToCart = true;
    }

    @Override
    public void onRequestGoodsSuccess(ArrayList<GoodsInfo> goodsInfo){
        // Only the first element of the result is used.
        this.goodsInfo = goodsInfo.get(0);
        initViews();
        // Listening stops once the result is handled; a later initDatas starts it again.
        getPresenter().unListenGoodsParam();
        isLoadingGoods = false;
    }

    @Override
    public void onRequestGoodsFailed(String errMsg){
        getPresenter().unListenGoodsParam();
        isLoadingGoods = false;
    }

    @Override
    public void onRequestCollectSuccess(ServerResponse serverResponse) {
        // Reloads the goods so the icon shows the server's new state. The toast below reads
        // goodsInfo before onRequestGoodsSuccess replaces it, so "not collected" there means the
        // request was a collect.
        initDatas();
        Toast.makeText(this, Integer.parseInt(goodsInfo.collected) != COLLECT ? R.string.text_detail_collect_success : R.string.text_detail_uncollect_success, Toast.LENGTH_SHORT).show();
        getCollectPresenter().unListenCollectParam();
        isCollecting = false;
    }


    @Override
    public void onRequestCollectFailed(String errMsg) {
        // Reloads even on failure, and the toast wording is chosen from the state before the
        // request, as in the success case.
        initDatas();
        Toast.makeText(this, Integer.parseInt(goodsInfo.collected) != COLLECT ? R.string.text_detail_collect_fail : R.string.text_detail_uncollect_fail, Toast.LENGTH_SHORT).show();
        getCollectPresenter().unListenCollectParam();
        isCollecting = false;
    }

    @Override
    public void onRequestGoodsAddSuccess(GoodsWrapper goodsWrapper) {
        // A direct buy passes the returned wrapper on to confirmation. A plain add only shows a
        // success dialog.
        if(isDireactBuy){
            gotoOrderConfirmActivity(goodsWrapper);
        }else{
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setContentText(getString(R.string.text_detail_add_success))
                    .show();
        }
        getGoodsAddPresenter().unListenGoodsAddParam();
        isAddingToCart = false;
    }

    @Override
    public void onRequestGoodsAddFailed(String errMsg) {
        // The server's errMsg is not shown; a fixed failure text is used instead.
        String text= getString(R.string.text_detail_add_fail);
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText(text)
                .show();
        getGoodsAddPresenter().unListenGoodsAddParam();
        isAddingToCart = false;

    }

    /**
     * BillConfirmActivity receives a one-element list in a bundle nested under "data", with "path"
     * naming this screen as the caller.
     */
    private void gotoOrderConfirmActivity(GoodsWrapper goodsWrapper){
        ArrayList<GoodsWrapper> goodsWrappers = new ArrayList<>();
        goodsWrappers.add(goodsWrapper);
        Intent intent = new Intent(this, BillConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("confirm_param_goods_wrappers",goodsWrappers);
        bundle.putString("path",GoodsDetailActivity.class.getSimpleName());
        intent.putExtra("data",bundle);
        startActivity(intent);
    }

    @Override
    public void setCollectPresenter(GoodsCollectPresenter presenter) {
        this.mGoodsCollectPresenter = presenter;
    }

    @Override
    public void setGoodsAddPresenter(GoodsAddCartPresenter presenter) {
        this.mGoodsAddCartPresenter = presenter;
    }

    @Override
    public GoodsCollectPresenter getCollectPresenter(){
        return mGoodsCollectPresenter;
    }

    @Override
    public GoodsAddCartPresenter getGoodsAddPresenter(){
        return mGoodsAddCartPresenter;
    }

    @Override
    public void setPresenter(GoodsDetailContacts.Presenter presenter) {
        // The cast requires a GoodsDetailPresenter; any other implementation throws
        // ClassCastException.
        mGoodsDetailPresenter = (GoodsDetailPresenter) presenter;
    }

    @Override
    public GoodsDetailContacts.Presenter getPresenter() {
        return mGoodsDetailPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the detail presenter is resumed and paused; the collect and add-cart presenters are
        // not.
        getPresenter().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoadingGoods) {
            isLoadingGoods = false;
            getPresenter().unListenGoodsParam();
        }
        if (isCollecting) {
            isCollecting = false;
            getCollectPresenter().unListenCollectParam();
        }
        if (isAddingToCart) {
            isAddingToCart = false;
            getGoodsAddPresenter().unListenGoodsAddParam();
        }
        bind.unbind();
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public int getViewId() {
        return 0;
    }
}
