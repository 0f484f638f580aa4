package com.oblavo.lady;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavo.backend.BackendServer;
import com.oblavo.lady.biz.login.LoginActivity;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.oblavo.lady.database.PonyDBOpenHelper;
import com.oblavo.lady.database.PonyDBUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in backend: helpers to wait for the presenters' background
 * work, to fill and click views, and to sign in through the real login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * The account that tests sign in with, which the login flow accepts without registering first.
     */
    protected static final String DEMO_MOBILE = "13800000000";
    protected static final String DEMO_PASSWORD = "123456";

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Providers are created before the server starts and before any activity, as in
        // AppLauncher.
        installContentProviders();
        server = BackendServer.start();
        // Each test starts from the reset state, not from what an earlier test left behind.
        server.reset();
        // Holds indices into this test's toast list, so indices left from an earlier test would
        // hide this test's toasts.
        sToastsSeen.clear();
        // ButterKnife takes clicks again once the main looper runs; a test that ended early must not leave it off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver.
        enabled.setBoolean(null, true);
    }

    /** The app's database helper is static and would outlive this test's app: let the next app start open its own. */
    @After
    public void closeDatabase() throws Exception {
        Field helper = PonyDBUtils.class.getDeclaredField("mHelper");
        helper.setAccessible(true);
        if (helper.get(null) != null) {
            ((PonyDBOpenHelper) helper.get(null)).close();
            // Nulled after closing so that a closed helper is never handed out again.
            helper.set(null, null);
        }
    }

    /** Android creates the manifest's content providers when the app starts (Picasso needs its own); Robolectric leaves it to the test. */
    @SuppressWarnings("unchecked")
    static void installContentProviders() throws Exception {
        // FileProvider keeps its roots in a static cache, which would still hold an earlier test's directories
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each manifest provider is created with its own ProviderInfo, so its authority
            // matches the manifest. A missing class throws out of setup.
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Runs the main looper until the condition holds (the presenters work on their own threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // The ten seconds count from the first call. The condition is checked after each idle, so
        // one that is already true returns after a single idle.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    // fail throws an AssertionError, which is not an Exception, so it passes the
                    // catch below unwrapped.
                    fail("timed out waiting; latest toast: " + ShadowToast.getTextOfLatestToast());
                }
                // Gives the presenters' threads time between idles.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition fails the test at once; it is never retried.
            throw new AssertionError(e);
        }
    }

    /**
     * Indices into the application's shown-toast list, not texts: two toasts with the same text
     * are taken one per wait.
     */
    private static final Set<Integer> sToastsSeen = new HashSet<>();

    /** Waits for a toast with this text that no earlier wait has taken. */
    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
                Field toastText = ShadowToast.class.getDeclaredField("text");
                toastText.setAccessible(true);
                for (int i = 0; i < toasts.size(); i++) {
                    // The earliest unseen toast that matches is the one taken.
                    if (!sToastsSeen.contains(i) && text.equals(toastText.get(Shadow.extract(toasts.get(i))))) {
                        sToastsSeen.add(i);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    protected static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // ButterKnife ignores further clicks until the main looper has run once
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts the target activity (other intents, e.g. permission requests, are passed over). */
    protected static Intent waitForStarted(final Activity activity, final Class<? extends Activity> target) {
        // The answer goes through an array because the callable can only write into captured final
        // state.
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                // Drains the started-intent queue. Intents that come before the target, or that
                // have no component, are dropped, and no later wait can see them.
                while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                        started[0] = next;
                        return true;
                    }
                }
                return false;
            }
        });
        // Never null here: waitFor fails on timeout before this line is reached.
        return started[0];
    }

    /** Unfavourites in a detail opened from a favourites list (now stopped) and goes back to that list. */
    protected static void unfavouriteAndReturn(Activity detail, ActivityController<?> favourites, int emptyText) {
        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_uncollect_success));
        // Runs the list's restart and resume hooks, as coming back to it would.
        favourites.restart().resume();
        waitForToast(text(emptyText));
    }

    /** Starts the activity that an intent names, as the system would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Registers through the register screen (asking for an SMS code first); returns the user's mobile. */
    protected String register(String mobile, String password, String nickname, String inviteCode) {
        com.oblavo.lady.biz.register.RegisterActivity register =
                Robolectric.buildActivity(com.oblavo.lady.biz.register.RegisterActivity.class).setup().get();
        type(register, R.id.et_mobile, mobile);
        click(register, R.id.send_verify_code);
        waitForToast("验证码已发送");
        type(register, R.id.nick_name, nickname);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_repeat, password);
        // The code is read from the server only after the toast confirms it was sent for this
        // mobile.
        type(register, R.id.et_verify_code, server.smsCode(mobile));
        type(register, R.id.et_invite_code, inviteCode);
        click(register, R.id.button_register);
        waitForToast(text(R.string.text_register_finished));
        return mobile;
    }

    /** Clicks the list's item at this adapter position, scrolled into view. */
    protected static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at this position, scrolled into view if it is not laid out. */
    protected static View row(final RecyclerView list, final int position) {
        // Scrolls only when the row has no holder yet. The wait below runs the looper so layout
        // happens.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps a row and answers the intent that starts the target activity. */
    protected static Intent tapRow(Activity activity, RecyclerView list, int position, Class<? extends Activity> target) {
        row(list, position).performClick();
        return waitForStarted(activity, target);
    }

    /** Waits until the list (a RecyclerView or PullLoadMoreRecyclerView) shows this many rows and answers it. */
    protected static RecyclerView waitForRows(View root, int listId, final int count) {
        View view = root.findViewById(listId);
        // A PullLoadMoreRecyclerView is unwrapped. Any other view must be a RecyclerView or the
        // cast throws.
        final RecyclerView list = view instanceof PullLoadMoreRecyclerView
                ? ((PullLoadMoreRecyclerView) view).getRecyclerView() : (RecyclerView) view;
        // The count must match exactly, so a list holding more rows waits until the timeout.
        // getChildCount() > 0 requires at least one row laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    protected static RecyclerView waitForRows(Activity activity, int listId, int count) {
        return waitForRows(activity.findViewById(android.R.id.content), listId, count);
    }

    /** Shows a tab of the main screen by checking its button, as the user does; answers the tab's fragment. */
    protected static <T extends Fragment> T showTab(MainTabActivity main, int buttonId, Class<T> type) {
        ((RadioButton) main.findViewById(buttonId)).setChecked(true);
        // Idles so the fragment change that checking the button sets off has finished before
        // fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment of the type wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static UserInfo cachedUser() {
        // The key must match the one the app stores the user under.
        return (UserInfo) ACache.get(RuntimeEnvironment.getApplication()).getAsObject("user_reg_info_obj");
    }

    /** Waits until the list shows at least this many items. */
    protected static void waitForItems(final RecyclerView list, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least, unlike waitForRows: more items also pass.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
            }
        });
    }

    /** What another device does: posts a form to the stand-in server and returns the answer. */
    protected static String post(String path, String form) throws IOException {
        // Posts straight to the loopback address on the server's default port, bypassing the app's
        // client.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole body. An empty body throws
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Signs in through the login screen; returns the main screen's intent. */
    protected static Intent login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.button_login);
        // Answers only the intent; the main screen itself is not started.
        return waitForStarted(login, MainTabActivity.class);
    }
}
