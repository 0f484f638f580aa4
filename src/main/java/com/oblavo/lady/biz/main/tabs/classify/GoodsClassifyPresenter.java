/*
 * Loads the goods classification list in the background and hands it to the view. Calling
 * getGoodsClassifyInfo writes to a trigger repository. An Agera flow observes that trigger, calls
 * the supplier on a single network thread, and stores the outcome as a Result. update() then
 * passes successes to the view. Failures are posted to the view from the error function instead.
 * start() must run before any other call, because it creates every repository, executor and the
 * supplier.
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
import com.oblavo.lady.entities.response.GoodsClassifyInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class GoodsClassifyPresenter implements GoodsClassifyContacts.Presenter, Updatable, Receiver<GoodsClassifyInfo> {
    private static final String TAG = "HomePresenter";

    private GoodsClassifyContacts.View mView;
    /**
     * Trigger repository; its value carries no data, and only the fact that it changed matters.
     */
    private MutableRepository<Object> mMutableRepository;
    private GoodsClassifySupplier mGoodsClassifySupplier;
    /**
     * Latest outcome of the load flow; it starts absent and stays absent until a request succeeds.
     */
    private Repository<Result<ArrayList<GoodsClassifyInfo>>> mLoadDataRepository;

    private Executor uiExecutor;
    private ExecutorService networkExecutor;
    private Context mContext;

    /**
     * setView has to run first, because mView is read straight away to get the context.
     */
    public GoodsClassifyPresenter(GoodsClassifyContacts.View view) {
        setView(view);
        mContext = mView.getCtx();
    }

    @Override
    public void getGoodsClassifyInfo() {
        // A fresh Object never equals the stored one, so each call counts as a change and restarts
        // the flow.
        mMutableRepository.accept(new Object());
    }

    @Override
    public void getGoodsKindsInfo() {
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        // One thread means requests run one after another and never on the UI thread.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository = Repositories.mutableRepository(new Object());
        mGoodsClassifySupplier = new GoodsClassifySupplier(this, mMutableRepository);
        // Flow: trigger changes are merged per looper pass, the work moves to the network thread
        // and the supplier's Result is fetched; on failure the flow ends with the error function's
        // value, otherwise the list is wrapped as the new value.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<GoodsClassifyInfo>>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mGoodsClassifySupplier).orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Only a successful value is acted on; an absent value, such as the one left by a failure,
        // is ignored here.
        Result<ArrayList<GoodsClassifyInfo>> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mView.onRequestGoodsClassifySuccess(result.get());
            mGoodsClassifySupplier.saveGoodsClassifyInfo(result.get());
        }
    }

    @Override
    public void listenGoodsClassifyParam() {
        // The first updatable activates the lazy repository, and update() is delivered on the
        // thread that registered it.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenGoodsClassifyParam() {
        // Removing the last updatable deactivates the flow, and SEND_INTERRUPT then interrupts a
        // request still running on the network thread.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void listenGoodsKindsParam() {

    }

    @Override
    public void unListenGoodsKindsParam() {

    }

    @Override
    public GoodsClassifyContacts.ClassifyPersistence getClassifyPersistence() {
        return mGoodsClassifySupplier;
    }

    @Override
    public GoodsClassifyContacts.KindsPersistence getKindsPersistence() {
        return null;
    }

    @Override
    public GoodsKindsParam getGoodKindsParam() {
        return null;
    }

    @Override
    public BasePersistence getPersistence() {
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
        mView = (GoodsClassifyContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mGoodsClassifySupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<ArrayList<GoodsClassifyInfo>, Result<ArrayList<GoodsClassifyInfo>>> getTransferFunction() {
        return new Function<ArrayList<GoodsClassifyInfo>, Result<ArrayList<GoodsClassifyInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsClassifyInfo>> apply(@NonNull ArrayList<GoodsClassifyInfo> input) {
                // The supplier never reports success with a null list, so this gives a present
                // Result in practice.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ArrayList<GoodsClassifyInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<GoodsClassifyInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsClassifyInfo>> apply(@NonNull final Throwable error) {
                Log.d(TAG, "throwable　exception catching");
                // This runs on the network thread, so the view callback is posted to the UI
                // thread.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestGoodsClassifyFailed(error.getMessage());
                    }
                });
                // Absent keeps update() from treating the failure as data.
                return Result.absent();
            }
        };
    }

    @Override
    public void accept(@NonNull GoodsClassifyInfo value) {

    }
}
