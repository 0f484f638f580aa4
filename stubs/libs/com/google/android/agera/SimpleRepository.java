// Stand-in for Google Agera (com.google.android.agera, not served): only what this app calls.
package com.google.android.agera;

final class SimpleRepository<T> extends UpdateDispatcher implements MutableRepository<T> {
    private volatile T mValue;

    SimpleRepository(T initialValue) {
        mValue = initialValue;
    }

    @Override
    public T get() {
        return mValue;
    }

    @Override
    public void accept(T value) {
        T old = mValue;
        if (old == null ? value == null : old.equals(value)) {
            return;
        }
        mValue = value;
        dispatchUpdate();
    }
}
