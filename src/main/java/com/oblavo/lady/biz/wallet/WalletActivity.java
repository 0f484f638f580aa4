/*
 * Shows the wallet balance and its navigation buttons, and refreshes the balance once each time
 * the screen opens. onCreate binds the views, creates and starts a MyBalanceHelper and loads the
 * cached user record. It then shows the cached balance and copies the record's token and id into
 * the helper's shared parameter before listening, which triggers the request. Success or failure
 * stops listening, and onDestroy stops it only if neither has happened; isListening keeps the
 * remove paired with the single add. A successful balance is written back into the cached user
 * record.
 */
package com.oblavo.lady.biz.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.walletdetail.DetailListActivity;
import com.oblavo.lady.biz.withdraw.WithDrawActivity;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import tom.hui.ren.core.BaseApplication;

public class WalletActivity extends AppCompatActivity implements WalletContacts.BalanceView {
    private static final String TAG = "WalletActivity";

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.toolbar_right)
    LinearLayout mToolbarRight;
    @BindView(R.id.tv_mine_coin_num)
    TextView mTvMineCoinNum;
    @BindView(R.id.button_withdraw)
    Button mButtonWithdraw;
    @BindView(R.id.detail_pane)
    LinearLayout mDetailPane;

    private WalletContacts.BalanceHelper mMyBalanceHelper;
    private UserInfo mUserInfo;
    /**
     * True from initViews until the first result callback or onDestroy.
     */
    private boolean isListening;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        setPresenter(new MyBalanceHelper(this));
        // start() must come before initViews, which uses the repositories start() creates.
        getPresenter().start();
        initData();
        initViews();
    }

    private void initData() {
        // Cached user record, stored under the same key that updateBalance writes to.
        mUserInfo =
            (UserInfo) ACache.get(WalletActivity.this).getAsObject("user_reg_info_obj");
    }

    @Override
    public void initViews() {
        mToolbarText.setText(getString(R.string.text_mine_wallet_title));
        // An empty or null balance shows "0" until the fresh value arrives.
        mTvMineCoinNum.setText(TextUtils.isEmpty(mUserInfo.balance) ? "0" : mUserInfo.balance);
        // Parameters are written before listening, because listening starts the load that reads
        // them.
        getPresenter().getMyBalanceParam().token = mUserInfo.token;
        getPresenter().getMyBalanceParam().userId = mUserInfo.id;
        getPresenter().listenMyBalanceParam();
        isListening = true;
    }

    @OnClick({ R.id.toolbar_left, R.id.toolbar_right, R.id.detail_pane, R.id.button_withdraw })
    public void whenOnClick(View v) {
        if (R.id.toolbar_left == v.getId()) {
            this.onBackPressed();
        } else if (R.id.toolbar_right == v.getId()) {
            gotoDetail();
        } else if (R.id.button_withdraw == v.getId()) {
            gotoWithDraw();
        } else if (R.id.detail_pane == v.getId()) {
            gotoInComeDetail();
        }
    }

    @Override
    public void gotoInComeDetail() {
        startActivity(new Intent(WalletActivity.this, WalletHelpActivity.class));
    }

    private void gotoWithDraw() {
        startActivity(new Intent(WalletActivity.this, WithDrawActivity.class));
    }

    @Override
    public void updateBalance(String balance) {
        mTvMineCoinNum.setText(balance);
        mUserInfo.balance = balance;
        // Writing the object back means the next opening starts from this balance.
        ACache.get(WalletActivity.this).put("user_reg_info_obj", mUserInfo);
    }


    @Override public void onMyBalanceSuccess(String s) {
        Log.d(TAG, "onMyBalanceSuccess " + s);
        updateBalance(s);
        // One successful result is enough, so listening stops; removing the only updatable
        // deactivates the helper's repository.
        getPresenter().unListenMyBalanceParam();
        isListening = false;
    }

    @Override public void onMyBalanceFailed(String throwable) {
        Log.d(TAG, "onMyBalanceFailed " + throwable);

        // A failure also stops listening, so no further load happens while this screen stays open.
        getPresenter().unListenMyBalanceParam();
        isListening = false;
    }

    private void gotoDetail() {
        startActivity(new Intent(WalletActivity.this, DetailListActivity.class));
    }

    @Override
    public void setPresenter(WalletContacts.BalanceHelper presenter) {
        mMyBalanceHelper = presenter;
    }

    @Override
    public WalletContacts.BalanceHelper getPresenter() {
        return mMyBalanceHelper;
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
        // Skipped when a result callback has already removed the listener.
        if (isListening) {
            isListening = false;
            getPresenter().unListenMyBalanceParam();
        }
    }


}
