/*
 * Shows the school tab: a toolbar, an image banner and a two-page pager of free and paid video
 * lists. onCreateView binds the views, creates and starts a SchoolPresenter, registers with it and
 * triggers a load. The presenter then calls onRequestSuccess or onRequestFailed, and both stop
 * listening, so later repository updates are not delivered. The banner and pager are built only
 * once school data exists: either in initViews, when data is already held, or in onRequestSuccess,
 * while the view is still alive.
 */
package com.oblavo.lady.biz.main.tabs.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.tabs.home.recycle.PicassoImageLoader;
import com.oblavo.lady.biz.main.tabs.school.videofg.free.FreeVideoFragment;
import com.oblavo.lady.biz.main.tabs.school.videofg.pay.PayVideoFragment;
import com.oblavo.lady.biz.myschool.MySchoolVedioActivity;
import com.oblavo.lady.entities.response.SchoolInfo;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import tom.hui.ren.core.BaseApplication;

public class SchoolFragment extends Fragment implements SchoolContacts.View {

    private static final String TAG = "SchoolFragment";

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder bind;
    private SchoolContacts.Presenter mPresenter;


    @BindView(R.id.toolbar_left_img)
    RelativeLayout toolbarLeftImg;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.toolbar_right_img)
    RelativeLayout toolbarRightImg;


    @BindView(R.id.home_banner)
    Banner homeBanner;
    /**
     * Stays null until the first successful load. The field lives on the fragment, not the view,
     * so it survives view recreation.
     */
    private SchoolInfo schoolInfo;

    public SchoolFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //初始视图、设置Presenter、初始状态
        View view = inflater.inflate(R.layout.fragment_school, container, false);
        // Binding must come first because initViews and the later callbacks touch the bound views.
        bind = ButterKnife.bind(this, view);

        // Each new view gets a fresh presenter. start builds its repositories, so it must run
        // before initDatas uses them.
        this.setPresenter(new SchoolPresenter(this));
        getPresenter().start();

        initDatas();
        initViews();


        return view;
    }

    @Override
    public void initDatas() {

        // Registering first means the presenter is listening when getSchoolInfo pushes the
        // trigger, so the result reaches the presenter's update.
        getPresenter().listenSchoolParam();
        getPresenter().getSchoolInfo();
    }

    @Override
    public void initViews() {
        toolbarLeftImg.setVisibility(View.GONE);
        toolbarText.setText(R.string.text_tab_school);
        collect.setImageResource(R.drawable.selector_header_right_setting_img);

        // On first creation there is no data yet, so only the toolbar is set. After a view is
        // recreated following an earlier success, the held data rebuilds the banner and pager at
        // once.
        if(schoolInfo == null){return;}
        fromDataInitView();
    }

    private void fromDataInitView() {
        initBanner();
        initVpFragment();
    }

    private void initVpFragment() {
        // Insertion order sets the page order: index 0 is free and index 1 is paid, matching the
        // tab titles set below.
        PayVideoFragment payVideoFragment = new PayVideoFragment();
        FreeVideoFragment freeVideoFragment = new FreeVideoFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(freeVideoFragment);
        fragmentList.add(payVideoFragment);
        // The child fragment manager keeps the pages scoped to this fragment rather than to the
        // activity.
        FragAdapter adapter = new FragAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1) are
        // non-null only after this call and with both fragments added.
        tab.setupWithViewPager(viewpager);

        tab.getTabAt(0).setText(R.string.text_school_free);
        tab.getTabAt(1).setText(R.string.text_school_pay);
        // The first colour is for unselected tabs and the second for the selected tab.
        tab.setTabTextColors(getResources().getColor(R.color.bg_gray_black)
                ,getResources().getColor(R.color.colorPrimary));
        tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
    }


    private void initBanner() {
        // Each string in the list is handed to the Picasso-based loader as one slide's image.
        List<String> banner = schoolInfo.banner;
        homeBanner.setImages(banner);

        homeBanner.setImageLoader(new PicassoImageLoader());
        homeBanner.setBannerAnimation(Transformer.Accordion);
        homeBanner.isAutoPlay(true);
        // Slides change every 3000 milliseconds.
        homeBanner.setDelayTime(3000);
        // Called after all settings so the banner shows with them applied.
        homeBanner.start();
    }


    @OnClick(value = R.id.toolbar_right_img)
    public void whenOnClick(View view) {
        // The click binding covers only the right toolbar image, so this switch has a single case.
        switch (view.getId()) {
            case R.id.toolbar_right_img:
                //查看我的学校视频
                startActivity(new Intent(getActivity(), MySchoolVedioActivity.class));
                break;

        }
    }

    @Override
    public void onRequestSuccess(SchoolInfo schoolInfo) {

        Log.d(TAG, "onRequestSuccess:" + schoolInfo.toString());

        this.schoolInfo = schoolInfo;
        // The reply can arrive after onDestroyView. The data is still kept for the next initViews,
        // but no view is touched and listening stops.
        if (getView() == null) {
            getPresenter().unListenSchoolParam();
            return;
        }
        fromDataInitView();

        // Listening stops after a success, so one trigger yields one screen build.
        getPresenter().unListenSchoolParam();
    }

    @Override
    public void onRequestFailed(String msg) {

        Log.d(TAG, "onRequestFailed:" + msg);
        // A failure also stops listening; nothing here retries the load.
        getPresenter().unListenSchoolParam();
    }

    @Override
    public void setPresenter(SchoolContacts.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public SchoolContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public BaseApplication getAppContext() {
        // Throws if the fragment is detached. It also needs the app's Application class to be a
        // BaseApplication.
        return (BaseApplication) getActivity().getApplication();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields are not usable after unbind, which is why onRequestSuccess checks
        // getView first.
        bind.unbind();

    }
}
