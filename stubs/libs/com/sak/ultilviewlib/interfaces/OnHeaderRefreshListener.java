// Stand-in for UltimateRefreshView (com.sak.ultilviewlib, not served): only what this app calls.
package com.sak.ultilviewlib.interfaces;

import com.sak.ultilviewlib.UltimateRefreshView;

/** Told when the user pulled the list down from its top and let go. */
public interface OnHeaderRefreshListener {
    void onHeaderRefresh(UltimateRefreshView view);
}
