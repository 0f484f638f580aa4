// Stand-in for Google Agera (com.google.android.agera, not served): only what this app calls.
package com.google.android.agera;

/** What a compiled repository does when its last updatable is removed. */
public final class RepositoryConfig {
    /** The running flow's result is dropped. */
    public static final int CANCEL_FLOW = 1;
    /** As CANCEL_FLOW, and the thread running the flow is interrupted. */
    public static final int SEND_INTERRUPT = 4 | CANCEL_FLOW;

    private RepositoryConfig() {
    }
}
