// Stand-in for FlexboxLayout (com.google.android.flexbox, not served for the support library): only what this app calls.
package com.google.android.flexbox;

/** Main axis directions. */
public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
