// Stand-in for Google Agera (com.google.android.agera, not served): only what this app calls.
package com.google.android.agera;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The repository built by repositoryWithInitialValue(..)...compile(). While it has updatables it runs its flow
 * on the goTo executor, once when it becomes active and once per looper cycle in which an observed source
 * changed: attemptGetFrom's supplier, then orEnd's function on a failure or thenTransform's on a success.
 * A different result becomes the value and the updatables are told.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class FlowRepository<T> extends UpdateDispatcher implements Repository<T>, Updatable,
        RepositoryCompilerStates.REventSource, RepositoryCompilerStates.RFrequency, RepositoryCompilerStates.RFlow,
        RepositoryCompilerStates.RTermination, RepositoryCompilerStates.RConfig {

    private final Object mLock = new Object();
    private volatile T mValue;
    private Observable[] mSources = new Observable[0];
    private Executor mExecutor;
    private Supplier<Result<Object>> mAttempt;
    private Function<Throwable, T> mOnFailure;
    private Function<Object, T> mTransform;
    private int mDeactivation;
    private Handler mHandler;

    // flow state, guarded by mLock
    private int mGeneration;
    private boolean mScheduled;
    private boolean mRunning;
    private boolean mRerun;
    private Thread mFlowThread;

    private final Runnable mStartFlow = new Runnable() {
        @Override
        public void run() {
            final int generation;
            synchronized (mLock) {
                mScheduled = false;
                if (!isActive()) {
                    return;
                }
                if (mRunning) {
                    mRerun = true;
                    return;
                }
                mRunning = true;
                generation = ++mGeneration;
            }
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    runFlow(generation);
                }
            });
        }
    };

    FlowRepository(T initialValue) {
        mValue = initialValue;
    }

    @Override
    public RepositoryCompilerStates.RFrequency observe(Observable... observables) {
        mSources = observables;
        return this;
    }

    @Override
    public RepositoryCompilerStates.RFlow onUpdatesPerLoop() {
        return this;
    }

    @Override
    public RepositoryCompilerStates.RFlow goTo(Executor executor) {
        mExecutor = executor;
        return this;
    }

    @Override
    public RepositoryCompilerStates.RTermination attemptGetFrom(Supplier attemptSupplier) {
        mAttempt = attemptSupplier;
        return this;
    }

    @Override
    public Object orEnd(Function valueFunction) {
        mOnFailure = valueFunction;
        return this;
    }

    @Override
    public RepositoryCompilerStates.RConfig thenTransform(Function function) {
        mTransform = function;
        return this;
    }

    @Override
    public RepositoryCompilerStates.RConfig onDeactivation(int deactivationConfig) {
        mDeactivation = deactivationConfig;
        return this;
    }

    @Override
    public Repository<T> compile() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("a repository must be compiled on a Looper thread");
        }
        mHandler = new Handler(looper);
        return this;
    }

    @Override
    public T get() {
        return mValue;
    }

    @Override
    void onActive() {
        for (Observable source : mSources) {
            source.addUpdatable(this);
        }
        schedule();
    }

    @Override
    void onInactive() {
        for (Observable source : mSources) {
            source.removeUpdatable(this);
        }
        synchronized (mLock) {
            mHandler.removeCallbacks(mStartFlow);
            mScheduled = false;
            mRerun = false;
            // Only the CANCEL_FLOW bit and the extra bit that SEND_INTERRUPT adds are read here.
            // Agera's RepositoryConfig also has RESET_TO_INITIAL_VALUE, which puts the initial
            // value back on deactivation, but this stub never resets mValue.
            if (mRunning && (mDeactivation & RepositoryConfig.CANCEL_FLOW) != 0) {
                mGeneration++;
                mRunning = false;
                if ((mDeactivation & RepositoryConfig.SEND_INTERRUPT & ~RepositoryConfig.CANCEL_FLOW) != 0
                        && mFlowThread != null) {
                    mFlowThread.interrupt();
                }
            }
        }
    }

    /** A source changed. */
    @Override
    public void update() {
        schedule();
    }

    private void schedule() {
        synchronized (mLock) {
            if (!mScheduled) {
                mScheduled = true;
                mHandler.post(mStartFlow);
            }
        }
    }

    private boolean isCurrent(int generation) {
        synchronized (mLock) {
            return generation == mGeneration && mRunning;
        }
    }

    private void runFlow(int generation) {
        synchronized (mLock) {
            if (generation != mGeneration) {
                return;
            }
            mFlowThread = Thread.currentThread();
        }
        T newValue;
        try {
            Result<Object> attempt = mAttempt.get();
            if (!isCurrent(generation)) {
                return;
            }
            newValue = attempt.succeeded() ? mTransform.apply(attempt.get()) : mOnFailure.apply(attempt.getFailure());
        } catch (RuntimeException | Error e) {
            synchronized (mLock) {
                if (generation == mGeneration) {
                    mRunning = false;
                }
            }
            throw e;
        } finally {
            synchronized (mLock) {
                if (mFlowThread == Thread.currentThread()) {
                    mFlowThread = null;
                }
            }
        }
        boolean changed;
        boolean rerun;
        synchronized (mLock) {
            if (generation != mGeneration || !mRunning) {
                return;
            }
            mRunning = false;
            T old = mValue;
            changed = old == null ? newValue != null : !old.equals(newValue);
            if (changed) {
                mValue = newValue;
            }
            rerun = mRerun;
            mRerun = false;
        }
        if (changed) {
            dispatchUpdate();
        }
        if (rerun) {
            schedule();
        }
    }
}
