/*
 * Tests the cart screen for a user whose goods are added in advance: selecting lines, the running
 * total, committing to the bill screen, and changing quantities or deleting lines in edit mode.
 * openCart is the entry point: it waits until the cart shows the expected number of rows and every
 * row's goods name is filled in. The row helpers look rows up by adapter position.
 */
package com.oblavo.lady.biz.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.cart.CartActivity;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.entities.response.GoodsWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The cart: selecting lines and the total, committing, and changing or deleting a line in edit mode. */
public class CartTest extends ShopTestCase {

    /** Opens the cart and waits until each line shows its goods. */
    private static CartActivity openCart(int lines) {
        CartActivity cart = launch(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        waitFor(() -> {
            // A wrong row count means the cart has not finished loading.
            if (rows(cart).getChildCount() != lines) {
                return false;
            }
            for (int i = 0; i < lines; i++) {
                String name = rowText(cart, i, R.id.goods_name);
                if (name == null || name.isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        return cart;
    }

    private static RecyclerView rows(CartActivity cart) {
        return (RecyclerView) cart.findViewById(R.id.recycler_goods_wrapper_list);
    }

    private static View row(CartActivity cart, int position) {
        // Works only for positions that are laid out, since findViewHolderForAdapterPosition
        // returns null otherwise.
        return rows(cart).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(CartActivity cart, int position, int id) {
        return rowText(rows(cart), position, id);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void selectLinesSeeTheTotalAndCommit() {
        enterShop();
        addToCart("1", 1);
        addToCart("2", 2);
        CartActivity cart = openCart(2);
        assertEquals("玻尿酸补水面膜 10片装", rowText(cart, 0, R.id.goods_name));
        assertEquals("2", rowText(cart, 1, R.id.tv_cart_item_number));

        click(cart, R.id.btn_cart_commit);
        // Committing with nothing selected shows a tip instead of opening the bill.
        waitForToast(text(R.string.text_cart_select_null_tip));

        tap(row(cart, 1), R.id.icon_item_selected);
        assertEquals("178.0", text(cart, R.id.btn_cart_total_price));
        click(cart, R.id.img_select_all);
        assertEquals("307.0", text(cart, R.id.btn_cart_total_price));
        assertEquals(text(R.string.text_cart_select_other), text(cart, R.id.tv_select_all));
        click(cart, R.id.img_select_all);
        assertEquals("0.0", text(cart, R.id.btn_cart_total_price));

        tap(row(cart, 0), R.id.icon_item_selected);
        tap(row(cart, 1), R.id.icon_item_selected);
        click(cart, R.id.btn_cart_commit);
        Intent bill = waitForStarted(cart, BillConfirmActivity.class);
        // The selected lines travel to the bill in a bundle named data, with path naming the cart
        // as their origin.
        ArrayList<GoodsWrapper> lines = (ArrayList<GoodsWrapper>) bill.getBundleExtra("data").getSerializable("confirm_param_goods_wrappers");
        assertEquals(2, lines.size());
        assertEquals("1", lines.get(0).goodsId);
        assertEquals(CartActivity.class.getSimpleName(), bill.getBundleExtra("data").getString("path"));

        // each row of the bill shows its own line's goods
        RecyclerView billRows = (RecyclerView) checkout(bill).findViewById(R.id.recycler_goods_wrapper_list);
        waitFor(() -> "玻尿酸补水面膜 10片装".equals(rowText(billRows, 0, R.id.goods_name))
                && "烟酰胺亮肤面膜 5片装".equals(rowText(billRows, 1, R.id.goods_name)));
    }

    @Test
    public void changeAQuantityAndDeleteALine() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        addToCart("1", 1);
        addToCart("2", 1);
        CartActivity cart = openCart(2);
        click(cart, R.id.img_select_all); // both lines selected: 129.00 + 89.00
        click(cart, R.id.toolbar_right);
        assertEquals(text(R.string.text_cart_ok), text(cart, R.id.toolbar_right_text));
        // Waits for row 0's edit pane to appear after the toggle.
        waitFor(() -> row(cart, 0).findViewById(R.id.cart_item_pane_edit).getVisibility() == View.VISIBLE);

        tap(row(cart, 0), R.id.btn_num_plus);
        waitFor(() -> "2".equals(rowText(cart, 0, R.id.et_goods_wrapper_num))
                && "347.0".equals(text(cart, R.id.btn_cart_total_price)));
        tap(row(cart, 1), R.id.btn_cart_item_delete);
        waitFor(() -> rows(cart).getAdapter().getItemCount() == 1);
        assertEquals("258.0", text(cart, R.id.btn_cart_total_price));

        // Reopening shows that the quantity change and the deletion were kept.
        CartActivity reopened = openCart(1);
        assertEquals("玻尿酸补水面膜 10片装", rowText(reopened, 0, R.id.goods_name));
        assertEquals("2", rowText(reopened, 0, R.id.tv_cart_item_number));
    }
}
