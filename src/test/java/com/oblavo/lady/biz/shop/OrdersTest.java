/*
 * Places orders through ShopTestCase's helpers, either paid from the balance or left unpaid, and
 * moves them along with server.ship. It then opens OrdersActivity for a status and checks it row
 * by row. The private helpers read a row's view, its status text, button visibility, and the
 * GoodsOrderDetail stored as the row view's tag. Each helper needs the row's view holder to exist,
 * which waitForRows guarantees only for position 0. The tests cover status tabs, footer paging,
 * paying, cancelling, confirming with tracking, and evaluating.
 */
package com.oblavo.lady.biz.shop;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.orders.OrdersActivity;
import com.oblavo.lady.biz.orders.logistics.LogisticsInfoActivity;
import com.oblavo.lady.biz.pay.PayActivity;
import com.oblavo.lady.entities.response.GoodsOrderDetail;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders by status, and paying, cancelling, confirming, evaluating and tracking an order. */
public class OrdersTest extends ShopTestCase {

    /**
     * Throws if the position has no view holder yet; callers wait for rows before using it.
     */
    private static View row(OrdersActivity orders, int position) {
        return list(orders).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String status(OrdersActivity orders, int position) {
        return rowText(list(orders), position, R.id.tv_order_status);
    }

    private static boolean shows(OrdersActivity orders, int position, int button) {
        return row(orders, position).findViewById(button).getVisibility() == View.VISIBLE;
    }

    /**
     * Unlike row, returns null while the position has no view holder, so it can be polled inside
     * waitFor.
     */
    private static GoodsOrderDetail order(OrdersActivity orders, int position) {
        RecyclerView.ViewHolder holder = list(orders).findViewHolderForAdapterPosition(position);
        return holder == null ? null : (GoodsOrderDetail) holder.itemView.getTag(R.id.tag_key_id_order_list_item);
    }

    @Test
    public void ordersByStatus() {
        enterShop();
        // The first order stays unpaid and the second is paid from the balance. The paid one
        // appears at row 0, so the list shows newer orders first.
        placeOrder("1", false);
        int paid = placeOrder("2", true);
        OrdersActivity orders = openOrders("", 2);
        assertEquals("待发货", status(orders, 0));
        assertEquals("待付款", status(orders, 1));
        // The unpaid row offers pay and cancel; the paid row offers neither pay nor confirm.
        assertTrue(shows(orders, 1, R.id.btn_order_to_pay) && shows(orders, 1, R.id.btn_order_cancle));
        assertTrue(!shows(orders, 0, R.id.btn_order_to_pay) && !shows(orders, 0, R.id.btn_order_to_confirm));
        RecyclerView lines = (RecyclerView) row(orders, 1).findViewById(R.id.order_detail_list_recycler);
        assertEquals("玻尿酸补水面膜 10片装", rowText(lines, 0, R.id.goods_name));

        // Each tab click reloads the list for that status. The wait-pay tab leaves only the unpaid
        // order, and the wait-send tab's row 0 changes once its reload lands.
        click(orders, R.id.bill_tab_pane_wait_pay);
        waitForRows(orders, 1);
        assertEquals("待付款", status(orders, 0));
        click(orders, R.id.bill_tab_pane_wait_send);
        waitFor(() -> "待发货".equals(status(orders, 0)));

        // Shipping moves the paid order to wait-receive, where confirm and tracking appear. The
        // finished tab stays empty because nothing was confirmed.
        server.ship(paid);
        click(orders, R.id.bill_tab_pane_wait_receive);
        waitFor(() -> "待收货".equals(status(orders, 0)));
        assertTrue(shows(orders, 0, R.id.btn_order_to_confirm) && shows(orders, 0, R.id.btn_order_search_wuliu));
        click(orders, R.id.bill_tab_pane_finished);
        waitForRows(orders, 0);
    }

    @Test
    public void theFooterLoadsTheNextPage() {
        enterShop();
        GoodsDetailActivity detail = openGoods("1");
        // Eleven unpaid orders are placed, and the first load stops at 10 rows, so one order must
        // come from the next page.
        for (int i = 0; i < 11; i++) {
            click(detail, R.id.btn_direact_buy);
            BillConfirmActivity bill = checkout(waitForStarted(detail, BillConfirmActivity.class));
            commit(bill, R.id.rd_btn_weixin);
            waitForStarted(bill, PayActivity.class);
        }
        OrdersActivity orders = openOrders("", 10);
        // Scrolls far past the end to pin the list at its bottom. A synthetic upward drag on the
        // refresh view then pulls the footer, with y going from 400 to 100 over increasing event
        // times sharing one down time.
        list(orders).scrollBy(0, 100000);
        View refresh = orders.findViewById(R.id.refreshView);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> list(orders).getAdapter().getItemCount() == 11);
    }

