/*
 * Runs a goods search with Agera. start builds a mutable repository holding the search parameters
 * and a compiled repository that, on each change, moves to one background thread, asks
 * GoodsSearchResultSupplier for a list and wraps it in a Result. update reads the finished Result
 * and, on success, hands the list to the view and saves it through the supplier. Failures reach
 * the view on the UI thread. start must run before getGoodsSearchInfo or listenGoodsSearchParam,
 * because the repositories are created there.
 */
package com.oblavo.lady.biz.search.result;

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

/**
 * Listens to user actions from the UI ({@link GoodsSearchResultActivity}), retrieves the data and updates the
 * UI as required.
 *
 * 获取数据源，事件监听
 */


public class GoodsSearchResultPresenter implements GoodsSearchResultContacts.Presenter, Updatable, Receiver<GoodsKindsInfo> {

    private static final String TAG = "GoodsSearchPresenter";
    private Context mContext;
    private GoodsSearchResultContacts.View mView;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private Repository<Result<ArrayList<GoodsKindsInfo>>> mLoadDataRepository;
    private MutableRepository<Object> mMutableRepository;
    private GoodsSearchResultSupplier mGoodsSearchSupplier;
    private GoodsKindsParam mGoodsKindsParam = new GoodsKindsParam();
    



    public GoodsSearchResultPresenter(GoodsSearchResultContacts.View view) {
        setView(view);
        // The view must be non-null, since setView has just stored it and its context is read at
        // once.
        mContext = mView.getCtx();
    }

    @Override
    public void getGoodsSearchInfo() {
        //触发数据更新，实际上是触发通知执行后续一系列的观察者操作
        mMutableRepository.accept(mGoodsKindsParam);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        // A single thread means fetches run one at a time, in the order they were triggered.
        networkExecutor = Executors.newSingleThreadExecutor(); // 开启子线程执行
        uiExecutor = UiThreadExecutor.newUiThreadExecutor(); //开启回调主线程
        mMutableRepository = Repositories.mutableRepository(mGoodsKindsParam); //通知观察者执行方式
        mGoodsSearchSupplier = new GoodsSearchResultSupplier(this, mMutableRepository); //获取数据方式

        // The starting value is absent, so update, which checks succeeded, ignores whatever is
        // held before the first fetch finishes.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<GoodsKindsInfo>>absent())
                .observe(mMutableRepository) //添加观察者
                .onUpdatesPerLoop()  //每次触发通知
                .goTo(networkExecutor)
                .attemptGetFrom(mGoodsSearchSupplier)
                .orEnd(getThrowableFunction()) //获取异常后中断执行
                .thenTransform(getTransferFunction()) //T -> R = Result<ArrayList<GoodsKindsInfo>> -> Function<T, R>
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT) // 停用时中断执行
                .compile(); // 编译执行


    }


    @Override
    public void update() {
        Log.d(TAG, "update...");
        //update 是由 addUpdatable(this) 触发的
        Result<ArrayList<GoodsKindsInfo>> result = mLoadDataRepository.get();
        // Only a successful Result reaches the view; an absent one, such as the initial value, is
        // skipped.
        if (result.succeeded()) { //匹配成功后刷新视图
            mView.onRequestGoodsSearchSuccess(result.get());
            mGoodsSearchSupplier.saveGoodsSearchInfo(result.get());
        }

    }

    @Override
    public void listenGoodsSearchParam() {
        // Registering the first updatable activates the compiled repository, so the chain reacts
        // to parameter changes only while this registration lasts.
        mLoadDataRepository.addUpdatable(this); //本回调为this
    }

    @Override
    public void unListenGoodsSearchParam() {
        // Removing the last updatable deactivates the repository, which interrupts a running fetch
        // because of SEND_INTERRUPT.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public GoodsKindsParam getGoodSearchParam() {
        return mGoodsKindsParam;
    }

    @Override
    public void accept(@android.support.annotation.NonNull GoodsKindsInfo goodsKindsInfo ) {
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
        mView = (GoodsSearchResultContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mGoodsSearchSupplier;
    }

    @Override
    public BasePersistence getPersistence() {
        // Returns the same supplier object as getSupplier, which also serves as the persistence.
        return mGoodsSearchSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @android.support.annotation.NonNull
    private Function<ArrayList<GoodsKindsInfo>, Result<ArrayList<GoodsKindsInfo>>> getTransferFunction() {
        return new Function<ArrayList<GoodsKindsInfo>, Result<ArrayList<GoodsKindsInfo>>>() {
            @android.support.annotation.NonNull
            @Override
            public Result<ArrayList<GoodsKindsInfo>> apply(@android.support.annotation.NonNull ArrayList<GoodsKindsInfo> value) {
                // A null list becomes absent, so update treats it like having no data instead of
                // passing null to the view.
                return Result.absentIfNull(value);
            }
        };
    }

    @android.support.annotation.NonNull
    private Function<Throwable, Result<ArrayList<GoodsKindsInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<GoodsKindsInfo>>>() {
            @android.support.annotation.NonNull
            @Override
            public Result<ArrayList<GoodsKindsInfo>> apply(@android.support.annotation.NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                // This function runs on the network thread, so the view callback is posted to the
                // UI executor rather than called directly.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestGoodsSearchFailed(throwable.getMessage());
                    }
                });
                // The absent Result leaves update with no success to show for this run; the
                // message has already gone to the view.
                return Result.absent();
            }
        };
    }

}
