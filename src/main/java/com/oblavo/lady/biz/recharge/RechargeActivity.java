/*
 * Screen that asks for a prepay order and hands it to PayActivity. Without a school_data extra it
 * shows the member texts. With that extra it shows the vedio texts and also sends school_info_id
 * as ponyCollegeId. A btn_recharge click fills the presenter's recharge parameters from the cached
 * user and starts listening. The success or failure callback stops listening, and success opens
 * PayActivity. Its result is reported by a toast, and error code 0 also closes this screen with
 * RESULT_OK.
 */
package com.oblavo.lady.biz.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.pay.PayActivity;
import com.oblavo.lady.entities.preload.PayFlagInfo;
import com.oblavo.lady.entities.response.PrepayOrderInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import tom.hui.ren.core.BaseApplication;

/**
 * 开通会员；带school_data时为购买付费视频
 */
public class RechargeActivity extends AppCompatActivity implements RechargeContacts.View {
    /**
     * Request code that onActivityResult matches, so only results coming back from PayActivity are
     * handled.
     */
    private static final int PAY_REQUEST_CODE = 3810;

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_recharge_info)
    TextView mTvRechargeInfo;
    @BindView(R.id.rd_btn_weixin)
    RadioButton mRdBtnWeixin;
    @BindView(R.id.rd_btn_zhibubao)
    RadioButton mRdBtnZhibubao;
    @BindView(R.id.btn_recharge)
    Button mBtnRecharge;

    private Unbinder bind;
    private RechargeContacts.Presenter mPresenter;
    /**
     * Stays null when there is no school_data extra. Null selects the member texts and sends a
     * null ponyCollegeId.
     */
    private String mPonyCollegeId;
    /**
     * True from the moment a pay request is sent until its success or failure callback arrives. It
     * blocks repeat requests and tells onDestroy whether to unlisten.
     */
    private boolean isListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        bind = ButterKnife.bind(this);
        // The extra must be read before initViews, because both toolbar texts depend on whether
        // mPonyCollegeId is set.
        Bundle schoolData = getIntent().getBundleExtra("school_data");
        if (schoolData != null) {
            mPonyCollegeId = schoolData.getString("school_info_id");
        }
        setPresenter(new RechargePresenter(this));
        getPresenter().start();
        initViews();
    }

    @Override
    public void initViews() {
        mToolbarText.setText(mPonyCollegeId != null ? R.string.text_recharge_vedio_title : R.string.text_recharge_title);
        mTvRechargeInfo.setText(mPonyCollegeId != null ? R.string.text_recharge_vedio_info : R.string.text_recharge_member_info);
    }

    @OnClick({R.id.toolbar_left, R.id.btn_recharge})
    public void whenOnClick(View view) {
        if (R.id.toolbar_left == view.getId()) {
            finish();
        } else if (R.id.btn_recharge == view.getId()) {
            // Pay type is 2 when mRdBtnZhibubao is checked. Otherwise it is 1, which covers
            // mRdBtnWeixin being checked and neither button being checked.
            sendPayRequest(mRdBtnZhibubao.isChecked() ? 2 : 1);
        }
    }

    @Override
    public void sendPayRequest(int payType) {
        // While a request is still pending, further clicks are ignored, so double taps create only
        // one prepay order.
        if (isListening) return;
        // Reads the user cached under "user_reg_info_obj", the same key SettingsSupplier writes
        // after a profile update.
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        getPresenter().getRechargeParam().userId = userInfo.id;
        getPresenter().getRechargeParam().token = userInfo.token;
        getPresenter().getRechargeParam().payType = String.valueOf(payType);
        getPresenter().getRechargeParam().ponyCollegeId = mPonyCollegeId;
        // Parameters are filled in place first and then listening starts, so the presenter's
        // repository reads the complete values when the listener activates it.
        getPresenter().listenRechargeParam();
        isListening = true;
    }

    @Override
    public void onPrepayOrderInfoSuccess(PrepayOrderInfo pInfo) {
        // Unlistening before navigating stops later updates from the repository from opening
        // PayActivity a second time.
        getPresenter().unListenRechargeParam();
        isListening = false;
        gotoPayActivity(pInfo);
    }

    @Override
    public void onPrepayOrderInfoFailed(String message) {
        getPresenter().unListenRechargeParam();
        isListening = false;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void gotoPayActivity(PrepayOrderInfo pInfo) {
        Intent i = new Intent(this, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_param", pInfo);
        i.putExtra("data", bundle);
        // The prepay info travels as a Serializable inside a bundle under "data", and the reply is
        // matched by PAY_REQUEST_CODE.
        startActivityForResult(i, PAY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Expects PayActivity to return a "data" bundle holding a PayFlagInfo under
            // "pay_info".
            PayFlagInfo payFlagInfo = (PayFlagInfo) data.getBundleExtra("data").getSerializable("pay_info");
            // Code 0 shows success and finishes with RESULT_OK, -1 shows failure, and -2 shows
            // abandon. Any other code shows nothing and keeps the screen open.
            if (payFlagInfo.errorCode == 0) {
                Toast.makeText(this, R.string.text_pay_success, Toast.LENGTH_LONG).show();
                setResult(Activity.RESULT_OK);
                finish();
            } else if (payFlagInfo.errorCode == -1) {
                Toast.makeText(this, R.string.text_pay_failed, Toast.LENGTH_LONG).show();
            } else if (payFlagInfo.errorCode == -2) {
                Toast.makeText(this, R.string.text_pay_abandon, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void setPresenter(RechargeContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public RechargeContacts.Presenter getPresenter() {
        return mPresenter;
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
        // Releases the presenter listener only when a request is still pending, because the
        // callbacks already unlistened in every other case.
        if (isListening) {
            isListening = false;
            getPresenter().unListenRechargeParam();
        }
        // Clears the ButterKnife view bindings, so view fields must not be used after this call.
        bind.unbind();
    }
}
