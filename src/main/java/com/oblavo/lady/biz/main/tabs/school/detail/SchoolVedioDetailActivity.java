/*
 * Shows a course video's details, plays the video, and lets the user collect or uncollect it.
 * SchoolVedioDetailPresenter loads the detail into schoolDetailInfo, and SchoolVedioCollectHelper
 * sends the collect toggle; both report back through the View callbacks here. isLoadingDetail and
 * isCollecting pair each listen call with its unlisten and keep a toggle from starting while
 * either request is pending. After each collect result, initDatas fetches the detail again, so the
 * icon is redrawn from the server's collected value. Without a cached user, the screen sends the
 * user to login.
 */
package com.oblavo.lady.biz.main.tabs.school.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.login.LoginActivity;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;

import tom.hui.ren.core.BaseApplication;

/**
 * desc:课程视屏详情
 **/
public class SchoolVedioDetailActivity extends AppCompatActivity implements SchoolVedioDetailContacts.View {
    @BindView(R.id.toolbar_left_img)
    RelativeLayout toolbarLeftImg;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;
    @BindView(R.id.toolbar_right_img)
    RelativeLayout toolbarRightImg;
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.tv_vedio_title)
    TextView tvVedioTitle;
    @BindView(R.id.tv_vedio_teacher)
    TextView tvVedioTeacher;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.vedio_introduct)
    WebView vedioIntroduct;
    /**
     * True between onPause and onResume; configuration changes are ignored while it is set.
     */
    private boolean isPause;
    /**
     * Set once the player reports onPrepared and never cleared; it gates player release and
     * configuration handling.
     */
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    private SchoolVedioDetailPresenter mPresenter;
    private SchoolVedioCollectHelper mSchoolVedioCollectHelper;
    private SchoolPayInfo schoolDetailInfo;
    private String schoolId;
    /**
     * schoolDetailInfo.collected is parsed as an integer; 1 means the video is already collected,
     * and any other number means it is not.
     */
    private static final int COLLECT = 1;// 收藏
    /**
     * True from initDatas until onRequestSuccess or onRequestFailed; it blocks collect taps and
     * tells onDestroy to unlisten the detail presenter.
     */
    private boolean isLoadingDetail;
    /**
     * True from a collect tap until onRequestCollectSuccess or onRequestCollectFailed; it blocks
     * repeated taps and tells onDestroy to unlisten the helper.
     */
    private boolean isCollecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_vedio_detail);
        ButterKnife.bind(this);
        mPresenter = new SchoolVedioDetailPresenter(this);
        mSchoolVedioCollectHelper = new SchoolVedioCollectHelper(this);
        // Both start calls come before initDatas, because the helper's start creates the param and
        // the repositories that a collect tap writes to and observes.
        mPresenter.start();
        mSchoolVedioCollectHelper.start();
        initDatas();
        // initViews returns early while schoolDetailInfo is still null; onRequestSuccess calls it
        // again once the detail arrives.
        initViews();
    }

    private void initVedioPlayer() {
        String url = schoolDetailInfo.video;

        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves the cover bitmap's memory.
        Picasso.get()
                .load(schoolDetailInfo.thumb)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.good_default)
                .into(imageView);

        //外部辅助的旋转，帮助全屏
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("测试视频")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            // A locked player disables the orientation helper, so rotating the device leaves the
            // player alone while it is locked.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick rotates the screen before the player switches to window
                // fullscreen.
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(SchoolVedioDetailActivity.this, true, true);
            }
        });
    }

    @Override
    public void initDatas() {
        // schoolId comes from the launching intent and is reused by collectSchoolVedio.
        schoolId = getIntent().getStringExtra("school_info_id");
        UserInfo cacheUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        if (cacheUserInfo == null) {// 用户没有登录的话返回登录界面
            // initDatas returns without filling the params; onCreate still calls initViews, which
            // stops at its null check.
            gotoLogin();
            return;
        }
        mPresenter.getSchoolPayStatusParam().ponyCollegeId=schoolId;
        mPresenter.getSchoolPayStatusParam().userId=cacheUserInfo.id;
        mPresenter.getSchoolPayStatusParam().token=cacheUserInfo.token;
        // Listening is registered before the request so that the result reaches onRequestSuccess
        // or onRequestFailed, and those callbacks unlisten again.
        mPresenter.listenSchoolVedioDetailParam();
        isLoadingDetail = true;
        mPresenter.getSchoolVedioDetailInfo();
    }

    public void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this screen's task, so pressing back from
        // login does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        if (schoolDetailInfo == null) {
            return;
        }

        toolbarText.setText(schoolDetailInfo.title);
        tvVedioTitle.setText(schoolDetailInfo.title);
        tvVedioTeacher.setText(getString(R.string.text_school_teacher) + schoolDetailInfo.author);
        // collected must parse as an integer, or parseInt throws; "1" shows the filled icon and
        // "0" the empty one.
        collect.setImageResource(Integer.parseInt(schoolDetailInfo.collected) == COLLECT ?
                R.drawable.goods_collected : R.drawable.goods_collect);
        initVedioPlayer();
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = vedioIntroduct.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Without content the WebView stays empty; with a null base URL, relative links in the
        // HTML have no base to resolve against.
        if(schoolDetailInfo.content!=null){
            vedioIntroduct.loadDataWithBaseURL(null, schoolDetailInfo.content,"text/html", "utf-8", null);
        }
    }

    @OnClick({R.id.toolbar_left_img, R.id.toolbar_right_img})
    public void whenOnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img:
                finish();
                break;
            case R.id.toolbar_right_img:
                collectSchoolVedio();
                break;
        }
    }

    @Override
    public void collectSchoolVedio() {
        // Taps are ignored until the detail has loaded, and also while a detail load or a collect
        // request is in flight.
        if (schoolDetailInfo == null || isCollecting || isLoadingDetail) {
            return;
        }
        UserInfo cacheUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        // The helper's shared param is filled in place before listening, because the supplier
        // reads this same object when the request runs.
        mSchoolVedioCollectHelper.getSchoolVedioCollectParam().schoolPayStatusParam.ponyCollegeId = schoolId;
        mSchoolVedioCollectHelper.getSchoolVedioCollectParam().schoolPayStatusParam.token = cacheUserInfo.token;
        mSchoolVedioCollectHelper.getSchoolVedioCollectParam().schoolPayStatusParam.userId = cacheUserInfo.id;
        // 判断是取消收藏还是点击收藏
        mSchoolVedioCollectHelper.getSchoolVedioCollectParam().isCollect =
                Integer.parseInt(schoolDetailInfo.collected) == COLLECT ? false : true;
        // Example of the toggle above: collected "1" sets isCollect false and uses the cancel
        // endpoint, while "0" sets it true and uses the collect endpoint. isCollecting is raised
        // first so that a second tap returns early.
        isCollecting = true;
        // Listening comes before collectSchoolVedio so that the helper's update reaches
        // onRequestCollectSuccess.
        mSchoolVedioCollectHelper.listenCollectParam();
        mSchoolVedioCollectHelper.collectSchoolVedio();
    }

    @Override
    public void onRequestSuccess(SchoolPayInfo schoolDetailInfo) {
        // Stores the loaded detail, redraws every view from it, then drops the listener and
        // unblocks collect taps.
        this.schoolDetailInfo = schoolDetailInfo;
        initViews();
        mPresenter.unListenSchoolVedioDetailParam();
        isLoadingDetail = false;
    }

    @Override
    public void onRequestFailed(String message) {
        mPresenter.unListenSchoolVedioDetailParam();
        isLoadingDetail = false;
    }

    @Override
    public void onRequestCollectSuccess(ServerResponse serverResponse) {
        // initDatas reloads the detail so that the collected value and icon follow the server. The
        // toast picks the uncollect text when the collected value held at this point is 1, the
        // value that made this request a cancel.
        initDatas();
        Toast.makeText(this, Integer.parseInt(schoolDetailInfo.collected) == COLLECT ?
                        R.string.text_detail_uncollect_success : R.string.text_detail_collect_success,
                Toast.LENGTH_SHORT).show();
        // When the helper's updatable is removed, its pipeline goes inactive until the next tap
        // listens again.
        mSchoolVedioCollectHelper.unListenCollectParam();
        isCollecting = false;
    }

    @Override
    public void onRequestCollectFailed(String message) {
        // Failure takes the same path as success: reload, a toast chosen by collected, unlisten,
        // then unblock.
        initDatas();
        Toast.makeText(this, Integer.parseInt(schoolDetailInfo.collected) == COLLECT ?
                        R.string.text_detail_uncollect_fail : R.string.text_detail_collect_fail,
                Toast.LENGTH_SHORT).show();
        mSchoolVedioCollectHelper.unListenCollectParam();
        isCollecting = false;
    }

    @Override
    public void setPresenter(SchoolVedioDetailContacts.Presenter presenter) {

    }

    @Override
    public void setCollectPresenter(SchoolVedioCollectHelper helper) {

    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public Context getCtx() {
        return null;
    }

    @Override
    public SchoolVedioDetailContacts.Presenter getPresenter() {
        return null;
    }

    @Override
    public BaseApplication getAppContext() {
        return null;
    }

    @Override
    public SchoolVedioCollectHelper getSchoolVedioCollectHelper() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first; if backFromWindowFull reports that a fullscreen player was
        // closed, the back press ends there and the activity stays.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each pending request's listener is removed here. For the helper, whose only updatable is
        // itself, this deactivates the pipeline, and SEND_INTERRUPT interrupts a request still
        // running on its network thread.
        if (isLoadingDetail) {
            isLoadingDetail = false;
            mPresenter.unListenSchoolVedioDetailParam();
        }
        if (isCollecting) {
            isCollecting = false;
            mSchoolVedioCollectHelper.unListenCollectParam();
        }
        // The player is released only if it ever reached onPrepared.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is passed to the player only after a video has been prepared and while the
        // activity is not paused.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
