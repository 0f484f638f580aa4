/*
 * Shows one crowdfunding project and lets the user collect or uncollect it. Two presenters share
 * this view: one loads the detail and the other sends the collect toggle. Each presenter is
 * started before its parameter is filled and listened to, and each result callback stops listening
 * and clears its busy flag. After a collect request finishes, the detail is loaded again so the
 * collected flag and icon come from the server. The busy flags block a new collect while either
 * request runs, and onDestroy drops whichever listener is still registered.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.response.CrowdDetailInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import tom.hui.ren.core.BaseApplication;

/**
 * 众筹详情
 */
public class CrowdDetailActivity extends AppCompatActivity implements CrowdDetailContacts.View {

    @BindView(R.id.toolbar_left_img)
    RelativeLayout toolbarLeftImg;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.toolbar_right_img)
    RelativeLayout toolbarRightImg;
    @BindView(R.id.iv_crowd_image)
    ImageView ivCrowdImage;
    @BindView(R.id.tv_crowd_title)
    TextView tvCrowdTitle;
    @BindView(R.id.pb_prograss)
    ProgressBar pbPrograss;
    @BindView(R.id.tv_crowd_prograss)
    TextView tvCrowdPrograss;
    @BindView(R.id.tv_crowd_percent)
    TextView tvCrowdPercent;
    @BindView(R.id.tv_total_money_num)
    TextView tvTotalMoneyNum;
    @BindView(R.id.tv_haved_money_num)
    TextView tvHavedMoneyNum;
    @BindView(R.id.tv_haved_people_num)
    TextView tvHavedPeopleNum;
    @BindView(R.id.crowd_introduct)
    WebView crowdIntroduct;

    private Unbinder bind;
    private CrowdDetailPresenter mCrowdDetailPresenter;
    private CrowdCollectPresenter mCrowdCollectPresenter;
    private CrowdDetailInfo crowdDetailInfo;
    /**
     * True from initDatas until a detail result arrives; collectCrowd is blocked meanwhile.
     */
    private boolean isLoadingDetail;
    /**
     * True from collectCrowd until the collect result arrives, so taps in between are ignored.
     */
    private boolean isCollecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_detail);
        bind = ButterKnife.bind(this);
        setPresenter(new CrowdDetailPresenter(this));
        setCollectPresenter(new CrowdCollectPresenter(this));
        // Both presenters are started before initDatas, which listens on the detail presenter.
        getPresenter().start();
        getCollectPresenter().start();
        initDatas();
        initViews();
    }

    @Override
    public void initDatas() {
        // Needs a user cached under this key by MainTabSupplier.saveUserInfo; with no entry
        // userInfo is null and the next line throws.
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        getPresenter().getCrowdDetailParam().userId = userInfo.id;
        getPresenter().getCrowdDetailParam().token = userInfo.token;
        // The project id comes from the launching intent; without that extra it stays null.
        getPresenter().getCrowdDetailParam().crowdFundingId = getIntent().getStringExtra("crowds_info_id");
        getPresenter().listenCrowdDetailParam();
        isLoadingDetail = true;
    }

    @Override
    public void initViews() {
        toolbarText.setText(R.string.text_crowd_detail_title);
        // From onCreate no detail has loaded yet, so only the title is set; the rest is drawn when
        // onRequestCrowdSuccess calls this again.
        if (crowdDetailInfo == null) return;
        Picasso.get().load(crowdDetailInfo.thumb)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.good_default)
                .into(ivCrowdImage);
        tvCrowdTitle.setText(crowdDetailInfo.title);
        tvCrowdPrograss.setText(crowdDetailInfo.status);
        tvCrowdPercent.setText(crowdDetailInfo.percentage);
        tvHavedMoneyNum.setText(getString(R.string.text_money_unit) + crowdDetailInfo.raisedAmount);
        tvHavedPeopleNum.setText(crowdDetailInfo.subscribed + "人");

        String percent = crowdDetailInfo.percentage;
        // Parses all but the last character, so "45.5%" gives 45.5 and the bar shows 45. A string
        // without a numeric prefix makes parseFloat throw. The total below is raised * 100 /
        // percent: raised 900 at 45 percent shows 2000.00. At 0 percent the total is left blank,
        // so nothing is divided by zero.
        float percentValue = Float.parseFloat(percent.substring(0, percent.length() - 1));
        pbPrograss.setProgress((int) percentValue);
        // 目标金额 = 已筹金额 / 完成百分比
        tvTotalMoneyNum.setText(percentValue > 0 ? getString(R.string.text_money_unit)
                + new DecimalFormat("0.00").format(Double.parseDouble(crowdDetailInfo.raisedAmount) * 100 / percentValue) : "");

        // "1" means already collected and picks the filled icon; any other value, including null,
        // shows the empty one.
        collect.setImageResource("1".equals(crowdDetailInfo.collected) ? R.drawable.goods_collected : R.drawable.goods_collect);
        if (crowdDetailInfo.content != null) {
            // Loads the HTML string straight into the WebView as UTF-8 text.
            crowdIntroduct.loadDataWithBaseURL(null, crowdDetailInfo.content, "text/html", "utf-8", null);
        }
    }

    @OnClick({R.id.toolbar_left_img, R.id.toolbar_right_img})
    public void whenOnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_img:
                finish();
                break;
            case R.id.toolbar_right_img:
                collectCrowd();
                break;
        }
    }

    @Override
    public void collectCrowd() {
        // Ignored until a detail exists and while either request runs, so at most one toggle is in
        // flight.
        if (crowdDetailInfo == null || isCollecting || isLoadingDetail) return;
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        getCollectPresenter().getCrowdCollectParam().crowdDetailParam.crowdFundingId = crowdDetailInfo.id;
        getCollectPresenter().getCrowdCollectParam().crowdDetailParam.token = userInfo.token;
        getCollectPresenter().getCrowdCollectParam().crowdDetailParam.userId = userInfo.id;
        // Asks for the opposite of the current state: collected "1" sends false, and anything else
        // sends true.
        getCollectPresenter().getCrowdCollectParam().isCollect = !"1".equals(crowdDetailInfo.collected);
        getCollectPresenter().listenCollectParam();
        isCollecting = true;
    }

    @Override
    public void onRequestCrowdSuccess(CrowdDetailInfo info) {
        crowdDetailInfo = info;
        initViews();
        getPresenter().unListenCrowdDetailParam();
        isLoadingDetail = false;
    }

    @Override
    public void onRequestCrowdFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        getPresenter().unListenCrowdDetailParam();
        isLoadingDetail = false;
    }

    @Override
    public void onRequestCollectSuccess(ServerResponse response) {
        // Reloads the detail so the server's new state replaces the old one. Until that returns,
        // crowdDetailInfo still holds the pre-toggle value, which picks the toast below.
        initDatas();
        // If collected was not "1", the request was a collect, so the collect message is shown;
        // otherwise the uncollect one is.
        Toast.makeText(this, !"1".equals(crowdDetailInfo.collected) ? R.string.text_detail_collect_success : R.string.text_detail_uncollect_success, Toast.LENGTH_SHORT).show();
        getCollectPresenter().unListenCollectParam();
        isCollecting = false;
    }

    @Override
    public void onRequestCollectFailed(String status) {
        // Also reloads on failure so the shown state matches the server's.
        initDatas();
        Toast.makeText(this, !"1".equals(crowdDetailInfo.collected) ? R.string.text_detail_collect_fail : R.string.text_detail_uncollect_fail, Toast.LENGTH_SHORT).show();
        getCollectPresenter().unListenCollectParam();
        isCollecting = false;
    }

    @Override
    public CrowdCollectPresenter getCollectPresenter() {
        return mCrowdCollectPresenter;
    }

    @Override
    public void setCollectPresenter(CrowdCollectPresenter presenter) {
        mCrowdCollectPresenter = presenter;
    }

    @Override
    public CrowdDetailContacts.Presenter getPresenter() {
        return mCrowdDetailPresenter;
    }

    @Override
    public void setPresenter(CrowdDetailContacts.Presenter presenter) {
        mCrowdDetailPresenter = (CrowdDetailPresenter) presenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplicationContext();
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
    protected void onDestroy() {
        super.onDestroy();
        // Removes listeners still registered so no result arrives for this destroyed activity.
        if (isLoadingDetail) {
            isLoadingDetail = false;
            getPresenter().unListenCrowdDetailParam();
        }
        if (isCollecting) {
            isCollecting = false;
            getCollectPresenter().unListenCollectParam();
        }
        bind.unbind();
    }
}
