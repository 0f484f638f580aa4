/*
 * Connects a goods detail view to an Agera pipeline. The shared GoodsParam is pushed into a
 * mutable repository, which a compiled repository observes. That repository loads goods on a
 * single background thread through GoodsDetailSupplier and then notifies this presenter, which
 * passes successful lists to the view and back to the supplier for saving. start() must run before
 * getGoodsInfo, listenGoodsParam or unListenGoodsParam, because setUpAgera creates the
 * repositories those methods use. Load failures are reported to the view on the UI thread and
 * leave the repository value absent.
 */
package com.oblavo.lady.biz.goodsdetail;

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
import com.oblavo.lady.entities.request.CollecParam;
import com.oblavo.lady.entities.request.GoodsParam;
import com.oblavo.lady.entities.request.GoodsWrapperAddParam;
import com.oblavo.lady.entities.response.GoodsInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class GoodsDetailPresenter implements GoodsDetailContacts.Presenter, Updatable, Receiver<GoodsInfo> {
    private static final String TAG = GoodsDetailPresenter.class.getSimpleName();

    private GoodsDetailContacts.View mView;
    private GoodsDetailSupplier mGoodsDetailSupplier;
    /**
     * One instance serves as the mutable repository's initial value, as the value passed by
     * getGoodsInfo, and as the object returned by getGoodsParam, so callers edit it in place.
     */
    private GoodsParam mGoodsParam = new GoodsParam();
    private Repository<Result<ArrayList<GoodsInfo>>> mLoadDataRepository;
    private MutableRepository<GoodsParam> mMutableRepository;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private Context mContext;

    public GoodsDetailPresenter(GoodsDetailContacts.View view) {
        setView(view);
        // Reads the context straight after setView, so a null view fails here with a
        // NullPointerException.
        mContext = mView.getCtx();
    }

    @Override
    public void getGoodsInfo() {
        // Hands the shared parameter object to the repository that mLoadDataRepository observes;
        // mMutableRepository stays null until start() has run.
        mMutableRepository.accept(mGoodsParam);
    }

    @Override
    public void collectGoods() {

    }

    @Override
    public void addGoodsCart() {

    }

    @Override
    public void start() {
        setUpAgera();
    }

    @Override
    public void accept(@NonNull GoodsInfo value) {

    }

    private void setUpAgera() {
        // A single-thread executor runs loads one at a time, in the order they are triggered.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        //使用mGoodsParam创建新的MutableRepository对象
        mMutableRepository = Repositories.mutableRepository(mGoodsParam);
        mGoodsDetailSupplier = new GoodsDetailSupplier(this, mMutableRepository);
        // Pipeline: the value starts absent; updates from mMutableRepository within one looper
        // pass are merged; the load moves to networkExecutor; if the supplier's attempt fails,
        // orEnd stores the error function's absent result and stops; on success the list is
        // wrapped by the transfer function. SEND_INTERRUPT interrupts the running load once the
        // last updatable is removed.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<GoodsInfo>>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mGoodsDetailSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Runs on the thread that registered this updatable, so the view can be touched directly;
        // absent values (the initial one, or after a failure) are skipped.
        Result<ArrayList<GoodsInfo>> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mView.onRequestGoodsSuccess(result.get());
            mGoodsDetailSupplier.saveGoodsInfo(result.get());
        }
    }

    @Override
    public void listenGoodsAddParam() {

    }

    @Override
    public void listenGoodsParam() {
        // Adding the first updatable activates the repository, and only then does it react to
        // parameter changes.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public GoodsWrapperAddParam getGoodsAddParam() {
        return null;
    }

    @Override
    public CollecParam getGoodsCollectParam() {
        return null;
    }

    @Override
    public void listenCollectParam() {

    }

    @Override
    public void unListenCollectParam() {

    }

    @Override
    public void unListenGoodsAddParam() {

    }

    @Override
    public void unListenGoodsParam() {
        // Removing the last updatable deactivates the repository, which interrupts an in-flight
        // load as configured in setUpAgera.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public GoodsDetailContacts.Persistence getPersistence() {
        return mGoodsDetailSupplier;
    }

    @Override
    public GoodsParam getGoodsParam() {
        return mGoodsParam;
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
        // Unchecked cast: a BaseView that is not a GoodsDetailContacts.View throws
        // ClassCastException.
        mView = (GoodsDetailContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mGoodsDetailSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<ArrayList<GoodsInfo>, Result<ArrayList<GoodsInfo>>> getTransferFunction() {
        return new Function<ArrayList<GoodsInfo>, Result<ArrayList<GoodsInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsInfo>> apply(@NonNull ArrayList<GoodsInfo> input) {
                // A null list becomes an absent Result, which update() ignores.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ArrayList<GoodsInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<GoodsInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsInfo>> apply(@NonNull final Throwable error) {
                //do something on throwable or exceptions
                Log.d(TAG, "throwable　exception catching");
                //在activity上显示提示异常
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestGoodsFailed(error.getMessage());
                    }
                });
                // Returning absent makes the repository value absent, so update() sends nothing to
                // the view.
                return Result.absent();

            }
        };
    }
}
