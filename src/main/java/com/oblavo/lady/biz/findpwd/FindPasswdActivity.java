/*
 * Screen where a user requests an SMS verification code for a mobile number and then submits the
 * code, the new password and the mobile to reset the password. Clicks copy the text fields into
 * parameter objects held by the presenter and the SMS helper, then start listening. Results come
 * back through the four callbacks, and each shows a toast, stops listening and clears its busy
 * flag. isFindingPwd and isSendingSMS keep a repeated tap from starting a second request while one
 * is pending, and onDestroy stops any listening still active.
 */
package com.oblavo.lady.biz.findpwd;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;

import tom.hui.ren.core.BaseApplication;

public class FindPasswdActivity extends AppCompatActivity implements FindPasswdContacts.View, FindPasswdContacts.FindPwdSMSView {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.button_find_pwd)
    Button mButtonFindPwd;
    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.et_find_pwd_new_pwd)
    EditText mEtFindPwdNewPwd;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.send_verify_code)
    Button mSendVerifyCode;

    private FindPasswdContacts.Presenter mPresenter;
    private FindPasswdContacts.FindPwdSMSHelper mPwdSMSHelper;
    private boolean isFindingPwd;
    private boolean isSendingSMS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_passwd);
        ButterKnife.bind(this);

        initViews();

        // The presenter must be set and started before any click, because start builds the
        // repository that listenFindpwdParam registers on; without it that field is still null.
        setPresenter(new FindPwdPresenter(this));
        getPresenter().start();
        mPwdSMSHelper = new SendFindPwdSMSHelper(this);   //发送短信
        mPwdSMSHelper.start();
    }

    @OnClick({R.id.button_find_pwd, R.id.toolbar_left,R.id.send_verify_code})
    public void whenOnClick(View view) {
        if (view.getId() == R.id.button_find_pwd) {
            // Ignores taps while a reset request is still waiting for onFindpwdSuccess or
            // onFindpwdFailed.
            if (isFindingPwd) return;
            //  进行找回密码提交操作
            mPresenter.getFindPwdParam().captcha = mEtVerifyCode.getText().toString();
            mPresenter.getFindPwdParam().password = mEtFindPwdNewPwd.getText().toString();
            mPresenter.getFindPwdParam().mobile = mEtMobile.getText().toString();

            // Adding the presenter as observer activates its repository, which runs the request
            // flow on the network thread.
            mPresenter.listenFindpwdParam();
            isFindingPwd = true;
        } else if (view.getId() == R.id.toolbar_left) {
            onBackPressed();
        }else if (R.id.send_verify_code==view.getId()){
            // With an empty mobile, only a toast is shown and no SMS request or busy flag is set.
            if (mEtMobile.getText().toString().isEmpty()) {
                Toast.makeText(this, R.string.text_register_mobile_check, Toast.LENGTH_SHORT).show();
            } else if (!isSendingSMS) {
                mPwdSMSHelper.getSMSParam().mobile = mEtMobile.getText().toString();
                mPwdSMSHelper.listenSMSParam();
                isSendingSMS = true;
            }
        }
    }


    @Override
    public void initViews() {
        mToolbarText.setText(getString(R.string.text_find_pwd_title));
    }

    @Override
    public void onFindpwdSuccess(String s) {
        //找回密码成功
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        mPresenter.unListenFindpwdParam();
        isFindingPwd = false;
        // After a successful reset the screen is closed as if the user pressed back.
        onBackPressed();
    }

    @Override
    public void onFindpwdFailed(String s) {
        //找回密码失败
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        mPresenter.unListenFindpwdParam();
        isFindingPwd = false;
    }

    @Override
    public void onSendFindPwdSMSSuccess(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        //取消监听
        mPwdSMSHelper.unListenSMSParam();
        isSendingSMS = false;
        // 短信验证码倒计时
        mSendVerifyCode.setEnabled(false);
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(100000, 1000);
        myCountDownTimer.start();
    }

    @Override
    public void onSendFindPwdSMSFailed(String s) {
        //发送失败
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        //取消监听
        mPwdSMSHelper.unListenSMSParam();
        isSendingSMS = false;
    }

    @Override
    public int getViewId() {
        // Returns 0 here, since the layout is set directly in onCreate.
        return 0;
    }

    @Override
    public void setPresenter(FindPasswdContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public FindPasswdContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        // Assumes the application class extends BaseApplication; otherwise the cast throws
        // ClassCastException.
        return (BaseApplication) getApplication();
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlistens only for requests still pending, because the callbacks already unlisten
        // finished ones.
        if (isFindingPwd) {
            isFindingPwd = false;
            mPresenter.unListenFindpwdParam();
        }
        if (isSendingSMS) {
            isSendingSMS = false;
            mPwdSMSHelper.unListenSMSParam();
        }
    }

    /**
     * Inner class, so it reaches mSendVerifyCode of the enclosing activity on each tick and at the
     * end.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and lets the user request another code.
            mSendVerifyCode.setText(getString(R.string.text_send_verify_code));
            mSendVerifyCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, for example 45300 ms left shows "45s".
            mSendVerifyCode.setText(millisUntilFinished / 1000+"s");
        }
    }
}
