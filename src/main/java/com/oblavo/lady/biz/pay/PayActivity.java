/*
 * Shows a prepaid order's id and, on the pay button, hands that id to Payments.pay and returns the
 * outcome as a PayFlagInfo. Every exit goes through finishWithResult, so the caller always gets
 * RESULT_OK with the original order and the flag inside a "data" bundle; success must be read from
 * the flag, not the result code.
 */
package com.oblavo.lady.biz.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.entities.preload.PayFlagInfo;
import com.oblavo.lady.entities.response.PrepayOrderInfo;

import payment.Payments;

/**
 * 第三方支付：把预支付订单交给支付服务，结果以pay_info返回给调用的页面
 * (errorCode 0 成功，-1 失败，-2 用户放弃)
 */
public class PayActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_pay_order)
    TextView mTvPayOrder;
    @BindView(R.id.btn_pay)
    Button mBtnPay;

    private Unbinder bind;
    private PrepayOrderInfo mPrepayOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        bind = ButterKnife.bind(this);
        // The starting intent must carry a "data" bundle holding a serializable "pay_param";
        // getBundleExtra returns null when the extra is absent, and the chain then throws.
        mPrepayOrderInfo = (PrepayOrderInfo) getIntent().getBundleExtra("data").getSerializable("pay_param");
        mToolbarText.setText(R.string.text_pay_title);
        mTvPayOrder.setText(mPrepayOrderInfo.prepayid);
    }

    @OnClick({R.id.toolbar_left, R.id.btn_pay})
    public void whenOnClick(View view) {
        // The toolbar button reuses onBackPressed, so it reports abandonment exactly like the
        // system back key.
        if (R.id.toolbar_left == view.getId()) {
            onBackPressed();
        } else if (R.id.btn_pay == view.getId()) {
            int code = Payments.pay(mPrepayOrderInfo.prepayid);
            // Any code other than Payments.PAID is reported as -1 with the generic failure text.
            finishWithResult(code == Payments.PAID ? 0 : -1, code == Payments.PAID ? null : getString(R.string.text_pay_failed));
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish so backing out still hands the caller a result.
        finishWithResult(-2, getString(R.string.text_pay_abandon));
    }

    private void finishWithResult(int errorCode, String errorStr) {
        PayFlagInfo payFlagInfo = new PayFlagInfo();
        payFlagInfo.prepayId = mPrepayOrderInfo.prepayid;
        // success is derived from the code, so only errorCode 0 yields true.
        payFlagInfo.success = errorCode == 0;
        payFlagInfo.errorCode = errorCode;
        payFlagInfo.errorStr = errorStr;

        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_param", mPrepayOrderInfo);
        bundle.putSerializable("pay_info", payFlagInfo);
        Intent data = new Intent();
        data.putExtra("data", bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
