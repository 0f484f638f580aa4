/*
 * Loads system parameters off the main thread and hands successful results to the view, using an
 * Agera repository built in start(). The repository watches a mutable repository holding the
 * request parameter; once something listens, it runs SystemParamSupplier on a single-thread
 * network executor. A failure posts its message to the view and leaves an absent result, while a
 * success is wrapped in a Result and forwarded by update(). start() must run before
 * listenSystemParamRequestParam(), getSupplier() or getPersistence(), since the repository,
 * executors and supplier are all created there.
 */
package com.oblavo.lady.biz.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.Function;
import com.google.android.agera.MutableRepository;
import com.google.android.agera.Receiver;
import com.google.android.agera.Repositories;
import com.google.android.agera.Repository;
import com.google.android.agera.RepositoryConfig;
import com.google.android.agera.Result;
import com.google.android.agera.Updatable;
import com.oblavo.lady.entities.response.SystemParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class SystemParamHelper implements MainTabContacts.SystemParamHelper, Updatable, Receiver<SystemParam> {
    private static final String TAG = "SystemParamHelper";

    private MainTabContacts.View mView;

    private MainTabContacts.SystemParamView mSystemParamView;

    private ExecutorService networkExecutor;

    private Executor uiExecutor;

    /**
     * Initial value of mMutableRepository and the object returned by getSystemParamRequestParam();
     * the load flow reruns whenever that repository changes.
     */
    private Object mParam = new Object();

    private Context mContext;

    private MutableRepository<Object> mMutableRepository;

    private SystemParamSupplier mSystemParamSupplier;

    private Repository<Result<SystemParam>> mLoadDataRepository;

    public SystemParamHelper(MainTabContacts.View view) {
        // setView must come first because mContext is read from mView.
        setView(view);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        // A single thread runs loads one at a time; SEND_INTERRUPT below interrupts it when the
        // repository deactivates.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository = Repositories.mutableRepository(mParam);
        mSystemParamSupplier = new SystemParamSupplier(this, mMutableRepository);
        // The flow starts absent, runs at most once per looper pass however many updates arrive,
        // and switches to the network thread for the supplier call. When the supplier reports
        // failure, it ends early with the error function's value.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<SystemParam>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mSystemParamSupplier).orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void resume() {
        Log.d(TAG, "resume...");
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause...");
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Agera calls update() on the looper thread that added the updatable, so the view is
        // touched directly; only a succeeded result reaches it.
        Result<SystemParam> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mSystemParamView.onSystemParamSuccess(result.get());
        }
    }

    @Override
    public void listenSystemParamRequestParam() {
        // Adding the first updatable activates the repository, which starts a load.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unlistenSystemParamRequestParam() {
        // Removing the last updatable deactivates the repository and interrupts a load still
        // running on the network thread.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public void setView(BaseView view) {
        // Both casts apply to the same object, so it must implement MainTabContacts.View and
        // SystemParamView or a ClassCastException is thrown.
        mView = (MainTabContacts.View) view;
        mSystemParamView = (MainTabContacts.SystemParamView) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mSystemParamSupplier;
    }

    @Override
    public Object getSystemParamRequestParam() {
        return mParam;
    }

    @Override
    public BasePersistence getPersistence() {
        return mSystemParamSupplier;
    }

    @NonNull
    private Function<SystemParam, Result<SystemParam>> getTransferFunction() {
        return new Function<SystemParam, Result<SystemParam>>() {
            @NonNull
            @Override
            public Result<SystemParam> apply(@NonNull SystemParam input) {
                // A null value becomes absent, which update() ignores.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<SystemParam>> getThrowableFunction() {
        return new Function<Throwable, Result<SystemParam>>() {
            @NonNull
            @Override
            public Result<SystemParam> apply(@NonNull final Throwable error) {
                // This runs on the network thread, so the view call is posted to the UI executor;
                // getMessage() may return null.
                Log.d(TAG, "throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onFastLoginFailed(error.getMessage());
                    }
                });
                // Absent becomes the repository's value, so the success callback is not reached
                // for this load.
                return Result.absent();
            }
        };
    }

    @Override
    public void accept(@NonNull SystemParam value) {

    }
}
