// Stand-in for UltimateRefreshView (com.sak.ultilviewlib, not served): only what this app calls.
package com.sak.ultilviewlib.adapter;

import android.content.Context;
import android.view.View;

/**
 * Gives UltimateRefreshView the view shown above the list while the user pulls it down and while it
 * refreshes, and is told the state to show in it.
 */
public abstract class BaseHeaderAdapter {
    protected final Context mContext;

    public BaseHeaderAdapter(Context context) {
        mContext = context;
    }

    /** The header; asked once, when the adapter is set. */
    public abstract View getHeaderView();

    /** The user is pulling, this many pixels so far. */
    public abstract void onPulling(int distance);

    /** The user let go: the refresh runs. */
    public abstract void onRefreshing();

    /** The refresh ended; the header is hidden next. */
    public abstract void onRefreshComplete();
}
