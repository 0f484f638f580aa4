/*
 * Registration screen that collects mobile, password, nickname, verify code and invite code. It
 * drives a presenter that registers the user and an SMS helper that sends the verify code. Each
 * action fills the helper's param, starts listening and raises a busy flag. The matching success
 * or failure callback stops listening and clears the flag, and onDestroy releases any listener
 * still registered. After a code is sent, a countdown keeps the send button disabled.
 */
package com.oblavo.lady.biz.register;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.entities.request.RegisterParam;
import com.oblavo.lady.entities.response.UserInfo;

import tom.hui.ren.core.BaseApplication;

public class RegisterActivity extends AppCompatActivity implements RegisterContacts.View, RegisterContacts.RegisterSMSView {

    private static final String TAG = "RegisterActivity";

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.toolbar_left)
    View mToolbarLeft;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.nick_name)
    EditText mNickName;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.send_verify_code)
    Button mSendVerifyCode;
    @BindView(R.id.et_password_repeat)
    EditText mEtPasswordRepeat;
    @BindView(R.id.button_register)
    Button mButtonLogin;

    private boolean isIdentical = false;

    private RegisterContacts.RegisterSMSHelper mRegisterSMSHelper;
    private RegisterContacts.Presenter mPresenter;
    private boolean isRegistering;
    private boolean isSendingSMS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_main);

        // Views must be bound before initViews uses them, and the presenter is set before start so
        // getPresenter is not null.
        ButterKnife.bind(this);
        initViews();
        setPresenter(new RegisterPresenter(this));
        mRegisterSMSHelper = new RegisterSMSHelper(this);
        getPresenter().start();
        mRegisterSMSHelper.start();
    }

    @Override
    public void initViews() {

        mToolbarText.setText(getString(R.string.text_register_title));
        // isIdentical is recomputed only when the repeat field changes, so it starts false and
        // registering is refused until that field has been edited.
        mEtPasswordRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /*相同密码复测*/
                if (mEtPasswordRepeat.getText().toString().equals(mEtPassword.getText().toString())) {
                    isIdentical = true;
                } else {
                    isIdentical = false;
                }
            }
        });
    }

    /*Life Cycle*/
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().pause();
    }


    @OnClick({R.id.button_register, R.id.send_verify_code, R.id.toolbar_left})
    public void whenOnClick(View view) {

        if (view.getId() == R.id.button_register) {
            // A password mismatch shows a toast first; a tap while a registration is pending does
            // nothing.
            if (!isIdentical) {
                Toast.makeText(this, R.string.text_register_passwords_not_identical, Toast.LENGTH_SHORT).show();
                return;
            } else if (!isRegistering) {
                RegisterParam rp = mPresenter.getRegisterParam();
                // Values are written into the presenter's own param object before listening
                // starts; platform is always "1" and the other fields are trimmed.
                rp.mPlatform = "1";
                rp.mMobile = mEtMobile.getText().toString().trim();
                rp.mPassword = mEtPassword.getText().toString().trim();
                rp.mNickname = mNickName.getText().toString().trim();
                rp.mVerifyCode = mEtVerifyCode.getText().toString().trim();
                rp.mInviteCode = mEtInviteCode.getText().toString().trim();
                getPresenter().listenRegisterParam();
                // Set after listening starts, so repeat taps are ignored until onRegisterSuccess
                // or onRegisterFailed clears it.
                isRegistering = true;
            }
        } else if (view.getId() == R.id.send_verify_code) {
            sendVerifyCode();
        } else if (view.getId() == R.id.toolbar_left) {
            onBackPressed();
        }
    }

    /**验证值短信发送*/
    private void sendVerifyCode() {
        // Only emptiness is checked; a mobile made of spaces passes and is sent untrimmed.
        if (mEtMobile.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.text_register_mobile_check, Toast.LENGTH_SHORT).show();
        } else if (!isSendingSMS) {
            mRegisterSMSHelper.getSMSParam().mobile = mEtMobile.getText().toString();
            mRegisterSMSHelper.listenSMSParam();
            // Blocks repeat sends until one of the SMS callbacks clears it.
            isSendingSMS = true;
        }
    }

    /**注册成功后返回用户信息*/
    @Override
    public void onRegisterSuccess(UserInfo result) {
        Log.d(TAG, "onRegisterSuccess:" + result.toString());
        Toast.makeText(this, R.string.text_register_finished, Toast.LENGTH_SHORT).show();
        // Listening stops before finish, so the presenter no longer notifies this screen.
        getPresenter().unListenRegisterParam();
        isRegistering = false;
        finish();
    }

    @Override
    public void onRegisterFailed(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        // The screen stays open and the flag is cleared, so the user can tap register again.
        getPresenter().unListenRegisterParam();
        isRegistering = false;
    }

    @Override
    public void onSendRegisterSMSSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mSendVerifyCode.setEnabled(false);
        (new MyCountDownTimer(100000, 1000)).start();
        mRegisterSMSHelper.unListenSMSParam();
        isSendingSMS = false;
    }

    @Override
    public void onSendRegisterSMSFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mRegisterSMSHelper.unListenSMSParam();
        isSendingSMS = false;
    }

    @Override
    public void setPresenter(RegisterContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public RegisterContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        // Throws ClassCastException if the application object is not a BaseApplication.
        return (BaseApplication) (getApplicationContext());
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each flag marks a listener still registered for a pending request, and only those
        // listeners are removed.
        if (isRegistering) {
            isRegistering = false;
            getPresenter().unListenRegisterParam();
        }
        if (isSendingSMS) {
            isSendingSMS = false;
            mRegisterSMSHelper.unListenSMSParam();
        }
    }

    /**验证短信集成时间*/
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            /**
             * millisInFuture    The number of millis in the future from the call
             *   to {@link #start()} until the countdown is done and {@link #onFinish()}
             *   is called.
             * countDownInterval The interval along the way to receive
             *   {@link #onTick(long)} callbacks.
             */
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mSendVerifyCode.setText(getString(R.string.text_send_verify_code));
            mSendVerifyCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds; for example, 99500 ms left shows "99s".
            mSendVerifyCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
