/*
 * Shows the logged-in user's profile on the mine tab and routes its menu entries to other screens.
 * On creation it starts the mine presenter and a MyInfoHelper, draws the user cached in the
 * presenter's persistence at once, then asks the helper for fresh info. The result callbacks stop
 * listening, and on success redraw. A single in-flight flag guards every refresh path: creation,
 * becoming visible again and an OK result from settings or recharge; logout cancels a refresh
 * still running. It also compares the app's version with the one in the cached system parameters
 * and starts a download when the server's is newer.
 */
package com.oblavo.lady.biz.main.tabs.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.address.list.AddressActivity;
import com.oblavo.lady.biz.crowdcollect.CrowdCollectActivity;
import com.oblavo.lady.biz.goodscollect.GoodsCollectListActivity;
import com.oblavo.lady.biz.login.LoginActivity;
import com.oblavo.lady.biz.mycrowd.MyCrowdListActivity;
import com.oblavo.lady.biz.myschool.MySchoolVedioActivity;
import com.oblavo.lady.biz.orders.OrdersActivity;
import com.oblavo.lady.biz.recharge.RechargeActivity;
import com.oblavo.lady.biz.schoolcollect.SchoolCollectListActivity;
import com.oblavo.lady.biz.settings.SettingsActivity;
import com.oblavo.lady.biz.shopmanage.ShopManagerActivity;
import com.oblavo.lady.biz.team.TeamActivity;
import com.oblavo.lady.biz.updatepwd.UpdatePwdActivity;
import com.oblavo.lady.biz.wallet.WalletActivity;
import com.oblavo.lady.entities.response.SystemParam;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.utils.DownloadAppUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import tom.hui.ren.core.BaseApplication;

/**
 * 我的
 */
