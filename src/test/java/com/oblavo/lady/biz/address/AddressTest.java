/*
 * Drives the address screens end to end: sign in, open the list, and add addresses through the add
 * screen and its region picker. It then checks the rows, the default choice, editing and the add
 * screen's checks. Because the tests launch each screen by hand, results of the add and edit
 * screens reach the list only through receiveResult. Waits on toasts and row counts cover the
 * loading done in the background.
 */
package com.oblavo.lady.biz.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.address.add.AddressAddActivity;
import com.oblavo.lady.biz.address.edit.AddressEditActivity;
import com.oblavo.lady.biz.address.list.AddressActivity;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.utils.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery address list, adding and editing an address, through the real screens. */
public class AddressTest extends AppTestCase {

    /**
     * Signs in only for its side effects; the main-screen intent that login returns is dropped,
     * and the list is launched straight away.
     */
    private AddressActivity openList() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        return launch(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
    }

    private static RecyclerView rows(AddressActivity list) {
        return (RecyclerView) list.findViewById(R.id.recycler_address);
    }

    /**
     * Unlike the inherited row, this neither scrolls nor waits: the position must already be laid
     * out or the call fails.
     */
    private static View row(AddressActivity list, int position) {
        return rows(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(AddressActivity list, int position, int id) {
        return rowText(rows(list), position, id);
    }

    /**
     * Needs every row laid out, not just one child, so that row can then reach any position; the
     * adapter is assumed to be set.
     */
    private static void waitForRows(final AddressActivity list, final int count) {
        waitFor(() -> rows(list).getAdapter().getItemCount() == count && rows(list).getChildCount() == count);
    }

    /** Picks a region in the address picker the way a user turns its three wheels. */
    private static void pickRegion(Activity screen, int province, int city, int county) {
        click(screen, R.id.et_address_save_receiver_section);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View content = picker.getWindow().getDecorView();
        String[] tags = {"province", "city", "county"};
        int[] choices = {province, city, county};
        // The main looper idles after each wheel, so work posted by that selection runs before the
        // next wheel is set.
        for (int i = 0; i < 3; i++) {
            ((Spinner) content.findViewWithTag(tags[i])).setSelection(choices[i]);
            shadowOf(Looper.getMainLooper()).idle();
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds an address from the list's add button and hands the result back to the list. */
    private static void addAddress(AddressActivity list, String contact, String mobile, String street) {
        click(list, R.id.btn_address_add);
        Intent intent = waitForStarted(list, AddressAddActivity.class);
        AddressAddActivity add = launch(AddressAddActivity.class, intent);
        type(add, R.id.et_address_save_receiver, contact);
        type(add, R.id.et_address_save_receiver_mobile, mobile);
        // These indices give the region that editAnAddressPrefilledFromTheList expects to find
        // prefilled.
        pickRegion(add, 3, 1, 2);
        type(add, R.id.et_address_save_receiver_zip_code, "518000");
        type(add, R.id.et_address_save_receiver_street_detail, street);
        click(add, R.id.btn_address_save);
        waitForToast(text(R.string.text_common_save_success));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric does not hand a finished screen's result back to its caller, so the list's
        // result handling is fed by hand with the intent that opened the add screen.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
    }

    @Test
    public void addAnAddressWithThePickedRegion() {
        AddressActivity list = openList();
        addAddress(list, "李雷", "13911110000", "科技园1号");
        waitForRows(list, 1);
        assertEquals("李雷", rowText(list, 0, R.id.tv_address_item_receiver));
        assertEquals("科技园1号", rowText(list, 0, R.id.tv_address_item_receiver_address));
        assertEquals("13911110000", rowText(list, 0, R.id.tv_address_item_mobile));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tapARowToMakeItTheDefault() {
        AddressActivity list = openList();
        addAddress(list, "李雷", "13911110000", "科技园1号");
        addAddress(list, "韩梅梅", "13922220000", "科技园2号");
        waitForRows(list, 2);

        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row stores its address id as the default; the cached list supplies the id at
        // position 1 to compare against.
        ArrayList<AddressItemInfo> cached = (ArrayList<AddressItemInfo>) ACache.get(list).getAsObject("user_address_list_obj");
        assertEquals(String.valueOf(cached.get(1).id), ACache.get(list).getAsString("user_address_default_id"));
        // Only the tapped row shows the selected mark.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.icon_item_selected).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.icon_item_selected).getVisibility());
    }

    @Test
    public void editAnAddressPrefilledFromTheList() {
        AddressActivity list = openList();
        addAddress(list, "李雷", "13911110000", "科技园1号");
        waitForRows(list, 1);

        // The edit area inside the row opens the editor; tapping the row itself would change the
        // default instead.
        row(list, 0).findViewById(R.id.wrapper_address_item_edit).performClick();
        Intent intent = waitForStarted(list, AddressEditActivity.class);
        AddressEditActivity edit = launch(AddressEditActivity.class, intent);
        assertEquals("李雷", ((EditText) edit.findViewById(R.id.et_address_save_receiver)).getText().toString());
        assertEquals("广东省 深圳市 南山区",
                ((EditText) edit.findViewById(R.id.et_address_save_receiver_section)).getText().toString());
        assertEquals("518000", ((EditText) edit.findViewById(R.id.et_address_save_receiver_zip_code)).getText().toString());

        type(edit, R.id.et_address_save_receiver, "李雷雷");
        click(edit, R.id.btn_address_save);
        waitForToast(text(R.string.text_common_save_success));
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        // The list reloads in the background after the result, so the new name is waited for
        // rather than read at once.
        waitFor(() -> "李雷雷".equals(rowText(list, 0, R.id.tv_address_item_receiver)));
    }

    @Test
    public void emptyListAndTheSaveChecks() {
        AddressActivity list = openList();
        // After the server reset the signed-in user has no addresses, which the list reports with
        // this toast.
        waitForToast(text(R.string.text_address_get_error_no_address_available));

        click(list, R.id.btn_address_add);
        AddressAddActivity add = launch(AddressAddActivity.class, waitForStarted(list, AddressAddActivity.class));
        // Each save reveals the next missing field in turn: contact, then mobile, then street
        // detail.
        click(add, R.id.btn_address_save);
        waitForToast(text(R.string.text_address_add_error_contact_null));
        type(add, R.id.et_address_save_receiver, "李雷");
        click(add, R.id.btn_address_save);
        waitForToast(text(R.string.text_address_add_error_contact_mobile_null));
        type(add, R.id.et_address_save_receiver_mobile, "13911110000");
        click(add, R.id.btn_address_save);
        waitForToast(text(R.string.text_address_add_error_contact_address_detail_null));
    }
}
