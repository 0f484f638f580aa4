// Stand-in for FlexboxLayout (com.google.android.flexbox, not served for the support library): only what this app calls.
package com.google.android.flexbox;

/** How items line up across the main axis. */
public final class AlignItems {
    public static final int STRETCH = 4;

    private AlignItems() {
    }
}
