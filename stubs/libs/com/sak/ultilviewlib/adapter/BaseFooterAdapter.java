// Stand-in for UltimateRefreshView (com.sak.ultilviewlib, not served): only what this app calls.
package com.sak.ultilviewlib.adapter;

import android.content.Context;
import android.view.View;

/**
 * Gives UltimateRefreshView the view shown below the list while the user pulls it up and while more
 * items load, and is told the state to show in it.
 */
public abstract class BaseFooterAdapter {
    protected final Context mContext;

    public BaseFooterAdapter(Context context) {
        mContext = context;
    }

    /** The footer; asked once, when the adapter is set. */
    public abstract View getFooterView();

    /** The user is pulling, this many pixels so far. */
    public abstract void onPulling(int distance);

    /** The user let go: loading runs. */
    public abstract void onRefreshing();

    /** Loading ended; the footer is hidden next. */
    public abstract void onRefreshComplete();
}
