/*
 * Runs the crowd collect request through an Agera pipeline and reports the result to the crowd
 * detail view. start builds the pipeline: a mutable repository holds the collect parameter, and a
 * compiled repository observes it, calls CrowdCollectSupplier on one background thread and wraps
 * the outcome in a Result. listenCollectParam registers this presenter as an updatable, which
 * activates the pipeline. update then passes successful results to the view, while failures are
 * posted to the view on the UI thread by the error function. start must run before collectCrowd,
 * listenCollectParam or unListenCollectParam, because those methods use fields that start creates.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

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
import com.oblavo.lady.entities.request.CrowdCollectParam;
import com.oblavo.lady.entities.request.CrowdDetailParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class CrowdCollectPresenter implements CrowdDetailContacts.Presenter, Updatable, Receiver<ServerResponse> {

    private static final String TAG = "CrowdCollectPresenter";
    private CrowdDetailContacts.View mView;
    /**
     * 调用View接口的上下文去获取网络数据或者是资源
     */
    private Context mContext;
    /**
     * Used to run view callbacks on the main thread; it is created in setUpAgera, so it is null
     * before start.
     */
    private Executor uiExecutor;
    private CrowdCollectSupplier mCrowdCollectSupplier;
    private Repository<Result<ServerResponse>> mLoadDataRepository;
    private MutableRepository<CrowdCollectParam> mMutableRepository;
    private ExecutorService networkExecutor;
    /**
     * Created once with the presenter and reused: the same instance seeds the mutable repository
     * and is returned by getCrowdCollectParam, so callers change it in place.
     */
    private CrowdCollectParam mCrowdCollectParam = new CrowdCollectParam();

    public CrowdCollectPresenter(CrowdDetailContacts.View view) {
        this.setView(view);
        // setView must come first, because mContext is read from the view that it stores.
        mContext = mView.getCtx();
    }

    @Override
    public void accept(@NonNull ServerResponse value) {

    }

    @Override
    public void getCrowdDetailInfo() {

    }

    @Override
    public void collectCrowd() {
        mMutableRepository.accept(mCrowdCollectParam);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    /**
     * 搭建数据流
     */
    private void setUpAgera() {
        // The executors are created before the pipeline, so networkExecutor is ready when goTo
        // takes it; the error function reads uiExecutor later, when it runs.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        // The compiled repository starts absent and runs at most once per looper pass, however
        // many parameter changes arrive. It fetches on networkExecutor, and on a Throwable it ends
        // with the value from the error function. SEND_INTERRUPT interrupts a running fetch when
        // the last updatable is removed.
        mCrowdCollectParam.crowdDetailParam = new CrowdDetailParam();
        //setting 请求参数可变状态
        mMutableRepository = Repositories.mutableRepository(mCrowdCollectParam);
        //给Agera设置这个Supplier，让这个类去加载数据
        mCrowdCollectSupplier = new CrowdCollectSupplier(this, mMutableRepository);

        //setting 加载数据可变状态
        mLoadDataRepository = Repositories//基于RFlow
                .repositoryWithInitialValue(Result.<ServerResponse>absent())//以absent的值去初始化这个值
                .observe(mMutableRepository)//上流为当前加载数据源的可变状态
                .onUpdatesPerLoop()//当上游发生改变的时候获取网络数据
                .goTo(networkExecutor)//切换为子线程
                .attemptGetFrom(mCrowdCollectSupplier)//从mCrowdCollectSupplier去获取数据
                .orEnd(getThrowableFunction())//当发送异常的时候切换为UI线程
                .thenTransform(getTransferFunction())//拿到数据之后不做任何转换，直接进行通知下游，当然也可以进行转换
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Runs on the thread that registered the updatable. Only success is passed on, because a
        // failure leaves the value absent and has already been reported by the error function.
        Result<ServerResponse> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mView.onRequestCollectSuccess(result.get());
        }
    }

    @Override
    public void listenCrowdDetailParam() {

    }

    @Override
    public void unListenCrowdDetailParam() {

    }

    @Override
    public CrowdDetailParam getCrowdDetailParam() {
        return null;
    }

    @Override
    public void listenCollectParam() {
        // Adding the first updatable activates the repository, which starts observing the
        // parameter and runs the fetch.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenCollectParam() {
        // Removing the last updatable deactivates the repository, which interrupts any fetch still
        // running on networkExecutor.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public CrowdCollectParam getCrowdCollectParam() {
        return mCrowdCollectParam;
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
        this.mView = (CrowdDetailContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mCrowdCollectSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public CrowdDetailContacts.Persistence getPersistence() {
        return null;
    }

    @NonNull
    private Function<ServerResponse, Result<ServerResponse>> getTransferFunction() {
        return new Function<ServerResponse, Result<ServerResponse>>() {
            @NonNull
            @Override
            public Result<ServerResponse> apply(@NonNull ServerResponse input) {
                // A null response becomes absent, so update does not call the success callback for
                // it.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ServerResponse>> getThrowableFunction() {
        return new Function<Throwable, Result<ServerResponse>>() {
            @NonNull
            @Override
            public Result<ServerResponse> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable　exception catching");
                // This function runs on networkExecutor, so the failure is posted to the main
                // thread before the view is called. Returning absent keeps update from reporting
                // success.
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
