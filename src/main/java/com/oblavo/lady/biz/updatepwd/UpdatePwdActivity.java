/*
 * Screen for changing the signed-in user's password. It reads the cached user record and checks
 * that the two new-password fields match. It then copies the token, user id and both passwords
 * into the presenter's parameter object and asks the presenter to start listening, which sends the
 * request. The isListening flag mirrors the presenter's subscription: it is set on submit, cleared
 * on success, failure or destroy, and blocks a second submit in between.
 */
package com.oblavo.lady.biz.updatepwd;

import android.content.Context;
import android.os.Bundle;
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
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import tom.hui.ren.core.BaseApplication;

public class UpdatePwdActivity extends AppCompatActivity implements UpdatePwdContacts.View {

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.et_update_pwd_origin_pwd)
    EditText mEtUpdatePwdOriginPwd;
    @BindView(R.id.et_update_pwd_new_pwd)
    EditText mEtUpdatePwdNewPwd;
    @BindView(R.id.et_update_pwd_new_pwd_again)
    EditText mEtUpdatePwdNewPwdAgain;
    @BindView(R.id.button_update_pwd)
    Button mButtonUpdatePwd;
    private UpdatePwdContacts.Presenter mPresenter;
    private UserInfo mUserInfo;
    private boolean isListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);
        // The presenter must exist before start(), because start() builds its repositories. The
        // presenter's constructor also calls getCtx() on this view, so the view must be usable at
        // this point.
        setPresenter(new UpdatePwdPresenter(this));
        getPresenter().start();
        initData();
        initViews();
    }

    private void initData() {
        // Loads the cached user record whose token and id are sent with each password change.
        mUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
    }

    @OnClick({R.id.button_update_pwd, R.id.toolbar_left})
    public void whenOnClick(View view) {
        if (R.id.button_update_pwd == view.getId()) {
            // Ignore taps while a request is still subscribed, so one change is not sent twice.
            if (isListening) return;
            // Exact string comparison of the two new-password entries. Two empty fields match here
            // and are rejected later by the supplier's checks.
            if (!mEtUpdatePwdNewPwdAgain.getText().toString().equals(mEtUpdatePwdNewPwd.getText().toString())) {
                Toast.makeText(this, R.string.text_update_pwd_mobile_origin_check_pass_word, Toast.LENGTH_LONG).show();
                return;
            }
            // These writes go to the presenter's own parameter object, the one its mutable
            // repository was built with, so the supplier reads these values when the flow runs.
            getPresenter().getUpdatePwdParam().token = mUserInfo.token;
            getPresenter().getUpdatePwdParam().userId = mUserInfo.id;
            getPresenter().getUpdatePwdParam().originPassword = mEtUpdatePwdOriginPwd.getText().toString();
            getPresenter().getUpdatePwdParam().newPassword = mEtUpdatePwdNewPwd.getText().toString();
            // Adding the presenter as an observer activates the repository, which runs the request
            // on the network thread. The outcome comes back through onUpdatePwdSuccess or
            // onUpdatePwdFailed.
            getPresenter().listenUpdatePwdParam();
            isListening = true;
        } else if (R.id.toolbar_left == view.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void initViews() {
        mToolbarText.setText(getString(R.string.text_update_pwd_title));
    }

    @Override
    public void onUpdatePwdSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        // Unsubscribing lets a later submit activate the repository again and run a fresh request.
        getPresenter().unListenUpdatePwdParam();
        isListening = false;
        onBackPressed();
    }

    @Override
    public void onUpdatePwdFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        getPresenter().unListenUpdatePwdParam();
        isListening = false;
    }

    @Override
    public void setPresenter(UpdatePwdContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public UpdatePwdContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) this.getApplication();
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
        // Removing the last observer deactivates the repository, which is configured to interrupt
        // a request still in flight.
        if (isListening) {
            isListening = false;
            getPresenter().unListenUpdatePwdParam();
        }
    }
}
