/*
 * Toggles a course video's collected state through an Agera pipeline and reports the outcome to
 * the detail view. start builds the pipeline: a mutable repository holds the shared
 * SchoolVedioCollectParam, and a compiled repository observes it, moves to a single-thread network
 * executor, asks SchoolVedioCollectSupplier for the server response and wraps it in a Result. The
 * view fills the param through getSchoolVedioCollectParam, then calls listenCollectParam and
 * collectSchoolVedio. Successes arrive through update, and failures through the error function,
 * which posts to the UI executor. start must run before any call that touches the repositories,
 * since they stay null until then.
 */
package com.oblavo.lady.biz.main.tabs.school.detail;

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
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.SchoolPayStatusParam;
import com.oblavo.lady.entities.request.SchoolVedioCollectParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class SchoolVedioCollectHelper implements SchoolVedioDetailContacts.Presenter, Updatable, Receiver<ServerResponse> {

    private static final String TAG = "SchoolVedioCollect";
    private SchoolVedioDetailContacts.View mView;
    private Context mContext;
    private Executor uiExecutor;
    private MutableRepository<SchoolVedioCollectParam> mMutableRepository;
    private Repository<Result<ServerResponse>> mLoadDataRepository;
    private ExecutorService networkExecutor;
    private SchoolVedioCollectSupplier mSupplier;
    /**
     * One param object is shared: the view changes its fields in place, and the supplier reads the
     * same instance back from mMutableRepository when the request runs.
     */
    private SchoolVedioCollectParam mCollecParam = new SchoolVedioCollectParam();

    public SchoolVedioCollectHelper(SchoolVedioDetailContacts.View vedioDetailActivity) {
        setView(vedioDetailActivity);
        mContext = mView.getCtx();
    }

    @Override
    public void getSchoolVedioDetailInfo() {

    }

    @Override
    public void listenSchoolVedioDetailParam() {

    }

    @Override
    public void unListenSchoolVedioDetailParam() {

    }

    @Override
    public void collectSchoolVedio() {
        // Hands the shared param to the observed repository; the request runs on networkExecutor,
        // and its outcome reaches update or the error function.
        mMutableRepository.accept(mCollecParam);
    }

    @Override
    public void accept(@NonNull ServerResponse value) {

    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        // schoolPayStatusParam is created here, so getSchoolPayStatusParam returns null and the
        // view's field writes have no target until start has run.
        mCollecParam.schoolPayStatusParam = new SchoolPayStatusParam();
        mMutableRepository = Repositories.mutableRepository(mCollecParam);
        mSupplier = new SchoolVedioCollectSupplier(this, mMutableRepository);
        // onUpdatesPerLoop merges the updates of one looper pass into a single run. attemptGetFrom
        // calls the supplier on networkExecutor, and for a failed Result orEnd stops the flow with
        // the error function's value. A success is passed through absentIfNull. SEND_INTERRUPT
        // interrupts a flow still running when the last updatable is removed.
        mLoadDataRepository = Repositories.<Result<ServerResponse>>repositoryWithInitialValue(Result.<ServerResponse>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Only a successful result is forwarded, because failures are already reported by the
        // error function.
        Result<ServerResponse> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mView.onRequestCollectSuccess(result.get());
        }
    }

    @Override
    public void listenCollectParam() {
        // Adding the first updatable activates the compiled repository; update is then called on
        // the looper thread that registered it.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenCollectParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public SchoolVedioDetailContacts.Persistence getPersistence() {
        return null;
    }

    @Override
    public SchoolPayStatusParam getSchoolPayStatusParam() {
        return mCollecParam.schoolPayStatusParam;
    }

    @Override
    public SchoolVedioCollectParam getSchoolVedioCollectParam() {
        return mCollecParam;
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
        mView = ((SchoolVedioDetailContacts.View) view);
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mSupplier;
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
            public Result<ServerResponse> apply(@NonNull ServerResponse serverResponse) {
                return Result.absentIfNull(serverResponse);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ServerResponse>> getThrowableFunction() {
        return new Function<Throwable, Result<ServerResponse>>() {
            @NonNull
            @Override
            public Result<ServerResponse> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable　exception catching" );
                // The error function runs on networkExecutor, so the view callback is posted to
                // the UI thread. The message is the one the supplier set, for example the server's
                // message when status is "error".
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestCollectFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }
}
