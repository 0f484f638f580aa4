/*
 * Loads the school video pay status from a server off the main thread and reports it to a view
 * through Agera repositories. A call to getSchoolPayStatusInfo pushes the shared param object into
 * a mutable repository. The load repository observes that repository, runs the supplier on a
 * single background thread and stores a Result, which update reads to call the view's success
 * callback. Failures go to the view on the UI thread instead. start must run before any other
 * repository use, and updates only flow while listenSchoolPayStatusParam keeps this object
 * registered.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg.pay.paystatus;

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
import com.oblavo.lady.biz.main.tabs.school.videofg.PayFreeContacts;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.SchoolPayStatusParam;
import com.oblavo.lady.entities.request.SchoolVedioParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class PayStatusHelper implements PayFreeContacts.Presenter, Updatable, Receiver<ServerResponse> {

    private static final String TAG = "PayFreeHelper";
    private PayFreeContacts.View mView;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    /**
     * Single param instance handed to callers by getSchoolPayStatusParam. It is also the mutable
     * repository's initial value and the value pushed on each request, so callers edit it in place
     * before asking for status.
     */
    private SchoolPayStatusParam mSchoolPayStatusParam = new SchoolPayStatusParam();
    private Repository<Result<ServerResponse>> mLoadDataRepository;
    private MutableRepository<SchoolPayStatusParam> mMutableRepository;
    private PayStatusSupplier mPaySupplier;
    private Context mContext;

    /**
     * setView must run first because mContext is read from the view it stores.
     */
    public PayStatusHelper(PayFreeContacts.View view) {
        setView(view);
        mContext = mView.getCtx();
    }

    @Override
    public void getSchoolInfo() {

    }

    @Override
    public void getSchoolPayStatusInfo() {
        // Pushes the param so the load repository reruns its flow on the network thread; needs
        // start to have run, since mMutableRepository is null until then.
        mMutableRepository.accept(mSchoolPayStatusParam);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        // A single thread means requests run one at a time, in the order they arrive.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository = Repositories.mutableRepository(mSchoolPayStatusParam);
        mPaySupplier = new PayStatusSupplier(this, mMutableRepository);
        // Updates that arrive within one looper pass are merged, then the supplier runs on
        // networkExecutor. A failed Result goes to the throwable function, whose absent value ends
        // the flow, and a success passes through the transfer function. Removing the last
        // updatable interrupts a flow that is still running.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ServerResponse>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mPaySupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Runs on the thread that registered this updatable. An absent value, from the initial
        // state or after a failure, is ignored here because failures reach the view from the
        // throwable function.
        Result<ServerResponse> serverResponseResult = mLoadDataRepository.get();
        if (serverResponseResult.succeeded()) {
            mView.onRequestStatusSuccess(serverResponseResult.get());
        }
    }

    @Override
    public void accept(@NonNull ServerResponse value) {

    }

    @Override
    public void listenSchoolParam() {

    }

    @Override
    public void listenSchoolPayStatusParam() {
        // Registering activates the repository so it reacts to param pushes; start must have run
        // first.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenSchoolParam() {

    }

    @Override
    public void unListenSchoolPayStatusParam() {
        // Removing the only updatable deactivates the repository, which interrupts any load in
        // progress.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public SchoolVedioParam getSchoolVedioParam() {
        return null;
    }

    @Override
    public SchoolPayStatusParam getSchoolPayStatusParam() {
        return mSchoolPayStatusParam;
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
    public void setView(BaseView view) {
        // The cast throws ClassCastException for a view that is not a PayFreeContacts.View.
        this.mView = (PayFreeContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mPaySupplier;
    }

    @Override
    public PayFreeContacts.Persistence getPersistence() {
        return null;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }


    @NonNull
    private Function<ServerResponse, Result<ServerResponse>> getTransferFunction() {
        return new Function<ServerResponse, Result<ServerResponse>>() {
            @NonNull
            @Override
            public Result<ServerResponse> apply(@NonNull ServerResponse input) {
                // Supplier success bodies are non-null, so this yields a present Result; a null
                // input would give absent.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ServerResponse>> getThrowableFunction() {
        return new Function<Throwable, Result<ServerResponse>>() {
            @NonNull
            @Override
            public Result<ServerResponse> apply(@NonNull final Throwable input) {
                Log.d(TAG, "throwable\u3000exception catching");
                // This function runs on the network thread, so the view callback is posted to the
                // UI executor; input is final so the Runnable can capture it.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestStatusFailed(input.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }
}
