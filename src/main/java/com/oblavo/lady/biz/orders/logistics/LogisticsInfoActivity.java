/*
 * Shows an order's shipment tracking page in an embedded web view. onCreate binds the views, reads
 * the order detail from the launching intent, then builds a tracking URL from the order's
 * logistics code and number and loads it. The toolbar's left button closes the screen, and Back
 * walks the web history first.
 */
package com.oblavo.lady.biz.orders.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.entities.response.GoodsOrderDetail;
import com.oblavo.lady.widgets.Html5Webview;

public class LogisticsInfoActivity extends AppCompatActivity {
    private Unbinder bind;
    @BindView(R.id.toolbar_left)
    LinearLayout toolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;
    @BindView(R.id.webview)
    Html5Webview h5_webview;

    private GoodsOrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logistics_info);

        bind = ButterKnife.bind(this);

        initData();
        // initData must run first, because initView reads the orderDetail it sets.
        initView();

    }

    private void initData() {
        Intent intent = getIntent();
        orderDetail = (GoodsOrderDetail) intent.getSerializableExtra("s_url_key");

    }

    public void initView() {
        toolbarText.setText("物流信息");
        String url = "https://m.kuaidi100.com/index_all.html?type=%s&postid=%s";
        // The placeholders are filled in order, so code "abc" and number "123" give a URL ending
        // in type=abc&postid=123.
        String logisticsUrl = String.format(url, orderDetail.logisticsCode, orderDetail.logisticsNumber);
        h5_webview.loadUrl(logisticsUrl);

    }

    @OnClick({R.id.toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        h5_webview.onPause();
        // WebView timers are paused for the whole app, so onResume must call resumeTimers to
        // restart them.
        h5_webview.pauseTimers();

        super.onPause();
    }

    @Override
    protected void onResume() {
        h5_webview.onResume();
        h5_webview.resumeTimers();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references that ButterKnife injected.
        bind.unbind();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page's own history, and only when none is left does the default
        // handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && h5_webview.canGoBack()) {
            h5_webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
