/*
 * Drives the goods detail screen against the test server as the signed-in demo user. Each test
 * opens goods by id through ShopTestCase's openGoods, or launches the screen itself, then clicks
 * toolbar and cart controls. It then waits for the toast, dialog, icon or started activity that
 * the click produces. Between them the tests cover what the screen shows, toggling the favourite,
 * an unknown id, the quantity buttons feeding the cached cart, and buy now handing checkout only
 * its own line.
 */
package com.oblavo.lady.biz.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.youth.banner.Banner;

import com.oblavo.lady.utils.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail screen: what it shows, favourites, the cart and buying now. */
public class GoodsDetailTest extends ShopTestCase {

    @Test
    public void showsTheGoods() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // openGoods returns only after the title view is non-empty, so the assertions below run on
        // loaded goods.
        GoodsDetailActivity detail = openGoods("1");
        assertEquals("玻尿酸补水面膜 10片装", text(detail, R.id.toolbar_text));
        assertEquals("￥129.00", text(detail, R.id.tv_goods_price));
        assertEquals("销量：1280", text(detail, R.id.tv_goods_num));
        Banner banner = (Banner) detail.findViewById(R.id.detail_banner);
        // The cast relies on the Banner's first child being its ViewPager; the adapter count is
        // the number of pages the banner was given.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        WebView content = (WebView) detail.findViewById(R.id.goods_introduct);
        // The description is loaded as HTML data rather than from a URL, so the shadow's last
        // loadDataWithBaseURL call is what holds its text.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("深层补水"));
    }

    /**
     * Reads which drawable resource the favourite icon was created from, so the filled and empty
     * icons can be told apart without comparing bitmaps.
     */
    private static int collectIcon(GoodsDetailActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteThenUnfavourite() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        GoodsDetailActivity detail = openGoods("2");
        // The same toolbar button adds and removes the favourite. After each click the test waits
        // for the toast and then polls for the icon to switch, because the icon may change after
        // the toast appears.
        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_collect_success));
        waitFor(() -> collectIcon(detail) == R.drawable.goods_collected);
        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_uncollect_success));
        waitFor(() -> collectIcon(detail) == R.drawable.goods_collect);
    }

    @Test
    public void goodsThatNoLongerExistAreRefusedByTheServerNotByACrash() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // Launched directly because openGoods waits for a non-empty title, which this test does
        // not expect for an unknown id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goods_info", "999");
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class, intent);
        // Both favourite and add-to-cart are tried on goods that did not load. The test passes
        // once a warning SweetAlertDialog is the latest dialog.
        click(detail, R.id.toolbar_right_img);
        click(detail, R.id.btn_add_cart);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.WARNING_TYPE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addToCartWithTheQuantityButtons() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        GoodsDetailActivity detail = openGoods("3");
        // Minus at the starting quantity only warns. Two plus clicks then give 3, so the count
        // goes 1, still 1, 2, 3.
        click(detail, R.id.minus);
        waitForToast(text(R.string.text_goods_num_warn));
        click(detail, R.id.plus);
        click(detail, R.id.plus);
        assertEquals("3", text(detail, R.id.goods_num));
        click(detail, R.id.btn_add_cart);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals(text(R.string.text_detail_add_success), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // The cart is cached under this key as a list of GoodsWrapper. The line just added is the
        // last one, and its number must be the chosen 3.
        ArrayList<GoodsWrapper> cart = (ArrayList<GoodsWrapper>) ACache.get(detail).getAsObject("user_goods_wrapper_list");
        assertEquals("3", cart.get(cart.size() - 1).number);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowOpensCheckoutWithThatLine() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        addToCart("4", 1); // the cart's line is not billed with it
        Intent bill = buyNow("4", 2);
        assertEquals(BillConfirmActivity.class.getName(), bill.getComponent().getClassName());
        // Checkout receives its arguments in the "data" bundle: a line list holding only goods 4
        // with 2 pieces, and a path naming the detail screen it came from.
        ArrayList<GoodsWrapper> lines = (ArrayList<GoodsWrapper>) bill.getBundleExtra("data").getSerializable("confirm_param_goods_wrappers");
        assertEquals(1, lines.size());
        assertEquals("4", lines.get(0).goodsId);
        assertEquals("2", lines.get(0).number);
        assertEquals(GoodsDetailActivity.class.getSimpleName(), bill.getBundleExtra("data").getString("path"));
    }
}
