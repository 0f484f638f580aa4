/*
 * Tests the wallet, balance history, withdrawing, membership, team and shop-sharing screens as the
 * demo user. Each screen is started either through Robolectric's activity builder or by launching
 * the intent a click started. The withdraw helper types an amount, presses the toolbar action and
 * waits for the toast that answers it. The balance history is then checked for the resulting
 * entry. Membership is bought through the pay helper, which drives PayActivity and passes its
 * result back with receiveResult.
 */
package com.oblavo.lady.biz.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.biz.pay.PayActivity;
import com.oblavo.lady.biz.recharge.RechargeActivity;
import com.oblavo.lady.biz.shopmanage.ShopManagerActivity;
import com.oblavo.lady.biz.team.TeamActivity;
import com.oblavo.lady.biz.teammember.TeamMemberActivity;
import com.oblavo.lady.biz.walletdetail.DetailListActivity;
import com.oblavo.lady.biz.withdraw.WithDrawActivity;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import payment.Payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, balance history, withdrawing, membership, my team and sharing the shop. */
public class WalletTest extends AppTestCase {

    /**
     * setup runs the activity through create, start and resume until it is visible, with no intent
     * extras.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Each call blocks until the screen has answered that amount with the expected toast, so
     * attempts on the same screen run one after another.
     */
    private static void withdraw(WithDrawActivity withdraw, String amount, String message) {
        type(withdraw, R.id.et_with_draw_value, amount);
        click(withdraw, R.id.toolbar_right);
        waitForToast(message);
    }

    @Test
    public void theWalletShowsTheFreshBalanceAndOpensItsPages() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        WithDrawActivity withdraw = open(WithDrawActivity.class);
        click(withdraw, R.id.rd_btn_withdraw_bank);
        // A 200 withdrawal from 5000.00 leaves the cached user at 5000.00. Only opening the wallet
        // fetches the new balance, 5000.00 − 200 = 4800.00, and writes it back to the cache.
        withdraw(withdraw, "200", "提现申请已提交");

        assertEquals("5000.00", cachedUser().balance);
        WalletActivity wallet = open(WalletActivity.class);
        waitFor(() -> "4800.00".equals(text(wallet, R.id.tv_mine_coin_num)));
        assertEquals("4800.00", cachedUser().balance);

