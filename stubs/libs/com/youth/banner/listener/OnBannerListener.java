// Stand-in for the Banner library (com.youth.banner, not served): only what this app calls.
package com.youth.banner.listener;

/** Told the position of the page the user clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
