// Stand-in for Google Agera (com.google.android.agera, not served): only what this app calls.
package com.google.android.agera;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps updatables with the looper each was added on, and calls each on its own looper. */
abstract class UpdateDispatcher implements Observable {
    private final Map<Updatable, Handler> mUpdatables = new LinkedHashMap<>();

    @Override
    public final void addUpdatable(Updatable updatable) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("updatables must be added on a Looper thread");
        }
        boolean first;
        synchronized (mUpdatables) {
            if (mUpdatables.containsKey(updatable)) {
                throw new IllegalStateException("updatable already added");
            }
            first = mUpdatables.isEmpty();
            mUpdatables.put(updatable, new Handler(looper));
        }
        if (first) {
            onActive();
        }
    }

    @Override
    public final void removeUpdatable(Updatable updatable) {
        boolean last;
        synchronized (mUpdatables) {
            if (mUpdatables.remove(updatable) == null) {
                throw new IllegalStateException("updatable not added");
            }
            last = mUpdatables.isEmpty();
        }
        if (last) {
            onInactive();
        }
    }

    final boolean isActive() {
        synchronized (mUpdatables) {
            return !mUpdatables.isEmpty();
        }
    }

    final void dispatchUpdate() {
        List<Map.Entry<Updatable, Handler>> targets;
        synchronized (mUpdatables) {
            targets = new ArrayList<>(mUpdatables.entrySet());
        }
        for (Map.Entry<Updatable, Handler> target : targets) {
            final Updatable updatable = target.getKey();
            final Handler handler = target.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    boolean stillAdded;
                    synchronized (mUpdatables) {
                        stillAdded = mUpdatables.get(updatable) == handler;
                    }
                    if (stillAdded) {
                        updatable.update();
                    }
                }
            });
        }
    }

    void onActive() {
    }

    void onInactive() {
    }
}
