/*
 * Checks on entering the main screen whether the cached login still works, by sending a fast-login
 * request with the stored token. start builds an Agera pipeline. A mutable repository holds the
 * FastLoginParam, MainTabSupplier reads it and calls the server on a single background thread, and
 * the compiled repository holds the outcome as a Result. start must run before
 * listenFastLoginParam, because adding this presenter as an updatable activates the repository and
 * runs the request; unListenFastLoginParam deactivates it. Success reaches the view through
 * update, and failure through the error function, which is posted to the UI thread.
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
import com.oblavo.lady.entities.request.FastLoginParam;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

/**
 * 进入主页时用缓存的token快速登录，校验登录是否仍然有效
 */
public class MainTabPresenter implements MainTabContacts.Presenter, Updatable, Receiver<UserInfo> {
    private static final String TAG = "MainTabPresenter";
    private MainTabSupplier mMainTabSupplier;
    private Repository<Result<UserInfo>> mLoadDataRepository;
    private MutableRepository<FastLoginParam> mMutableRepository;
    /**
     * This same object is the mutable repository's initial value, so fields the view sets through
     * getFastLoginParam are what the supplier reads on its next run. Changing fields alone sends
     * no notification to the repository.
     */
    private FastLoginParam mFastLoginParam = new FastLoginParam();

    private MainTabContacts.View mView;

    private Context mContext;

    private ExecutorService networkExecutor;
    private Executor uiExecutor;

    public MainTabPresenter(MainTabContacts.View view) {
        setView(view);

        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        //Executor
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        //Supplier & Repository
        mMutableRepository = Repositories.mutableRepository(mFastLoginParam);
        mMainTabSupplier = new MainTabSupplier(this, mMutableRepository);

        // Starts as absent, so update ignores it until a request succeeds. A failed or absent
        // supplier result ends the flow with the error function's value. A success is wrapped by
        // the transfer function, and deactivation interrupts a request still running.
        mLoadDataRepository = Repositories.<Result<UserInfo>>repositoryWithInitialValue(Result.<UserInfo>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mMainTabSupplier).orEnd(getThrowableFunction())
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
        // Only a successful value is passed on, because failures were already reported by the
        // error function.
        Result<UserInfo> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mView.onFastLoginSuccess(result.get());
        }
    }

    @Override
    public void accept(@NonNull UserInfo value) {

    }

    @Override
    public void listenFastLoginParam() {
        // The first updatable activates the compiled repository, which then runs the flow with the
        // current parameter.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenFastLoginParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public FastLoginParam getFastLoginParam() {
        return mFastLoginParam;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public void setView(BaseView view) {
        mView = (MainTabContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mMainTabSupplier;
    }

    @Override
    public BasePersistence getPersistence() {
        return mMainTabSupplier;
    }


    @NonNull
    private Function<UserInfo, Result<UserInfo>> getTransferFunction() {
        return new Function<UserInfo, Result<UserInfo>>() {
            @NonNull
            @Override
            public Result<UserInfo> apply(@NonNull UserInfo loginInfo) {
                return Result.absentIfNull(loginInfo);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<UserInfo>> getThrowableFunction() {
        return new Function<Throwable, Result<UserInfo>>() {
            @NonNull
            @Override
            public Result<UserInfo> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                // This function runs on the network thread, so the view callback is posted to the
                // UI executor; returning absent keeps update from reporting success.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onFastLoginFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }
}
