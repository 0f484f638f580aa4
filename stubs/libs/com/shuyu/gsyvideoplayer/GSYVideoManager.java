// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): only what this app calls.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

/**
 * Would own the one media player that plays. The stand-in players never play and never open a full-screen
 * window, so pausing, resuming and releasing have nothing to act on and there is no full-screen to leave.
 */
public final class GSYVideoManager {
    private GSYVideoManager() {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void releaseAllVideos() {
    }

    /** Leaves a full-screen window if one is open; returns whether it did (never, here). */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
