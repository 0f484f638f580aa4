// Stand-in for UltimateRefreshView (com.sak.ultilviewlib, not served): only what this app calls.
package com.sak.ultilviewlib.interfaces;

import com.sak.ultilviewlib.UltimateRefreshView;

/** Told when the user pulled the list up from its bottom and let go. */
public interface OnFooterRefreshListener {
    void onFooterRefresh(UltimateRefreshView view);
}