    @Test
    public void payAnUnpaidOrderFromTheBalance() {
        enterShop();
        placeOrder("1", false);
        OrdersActivity orders = openOrders("1", 1);
        tap(row(orders, 0), R.id.btn_order_to_pay);
        Intent billIntent = waitForStarted(orders, BillConfirmActivity.class);
        BillConfirmActivity bill = checkout(billIntent);
        // Paying an existing order checks out one piece of goods 1 at 129.00, with the coupon
        // choice hidden.
        assertEquals("129.00", text(bill, R.id.btn_cart_total_price));
        assertEquals(View.GONE, bill.findViewById(R.id.use_coupon).getVisibility());
        RecyclerView lines = (RecyclerView) bill.findViewById(R.id.recycler_goods_wrapper_list);
        assertEquals("玻尿酸补水面膜 10片装", rowText(lines, 0, R.id.goods_name));
        commit(bill, R.id.rd_btn_account);
        waitForToast("余额支付成功");
        // The checkout's result is handed back by hand. Only then does the orders screen reload:
        // the wait-pay list empties and status "2" shows one order.
        shadowOf(orders).receiveResult(billIntent, shadowOf(bill).getResultCode(), null);
        waitForRows(orders, 0);
        openOrders("2", 1);
    }

    @Test
    public void cancelAnUnpaidOrderGivesItsCouponBack() {
        enterShop();
        // Picks the first coupon in the dialog's list and confirms it before committing.
        BillConfirmActivity bill = checkout(buyNow("1", 1));
        click(bill, R.id.use_coupon);
        AlertDialog coupons = (AlertDialog) ShadowDialog.getLatestDialog();
        coupons.getListView().performItemClick(coupons.getListView().getChildAt(0), 0, 0);
        coupons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // with the coupon the goods cost nothing, and checkout closes without asking for a payment
        commit(bill, R.id.rd_btn_weixin);
        waitFor(bill::isFinishing);
        // The cached user's hasCoupon drops to "0" once the coupon is spent. Cancelling the unpaid
        // order sets it back to "1", while the order stays in the all list with the cancelled
        // status.
        assertEquals("0", ((UserInfo) ACache.get(bill).getAsObject("user_reg_info_obj")).hasCoupon);

        OrdersActivity orders = openOrders("1", 1);
        tap(row(orders, 0), R.id.btn_order_cancle);
        waitForRows(orders, 0);
        assertEquals("已取消", status(openOrders("", 1), 0));
        assertEquals("1", ((UserInfo) ACache.get(bill).getAsObject("user_reg_info_obj")).hasCoupon);
    }

    @Test
    public void confirmReceiptAndTrackTheShipment() {
        enterShop();
        // placeOrder returns the paid order's id, and shipping it puts it under status "3".
        server.ship(placeOrder("1", true));
        OrdersActivity orders = openOrders("3", 1);
        tap(row(orders, 0), R.id.btn_order_search_wuliu);
        Intent track = waitForStarted(orders, LogisticsInfoActivity.class);
        LogisticsInfoActivity logistics = launch(LogisticsInfoActivity.class, track);
        // The tracking page URL is built from the logistics number of the order tagged on row 0.
        GoodsOrderDetail shipped = order(orders, 0);
        assertEquals("https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=" + shipped.logisticsNumber,
                shadowOf((WebView) logistics.findViewById(R.id.webview)).getLastLoadedUrl());

        // Confirming empties the status "3" list, and the order then shows as finished under
        // status "5".
        tap(row(orders, 0), R.id.btn_order_to_confirm);
        waitForRows(orders, 0);
        assertEquals("已完成", status(openOrders("5", 1), 0));
    }

    @Test
    public void evaluateAFinishedOrderOnly() {
        enterShop();
        // Sets up one finished order and one newer unpaid order, so in the all list row 0 is
        // unpaid and row 1 is finished.
        int finished = placeOrder("1", true);
        server.ship(finished);
        placeOrder("2", false);
        OrdersActivity orders = openOrders("3", 1);
        tap(row(orders, 0), R.id.btn_order_to_confirm);
        waitForRows(orders, 0);

        orders = openOrders("", 2);
        // orderEvaluate is called directly. The unfinished order is refused, then empty text is
        // refused, and only the third call's content appears on row 1 after the list refreshes.
        orders.orderEvaluate(order(orders, 0), "很好用");
        waitForToast("只能评价已完成的订单");
        orders.orderEvaluate(order(orders, 1), "");
        waitForToast("请输入评价内容");
        orders.orderEvaluate(order(orders, 1), "很好用");
        // The lambda needs an effectively final variable, and orders was reassigned above.
        OrdersActivity all = orders;
        waitFor(() -> order(all, 1) != null && "很好用".equals(order(all, 1).content));
    }
}
