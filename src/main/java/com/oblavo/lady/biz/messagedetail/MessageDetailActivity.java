/*
 * Shows the detail of one push message passed in the launching intent: it reads that message and a
 * cached user record, fills the request parameters of two helpers, and renders the returned title,
 * introduction and HTML body. The detail presenter and the set-read helper are created and started
 * in onCreate before initViews, because initViews writes into parameter objects they hold and
 * registers on them. isLoadingDetail tracks whether the detail listener is still registered, so it
 * is removed once, either on a result or in onDestroy. The set-read request is only started for a
 * message whose readStatus is "0", and its listener is removed on either outcome.
 */
package com.oblavo.lady.biz.messagedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.biz.welcome.SplashScreenActivity;
import com.oblavo.lady.entities.response.JPushMsg;
import com.oblavo.lady.entities.response.JPushMsgDetail;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.jpush.UserDefineReceiver;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.utils.ActivityUtil;

import tom.hui.ren.core.BaseApplication;

public class MessageDetailActivity extends AppCompatActivity implements MessageDetailContacts.MessageDetailView, MessageDetailContacts.MessageSetReadView {

    public static final String TAG = "MessageDetailActivity";
    public static final String PARAM_MESSAGE = "param_message";
    public static final String PARAM_FROM = "param_from";

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_message_detail_title)
    TextView mTvMessageDetailTitle;
    @BindView(R.id.tv_message_detail_desc)
    TextView mTvMessageDetailDesc;
    @BindView(R.id.tv_message_detail_web_view)
    WebView mTvMessageDetailWebView;

    private JPushMsg mJPushMsg;
    private MessageDetailContacts.MsgDetailHelper mDetailHelper;
    private MessageDetailContacts.MessageSetReadHelper mMessageSetReadHelper;
    private UserInfo mUserInfo;
    private String mFrom;
    /**
     * True from the moment the detail listener is registered until a success or failure callback
     * arrives; onDestroy reads it to unregister only when the request is still pending.
     */
    private boolean isLoadingDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // start builds the presenter's repository, so it has to run before initViews registers on
        // that repository.
        setPresenter(new MessageDetailPresenter(this));
        getPresenter().start();
        // Started here for the same reason: initViews fills its parameters and may register on it.
        mMessageSetReadHelper = new MessageSetReadHelper(this);
        mMessageSetReadHelper.start();

        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        mJPushMsg = (JPushMsg) getIntent().getSerializableExtra(PARAM_MESSAGE);
        mFrom = getIntent().getStringExtra(PARAM_FROM);
        // The cached user may be null when nothing is stored under this key; initViews handles
        // that case.
        mUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
    }

    @Override
    public void initViews() {
        mToolbarText.setText(getString(R.string.text_message_title));
        // Without a cached user there is no token or id to send, so the app returns to the splash
        // screen and this screen closes before any request is set up.
        if (mUserInfo == null) {
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
            return;
        }

        // The three fields are written into the presenter's shared parameter object before
        // registering, so they are already in place when the repository becomes active and loads.
        getPresenter().getJPushMsgDetailParam().token = mUserInfo.token;
        getPresenter().getJPushMsgDetailParam().userId = mUserInfo.id;
        getPresenter().getJPushMsgDetailParam().messageId = mJPushMsg.id;
        getPresenter().listenJPushMsgDetailParam();
        isLoadingDetail = true;

        mMessageSetReadHelper.getJPushMsgSetReadParam().token = mUserInfo.token;
        mMessageSetReadHelper.getJPushMsgSetReadParam().userId = mUserInfo.id;
        mMessageSetReadHelper.getJPushMsgSetReadParam().messageId = mJPushMsg.id;
        // The mark-as-read request is registered only when readStatus is exactly the string "0";
        // any other value, null included, skips it and leaves the parameters just filled unused.
        if ("0".equals(mJPushMsg.readStatus)) {
            mMessageSetReadHelper.listenJPushMsgSetReadParam();
        }
    }

    @OnClick({R.id.toolbar_left})
    public void whenOnClick(View view) {
        if (R.id.toolbar_left == view.getId()) {
            // When opened from the push receiver, a plain back press with no live main tab screen
            // would leave the app, so it restarts through the splash screen; in every other case
            // normal back navigation is used.
            if (UserDefineReceiver.class.getSimpleName().equals(mFrom)) {
                if (ActivityUtil.isAlive(this, MainTabActivity.class)) {
                    onBackPressed();
                } else {
                    //重新启动：MainTabActivity
                    startActivity(new Intent(this, SplashScreenActivity.class));
                    finish();
                }
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onJPushMsgDetailSuccess(JPushMsgDetail data) {
        // Unregistering stops further repository updates, and clearing the flag keeps onDestroy
        // from unregistering a second time.
        getPresenter().unListenJPushMsgDetailParam();
        isLoadingDetail = false;
        mTvMessageDetailTitle.setText(data.title);
        mTvMessageDetailDesc.setText(data.introduction);
        mTvMessageDetailWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // The HTML body is loaded from the string itself with no base or history URL, decoded as
        // UTF-8.
        mTvMessageDetailWebView.loadDataWithBaseURL(null, data.content, "text/html", "UTF-8", null);
    }

    @Override
    public void onJPushMsgDetailFailed(String data) {
        // Reached from the presenter's throwable function, posted to the UI thread; it only logs
        // and stops listening, leaving the text views as they were.
        Log.d(TAG, "onJPushMsgDetailFailed " + data);
        getPresenter().unListenJPushMsgDetailParam();
        isLoadingDetail = false;
    }

    @Override
    public void setPresenter(MessageDetailContacts.MsgDetailHelper presenter) {
        mDetailHelper = presenter;
    }

    @Override
    public MessageDetailContacts.MsgDetailHelper getPresenter() {
        return mDetailHelper;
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
    public void onMessageSetReadSuccess(String data) {
        // Either outcome removes the listener, so this screen stops receiving set-read updates
        // after the first reply.
        mMessageSetReadHelper.unListenJPushMsgSetReadParam();
    }

    @Override
    public void onMessageSetReadFailed(String data) {
        mMessageSetReadHelper.unListenJPushMsgSetReadParam();
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters when neither callback arrived, since both callbacks already unregister
        // themselves.
        if (isLoadingDetail) {
            isLoadingDetail = false;
            getPresenter().unListenJPushMsgDetailParam();
        }
    }
}
