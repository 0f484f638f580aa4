/*
 * Robolectric tests of checkout in BillConfirmActivity and of payment in PayActivity, using
 * ShopTestCase helpers that enter the shop, buy goods now, open checkout, commit with a chosen
 * payment and open the orders list. WeChat payments go through PayActivity, whose result answer
 * hands back to checkout by hand, because Robolectric does not deliver activity results.
 * Payments.approve marks a prepay id as paid before the pay button is pressed. The tests check
 * totals, postage, balance, the coupon, the missing-address path, and paying by balance and by
 * WeChat, with success, failure and abandonment.
 */
package com.oblavo.lady.biz.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.address.list.AddressActivity;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.biz.pay.PayActivity;
import com.oblavo.lady.utils.ACache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import payment.Payments;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking out: address, postage, balance, discount and coupon, then paying from the balance or by WeChat. */
public class CheckoutTest extends ShopTestCase {

    /** Commits with WeChat (the default payment) and opens the payment screen that checkout starts. */
    private static PayActivity payByWeChat(BillConfirmActivity bill) {
        // With WeChat selected by default, committing starts PayActivity, and the started intent
        // is launched for real.
        click(bill, R.id.btn_cart_commit);
        return launch(PayActivity.class, waitForStarted(bill, PayActivity.class));
    }

    /** Hands what the payment screen answered back to checkout. */
    private static void answer(BillConfirmActivity bill, PayActivity pay) {
        // The payment screen must have finished before its result code and intent are forwarded
        // through receiveResult.
        assertTrue(pay.isFinishing());
        shadowOf(bill).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    @Test
    public void checkOutAndPayFromTheBalance() {
        enterShop();
        // Two units of goods "1" total 258.00 with no postage, against a starting balance of
        // 5000.00.
        BillConfirmActivity bill = checkout(buyNow("1", 2));
        assertEquals("李雷", text(bill, R.id.tv_receiver_name));
        assertEquals("科技园1号", text(bill, R.id.address_info_detail));
        assertEquals("2", text(bill, R.id.tv_goods_total_num));
        assertEquals("258.00", text(bill, R.id.btn_cart_total_price));
        assertEquals("0.00", text(bill, R.id.tv_cart_postage));
        assertEquals("1", text(bill, R.id.tv_discount_value));
        assertEquals("5000.00", text(bill, R.id.tv_my_balance));
        RecyclerView lines = (RecyclerView) bill.findViewById(R.id.recycler_goods_wrapper_list);
        waitFor(() -> "玻尿酸补水面膜 10片装".equals(rowText(lines, 0, R.id.goods_name)));

        commit(bill, R.id.rd_btn_account);
        waitForToast("余额支付成功");
        assertTrue(bill.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());
        // A balance payment finishes checkout with RESULT_OK and caches the committed order as a
        // list of one.
        assertEquals(1, ((ArrayList<?>) ACache.get(bill).getAsObject("user_goods_order_list_committed")).size());

        BillConfirmActivity next = checkout(buyNow("2", 1));
        // The balance has dropped by the first order: 5000.00 - 258.00 = 4742.00; goods "2"
        // carries 10.00 postage.
        assertEquals("4742.00", text(next, R.id.tv_my_balance));
        assertEquals("10.00", text(next, R.id.tv_cart_postage));
    }

    @Test
    public void backFromTheAddressListWithoutAnAddressKeepsCheckoutOpen() {
        enterShop();
        BillConfirmActivity bill = launch(BillConfirmActivity.class, buyNow("1", 1));
        Intent listIntent = waitForStarted(bill, AddressActivity.class);
        AddressActivity list = launch(AddressActivity.class, listIntent);
        click(list, R.id.toolbar_left);
        // Backing out of the address list returns its result code with no data, and checkout must
        // stay open.
        shadowOf(bill).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bill.isFinishing());

        // still without an address, a coupon's total and then a commit ask for an address first
        shadowOf(bill).clearNextStartedActivities();
        click(bill, R.id.use_coupon);
        AlertDialog coupons = (AlertDialog) ShadowDialog.getLatestDialog();
        coupons.getListView().performItemClick(coupons.getListView().getChildAt(0), 0, 0);
        coupons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(bill, R.id.btn_cart_commit);
        waitForStarted(bill, AddressActivity.class);
    }

    @Test
    public void theCouponTakes2000Off() {
        enterShop();
        BillConfirmActivity bill = checkout(buyNow("1", 1));
        click(bill, R.id.use_coupon);
        AlertDialog coupons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the coupon dialog with nothing selected shows the please-choose prompt
        // instead of applying a coupon.
        coupons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast(text(R.string.please_choice_coupon));

        click(bill, R.id.use_coupon);
        coupons = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = coupons.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        coupons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("优惠券--2000元", text(bill, R.id.tv_my_coupon));
        // The 2000 coupon exceeds the price, so the total shows 0.00 rather than a negative
        // amount.
        assertEquals("0.00", text(bill, R.id.btn_cart_total_price));

        commit(bill, R.id.rd_btn_account);
        waitFor(bill::isFinishing);

        BillConfirmActivity next = checkout(buyNow("2", 1));
        click(next, R.id.use_coupon);
        // The coupon was used by the first order, so the next checkout reports no coupon
        // available.
        waitForToast("您没有可用的优惠券");
    }

    @Test
    public void payByWeChatOnceTheServiceApproves() {
        enterShop();
        BillConfirmActivity bill = checkout(buyNow("1", 1));
        PayActivity pay = payByWeChat(bill);
        String prepayId = text(pay, R.id.tv_pay_order);
        // The prepay id shown on the pay screen is approved first, so pressing pay succeeds and
        // the order then lists as 待发货.
        Payments.approve(prepayId);
        click(pay, R.id.btn_pay);
        answer(bill, pay);
        waitForToast(text(R.string.text_pay_success));
        assertTrue(bill.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());
        assertEquals("待发货", rowText(list(openOrders("2", 1)), 0, R.id.tv_order_status));
    }

    @Test
    public void shortBalanceUnpaidAndAbandonedPayments() {
        enterShop();
        // Thirteen of goods "19" cost more than the balance, so the balance payment fails and
        // checkout stays open; committing again reports that the cart goods no longer exist.
        BillConfirmActivity bill = checkout(buyNow("19", 13));
        commit(bill, R.id.rd_btn_account);
        waitFor(() -> ShadowLog.getLogsForTag("BillConfirmActivity").stream().anyMatch(l -> l.msg.equals("onOrderPayFailed 余额不足")));
        assertFalse(bill.isFinishing());
        click(bill, R.id.btn_cart_commit);
        waitForToast("购物车商品不存在");

        bill = checkout(buyNow("1", 1));
        PayActivity pay = payByWeChat(bill);
        // Without approval the WeChat payment fails and checkout stays open.
        click(pay, R.id.btn_pay);
        answer(bill, pay);
        waitForToast(text(R.string.text_pay_failed));
        assertFalse(bill.isFinishing());

        bill = checkout(buyNow("2", 1));
        pay = payByWeChat(bill);
        // Going back from the pay screen abandons the payment, so checkout ends with
        // RESULT_CANCELED.
        pay.onBackPressed();
        answer(bill, pay);
        waitForToast(text(R.string.text_pay_abandon));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bill).getResultCode());
    }
}
