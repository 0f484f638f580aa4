/*
 * Shows a titled screen whose WebView displays a local HTML page bundled in the app's assets, with
 * the left toolbar item acting as back.
 */
package com.oblavo.lady.biz.wallet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;

public class WalletHelpActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.wallet_income_detail)
    WebView mWalletIncomeDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_help);
        // Binding must follow setContentView because it looks the views up in the layout just set,
        // and initViews then uses those bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mToolbarText.setText(getString(R.string.text_mine_coin_detail));

        //从assets目录加载本地html文件
        mWalletIncomeDetail.loadUrl("file:///android_asset/wallet_income_detail.html");

    }

    @OnClick(R.id.toolbar_left)
    public void whenOnClick(View v) {
        // Clicks from any other view do nothing.
        if (R.id.toolbar_left == v.getId()) {
            this.onBackPressed();
        }
    }
}
