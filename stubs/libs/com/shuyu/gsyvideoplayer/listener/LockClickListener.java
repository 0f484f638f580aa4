// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): only what this app calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Told when the user locks or unlocks the full-screen controls. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
