/*
 * Hosts five tab fragments in one container and switches between them by hiding and showing,
 * keeping the selected tab across recreation. On creation it starts three background requests with
 * the cached user's id and token: a fast-login check, the system parameters and the discount
 * information. Each request stays subscribed until its success callback unsubscribes it, and the
 * three flags record which are still pending so onDestroy can unsubscribe the rest. A failed fast
 * login clears the cached user and restarts the task at the login screen.
 */
package com.oblavo.lady.biz.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.login.LoginActivity;
import com.oblavo.lady.biz.main.tabs.classify.ClassifyFragment;
import com.oblavo.lady.biz.main.tabs.crowd.CrowdFragment;
import com.oblavo.lady.biz.main.tabs.home.HomeFragment;
import com.oblavo.lady.biz.main.tabs.mine.MineFragment;
import com.oblavo.lady.biz.main.tabs.school.SchoolFragment;
import com.oblavo.lady.entities.response.DiscountInformation;
import com.oblavo.lady.entities.response.SystemParam;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.utils.MacUtils;

import tom.hui.ren.core.BaseApplication;

/**
 * 主页：首页、分类、众筹、学院、我的
 */
public class MainTabActivity extends AppCompatActivity implements MainTabContacts.View, MainTabContacts.SystemParamView,
        MainTabContacts.DiscountInformationView, RadioGroup.OnCheckedChangeListener {

    /**
     * Index i here matches index i in mFragments, so a radio button id maps to its fragment.
     */
    private static final int[] TAB_IDS = {R.id.rb_tab_home, R.id.rb_tab_classify, R.id.rb_tab_crowd, R.id.rb_tab_school, R.id.rb_tab_mine};

    /**
     * Fresh instances that are replaced by the fragments the manager restores after recreation.
     */
    private final Fragment[] mFragments = {new HomeFragment(), new ClassifyFragment(), new CrowdFragment(), new SchoolFragment(), new MineFragment()};
    /**
     * Index into TAB_IDS and mFragments; starts at 0, the first tab.
     */
    private int mCurrentTab;
    /**
     * Set on the first fast-login failure so later failures do nothing.
     */
    private boolean mLoginInvalid;
    private boolean mFastLoggingIn;
    private boolean mLoadingSystemParam;
    private boolean mLoadingDiscountInfo;

    private RadioGroup mTabBar;
    private MainTabContacts.Presenter mPresenter;
    private SystemParamHelper mSystemParamHelper;
    private DiscountInformationHelper mDiscountInformationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);

        // 分类页显示时读取选中的分类，"" 表示默认第一个
        ACache.get(this).put("goods_classify", "");

        if (savedInstanceState != null) {
            mCurrentTab = savedInstanceState.getInt("main_current_tab", 0);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            String tag = "main_tab_" + i;
            // After recreation the manager already holds each fragment under "main_tab_" + i, so
            // it is reused rather than added a second time; for example, with tab 2 saved, all
            // five are restored and only index 2 is shown.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
            if (restored != null) {
                mFragments[i] = restored;
            } else {
                transaction.add(R.id.main_tab_container, mFragments[i], tag);
            }
            if (i != mCurrentTab) {
                transaction.hide(mFragments[i]);
            } else {
                transaction.show(mFragments[i]);
            }
        }
        transaction.commit();

        mTabBar = (RadioGroup) findViewById(R.id.rg_main_tab);
        // Checked before the listener is attached, so this initial selection does not run showTab.
        mTabBar.check(TAB_IDS[mCurrentTab]);
        mTabBar.setOnCheckedChangeListener(this);

        // A cached user record is required here; its id and token feed both the fast login and the
        // discount request.
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");

        setPresenter(new MainTabPresenter(this));
        // start must run before the parameter is read and the presenter subscribed.
        mPresenter.start();
        mPresenter.getFastLoginParam().userId = userInfo.id;
        mPresenter.getFastLoginParam().token = userInfo.token;
        mPresenter.getFastLoginParam().imei = MacUtils.getMobileMAC(this);
        mPresenter.listenFastLoginParam();
        mFastLoggingIn = true;

        mSystemParamHelper = new SystemParamHelper(this);
        mSystemParamHelper.start();
        mSystemParamHelper.listenSystemParamRequestParam();
        mLoadingSystemParam = true;

        mDiscountInformationHelper = new DiscountInformationHelper(this);
        mDiscountInformationHelper.start();
        mDiscountInformationHelper.getDiscountInfoParam().userId = userInfo.id;
        mDiscountInformationHelper.getDiscountInfoParam().token = userInfo.token;
        mDiscountInformationHelper.listenDiscountInfoParam();
        mLoadingDiscountInfo = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFastLoggingIn) {
            mFastLoggingIn = false;
            mPresenter.unListenFastLoginParam();
        }
        if (mLoadingSystemParam) {
            mLoadingSystemParam = false;
            mSystemParamHelper.unlistenSystemParamRequestParam();
        }
        if (mLoadingDiscountInfo) {
            mLoadingDiscountInfo = false;
            mDiscountInformationHelper.unListenDiscountInfoParam();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("main_current_tab", mCurrentTab);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio button id back to its tab index.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Selecting the current tab again needs no transaction.
        if (index == mCurrentTab) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(mFragments[mCurrentTab])
                .show(mFragments[index])
                .commit();
        mCurrentTab = index;
    }

    /**
     * 首页点击商品分类后跳转到分类页，并选中该分类
     */
    public void fragmentJump(Fragment fragment, int position) {
        // The position is stored as text for the classify tab to read, and checking its radio
        // button switches tabs through onCheckedChanged.
        ACache.get(this).put("goods_classify", String.valueOf(position));
        mTabBar.check(R.id.rb_tab_classify);
    }

    @Override
    public void onFastLoginSuccess(UserInfo userInfo) {
        mPresenter.unListenFastLoginParam();
        mFastLoggingIn = false;
    }

    @Override
    public void onFastLoginFailed(String message) {
        // 登录失效：清除登录信息，回到登录页
        if (mLoginInvalid) {
            return;
        }
        // The subscription is left in place here, so mFastLoggingIn stays true and onDestroy
        // removes it.
        mLoginInvalid = true;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        ACache.get(this).remove("user_reg_info_obj");
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task means back from the login screen cannot return to this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onSystemParamSuccess(SystemParam systemParam) {
        // Once the result has arrived, unsubscribe and clear the pending flag so onDestroy skips
        // it.
        mSystemParamHelper.unlistenSystemParamRequestParam();
        mLoadingSystemParam = false;
    }

    @Override
    public void onDiscountInformationSuccess(DiscountInformation discountInformation) {
        mDiscountInformationHelper.unListenDiscountInfoParam();
        mLoadingDiscountInfo = false;
    }

    @Override
    public int getViewId() {
        // Always 0.
        return 0;
    }

    @Override
    public MainTabContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(MainTabContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplicationContext();
    }

    @Override
    public Context getCtx() {
        return this;
    }
}
