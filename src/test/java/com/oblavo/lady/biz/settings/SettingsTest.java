/*
 * Robolectric tests of SettingsActivity for the demo account, which is logged in before each test.
 * Each test opens the screen directly, fills fields or picks from dialogs, saves with the toolbar
 * button, then reads the cached UserInfo. The tests cover full edits, masked identity, card and
 * Alipay fields, the bank name and code mappings, a refusal after the token is replaced, and an
 * avatar upload whose saved URL must serve the same bytes.
 */
package com.oblavo.lady.biz.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.jph.takephoto.app.PhotoSource;
import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import java8.util.Optional;

import okio.Okio;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my details and changing my avatar on the settings screen. */
public class SettingsTest extends AppTestCase {

    @Before
    public void signIn() {
        // Logging in caches the demo user, whose details the screen shows when opened.
        login(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** Opens the screen as the Mine tab's settings button does. */
    private static SettingsActivity openSettings() {
        // setup() runs create, start and resume without intent extras.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Focuses a masked field (which shows it in full) and types into it. */
    private static void typeMasked(Activity activity, int id, String value) {
        // The field is focused first because, unfocused, it shows the masked value instead of the
        // full one.
        activity.findViewById(id).requestFocus();
        type(activity, id, value);
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the callbacks the click posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves, and waits for the screen to close with RESULT_OK. */
    private static void save(SettingsActivity settings) {
        click(settings, R.id.toolbar_right);
        // The success toast, RESULT_OK and finishing are checked in that order, since saving first
        // waits on the server's reply.
        waitForToast(text(R.string.text_user_info_update_save_success));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void editMyDetails() throws Exception {
        SettingsActivity settings = openSettings();
        assertEquals(DEMO_MOBILE, shown(settings, R.id.et_update_user_info_mobile));
        assertEquals("5000.00", shown(settings, R.id.et_update_user_info_balance));
        assertEquals("小马", shown(settings, R.id.et_register_nick_name));

        type(settings, R.id.et_register_nick_name, "小马哥");
        click(settings, R.id.et_update_user_info_birth_date);
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) date.getWindow().getDecorView().findViewWithTag("year")).setSelection(1990 - 1925);
        ((Spinner) date.getWindow().getDecorView().findViewWithTag("month")).setSelection(4);
        // Idling after year and month lets the day spinner refresh for the chosen month before day
        // index 6, the 7th, is picked, giving 1990-05-07.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) date.getWindow().getDecorView().findViewWithTag("day")).setSelection(6);
        confirm(date);
        assertEquals("1990-05-07", shown(settings, R.id.et_update_user_info_birth_date));

        type(settings, R.id.et_update_user_info_real_name, "张晓");
        typeMasked(settings, R.id.et_update_user_info_identify_code, "110101199005071234");
        typeMasked(settings, R.id.et_update_user_info_alipay_number, "xiaoma@example.com");
        click(settings, R.id.et_update_user_info_bank_name);
        // The second item of the bank list is 中国建设银行, which the confirm button then applies.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("中国建设银行", shown(settings, R.id.et_update_user_info_bank_name));
        typeMasked(settings, R.id.et_update_user_info_bank_card_code, "6217000010001234567");
        save(settings);

        UserInfo user = cachedUser();
        assertEquals("小马哥", user.nickname);
        // The birthday is saved as the epoch milliseconds of local midnight on the chosen date, as
        // a string.
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-07").getTime()), user.birthday);
        assertEquals("张晓", user.name);
        assertEquals("110101199005071234", user.idCard);
        assertEquals("xiaoma@example.com", user.alipayAccount);
        assertEquals("中国建设银行", user.bank);
        assertEquals("6217000010001234567", user.cardNumber);
    }

    @Test
    public void maskedFieldsAreShownMaskedAndNotSentUnchanged() {
        SettingsActivity settings = openSettings();
        typeMasked(settings, R.id.et_update_user_info_identify_code, "110101199005071234");
        typeMasked(settings, R.id.et_update_user_info_bank_card_code, "6217000010001234567");
        typeMasked(settings, R.id.et_update_user_info_alipay_number, "abc");
        save(settings);

        settings = openSettings();
        // Masks keep the length: a 3-character value becomes "***", and the 18-digit ID and
        // 19-digit card keep their first and last four digits with 10 and 11 stars between.
        assertEquals("***", shown(settings, R.id.et_update_user_info_alipay_number));
        assertEquals("1101**********1234", shown(settings, R.id.et_update_user_info_identify_code));
        assertEquals("6217***********4567", shown(settings, R.id.et_update_user_info_bank_card_code));
        // Only the nickname changes here; saving must keep the stored ID and card number rather
        // than send the masked text.
        type(settings, R.id.et_register_nick_name, "小马哥");
        save(settings);
        assertEquals("110101199005071234", cachedUser().idCard);
        assertEquals("6217000010001234567", cachedUser().cardNumber);

        // focused, a masked field shows the whole value
        settings = openSettings();
        settings.findViewById(R.id.et_update_user_info_identify_code).requestFocus();
        assertEquals("110101199005071234", shown(settings, R.id.et_update_user_info_identify_code));
    }

    @Test
    public void noBankOrABankOutsideTheListsMapsToNothing() {
        SettingsActivity settings = openSettings();
        // Both mappings give an empty Optional for a bank outside their lists and for empty input,
        // while a listed name such as 中国建设银行 maps to "CCB".
        assertEquals(Optional.of("CCB"), settings.bankNameToCodeFunction.apply(Optional.of("中国建设银行")));
        assertFalse(settings.bankNameToCodeFunction.apply(Optional.of("花旗银行")).isPresent());
        assertFalse(settings.bankCodeToNameFunction.apply(Optional.of("CITI")).isPresent());
        assertFalse(settings.bankCodeToNameFunction.apply(Optional.<String>empty()).isPresent());
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        SettingsActivity settings = openSettings();
        // The second login replaces the token this screen holds, so the save is refused with the
        // server's message, the screen stays open and the result stays RESULT_CANCELED.
        login(DEMO_MOBILE, DEMO_PASSWORD); // signed in again elsewhere: this screen's token is no longer valid
        type(settings, R.id.et_register_nick_name, "小马哥");
        click(settings, R.id.toolbar_right);
        waitForToast("登录已失效，请重新登录");
        assertFalse(settings.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }

    @Test
    public void changeMyAvatar() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.item_pane_settings_avatar);
        // The avatar menu is a PopupWindow found through the application shadow; its cancel button
        // hides it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.img_edit_cancel).performClick();
        assertFalse(menu.isShowing());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        byte[] bytes = "a picture from the gallery".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        // PhotoSource is given the file for the gallery choice to return, so the upload sends
        // these exact bytes.
        PhotoSource.provide(photo);
        click(settings, R.id.item_pane_settings_avatar);
        menu.getContentView().findViewById(R.id.img_edit_from_gallery).performClick();
        // Saving waits for "upload success" in the SettingsActivity log, so the user's photo URL
        // is set before the save.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SettingsActivity")) {
                    if ("upload success".equals(item.msg)) {
                        return true;
                    }
                }
                return false;
            }
        });
        save(settings);

        String url = cachedUser().photo;
        // The saved URL points at the local server with the mobile number and headImg in the name,
        // and reading it back must return the same bytes.
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/usrImgs_" + DEMO_MOBILE + "_headImg_"));
        try (InputStream in = new URL(url).openStream()) { // the uploaded picture loads from the saved URL
            assertTrue(Arrays.equals(bytes, Okio.buffer(Okio.source(in)).readByteArray()));
        }
    }
}
