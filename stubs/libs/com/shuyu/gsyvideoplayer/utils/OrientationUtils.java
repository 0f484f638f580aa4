// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): only what this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Would turn the screen with the device while a video plays full screen. The stand-in player never plays,
 * so this only keeps whether it is enabled and changes nothing visible.
 */
public class OrientationUtils {
    private final Activity mActivity;
    private final StandardGSYVideoPlayer mPlayer;
    private boolean mEnable = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
        mPlayer = player;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** The user asked for full screen by the button: nothing to turn here. */
    public void resolveByClick() {
    }

    /** Back to portrait; returns the delay before the player may leave full screen (none here). */
    public int backToProtVideo() {
        return 0;
    }

    /**
     * Empty here, while the library's releaseListener stops its orientation listener.
     */
    public void releaseListener() {
    }
}