        // Each link is checked only by the activity it starts. Only the help page is launched, to
        // see that it loads a page bundled in the app's assets.
        click(wallet, R.id.toolbar_right);
        waitForStarted(wallet, DetailListActivity.class);
        click(wallet, R.id.button_withdraw);
        waitForStarted(wallet, WithDrawActivity.class);
        click(wallet, R.id.detail_pane);
        WalletHelpActivity help = launch(WalletHelpActivity.class, waitForStarted(wallet, WalletHelpActivity.class));
        assertEquals("file:///android_asset/wallet_income_detail.html",
                shadowOf((WebView) help.findViewById(R.id.wallet_income_detail)).getLastLoadedUrl());
    }

    @Test
    public void theBalanceHistoryLoadsItsNextPageFromTheFooter() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        DetailListActivity history = open(DetailListActivity.class);
        // The first page holds 10 rows. The time is compared on its first ten characters, the date
        // part, so the time of day is ignored.
        RecyclerView list = waitForRows(history, R.id.recycler, 10);
        assertEquals("订单支付", rowText(list, 0, R.id.tv_balance_detail_content));
        assertEquals("5000.00", rowText(list, 0, R.id.tv_balance_detail_balance_content));
        assertEquals("2024-03-11", rowText(list, 0, R.id.tv_balance_detail_time).substring(0, 10));

        // After scrolling to the bottom, an upward drag from y 600 to 200 pulls the footer.
        // Reaching 12 rows means the next page added 2, and index 11 is the last of them.
        list.scrollBy(0, 100000);
        View refresh = history.findViewById(R.id.refreshView);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200, 0));
        waitForRows(history, R.id.recycler, 12);
        assertEquals("充值", rowText(list, 11, R.id.tv_balance_detail_content));
        assertEquals("3000.00", rowText(list, 11, R.id.tv_balance_detail_balance_content));
    }

    @Test
    public void withdrawingChecksTheAmountAndIsRecorded() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        WithDrawActivity withdraw = open(WithDrawActivity.class);
        assertEquals("5000.00", text(withdraw, R.id.tv_balance));
        click(withdraw, R.id.rd_btn_withdraw_alipay);
        // The checks run in order: empty, zero, 5000.01 (one cent over the 5000.00 balance), then
        // a valid 300, after which the screen finishes. The history then begins with the
        // withdrawal at 5000.00 − 300 = 4700.00.
        withdraw(withdraw, "", text(R.string.text_mine_wallet_amount_check));
        withdraw(withdraw, "0", text(R.string.text_mine_coin_with_draw_check));
        withdraw(withdraw, "5000.01", "余额不足");
        withdraw(withdraw, "300", "提现申请已提交");
        assertTrue(withdraw.isFinishing());

        RecyclerView list = waitForRows(open(DetailListActivity.class), R.id.recycler, 10);
        assertEquals("提现", rowText(list, 0, R.id.tv_balance_detail_content));
        assertEquals("4700.00", rowText(list, 0, R.id.tv_balance_detail_balance_content));
    }

    /** Pays the membership in the payment screen that the recharge screen starts, and hands the result back. */
    private static void pay(RechargeActivity recharge, boolean approved) {
        click(recharge, R.id.btn_recharge);
        Intent request = waitForStarted(recharge, PayActivity.class);
        PayActivity pay = launch(PayActivity.class, request);
        if (approved) {
            Payments.approve(text(pay, R.id.tv_pay_order));   // the user completes the payment with WeChat
            click(pay, R.id.btn_pay);
        } else {
            click(pay, R.id.toolbar_left);   // the user leaves the payment
        }
        // Delivers the payment screen's result code and data to the recharge screen as its
        // activity result; without this call recharge never sees the outcome.
        shadowOf(recharge).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    @Test
    public void becomeAMemberByAPayment() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        RechargeActivity recharge = open(RechargeActivity.class);
        assertEquals(text(R.string.text_recharge_title), text(recharge, R.id.toolbar_text));
        // An abandoned payment ends in the abandon toast. The cached user is read after a fresh
        // login, so membership is still "0".
        pay(recharge, false);
        waitForToast(text(R.string.text_pay_abandon));
        login(DEMO_MOBILE, DEMO_PASSWORD);
        assertEquals("0", cachedUser().isMember);

        // from the Mine tab's entry: back on the tab, it shows the membership
        MainTabActivity main = launch(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD));
        // The Mine tab's membership label starts recharge. Once the paid result is handed back to
        // the main screen, the label switches to the member text.
        click(main, R.id.rb_tab_mine);
        click(main, R.id.tv_user_is_member);
        Intent request = waitForStarted(main, RechargeActivity.class);
        recharge = launch(RechargeActivity.class, request);
        pay(recharge, true);
        waitForToast(text(R.string.text_pay_success));
        assertTrue(recharge.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(recharge).getResultCode(), null);
        waitFor(() -> text(R.string.text_mine_member).equals(text(main, R.id.tv_user_is_member)));
        login(DEMO_MOBILE, DEMO_PASSWORD);
        assertEquals("1", cachedUser().isMember);

        // A recharge screen opened by a member only answers with a toast.
        click(open(RechargeActivity.class), R.id.btn_recharge);
        waitForToast("您已是会员");
    }

    @Test
    public void myTeamAndTheMembersOfALevel() {
        // Registers a new user with the demo user's own invitation code. That puts one member on
        // level 1 and none on level 2.
        register("13911110001", "secret1", "小美", "XM2024");
        login(DEMO_MOBILE, DEMO_PASSWORD);
        TeamActivity team = open(TeamActivity.class);
        assertEquals("XM2024", text(team, R.id.tv_team_my_invitation_code));
        RecyclerView levels = waitForRows(team, R.id.team_list, 2);
        assertEquals("1", rowText(levels, 0, R.id.column_level));
        assertEquals("1", rowText(levels, 0, R.id.column_member_num));
        assertEquals("0", rowText(levels, 1, R.id.column_member_num));

        // The operation cell of level 1 opens its members, where the one registered user is
        // listed.
        row(levels, 0).findViewById(R.id.column_operation).performClick();
        TeamMemberActivity members = launch(TeamMemberActivity.class, waitForStarted(team, TeamMemberActivity.class));
        RecyclerView list = waitForRows(members, R.id.team_member_list, 1);
        assertEquals("小美", rowText(list, 0, R.id.tv_member_name));
    }

    @Test
    public void shareTheShopByItsQrCode() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        ShopManagerActivity shop = open(ShopManagerActivity.class);
        assertEquals("我的邀请码：XM2024", text(shop, R.id.tv_user_code));
        Bitmap qr = ((BitmapDrawable) ((ImageView) shop.findViewById(R.id.iv_shop_link)).getDrawable()).getBitmap();
        // Copies the QR bitmap's ARGB pixels row by row into an array. HybridBinarizer turns them
        // into black and white for QRCodeReader, and the decoded text must be the download link.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://downloads.example/download/app-release.apk", link);
    }
}
