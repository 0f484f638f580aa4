/*
 * Loads the paid school video list for a view through an Agera pipeline. A mutable repository
 * holds the shared request parameters, and a compiled repository observes it, calls the supplier
 * on one background thread and stores a Result. start must run before the other calls, since it
 * builds the executors and both repositories. Successes reach the view through update, and
 * failures are posted to the view on the UI thread.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg;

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
import com.oblavo.lady.entities.request.SchoolPayStatusParam;
import com.oblavo.lady.entities.request.SchoolVedioParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class PayFreeHelper implements PayFreeContacts.Presenter,Updatable,Receiver<List<SchoolPayInfo>>{

    private static final String TAG = "PayFreeHelper";
    private PayFreeContacts.View mView;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    /**
     * Holds the request parameters; each accept here is what the loading repository observes.
     */
    private MutableRepository<SchoolVedioParam> mMutableRepository;
    /**
     * One parameter instance is shared: the view edits it through getSchoolVedioParam, and the
     * supplier reads it back from the mutable repository.
     */
    private SchoolVedioParam mSchoolVedioParam = new SchoolVedioParam();
    private Context mContext;
    private PayFreeSupplier mPaySupplier;
    /**
     * Starts absent, then holds either the supplier's list or absent after a failure.
     */
    private Repository<Result<List<SchoolPayInfo>>> mLoadDataRepository;

    /**
     * setView casts the view, so a BaseView that is not a PayFreeContacts.View fails here; the
     * context is read from that view.
     */
    public PayFreeHelper(PayFreeContacts.View view) {
        setView(view);

        mContext = mView.getCtx();
    }

    @Override
    public void getSchoolPayStatusInfo() {

    }


    @Override
    public void getSchoolInfo() {
        // Republishes the shared parameter object so the loading repository runs the request
        // again; requires start to have run, since the repository is created there.
        mMutableRepository.accept(mSchoolVedioParam);

    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository = Repositories.mutableRepository(mSchoolVedioParam);
        mPaySupplier = new PayFreeSupplier(this,mMutableRepository);
        // Several updates in one looper pass collapse into one run, the work moves to the network
        // thread, a failed supplier Result ends the flow with the error function's value, and a
        // success is wrapped by the transform. Removing the last updatable interrupts a running
        // load.
        mLoadDataRepository  = Repositories.repositoryWithInitialValue(Result.<List<SchoolPayInfo>>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mPaySupplier).orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Only a succeeded Result reaches the view; the absent value left by a failure is ignored
        // here because the error function has already reported it.
        Result<List<SchoolPayInfo>> result= mLoadDataRepository.get();
        if(result.succeeded()){
            mView.onRequestSuccess(result.get());
            mPaySupplier.saveData(result.get());
        }
    }

    @Override
    public void accept(@NonNull List<SchoolPayInfo> value) {

    }

    @Override
    public void listenSchoolParam() {
        // Adding the first updatable activates the repository, so loads happen only while
        // listening.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenSchoolParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void listenSchoolPayStatusParam() {

    }

    @Override
    public void unListenSchoolPayStatusParam() {

    }

    @Override
    public SchoolVedioParam getSchoolVedioParam()
    {
        return mSchoolVedioParam;
    }

    /**
     *
     * @return 获取提供数据的supplier
     */
    @Override
    public PayFreeContacts.Persistence getPersistence(){
       return mPaySupplier;
    }

    @Override
    public SchoolPayStatusParam getSchoolPayStatusParam() {
        return null;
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
        mView  = (PayFreeContacts.View) view;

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
    public void end() {
        Log.d(TAG, "end...");
    }
    @NonNull
    private Function<List<SchoolPayInfo>, Result<List<SchoolPayInfo>>> getTransferFunction(){
       return (new Function<List<SchoolPayInfo>, Result<List<SchoolPayInfo>>>() {
            @NonNull
            @Override
            public Result<List<SchoolPayInfo>> apply(@NonNull List<SchoolPayInfo> loader) {
                // A null list becomes absent, which update then skips.
                return Result.absentIfNull(loader);
            }
        });

    }
    @NonNull
    private Function<Throwable, Result<List<SchoolPayInfo>>> getThrowableFunction(){
        return new Function<Throwable, Result<List<SchoolPayInfo>>>() {
            @NonNull
            @Override
            public Result<List<SchoolPayInfo>> apply(@NonNull final Throwable error) {
                // This runs on the network thread, so the view callback is posted to the UI
                // executor instead of being called directly.
                Log.d(TAG,"throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestFailed(error.getMessage());
                    }
                });
                // Returning absent keeps update from passing stale or null data to the view.
                return Result.<List<SchoolPayInfo>>absent();
            }
        };
    }
}
