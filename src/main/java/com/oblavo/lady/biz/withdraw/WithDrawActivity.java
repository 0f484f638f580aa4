/*
 * Lets the user withdraw from their balance. It shows the cached user's avatar, name and balance.
 * On the toolbar's right button it fills the presenter's shared WithDrawParam with the token, user
 * id, typed amount and payout type, then asks the presenter to start listening, which runs the
 * request. The presenter reports back through onWithDrawSuccess or onWithDrawFailed; each of
 * these, and also onDestroy, stops listening, and the isListening flag ties them together so a
 * second request is not sent while one is pending.
 */
package com.oblavo.lady.biz.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.squareup.picasso.Picasso;

import tom.hui.ren.core.BaseApplication;

public class WithDrawActivity extends AppCompatActivity implements WithdrawContacts.WithDrawView {


    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.toolbar_right)
    LinearLayout mToolbarRight;
    @BindView(R.id.img_user_avatar)
    ImageView mImgUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.et_with_draw_value)
    EditText mEtWithDrawValue;
    @BindView(R.id.rd_btn_withdraw_bank)
    RadioButton mRdBtnWithdrawBank;
    @BindView(R.id.rd_btn_withdraw_alipay)
    RadioButton mRdBtnWithdrawAlipay;
    @BindView(R.id.rd_btn_group)
    RadioGroup mRdBtnGroup;


    private UserInfo mUserInfo;
    private WithdrawContacts.WithDrawPresenter mWithDrawPresenter;
    /**
     * True from a submit until success, failure or destroy; while it is true, further submit
     * clicks are ignored.
     */
    private boolean isListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);

        // The presenter must exist and be started before any click, because start builds the
        // repository that listenWithDrawParam registers with.
        setPresenter(new WithDrawPresenter(this));
        getPresenter().start();


        // initData has to run before initViews, which reads every value it shows from mUserInfo.
        initData();
        initViews();
    }

    private void initData() {
        // Loads the UserInfo object cached under this key; the same object also supplies the token
        // and id on each submit.
        mUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
    }


    @Override
    public void initViews() {
        mToolbarText.setText(R.string.text_mine_coin_withdraw);

        Picasso.get().load(mUserInfo.photo).into(mImgUserAvatar);
        mTvUserName.setText(mUserInfo.name);
        mTvBalance.setText(mUserInfo.balance);
        // The amount field starts at 0, and its text is later sent as the amount string exactly as
        // typed, unparsed.
        mEtWithDrawValue.setText("0");
    }



    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public void setPresenter(WithdrawContacts.WithDrawPresenter presenter) {
        mWithDrawPresenter = presenter;
    }

    @Override
    public WithdrawContacts.WithDrawPresenter getPresenter() {
        return mWithDrawPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplication();
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @OnClick({R.id.toolbar_right, R.id.toolbar_left})
    public void whenOnClick(View v) {

        if (R.id.toolbar_left == v.getId()) { // go back
            onBackPressed();
        } else if (R.id.toolbar_right == v.getId()) { // commit
            if (isListening) return;
            getPresenter().getWithDrawParam().token = mUserInfo.token;
            getPresenter().getWithDrawParam().userId = mUserInfo.id;
            getPresenter().getWithDrawParam().amount = mEtWithDrawValue.getText().toString();

            // If neither button is checked, type is left as it was, since the same WithDrawParam
            // instance is reused across submits.
            int checkedRadioButtonId = mRdBtnGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.rd_btn_withdraw_bank) { // bank
                getPresenter().getWithDrawParam().type = "1";
            } else if (checkedRadioButtonId == R.id.rd_btn_withdraw_alipay) { // alipay
                getPresenter().getWithDrawParam().type = "2";
            }

            // Registering the presenter activates its repository, which sends the request.
            // isListening is set afterwards so that further clicks are ignored until a result
            // arrives.
            getPresenter().listenWithDrawParam();
            isListening = true;
        }
    }

    @OnCheckedChanged({R.id.rd_btn_withdraw_bank, R.id.rd_btn_withdraw_alipay})
    public void whenOnSeleced(CompoundButton buttonView, boolean isChecked) {

        if (R.id.rd_btn_withdraw_bank == buttonView.getId()) {
            mRdBtnWithdrawBank.setChecked(isChecked);
        } else if (R.id.rd_btn_withdraw_alipay == buttonView.getId()) {
            mRdBtnWithdrawAlipay.setChecked(isChecked);
        }
    }

    @Override
    public void onWithDrawSuccess(String s) {
        // Stops listening before finishing, so the repository is deactivated and no further update
        // reaches this closing screen.
        getPresenter().unListenWithDrawParam();
        isListening = false;

        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onWithDrawFailed(String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

        getPresenter().unListenWithDrawParam();
        isListening = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving while a request is pending also deregisters; the presenter's repository then
        // interrupts its network work on deactivation.
        if (isListening) {
            isListening = false;
            getPresenter().unListenWithDrawParam();
        }
    }
}
