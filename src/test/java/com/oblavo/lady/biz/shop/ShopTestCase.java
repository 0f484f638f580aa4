package com.oblavo.lady.biz.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.address.add.AddressAddActivity;
import com.oblavo.lady.biz.address.list.AddressActivity;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.biz.orders.OrdersActivity;
import com.oblavo.lady.biz.pay.PayActivity;
import com.oblavo.lady.entities.response.GoodsOrder;
import com.oblavo.lady.utils.ACache;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Shopping as the demo user: signed in through the login screen, with the main screen started. */
public abstract class ShopTestCase extends AppTestCase {

    /** Logs in and opens the main screen, which caches the user's discount that checkout reads. */
    protected static void enterShop() {
        launch(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD));
        // Checkout reads this cached discount, so the wait makes sure it exists first.
        waitFor(() -> ACache.get(RuntimeEnvironment.getApplication()).getAsObject("user_discount_information") != null);
    }

    /** Clicks a view inside a list row (ButterKnife takes the next click once the looper has run). */
    protected static void tap(View row, int id) {
        row.findViewById(id).performClick();
        // Runs pending main-looper work so the next click on a row is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens my orders the way the Mine tab does: status "" (all), "1" to pay, "2" to send, "3" to receive. */
    protected static OrdersActivity openOrders(String status, int rows) {
        Bundle data = new Bundle();
        // The status travels inside a "data" bundle, not as a plain extra.
        data.putString(OrdersActivity.ORDER_ACTIVITY_PARAM_STATUS, status);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersActivity.class).putExtra("data", data);
        OrdersActivity orders = launch(OrdersActivity.class, intent);
        waitForRows(orders, rows);
        return orders;
    }

    protected static RecyclerView list(OrdersActivity orders) {
        return (RecyclerView) orders.findViewById(R.id.order_list_recycler);
    }

    protected static void waitForRows(OrdersActivity orders, int rows) {
        // A matching count alone is not enough. With updates pending or row 0 unbound,
        // findViewHolderForAdapterPosition would still return null.
        waitFor(() -> list(orders).getAdapter().getItemCount() == rows && !list(orders).hasPendingAdapterUpdates()
                && (rows == 0 || list(orders).findViewHolderForAdapterPosition(0) != null));
    }

    protected static GoodsDetailActivity openGoods(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("goods_info", goodsId);
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class, intent);
        // The title is set only once the goods have loaded.
        waitFor(() -> !text(detail, R.id.tv_goods_title).isEmpty());
        return detail;
    }

    /** Adds goods to the cart from their detail screen. */
    protected static void addToCart(String goodsId, int number) {
        GoodsDetailActivity detail = openGoods(goodsId);
        // The typed value replaces the starting quantity of one.
        type(detail, R.id.goods_num, String.valueOf(number));
        click(detail, R.id.btn_add_cart);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        // Dismissed so this success dialog does not stay over the detail screen for the next step.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Buys now from the goods' detail screen; returns the checkout screen it opens. */
    protected static Intent buyNow(String goodsId, int number) {
        GoodsDetailActivity detail = openGoods(goodsId);
        type(detail, R.id.goods_num, String.valueOf(number));
        click(detail, R.id.btn_direact_buy);
        return waitForStarted(detail, BillConfirmActivity.class);
    }

    /**
     * Opens the checkout screen; a first-time buyer is sent to the address list, adds an address there and
     * comes back. Returns once the postage is known.
     */
    protected static BillConfirmActivity checkout(Intent intent) {
        BillConfirmActivity bill = launch(BillConfirmActivity.class, intent);
        // A missing cached address list marks a first-time buyer, whom checkout sends to the
        // address list.
        if (ACache.get(bill).getAsObject("user_address_list_obj") == null) {
            Intent listIntent = waitForStarted(bill, AddressActivity.class);
            AddressActivity list = launch(AddressActivity.class, listIntent);
            click(list, R.id.btn_address_add);
            Intent addIntent = waitForStarted(list, AddressAddActivity.class);
            AddressAddActivity add = launch(AddressAddActivity.class, addIntent);
            type(add, R.id.et_address_save_receiver, "李雷");
            type(add, R.id.et_address_save_receiver_mobile, "13911110000");
            type(add, R.id.et_address_save_receiver_street_detail, "科技园1号");
            click(add, R.id.btn_address_save);
            waitForToast(text(R.string.text_common_save_success));
            // Results between screens are delivered by hand here. RESULT_OK makes the list reload
            // and show the new address.
            shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
            waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler_address)).getAdapter().getItemCount() == 1);
            click(list, R.id.toolbar_left);
            // Handing the list's result back lets checkout pick up the new address.
            shadowOf(bill).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
        }
        // Both texts fill only once postage and balance have arrived. Committing earlier would
        // leave them empty.
        waitFor(() -> !text(bill, R.id.tv_cart_postage).isEmpty() && !text(bill, R.id.tv_my_balance).isEmpty());
        return bill;
    }

    /** Chooses how to pay (rd_btn_weixin / rd_btn_zhibubao / rd_btn_account) and commits. */
    protected static void commit(BillConfirmActivity bill, int payType) {
        click(bill, payType);
        click(bill, R.id.btn_cart_commit);
    }

    /** Buys one piece now: paid from the balance, or left unpaid on the WeChat payment screen. Returns the order id. */
    @SuppressWarnings("unchecked")
    protected static int placeOrder(String goodsId, boolean payFromBalance) {
        BillConfirmActivity bill = checkout(buyNow(goodsId, 1));
        commit(bill, payFromBalance ? R.id.rd_btn_account : R.id.rd_btn_weixin);
        if (payFromBalance) {
            // Paying from the balance finishes checkout at once. WeChat opens the payment screen
            // and leaves the order unpaid.
            waitFor(bill::isFinishing);
        } else {
            waitForStarted(bill, PayActivity.class);
        }
        // The last committed order is the one just placed.
        ArrayList<GoodsOrder> orders = (ArrayList<GoodsOrder>) ACache.get(bill).getAsObject("user_goods_order_list_committed");
        return orders.get(orders.size() - 1).id;
    }
}
