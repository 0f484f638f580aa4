/*
 * Login screen that collects mobile and password, adds a device identifier, and hands them to a
 * LoginPresenter. onCreate binds the views, creates and starts the presenter, then asks for
 * READ_PHONE_STATE. A tap on the login button fills the presenter's LoginParam in place, starts
 * listening and shows a progress dialog. The presenter answers through onLoginSuccess or
 * onLoginFailed, and each of these closes the dialog and stops listening. isListening records
 * whether an unListenLoginParam call is still owed, so onDestroy can release it if the activity
 * closes mid-login.
 */
package com.oblavo.lady.biz.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.findpwd.FindPasswdActivity;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.biz.register.RegisterActivity;
import com.oblavo.lady.entities.request.LoginParam;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.MacUtils;

import tom.hui.ren.core.BaseApplication;

public class LoginActivity extends AppCompatActivity implements LoginContacts.View {
    private final static String TAG = LoginActivity.class.getSimpleName();
    /**
     * Request code that links requestPermissions to onRequestPermissionsResult; only its equality
     * matters.
     */
    private final static int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1999;

    private LoginContacts.Presenter mPresenter;
    private SweetAlertDialog mDialog;
    /**
     * True from listenLoginParam until a login callback or onDestroy calls unListenLoginParam.
     */
    private boolean isListening;

    @BindView(R.id.toolbar)
    RelativeLayout mHeadView;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.goto_register)
    TextView mGotoRegister;
    @BindView(R.id.goto_find_password)
    TextView mGotoFindPassword;
    @BindView(R.id.button_login)
    Button mButtonLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Bound fields stay null until this call, so it must come before initViews.
        ButterKnife.bind(this);

        initViews();
        // The presenter has to be set before start(), and before onResume and onPause reach it
        // through getPresenter.
        setPresenter(new LoginPresenter(this));
        getPresenter().start();
        // The permission is asked for up front, but gotoLogin checks it again, because the user
        // may deny it.
        checkIMEIPermission();
    }

    @Override
    public void initViews() {
        mHeadView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().pause();
    }

    @OnClick({R.id.button_login, R.id.goto_register, R.id.goto_find_password})
    public void whenOnClick(View view) {
        if (view.getId() == R.id.button_login) {
            gotoLogin();
        } else if (view.getId() == R.id.goto_register) {
            gotoRegister();
        } else if (view.getId() == R.id.goto_find_password) {
            gotoFindPasswordBack();
        }
    }

    private void checkIMEIPermission() {
        //动态申请IMEI读取权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            requestReadPhoneStatePermission();
        }
    }

    private void requestReadPhoneStatePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            // A grant is only logged; a denial is handled at login time with a toast.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "get IMEI read permission successfully");
            }
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        dismissLoadingDialog();
        // Clearing isListening here keeps onDestroy from calling unListenLoginParam a second time.
        getPresenter().unListenLoginParam();
        isListening = false;
        Log.d(TAG, "onLoginSuccess:" + userInfo.toString());
        Toast.makeText(this, getString(R.string.text_login_success), Toast.LENGTH_SHORT).show();
        gotoMain();
    }

    @Override
    public void onLoginFailed(String errorInfo) {
        dismissLoadingDialog();
        getPresenter().unListenLoginParam();
        isListening = false;
        Log.d(TAG, "onLoginFailed:" + errorInfo);
        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
    }

    private void showLoadingDialog() {
        // The dialog is built and shown only while mDialog is null; later calls leave the existing
        // instance as it is.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            mDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            mDialog.setTitleText(getString(R.string.text_login_loading));
            // The dialog cannot be cancelled, so it stays until a login callback dismisses it.
            mDialog.setCancelable(false);
            mDialog.show();
        }

    }

    private void dismissLoadingDialog() {
        // The isShowing check skips the dismiss animation when there is no dialog or it has
        // already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismissWithAnimation();
        }
    }

    @Override
    public void setPresenter(LoginContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public LoginContacts.Presenter getPresenter() {
        return mPresenter;
    }


    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplicationContext();
    }

    @Override
    public void gotoRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    private void gotoLogin() {
        // The presenter owns this object, so setting its fields here is how the input reaches the
        // presenter.
        LoginParam loginParam = mPresenter.getLoginParam();
        loginParam.mMobile = mEtMobile.getText().toString().trim();
        loginParam.mPassword = mEtPassword.getText().toString().trim();

        // Without the permission, mIMEI keeps its previous value and the login still goes ahead
        // after the toast.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            // API 26 and above uses getImei(); older releases use getDeviceId().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                loginParam.mIMEI = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getImei();
            } else {
                loginParam.mIMEI = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
            }
            // When the telephony call gives no identifier, the MAC address from MacUtils is used
            // instead.
            if (loginParam.mIMEI == null) {
                loginParam.mIMEI = MacUtils.getMobileMAC(this);
            }
        }else {
            //没有IMEI读取权限时提示无法获取IMEI
            Toast.makeText(this,getString(R.string.text_login_imei_cannot_get),Toast.LENGTH_SHORT).show();
        }
        // Listening starts only after the parameters are filled in, so the presenter sees the
        // complete input.
        getPresenter().listenLoginParam();
        isListening = true;
        showLoadingDialog();
    }

    @Override
    public void gotoMain() {
        Intent mainIntent = new Intent(this, MainTabActivity.class);
        // The "from" extra tells MainTabActivity that it was opened from the login screen.
        mainIntent.putExtra("from", LoginActivity.class.getSimpleName());
        // NEW_TASK together with CLEAR_TASK removes this activity from the back stack, so Back
        // from the main screen cannot return to login.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }

    @Override
    public void gotoFindPasswordBack() {
        startActivity(new Intent(this, FindPasswdActivity.class));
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
        // If the activity closes while a login is still pending, the listener is released here.
        if (isListening) {
            isListening = false;
            getPresenter().unListenLoginParam();
        }
    }
}