public class MineFragment extends Fragment implements MineContacts.View, MineContacts.GetMyInfoView {
    /**
     * Distinct request codes let onActivityResult tell settings and recharge results apart, though
     * both lead to the same redraw.
     */
    private static final int SETTINGS_REQUEST_CODE = 3900;
    private static final int RECHARGE_REQUEST_CODE = 3901;

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.toolbar_right)
    LinearLayout mToolbarRight;
    @BindView(R.id.img_user_avatar)
    CircleImageView mImgUserAvatar;
    @BindView(R.id.tv_user_nick)
    TextView mTvUserNick;
    @BindView(R.id.btn_wait_pay)
    Button mBtnWaitPay;
    @BindView(R.id.btn_wait_send_out)
    Button mBtnWaitSendOut;
    @BindView(R.id.btn_wait_receive)
    Button mBtnWaitReceive;
    @BindView(R.id.btn_return_after_sell)
    Button mBtnReturnAfterSell;
    @BindView(R.id.item_pane_wallet)
    RelativeLayout mItemPaneWallet;
    @BindView(R.id.item_pane_team)
    RelativeLayout mItemPaneTeam;
    @BindView(R.id.item_pane_receive_address)
    RelativeLayout mItemPaneReceiveAddress;
    @BindView(R.id.item_pane_mine_videos)
    RelativeLayout mItemPaneMineVideos;
    @BindView(R.id.item_pane_mine_videos_save)
    RelativeLayout mItemPaneMineVideosSave;
    @BindView(R.id.item_pane_mine_crowd)
    RelativeLayout mItemPaneMineCrowd;
    @BindView(R.id.item_pane_mine_crowd_save)
    RelativeLayout mItemPaneMineCrowdSave;
    @BindView(R.id.item_pane_mine_goods_save)
    RelativeLayout mItemPaneMineGoodsSave;
    @BindView(R.id.item_pane_mine_shop_manage)
    RelativeLayout mItemPaneMineShopManage;
    @BindView(R.id.item_pane_mine_help_center)
    RelativeLayout mItemPaneMineHelpCenter;
    @BindView(R.id.item_pane_mine_version_check)
    RelativeLayout mItemPaneMineVersionCheck;
    @BindView(R.id.item_pane_mine_exit_account)
    RelativeLayout mItemPaneMineExitAccount;
    @BindView(R.id.item_pane_mine_all_bills)
    RelativeLayout mItemPaneMineAllBills;
    @BindView(R.id.tv_user_is_member)
    TextView mTvUserIsMember;

    private Unbinder bind;
    private MineContacts.Presenter mPresenter;
    private MyInfoHelper mMyInfoHelper;
    /**
     * True while a my-info request is registered. It is set in refreshMyInfo and cleared by both
     * callbacks, exitAccount and onDestroyView, so listen and unlisten calls stay paired.
     */
    private boolean mLoadingMyInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        bind = ButterKnife.bind(this, view);
        setPresenter(new MinePresenter(this));
        // The presenter is started before its persistence is read below, and the helper before
        // refreshMyInfo listens on it.
        getPresenter().start();
        mMyInfoHelper = new MyInfoHelper(this);
        mMyInfoHelper.start();
        mToolbarLeft.setVisibility(View.GONE);
        mToolbarText.setText(R.string.text_tab_mine);
        // Draws the cached user first so the screen has data while the refresh runs.
        showUserInfo(getPresenter().getPersistence().getCurrentLoginUserInfo());
        refreshMyInfo();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the tab is shown again; hiding it leaves a running request alone.
        if (!hidden) {
            refreshMyInfo();
        }
    }

    private void refreshMyInfo() {
        UserInfo userInfo = getPresenter().getPersistence().getCurrentLoginUserInfo();
        // No cached user means nothing to refresh, and a request already running is not started
        // twice.
        if (userInfo == null || mLoadingMyInfo) {
            return;
        }
        mLoadingMyInfo = true;
        mMyInfoHelper.getMyInfoParam().userId = userInfo.id;
        mMyInfoHelper.getMyInfoParam().token = userInfo.token;
        mMyInfoHelper.listenGetMyInfoParam();
    }

    private void showUserInfo(UserInfo userInfo) {
        // Null leaves the current views untouched, for example when no user is cached.
        if (userInfo == null) {
            return;
        }
        mTvUserNick.setText(userInfo.nickname);
        // "1" marks a member; any other value, including null, shows the non-member text.
        mTvUserIsMember.setText("1".equals(userInfo.isMember) ? R.string.text_mine_member : R.string.text_mine_not_member);
        // A null or empty photo keeps the avatar already shown; a failed download falls back to
        // the default avatar.
        if (userInfo.photo != null && !userInfo.photo.isEmpty()) {
            Picasso.get().load(userInfo.photo).placeholder(R.drawable.bg_user_avatar).error(R.drawable.bg_user_avatar).into(mImgUserAvatar);
        }
    }

    @Override
    public void onMyInfoSuccess(UserInfo userInfo) {
        // Both callbacks clear the flag and unlisten first, so the next refresh can start.
        mLoadingMyInfo = false;
        mMyInfoHelper.unListenGetMyInfoParam();
        showUserInfo(userInfo);
    }

    @Override
    public void onMyInfoFailed(String message) {
        mLoadingMyInfo = false;
        mMyInfoHelper.unListenGetMyInfoParam();
        // The previously drawn user stays on screen; only the message is shown.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.toolbar_right, R.id.btn_wait_pay, R.id.btn_wait_send_out, R.id.btn_wait_receive, R.id.btn_return_after_sell,
            R.id.item_pane_wallet, R.id.item_pane_team, R.id.item_pane_receive_address, R.id.item_pane_mine_videos,
            R.id.item_pane_mine_videos_save, R.id.item_pane_mine_crowd, R.id.item_pane_mine_crowd_save,
            R.id.item_pane_mine_goods_save, R.id.item_pane_mine_shop_manage, R.id.item_pane_mine_help_center,
            R.id.item_pane_mine_version_check, R.id.item_pane_mine_exit_account, R.id.item_pane_mine_all_bills,
            R.id.tv_user_is_member, R.id.item_pane_mine_update_password})
    public void whenOnClick(View view) {
        // The three order buttons pass status "1", "2" and "3" to OrdersActivity, and the
        // all-bills entry passes an empty string. Listed ids with no case here match nothing and
        // have no effect.
        switch (view.getId()) {
            case R.id.toolbar_right:
                // Started for a result so a change made in settings is redrawn on return.
                startActivityForResult(new Intent(getActivity(), SettingsActivity.class), SETTINGS_REQUEST_CODE);
                break;
            case R.id.btn_wait_pay:
                gotoOrders("1");
                break;
            case R.id.btn_wait_send_out:
                gotoOrders("2");
                break;
            case R.id.btn_wait_receive:
                gotoOrders("3");
                break;
            case R.id.item_pane_mine_all_bills:
                gotoOrders("");
                break;
            case R.id.item_pane_wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.item_pane_team:
                startActivity(new Intent(getActivity(), TeamActivity.class));
                break;
            case R.id.item_pane_receive_address:
                startActivity(new Intent(getActivity(), AddressActivity.class));
                break;
            case R.id.item_pane_mine_videos:
                startActivity(new Intent(getActivity(), MySchoolVedioActivity.class));
                break;
            case R.id.item_pane_mine_videos_save:
                startActivity(new Intent(getActivity(), SchoolCollectListActivity.class));
                break;
            case R.id.item_pane_mine_crowd:
                startActivity(new Intent(getActivity(), MyCrowdListActivity.class));
                break;
            case R.id.item_pane_mine_crowd_save:
                startActivity(new Intent(getActivity(), CrowdCollectActivity.class));
                break;
            case R.id.item_pane_mine_goods_save:
                startActivity(new Intent(getActivity(), GoodsCollectListActivity.class));
                break;
            case R.id.item_pane_mine_shop_manage:
                startActivity(new Intent(getActivity(), ShopManagerActivity.class));
                break;
            case R.id.item_pane_mine_update_password:
                startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
                break;
            case R.id.tv_user_is_member:
                startActivityForResult(new Intent(getActivity(), RechargeActivity.class), RECHARGE_REQUEST_CODE);
                break;
            case R.id.item_pane_mine_version_check:
                checkVersion();
                break;
            case R.id.item_pane_mine_exit_account:
                exitAccount();
                break;
        }
    }

    private void gotoOrders(String status) {
        Intent intent = new Intent(getActivity(), OrdersActivity.class);
        Bundle bundle = new Bundle();
        // The status is nested in a Bundle under the extra "data" rather than placed on the intent
        // directly.
        bundle.putString(OrdersActivity.ORDER_ACTIVITY_PARAM_STATUS, status);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    private void exitAccount() {
        // a refresh still on its way would cache the user again
        if (mLoadingMyInfo) {
            mLoadingMyInfo = false;
            mMyInfoHelper.unListenGetMyInfoParam();
        }
        getPresenter().deleteCurrentUserInfo();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task first, so Back cannot return to this
        // logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 比较服务端的安卓版本和本应用的版本，有新版本时下载安装包
     */
    private void checkVersion() {
        // Reads the system parameters cached under this key; when they are missing, the check
        // reports the app as current.
        SystemParam systemParam = (SystemParam) ACache.get(getActivity()).getAsObject("system_param_information");
        String versionName;
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, the check ends without any message.
            return;
        }
        // Only a strictly newer server version starts a download; an equal or older version, or
        // missing data, shows the up-to-date message.
        if (systemParam != null && systemParam.android != null && compareVersion(systemParam.android.version, versionName) > 0) {
            DownloadAppUtils.downloadApk(getActivity(), systemParam.android.url, systemParam.android.version);
            Toast.makeText(getActivity(), R.string.text_mine_version_downloading, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), R.string.text_mine_version_newest, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares dot-separated numeric versions part by part, padding the shorter one with zeros.
     * "1.10" against "1.9" returns 10 - 9 = 1, and "1.2" against "1.2.0" returns 0; a positive
     * result means the first is newer. Each part must parse as an int, otherwise Integer.parseInt
     * throws.
     */
    private static int compareVersion(String version, String other) {
        String[] a = version.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x - y;
            }
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the screen as it is; on OK the cached user is redrawn before a
        // fresh fetch.
        if ((requestCode == SETTINGS_REQUEST_CODE || requestCode == RECHARGE_REQUEST_CODE)
                && resultCode == Activity.RESULT_OK) {
            showUserInfo(getPresenter().getPersistence().getCurrentLoginUserInfo());
            refreshMyInfo();
        }
    }

    @Override
    public void setPresenter(MineContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public MineContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getCtx() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getActivity().getApplicationContext();
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlistens a pending request before unbind releases the views its callback would update.
        if (mLoadingMyInfo) {
            mLoadingMyInfo = false;
            mMyInfoHelper.unListenGetMyInfoParam();
        }
        bind.unbind();
    }
}
