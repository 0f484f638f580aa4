// Stand-in for FlexboxLayout (com.google.android.flexbox, not served for the support library): only what this app calls.
package com.google.android.flexbox;

/** Whether items wrap into more lines. */
public final class FlexWrap {
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
