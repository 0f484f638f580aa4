/*
 * Robolectric tests of the Mine tab in MainTabActivity, built on AppTestCase helpers that log in
 * with the demo account, launch and click activities, poll with waitFor and read the cached user.
 * Some tests change server state first through post and server, then check that the tab and the
 * ACache follow. The tests cover the profile summary, logging out for good, each entry starting
 * its screen with the expected extras, saved settings refreshing the nickname, favourite goods,
 * and the update check with its DownloadManager request. waitForRequests polls the OkHttp
 * dispatcher so the logout test does not race a late response.
 */
package com.oblavo.lady.biz.main.tabs.mine;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.address.list.AddressActivity;
import com.oblavo.lady.biz.crowdcollect.CrowdCollectActivity;
import com.oblavo.lady.biz.goodscollect.GoodsCollectListActivity;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.login.LoginActivity;
import com.oblavo.lady.biz.main.MainTabActivity;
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
import com.oblavo.lady.biz.welcome.SplashScreenActivity;
import com.oblavo.lady.entities.response.SystemParam;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.utils.DownloadAppUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import tom.hui.ren.utils.FileSystem;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: the profile summary, logging out, its entries, favourite goods and the update check. */
public class MineFragmentTest extends AppTestCase {

    /**
     * login returns the intent that starts MainTabActivity as a signed-in user; clicking the mine
     * radio button switches to the tab under test.
     */
    private MainTabActivity openMine() {
        MainTabActivity main = launch(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD));
        click(main, R.id.rb_tab_mine);
        return main;
    }

    private static void waitForText(final Activity activity, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled repeatedly by waitFor until the view with this id shows exactly the given
                // text; the view must be a TextView.
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    @Test
    public void profileSummaryComesFromTheServerAndIsCached() throws Exception {
        Intent mainIntent = login(DEMO_MOBILE, DEMO_PASSWORD);
        UserInfo user = cachedUser();
        // the profile changed elsewhere since this device cached it
        post("/my/updateInfo", "userId=" + user.id + "&token=" + user.token + "&nickname=%E5%B0%8F%E9%A9%AC%E5%84%BF");

        MainTabActivity main = launch(MainTabActivity.class, mainIntent);
        click(main, R.id.rb_tab_mine);
        waitForText(main, R.id.tv_user_nick, "小马儿");
        // The demo user is not a member, so the member label shows the not-member text.
        assertEquals(text(R.string.text_mine_not_member), ((TextView) main.findViewById(R.id.tv_user_is_member)).getText().toString());
        assertEquals("小马儿", cachedUser().nickname);
    }

    /** Waits until the app has no request on its way (a late answer would cache the user again). */
    private static void waitForRequests(MainTabActivity main) {
        // Relies on the MineFragment being the fifth fragment in the manager's list; a different
        // tab order breaks this cast.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(4);
        // Reaches the OkHttpClient behind MineSupplier's Retrofit to read its Dispatcher, which
        // counts calls in flight.
        final Dispatcher dispatcher = ((OkHttpClient) ((MineSupplier) mine.getPresenter().getSupplier()).mRetrofit.callFactory()).dispatcher();
        // A one-element array lets the lambda keep a counter across polls.
        final int[] quiet = {0};
        waitFor(() -> {
            // Any running call resets the counter, so the wait ends only after more than five
            // consecutive polls see no calls; a call that starts between quiet polls restarts the
            // count.
            quiet[0] = dispatcher.runningCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] > 5;
        });
    }

    @Test
    public void logOutReturnsToLoginForGood() {
        MainTabActivity main = openMine();
        // Waiting first keeps a late profile response from caching the user again after logout,
        // which would make assertNull(cachedUser()) fail.
        waitForRequests(main);
        click(main, R.id.item_pane_mine_exit_account);
        Intent login = waitForStarted(main, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK means the login screen replaces the task, so back cannot return
        // to the main screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(cachedUser());

        // A fresh splash screen, after one second of main-looper time, goes to LoginActivity,
        // which shows the logout outlasts the session.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainTabActivity main = openMine();
        // entries and screens are parallel arrays: clicking entries[i] must start screens[i];
        // toolbar_right is the settings button.
        int[] entries = {R.id.item_pane_wallet, R.id.item_pane_team, R.id.item_pane_receive_address,
                R.id.item_pane_mine_videos, R.id.item_pane_mine_videos_save, R.id.item_pane_mine_crowd,
                R.id.item_pane_mine_crowd_save, R.id.item_pane_mine_goods_save, R.id.item_pane_mine_shop_manage,
                R.id.item_pane_mine_update_password, R.id.toolbar_right};
        Class<?>[] screens = {WalletActivity.class, TeamActivity.class, AddressActivity.class,
                MySchoolVedioActivity.class, SchoolCollectListActivity.class, MyCrowdListActivity.class,
                CrowdCollectActivity.class, GoodsCollectListActivity.class, ShopManagerActivity.class,
                UpdatePwdActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            waitForStarted(main, (Class<? extends Activity>) screens[i]);
        }

        // Order buttons pass a status in the "data" bundle: waiting to pay "1", to send out "2",
        // to receive "3", and all bills "".
        int[] orderEntries = {R.id.btn_wait_pay, R.id.btn_wait_send_out, R.id.btn_wait_receive, R.id.item_pane_mine_all_bills};
        String[] statuses = {"1", "2", "3", ""};
        for (int i = 0; i < orderEntries.length; i++) {
            click(main, orderEntries[i]);
            Intent orders = waitForStarted(main, OrdersActivity.class);
            assertEquals(statuses[i], orders.getBundleExtra("data").getString(OrdersActivity.ORDER_ACTIVITY_PARAM_STATUS));
        }

        click(main, R.id.tv_user_is_member);
        // The member label opens recharge without any "school_data" bundle.
        assertNull(waitForStarted(main, RechargeActivity.class).getBundleExtra("school_data"));
    }

    @Test
    public void savedSettingsRefreshTheSummary() {
        MainTabActivity main = openMine();
        click(main, R.id.toolbar_right);
        Intent settingsIntent = waitForStarted(main, SettingsActivity.class);
        // The intent the tab started is launched for real, so saving edits the same account the
        // tab shows.
        SettingsActivity settings = launch(SettingsActivity.class, settingsIntent);
        type(settings, R.id.et_register_nick_name, "新昵称");
        click(settings, R.id.toolbar_right);
        waitFor(() -> settings.isFinishing());

        // Robolectric does not deliver activity results on its own; receiveResult hands RESULT_OK
        // back to main, which must then show the new nickname.
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        waitForText(main, R.id.tv_user_nick, "新昵称");
    }

    @Test
    public void favouriteGoodsAreListedAndOpenTheirDetail() {
        MainTabActivity main = openMine();
        click(main, R.id.item_pane_mine_goods_save);
        // Before anything is favourited the list shows the empty toast, and it is finished so the
        // later visit starts fresh.
        GoodsCollectListActivity empty = launch(GoodsCollectListActivity.class, waitForStarted(main, GoodsCollectListActivity.class));
        waitForToast(text(R.string.text_goods_collect_empty));
        empty.finish();

        // Goods "2" is opened directly and favourited from its detail once its title has loaded.
        Intent detailIntent = new Intent(main, GoodsDetailActivity.class).putExtra("goods_info", "2");
        final GoodsDetailActivity detail = launch(GoodsDetailActivity.class, detailIntent);
        waitFor(() -> "烟酰胺亮肤面膜 5片装".equals(((TextView) detail.findViewById(R.id.tv_goods_title)).getText().toString()));
        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_collect_success));

        click(main, R.id.item_pane_mine_goods_save);
        // Built through a controller so the test can later pause and stop the list as if it were
        // behind the detail screen.
        ActivityController<GoodsCollectListActivity> list =
                Robolectric.buildActivity(GoodsCollectListActivity.class, waitForStarted(main, GoodsCollectListActivity.class)).setup();
        RecyclerView goods = ((PullLoadMoreRecyclerView) list.get().findViewById(R.id.recycle_goods_collect)).getRecyclerView();
        waitForItems(goods, 1);
        clickItem(goods, 0);
        Intent open = waitForStarted(list.get(), GoodsDetailActivity.class);
        // Tapping the row opens the detail with the same goods id that was favourited.
        assertEquals("2", open.getStringExtra("goods_info"));

        // unfavourited from its detail, it leaves the list on return
        list.pause().stop();
        GoodsDetailActivity again = launch(GoodsDetailActivity.class, open);
        waitFor(() -> !text(again, R.id.tv_goods_title).isEmpty());
        unfavouriteAndReturn(again, list, R.string.text_goods_collect_empty);
        assertEquals(0, goods.getAdapter().getItemCount());
    }

    @Test
    public void theUpdateCheckDownloadsANewerVersionAndInstallsIt() {
        MainTabActivity first = openMine();
        // The first check runs only once system_param_information is cached; with no newer version
        // published it reports the app is up to date.
        waitFor(() -> ACache.get(first).getAsObject("system_param_information") != null);
        click(first, R.id.item_pane_mine_version_check);
        waitForToast(text(R.string.text_mine_version_newest));

        server.publishAndroidVersion("1.1");
        MainTabActivity main = openMine();
        // After version 1.1 is published and the tab reopened, the check is clicked only once the
        // cached param carries 1.1.
        waitFor(() -> "1.1".equals(((SystemParam) ACache.get(main).getAsObject("system_param_information")).android.version));
        click(main, R.id.item_pane_mine_version_check);
        waitForToast(text(R.string.text_mine_version_downloading));
        DownloadManager downloads = (DownloadManager) main.getSystemService(Activity.DOWNLOAD_SERVICE);
        // DownloadAppUtils keeps the enqueued download's id and target path in static fields; the
        // path must end in .apk inside a directory named FileSystem.APP_NAME.
        long id = DownloadAppUtils.downloadUpdateApkId;
        assertTrue(DownloadAppUtils.downloadUpdateApkFilePath.endsWith(".apk"));
        assertEquals(FileSystem.APP_NAME, new File(DownloadAppUtils.downloadUpdateApkFilePath).getParentFile().getName());

        // the download finishes: the installer opens on the downloaded file
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install;
        // Other started activities are drained until the ACTION_VIEW one; that intent carries the
        // APK MIME type, which opens the installer.
        do {
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(install.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());

        // a failed download is removed
        click(main, R.id.item_pane_mine_version_check);
        long failed = DownloadAppUtils.downloadUpdateApkId;
        shadowOf(shadowOf(downloads).getRequest(failed)).setStatus(DownloadManager.STATUS_FAILED);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(downloads).getRequest(failed));
    }
}
