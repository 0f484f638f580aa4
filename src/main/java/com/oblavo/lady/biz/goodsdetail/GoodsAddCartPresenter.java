/*
 * Drives the add-to-cart request for the goods detail screen with an Agera data flow. start builds
 * the flow: the request parameter sits in a mutable repository, and each change to it makes the
 * load repository run GoodsAddCartSupplier on a single background thread. addGoodsCart pushes the
 * parameter into the mutable repository, and listenGoodsAddParam registers the presenter so that
 * update can hand a successful result to the view, while failures are posted to the view on the UI
 * thread. Call start before addGoodsCart or either goods-add listen call, because the repositories
 * exist only after setUpAgera.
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
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class GoodsAddCartPresenter implements GoodsDetailContacts.Presenter, Updatable, Receiver<GoodsWrapper> {

    private static final String TAG = "GoodsAddCartPresenter";
    private GoodsDetailContacts.View mView;
    /**
     * 调用View接口的上下文去获取网络数据或者是资源
     */
    private Context mContext;
    private Executor uiExecutor;
    private GoodsAddCartSupplier mGoodsAddCartSupplier;
    private Repository<Result<GoodsWrapper>> mLoadDataRepository;
    private MutableRepository<GoodsWrapperAddParam> mMutableRepository;
    private ExecutorService networkExecutor;
    /**
     * The same instance is returned by getGoodsAddParam and pushed by addGoodsCart, so callers
     * fill in this object before adding to the cart.
     */
    private GoodsWrapperAddParam mGoodsWrapperAddParam = new GoodsWrapperAddParam();

    public GoodsAddCartPresenter(GoodsDetailContacts.View view) {
        this.setView(view);
        // setView must run first, since it is what sets mView.
        mContext = mView.getCtx();
    }

    @Override
    public void accept(@NonNull GoodsWrapper value) {

    }

    @Override
    public void getGoodsInfo() {

    }

    @Override
    public void addGoodsCart() {
        // Needs start to have run, or mMutableRepository is still null; accepting the value is
        // what wakes the observing load repository.
        mMutableRepository.accept(mGoodsWrapperAddParam);
    }

    @Override
    public void collectGoods() {

    }

    @Override
    public void start() {
        setUpAgera();
    }

    /**
     * 搭建数据流
     */
    private void setUpAgera() {
        // Each start call makes a new single-thread executor and rebuilds both repositories, so
        // the supplier's blocking network call stays off the UI thread.
        networkExecutor = Executors.newSingleThreadExecutor();
        // Only the failure function uses the UI executor. The load repository built below stays
        // idle until an updatable is registered, and SEND_INTERRUPT interrupts the background
        // thread when the last one is removed.
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        //setting 请求参数可变状态
        mMutableRepository = Repositories.mutableRepository(mGoodsWrapperAddParam);
        //给Agera设置这个Supplier，让这个类去加载数据
        mGoodsAddCartSupplier = new GoodsAddCartSupplier(this, mMutableRepository);

        //setting 加载数据可变状态
        mLoadDataRepository = Repositories//基于RFlow
                .repositoryWithInitialValue(Result.<GoodsWrapper>absent())//以absent的值去初始化这个值
                .observe(mMutableRepository)//上流为当前加载数据源的可变状态
                .onUpdatesPerLoop()//当上游发生改变的时候获取网络数据
                .goTo(networkExecutor)//切换为子线程
                .attemptGetFrom(mGoodsAddCartSupplier)//从mGoodsAddCartSupplier去获取数据
                .orEnd(getThrowableFunction())//当发送异常的时候切换为UI线程
                .thenTransform(getTransferFunction())//拿到数据之后不做任何转换，直接进行通知下游，当然也可以进行转换
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();

    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Holds the value last produced by the flow, which is absent at first, so the view hears
        // about success only through this check.
        Result<GoodsWrapper> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mView.onRequestGoodsAddSuccess(result.get());
        }
    }

    @Override
    public void listenGoodsParam() {

    }

    @Override
    public void unListenGoodsParam() {

    }

    @Override
    public GoodsParam getGoodsParam() {
        return null;
    }

    @Override
    public void listenCollectParam() {

    }

    @Override
    public void unListenCollectParam() {

    }

    @Override
    public CollecParam getGoodsCollectParam() {
        return null;
    }

    @Override
    public void listenGoodsAddParam() {
        // Registering activates the Agera flow; until then, changes to the parameter start no
        // request.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenGoodsAddParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public GoodsWrapperAddParam getGoodsAddParam() {
        return mGoodsWrapperAddParam;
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
        this.mView = (GoodsDetailContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        // Null until start has run.
        return mGoodsAddCartSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public GoodsDetailContacts.Persistence getPersistence() {
        return null;
    }

    @NonNull
    private Function<GoodsWrapper, Result<GoodsWrapper>> getTransferFunction() {
        return new Function<GoodsWrapper, Result<GoodsWrapper>>() {
            @NonNull
            @Override
            public Result<GoodsWrapper> apply(@NonNull GoodsWrapper input) {
                // Turns a loaded wrapper w into a present Result holding w, which update then sees
                // as succeeded.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<GoodsWrapper>> getThrowableFunction() {
        return new Function<Throwable, Result<GoodsWrapper>>() {
            @NonNull
            @Override
            public Result<GoodsWrapper> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable　exception catching");
                // This function runs on the network thread, so the view callback is posted to the
                // UI executor.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestGoodsAddFailed(throwable.getMessage());
                    }
                });
                // Ends the flow with an absent value, so update does not call the success callback
                // for this failure.
                return Result.absent();
            }
        };
    }
}
