/*
 * Covers the message list, the message detail and a pushed message opened from its notification,
 * for a user signed in before each test. openList builds the list activity, waits for its four
 * rows and lays the list out by hand, so that rows exist as child views to tap. The read tests
 * open a detail and then read the list again to see what the server now holds. The push tests send
 * the notification-opened broadcast to the app and follow the detail intent its receiver starts,
 * then check where Back leads with and without the main screen running.
 */
package com.oblavo.lady.biz.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.biz.messagedetail.MessageDetailActivity;
import com.oblavo.lady.biz.welcome.SplashScreenActivity;
import com.oblavo.lady.entities.response.JPushMsg;
import com.oblavo.lady.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message list, a message's detail (marked read) and a pushed message opened from its notification. */
public class MessageTest extends AppTestCase {

    @Before
    public void signIn() {
        // The intent is not needed, because signing in is only for the session it caches.
        login(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** Opens the list as the Home tab's bell does and waits for its rows, laid out. */
    private static RecyclerView openList() {
        // setup runs create, start and resume, so the list's request starts at once.
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The demo account has exactly four messages.
                return list.getAdapter().getItemCount() == 4;
            }
        });
        // The list is measured and laid out by hand at a fixed size, because getChildAt and
        // rowText need rows that are bound and on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Builds a message as the detail screen receives it. readStatus "1" is one already held as
     * read and "0" is unread.
     */
    private static JPushMsg pushed(String id, String readStatus) {
        JPushMsg msg = new JPushMsg();
        msg.id = id;
        msg.title = "春季面膜节开始啦";
        // updateTime is an epoch time in milliseconds, held as a String.
        msg.updateTime = "1710468000000";
        msg.readStatus = readStatus;
        return msg;
    }

