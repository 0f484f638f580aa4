/*
 * Checks where the splash screen sends the user once its delay passes, by advancing the main
 * looper's clock and reading the next started activity.
 */
package com.oblavo.lady.biz.welcome;

import android.content.Intent;
import android.os.Looper;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.biz.login.LoginActivity;
import com.oblavo.lady.biz.main.MainTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenActivityTest extends AppTestCase {

    @Test
    public void newUserGoesToLoginAfterTheDelay() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Nothing is started after 500 ms, but the login screen is started by 1100 ms in total.
        // The delay therefore lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesToTheMainScreen() {
        // A prior login makes the splash open the main screen, with a "from" extra naming the
        // splash class.
        login(DEMO_MOBILE, DEMO_PASSWORD);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SplashScreenActivity.class.getSimpleName(), next.getStringExtra("from"));
    }
}
