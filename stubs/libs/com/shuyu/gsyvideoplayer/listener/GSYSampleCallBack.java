// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): only what this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** A VideoAllCallBack that does nothing; the app overrides what it needs. */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
