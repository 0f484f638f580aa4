/*
 * Keeps a long under the home request time key in a private SharedPreferences file, which is
 * opened once in the constructor.
 */
package com.oblavo.lady;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的偏好设置
 */
public class PreferenceService {
    private static final String PREFERENCES_NAME = "pony_preferences";
    private static final String KEY_HOME_REQUEST_TIME = "home_request_time";

    private SharedPreferences mPreferences;

    public PreferenceService(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void setHomeRequestTime(long time) {
        // apply() updates memory at once and writes to disk in the background.
        mPreferences.edit().putLong(KEY_HOME_REQUEST_TIME, time).apply();
    }
}
