// Stand-in for Google Agera (com.google.android.agera, not served): only what this app calls.
package com.google.android.agera;

public interface Receiver<T> {
    void accept(T value);
}
