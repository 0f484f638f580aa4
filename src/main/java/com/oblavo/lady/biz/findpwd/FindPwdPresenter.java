/*
 * Runs the password-reset request off the UI thread with Agera and reports the outcome to the
 * view. start builds a mutable repository around the shared FindPwdParam, plus a compiled
 * repository that runs FindPwdSupplier on a single-thread executor while it is observed. Errors
 * become onFindpwdFailed on the UI thread; successful values are read in update and passed to
 * onFindpwdSuccess. listenFindpwdParam and unListenFindpwdParam add and remove this presenter as
 * observer, so start must run before either of them.
 */
package com.oblavo.lady.biz.findpwd;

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
import com.oblavo.lady.entities.request.FindPwdParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

/**
 * 修改密码presenter
 */

public class FindPwdPresenter implements FindPasswdContacts.Presenter, Updatable, Receiver<String> {

    private static final String TAG = "FindPwdPresenter";

    private FindPasswdContacts.View mView;

    private ExecutorService networkExecutor;
    private Executor uiExecutor;

    private MutableRepository<FindPwdParam> mMutableRepository;
    private Repository<Result<String>> mLoadDataRepository;
    private FindPwdSupplier mFindPwdSupplier;
    /**
     * getFindPwdParam returns this same instance, and mMutableRepository wraps it, so the view's
     * field writes are what the supplier later reads.
     */
    private FindPwdParam mFindPwdParam = new FindPwdParam();

    private Context mContext;

    public FindPwdPresenter(FindPasswdContacts.View view) {
        setView(view);
        // setView must come first because the context is taken from the view.
        mContext = mView.getCtx();
    }

    @Override
    public BasePersistence getPersistence() {
        return null;
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }

    /**
     * agera
     */
    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mFindPwdParam);
        mFindPwdSupplier = new FindPwdSupplier(this, mMutableRepository);
        // Starts at absent, then on each activation or update of the parameter repository, merged
        // once per looper pass, it moves to networkExecutor. There it asks the supplier for a
        // Result, ends through the throwable function on failure, and otherwise wraps the string.
        // When the last observer leaves, the flow is cancelled and the worker thread interrupted.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<String>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mFindPwdSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.CANCEL_FLOW | RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        Result<String> result = mLoadDataRepository.get();
        // Only a successful value reaches the view here; errors were already reported by the
        // throwable function, and absent values produce no callback.
        if (result.succeeded()) {
            mView.onFindpwdSuccess(result.get());
        }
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
    public void listenFindpwdParam() {
        // Registering the first observer activates mLoadDataRepository, which starts the flow and
        // the network request.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenFindpwdParam() {
        // Removing the last observer deactivates the repository, which cancels a running flow
        // under the configured onDeactivation flags.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public FindPwdParam getFindPwdParam() {
        return mFindPwdParam;
    }

    @Override
    public void setView(BaseView view) {
        // The view must implement FindPasswdContacts.View, or this cast throws ClassCastException.
        mView = (FindPasswdContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mFindPwdSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }


    @NonNull
    private Function<String, Result<String>> getTransferFunction() {
        return new Function<String, Result<String>>() {
            @NonNull
            @Override
            public Result<String> apply(@NonNull String input) {
                // A null reply becomes absent, so update does not call onFindpwdSuccess for it.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<String>> getThrowableFunction() {
        return new Function<Throwable, Result<String>>() {
            @NonNull
            @Override
            public Result<String> apply(@NonNull final Throwable error) {
                Log.d(TAG, "throwable\u3000exception catching");

                // This function runs on the network thread, so the view callback is posted to the
                // UI thread.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The message can be a validation text from the supplier, such as the
                        // mobile-check string, or a network or server error message.
                        mView.onFindpwdFailed(error.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }


    @Override
    public void accept(@NonNull String value) {
    }
}
