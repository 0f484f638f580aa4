/*
 * An Executor that posts each task to a Handler on the main looper, so tasks run later on the UI
 * thread in the order they were posted.
 */
package com.oblavo.lady.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 在主线程执行任务
 */
public class UiThreadExecutor implements Executor {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Executor newUiThreadExecutor() {
        return new UiThreadExecutor();
    }

    @Override
    public void execute(Runnable command) {
        mHandler.post(command);
    }
}