    /** Opens a message's detail and waits until it shows its title. */
    private static MessageDetailActivity openDetail(Intent intent, final String title) {
        final MessageDetailActivity detail = launch(MessageDetailActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(((TextView) detail.findViewById(R.id.tv_message_detail_title)).getText().toString());
            }
        });
        return detail;
    }

    @Test
    public void theListShowsEachMessageAndATapOpensIt() {
        RecyclerView list = openList();
        assertEquals("小马学院新课上线", rowText(list, 0, R.id.tv_jpush_msg_title));
        // The expected time is formatted in the JVM's zone with the same pattern, so the check
        // holds in any time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1713578400000L)),
                rowText(list, 0, R.id.tv_jpush_msg_time));
        assertEquals(text(R.string.text_message_unread), rowText(list, 0, R.id.tv_jpush_msg_status));
        assertEquals("欢迎来到小马美妆", rowText(list, 3, R.id.tv_jpush_msg_title));

        // The list is laid out from the top with no scroll, so child 2 is adapter position 2, the
        // message with id 2.
        list.getChildAt(2).performClick();
        Intent intent = waitForStarted((Activity) list.getContext(), MessageDetailActivity.class);
        assertEquals("2", ((JPushMsg) intent.getSerializableExtra("param_message")).id);
    }

    @Test
    public void theDetailShowsTheMessageAndMarksItRead() {
        RecyclerView list = openList();
        list.getChildAt(2).performClick();
        MessageDetailActivity detail = openDetail(
                waitForStarted((Activity) list.getContext(), MessageDetailActivity.class), "春季面膜节开始啦");
        assertEquals("面膜全场满99元包邮", ((TextView) detail.findViewById(R.id.tv_message_detail_desc)).getText().toString());
        // The body is loaded into the WebView through loadDataWithBaseURL, whose last data the
        // shadow records.
        assertTrue(shadowOf(((WebView) detail.findViewById(R.id.tv_message_detail_web_view)))
                .getLastLoadDataWithBaseURL().data.contains("春季面膜节期间"));

        // Marking read happens on the server after the detail opens, so the reopened list is
        // polled until row 2 reads as read.
        final RecyclerView again = openList();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.string.text_message_read).equals(rowText(again, 2, R.id.tv_jpush_msg_status));
            }
        });
        // Only the opened message changes, and its neighbour stays unread.
        assertEquals(text(R.string.text_message_unread), rowText(again, 1, R.id.tv_jpush_msg_status));

        click(detail, R.id.toolbar_left);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void onlyAnUnreadMessageIsMarkedReadAndTheIdIsChecked() {
        // a message this screen holds as read is not marked again, even when the server still has it unread
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("param_message", pushed("2", "1"));
        // The detail still loads and shows the message even though it skips marking it.
        openDetail(intent, "春季面膜节开始啦");
        // The server copy stays unread, which shows no read request was sent.
        assertEquals(text(R.string.text_message_unread), rowText(openList(), 2, R.id.tv_jpush_msg_status));

        // Clearing the log keeps earlier entries from satisfying the wait below.
        ShadowLog.clear();
        // The copied intent replaces only the message, now with no id.
        final MessageDetailActivity detail = launch(MessageDetailActivity.class,
                new Intent(intent).putExtra("param_message", pushed(null, "0")));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MessageDetailActivity.TAG)) {
                    // The failure is known only from the line the detail logs under its TAG.
                    if (item.msg.equals("onJPushMsgDetailFailed " + text(R.string.text_message_detail_check_message_id))) {
                        return true;
                    }
                }
                return false;
            }
        });
        // With no id, the title is never filled.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_message_detail_title)).getText().toString());
    }

    /** Sends the push service's "notification opened" broadcast for this message; returns the intent it starts. */
    private static Intent openNotification(String json) {
        // The broadcast is addressed to this app's package and carries that package as its
        // category.
        String app = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app).addCategory(app).putExtra("cn.jpush.android.EXTRA", json));
        // Idling delivers the broadcast, so that the receiver's start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Other recorded starts are skipped, and running out of starts without the detail fails
        // the test.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (MessageDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("the message detail was not started");
    }

    @Test
    public void aPushedMessageOpenedAfterSigningOutStartsTheAppAgain() {
        // With the cache cleared, no user is signed in.
        ACache.get(RuntimeEnvironment.getApplication()).clear(); // as the Mine tab's sign-out does
        String json = "{\"id\":\"3\",\"title\":\"会员权益升级\",\"updateTime\":\"1712023200000\",\"readStatus\":\"0\"}";
        // A detail opened while signed out closes itself and starts the app from its splash
        // screen.
        MessageDetailActivity detail = launch(MessageDetailActivity.class, openNotification(json));
        assertTrue(detail.isFinishing());
        waitForStarted(detail, SplashScreenActivity.class);
    }

    @Test
    public void aPushedMessageOpensItsDetailAndBackReopensTheApp() {
        String json = "{\"id\":\"3\",\"title\":\"会员权益升级\",\"updateTime\":\"1712023200000\",\"readStatus\":\"0\"}";
        Intent intent = openNotification(json);
        // The receiver marks where the detail was started from, and this marker decides where Back
        // leads.
        assertEquals("UserDefineReceiver", intent.getStringExtra("param_from"));
        MessageDetailActivity detail = openDetail(intent, "会员权益升级");

        // the main screen is not running: back starts the app again
        click(detail, R.id.toolbar_left);
        // Back finishes the detail, and with no main screen running it starts the splash.
        assertTrue(detail.isFinishing());
        waitForStarted(detail, SplashScreenActivity.class);

        // with the main screen running, back just goes back to it
        launch(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD));
        // The main screen is now running, and the same notification is opened again.
        detail = openDetail(openNotification(json), "会员权益升级");
        click(detail, R.id.toolbar_left);
        assertTrue(detail.isFinishing());
        Intent next;
        // Every start recorded after Back is checked, and none may be the splash.
        while ((next = shadowOf(detail).getNextStartedActivity()) != null) {
            assertTrue(!String.valueOf(next.getComponent()).contains("SplashScreenActivity"));
        }
    }
}
