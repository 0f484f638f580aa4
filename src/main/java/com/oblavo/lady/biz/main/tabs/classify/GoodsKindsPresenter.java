/*
 * Loads the goods kinds list for a query parameter object and hands it to the view. One
 * GoodsKindsParam instance is shared in three places: the trigger repository holds it,
 * getGoodsKindsInfo sends it back in, and the supplier reads it for each request. Changes callers
 * make to the object returned by getGoodKindsParam are therefore used by the next load. The flow,
 * threads and reporting match the classify presenter. start() must run before listening or
 * requesting.
 */
package com.oblavo.lady.biz.main.tabs.classify;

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
import com.oblavo.lady.entities.request.GoodsKindsParam;
import com.oblavo.lady.entities.response.GoodsKindsInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class GoodsKindsPresenter implements GoodsClassifyContacts.Presenter, Updatable, Receiver<GoodsKindsInfo> {
    private static final String TAG = "HomePresenter";

    private GoodsClassifyContacts.View mView;
    private MutableRepository<GoodsKindsParam> mMutableRepository;
    private GoodsKindsSupplier mGoodsKindsSupplier;
    private Repository<Result<ArrayList<GoodsKindsInfo>>> mLoadDataRepository;

    /**
     * Same instance throughout; it is never replaced, only mutated by callers.
     */
    private GoodsKindsParam mGoodsKindsParam = new GoodsKindsParam();
    private Context mContext;
    private Executor uiExecutor;
    private ExecutorService networkExecutor;

    public GoodsKindsPresenter(GoodsClassifyContacts.View view) {
        setView(view);
        mContext = mView.getCtx();
    }

    @Override
    public void getGoodsClassifyInfo() {

    }

    @Override
    public void getGoodsKindsInfo() {
        // Passes the shared instance itself back to the trigger rather than a copy.
        mMutableRepository.accept(mGoodsKindsParam);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        // Seeding with the param means the supplier's get() on the trigger never sees an empty
        // value.
        mMutableRepository = Repositories.mutableRepository(mGoodsKindsParam);
        mGoodsKindsSupplier = new GoodsKindsSupplier(this, mMutableRepository);
        // Flow: merged trigger updates move to the network thread and the supplier's Result is
        // fetched; on failure the flow ends with the error function's value, otherwise the list is
        // wrapped as the repository value.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<GoodsKindsInfo>>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mGoodsKindsSupplier).orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Only success is forwarded; failures reach the view through the error function.
        Result<ArrayList<GoodsKindsInfo>> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mView.onRequestGoodsKindsSuccess(result.get());
            mGoodsKindsSupplier.saveGoodsKindsInfo(result.get());
        }
    }

    @Override
    public void listenGoodsKindsParam() {
        try {
            // Agera throws if this updatable is already registered or if the thread has no Looper;
            // such exceptions are only printed here.
            mLoadDataRepository.addUpdatable(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void listenGoodsClassifyParam() {

    }

    @Override
    public void unListenGoodsClassifyParam(){

    }

    @Override
    public void unListenGoodsKindsParam() {
        // Removing the last updatable deactivates the flow and interrupts an unfinished request.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public GoodsClassifyContacts.KindsPersistence getKindsPersistence() {
        return mGoodsKindsSupplier;
    }

    @Override
    public GoodsClassifyContacts.ClassifyPersistence getClassifyPersistence() {
        return null;
    }

    @Override
    public GoodsKindsParam getGoodKindsParam() {
        return mGoodsKindsParam;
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
        mView = (GoodsClassifyContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mGoodsKindsSupplier;
    }

    @Override
    public BasePersistence getPersistence() {
        // Unlike the classify presenter, this returns the supplier as the general persistence.
        return mGoodsKindsSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<ArrayList<GoodsKindsInfo>, Result<ArrayList<GoodsKindsInfo>>> getTransferFunction() {
        return new Function<ArrayList<GoodsKindsInfo>, Result<ArrayList<GoodsKindsInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsKindsInfo>> apply(@NonNull ArrayList<GoodsKindsInfo> input) {
                // A success is never null, so this stays present.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ArrayList<GoodsKindsInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<GoodsKindsInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsKindsInfo>> apply(@NonNull final Throwable error) {
                Log.d(TAG, "throwable　exception catching");
                // This runs on the network thread, so the failure message is posted to the UI
                // thread.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestGoodsKindsFailed(error.getMessage());
                    }
                });
                // Absent makes update() skip this pass.
                return Result.absent();
            }
        };
    }

    @Override
    public void accept(@NonNull GoodsKindsInfo value) {

    }
}
