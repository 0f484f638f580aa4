/*
 * Loads the list of collected goods on a background thread and hands successful results to the
 * view on the thread that registered for updates. start builds a shared parameter holder and a
 * result repository that watches it, so start must run before any other call that touches the
 * repositories. The repository asks the supplier for data on a single worker thread; failures are
 * reported to the view through the UI executor and leave an absent result. update then forwards
 * each successful list to the view and asks the supplier to save it.
 */
package com.oblavo.lady.biz.goodscollect;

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
import com.oblavo.lady.entities.request.GoodsCollectListParam;
import com.oblavo.lady.entities.response.GoodsKindsInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class GoodsCollectListPresenter implements GoodsCollectListContacts.Presenter,
        Updatable, Receiver<GoodsKindsInfo> {

    private static final String TAG = "GoodsSearchPresenter";
    private GoodsCollectListContacts.View mView;
    private GoodsCollectListParam mGoodsCollectListParam = new GoodsCollectListParam();
    private GoodsCollectListSupplier mGoodsCollectListSupplier;
    private MutableRepository<GoodsCollectListParam> mMutableRepository;
    private Context mContext;

    /**
     * setView must come first because the context is read from the view it stores.
     */
    public GoodsCollectListPresenter(GoodsCollectListContacts.View view) {
        setView(view);
        mContext = mView.getCtx();
    }

    /**
     * Hands the shared param object to the mutable repository that the load repository observes,
     * so a fetch only happens while listenGoodsCollectParam has an updatable registered.
     */
    @Override
    public void getGoodsCollectInfo() {
        mMutableRepository.accept(mGoodsCollectListParam);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private ExecutorService networkExecutor;
    private Executor uiExecutor;

    /**
     * Each call makes a new worker executor and new repositories, replacing the earlier ones
     * without shutting the old executor down.
     */
    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository = Repositories.mutableRepository(mGoodsCollectListParam);
        // The supplier gets the mutable repository so it can read the current request parameters.
        mGoodsCollectListSupplier = new GoodsCollectListSupplier(this, mMutableRepository);
        // Flow: start absent, coalesce updates per looper loop, fetch on the worker thread, end
        // with the error function's absent result on failure, otherwise wrap the list;
        // deactivation interrupts a fetch still running.
        mLoadDataRepository =
                Repositories.repositoryWithInitialValue(Result.<ArrayList<GoodsKindsInfo>>absent())
                        .observe(mMutableRepository)
                        .onUpdatesPerLoop()
                        .goTo(networkExecutor)
                        .attemptGetFrom(mGoodsCollectListSupplier)
                        .orEnd(getThrowableFunction())
                        .<Result<ArrayList<GoodsKindsInfo>>>thenTransform(getTransferFunction())
                        .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                        .compile();
    }

    private Repository<Result<ArrayList<GoodsKindsInfo>>> mLoadDataRepository;

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Both the initial value and every failure are absent results, so only a fetched non-null
        // list gets past this check.
        Result<ArrayList<GoodsKindsInfo>> result = mLoadDataRepository.get();
        //成功，返回数据到view
        if (result.succeeded()) {
            mView.onRequestGoodsCollectSuccess(result.get());
            // The same list is passed to the view before it is saved.
            mGoodsCollectListSupplier.saveGoodsCollectInfo(result.get());
        }
    }

    @Override
    public void listenGoodsCollectParam() {
        // Adding the first updatable activates the repository and starts the flow; Agera calls
        // update on this thread's looper.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenGoodsCollectParam() {
        // Removing the last updatable deactivates the repository, which interrupts a running
        // fetch.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public GoodsCollectListParam getGoodsCollectListParam() {
        return mGoodsCollectListParam;
    }

    @Override
    public void accept(@NonNull GoodsKindsInfo value) {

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
        mView = (GoodsCollectListContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mGoodsCollectListSupplier;
    }

    @Override
    public BasePersistence getPersistence() {
        // The supplier object serves both as data source and as persistence.
        return mGoodsCollectListSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    /**
     * 错误处理的传递
     */
    @NonNull
    private Function<Throwable, Result<ArrayList<GoodsKindsInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<GoodsKindsInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsKindsInfo>> apply(@NonNull final Throwable error) {
                Log.d(TAG, "throwable　exception catching");
                // apply runs on the network thread, so the view callback is posted to the UI
                // thread; getMessage may be null.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestGoodsCollectFailed(error.getMessage());
                    }
                });
                // Returning absent keeps update from calling the success path.
                return Result.absent();
            }
        };
    }

    /**
     * result转换
     */
    @NonNull
    private Function<ArrayList<GoodsKindsInfo>, Result<ArrayList<GoodsKindsInfo>>> getTransferFunction() {
        return new Function<ArrayList<GoodsKindsInfo>, Result<ArrayList<GoodsKindsInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsKindsInfo>> apply(@NonNull ArrayList<GoodsKindsInfo> goodsKindsInfos) {
                // A null list from the supplier becomes an absent result and is skipped by update.
                return Result.absentIfNull(goodsKindsInfos);
            }
        };
    }
}
