/*
 * Shows a shop screen: onCreate inflates the layout, binds the annotated views with ButterKnife,
 * sets the toolbar title and then calls initData, which fills in the QR image and the
 * invitation-code label. A click on the toolbar's left control closes the activity.
 */
package com.oblavo.lady.biz.shopmanage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.utils.QRCodeUtil;
import com.oblavo.lady.utils.UiUtils;

public class ShopManagerActivity extends AppCompatActivity {

    @BindView(R.id.iv_shop_link)
    ImageView ivShopLink;
    @BindView(R.id.tv_user_code)
    TextView tvUserCode;

    private UserInfo mUserInfo;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manager);
        // Must come after setContentView and before initData, because initData writes to the bound
        // fields, which are only set here.
        ButterKnife.bind(this);
        toolbarText.setText(getString(R.string.text_mine_shop_manage));
        initData();
    }

    private void initData() {
        // The QR bitmap's size is 270 dp passed through UiUtils.dipToPx for this activity, and the
        // result goes straight into the bound image view.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("https://downloads.example/download/app-release.apk", UiUtils.dipToPx(this, 270), null);
        ivShopLink.setImageBitmap(bitmap);

        // Reads the user object cached under the key user_reg_info_obj; its invitationCode field
        // is appended to the label below.
        mUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");

        tvUserCode.setText("我的邀请码：" + mUserInfo.invitationCode);
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
