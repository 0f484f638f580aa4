/*
 * Sends the registration SMS request using the same Agera structure as the register flow. The
 * SMSParam held in a mutable repository is observed by a compiled repository, which pulls a
 * Result<String> from RegisterSMSSupplier on a single-thread network executor. start() builds the
 * executors, repositories and supplier, so it must precede listenSMSParam(), unListenSMSParam()
 * and getSupplier(). While this helper is registered as an updatable, changes to the parameter
 * repository trigger a request. On success the returned string goes to the SMS view; on failure
 * the throwable's message is posted to it.
 */
package com.oblavo.lady.biz.register;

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
import com.oblavo.lady.entities.request.SMSParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class RegisterSMSHelper implements RegisterContacts.RegisterSMSHelper,Updatable, Receiver<String> {
    private static final String TAG = "RegisterSMSHelper";

    private RegisterContacts.View mView;
    private Context mContext;

    private ExecutorService        networkExecutor;
    private Executor               uiExecutor;
    private Repository<Result<String>> mLoadDataRepository;

    /**
     * Seeds the mutable repository; getSMSParam() returns this instance.
     */
    private SMSParam mSMSParam = new SMSParam();
    private MutableRepository<SMSParam> mMutableRepository;
    private RegisterSMSSupplier mSMSSupplier;
    /**
     * Same object as mView, held under the SMS view type so its success and failure callbacks can
     * be called.
     */
    private RegisterContacts.RegisterSMSView mRegisterSMSView;

    public RegisterSMSHelper(RegisterContacts.RegisterSMSView view) {
        // The argument must implement both RegisterContacts.View and RegisterSMSView; setView
        // casts it to each, and a ClassCastException is thrown otherwise.
        setView((RegisterContacts.View) view);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }

    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mSMSParam);

        mSMSSupplier = new RegisterSMSSupplier(this, mMutableRepository);

        // Starts absent so update() stays silent until a send succeeds. Updates within one loop
        // collapse into one request, and the supplier is called on networkExecutor. Failures end
        // through the error function, successes are wrapped by the transfer function, and
        // deactivation interrupts the worker thread.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<String>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mSMSSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }


    /**
     * Updatable接口方法
     */
    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Runs on the thread that registered this updatable; failure and absent results are left
        // to the error function.
        Result<String> result = mLoadDataRepository.get();
        if (result.succeeded())  {
            mRegisterSMSView.onSendRegisterSMSSuccess(result.get());
        }
    }

    /**
     * Receiver接口方法，这里没有使用
     */
    @Override
    public void accept(@NonNull String value) {}

    @Override
    public void listenSMSParam() {
        // Registering activates the repository; until then, changes to the parameter repository
        // start no request.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenSMSParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public BasePersistence getPersistence() {
        return null;
    }

    @Override
    public SMSParam getSMSParam() {
        return mSMSParam;
    }

    @Override
    public RegisterContacts.RegisterSMSView getRegisterSMSView() {
        return mRegisterSMSView;
    }

    @Override
    public void resume() {
        Log.d(TAG, "resume...");
    }

    @Override
    public void setView(BaseView view) {
        this.mView = (RegisterContacts.View) view;
        // Both fields refer to the same view object, cast to the two interfaces it must implement.
        mRegisterSMSView = (RegisterContacts.RegisterSMSView) view;
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause...");
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mSMSSupplier;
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
                // A successful supplier result carries a non-null string, so this normally
                // produces a success.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<String>> getThrowableFunction() {
        return new Function<Throwable, Result<String>>() {
            @NonNull
            @Override
            public Result<String> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                // Executed on networkExecutor, so the failure callback is posted to the UI thread;
                // the absent value returned below is ignored by update().
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mRegisterSMSView.onSendRegisterSMSFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }
}
