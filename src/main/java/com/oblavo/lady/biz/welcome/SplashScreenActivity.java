/*
 * Shows the splash layout for one second, then opens the main tabs when a cached user object
 * exists and the login screen otherwise. onCreate posts a delayed STOP_CODE message. The handler
 * was created on the main thread, so its handleMessage runs there and calls leaveSplash.
 */
package com.oblavo.lady.biz.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.login.LoginActivity;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds, passed to sendEmptyMessageDelayed in onCreate.
     */
    private static final long SPLASH_TIME = 1000;
    private static final int STOP_CODE = 99;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages with any other code are ignored.
            if (msg.what == STOP_CODE) {
                leaveSplash();
            }
        }
    };

    private void leaveSplash() {

        // A null result sends the user to login instead of the main tabs.
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        if (userInfo != null) {
            Intent intent = new Intent(this, MainTabActivity.class);
            // Tells MainTabActivity where it was opened from, as the simple class name
            // "SplashScreenActivity".
            intent.putExtra("from", SplashScreenActivity.class.getSimpleName());
            // NEW_TASK together with CLEAR_TASK removes this splash and any older activities, so
            // Back cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        mHandler.sendEmptyMessageDelayed(STOP_CODE, SPLASH_TIME);
    }
}
