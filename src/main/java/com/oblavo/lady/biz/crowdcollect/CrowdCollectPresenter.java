/*
 * Drives loading of the crowd list through an Agera pipeline. Changes to the request parameter are
 * pushed into a mutable repository. A compiled repository observes it, fetches data on a single
 * background thread through MineCrowdCollectSupplier, and hands successful lists to the view and
 * back to the supplier for saving. start() must run before any other method that touches the
 * repositories or the supplier, because it creates them.
 */
package com.oblavo.lady.biz.crowdcollect;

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
import com.oblavo.lady.entities.request.CrowdListParam;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class CrowdCollectPresenter implements CrowdCollectContacts.Presenter, Updatable, Receiver<CrowdInfo>{
    private static final String TAG="CrowdCollectPresenter";

    private CrowdCollectContacts.View mView;
    private MutableRepository<CrowdListParam> mMutableRepository;
    /**
     * This single parameter object is used as the mutable repository's initial value and returned
     * by getCrowdListParam, so callers edit it in place.
     */
    private CrowdListParam mCrowdListParam=new CrowdListParam();
    private MineCrowdCollectSupplier mCrowdSupplier;
    private Repository<Result<ArrayList<CrowdInfo>>> mLoadDataRepository;
    //异步线程池
    private ExecutorService networkExecutor;
    //主线程执行器
    private Executor uiExecutor;
    private Context mContext;

    public CrowdCollectPresenter(CrowdCollectContacts.View view){
        setView(view);
        // The view must already be non-null here, because its context is read right after it is
        // assigned.
        mContext=mView.getCtx();
    }

    @Override
    public void getCrowdListInfo() {
        // Pushing the parameter into the mutable repository is what triggers the compiled
        // repository to reload, provided it has an updatable registered.
        mMutableRepository.accept(mCrowdListParam);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera(){
        //单线程异步
        networkExecutor = Executors.newSingleThreadExecutor();
        //主线线程
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        //创建 Repository
        //通过 Repositories 创建可变的Repository
        mMutableRepository = Repositories.mutableRepository(mCrowdListParam);
        //创建自已业务所需的Supplier对象
        mCrowdSupplier=new MineCrowdCollectSupplier(this,mMutableRepository);

        //initial->observe 主要是在repositoryWithInitialValue
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<CrowdInfo>>absent())
                .observe(mMutableRepository)
                //在什么时机更新
                .onUpdatesPerLoop()
                //需要去哪里更新（线程执行器）
                .goTo(networkExecutor)
                //尝试从什么地方去获取新的数据
                .attemptGetFrom(mCrowdSupplier)
                //异常捕获
                .orEnd(getThrowableFunction())
                //过滤出想要的类型
                .thenTransform(getTransferFunction())
                //失去活跃时取消数据流并中断线程
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                //创建
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG,"update...");;
        Result<ArrayList<CrowdInfo>> result =mLoadDataRepository.get();
        // Absent results are ignored. A failure was already reported by the throwable function,
        // and a null list is turned into absent by the transform.
        if(result.succeeded()){
            mView.onRequestSuccess(result.get());
            mCrowdSupplier.saveCrowdInfo(result.get());
        }
    }

    @Override
    public void accept(@NonNull CrowdInfo crowdInfo) {
    }

    @Override
    public void listenCrowdParam() {
        // Registering the first updatable activates the repository. Until then it runs no fetches.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenCrowdParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void resume() {
        Log.d(TAG,"resume...");;
    }

    @Override
    public void pause() {
        Log.d(TAG,"pause...");;
    }

    @Override
    public void setView(BaseView view) {
        mView= (CrowdCollectContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        // Returns the same supplier object as getPersistence, and returns null before start().
        return mCrowdSupplier;
    }

    @Override
    public CrowdCollectContacts.Persistence getPersistence() {
        return mCrowdSupplier;
    }

    @Override
    public CrowdListParam getCrowdListParam() {
        return this.mCrowdListParam;
    }

    @Override
    public void end() {
        Log.d(TAG,"end...");;
    }


    /**
     * 过滤出需要响应的数据
     */
    @NonNull
    private Function<ArrayList<CrowdInfo>, Result<ArrayList<CrowdInfo>>> getTransferFunction() {
        return new Function<ArrayList<CrowdInfo>, Result<ArrayList<CrowdInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<CrowdInfo>> apply(@NonNull ArrayList<CrowdInfo> crowdInfos) {
                // For example, a null list becomes an absent Result, so update shows nothing.
                return Result.absentIfNull(crowdInfos);
            }
        };
    }

    /**
     * 此函数用于处理异常...
     */
    @NonNull
    private Function<Throwable, Result<ArrayList<CrowdInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<CrowdInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<CrowdInfo>> apply(@NonNull final Throwable error) {
                Log.d(TAG,"throwable\u3000exception catching");
                // This function runs on the network thread, so the failure callback is posted to
                // the UI executor before the view is touched.
                uiExecutor.execute(new Runnable() {
                               @Override
                               public void run() {
                                   mView.onRequestFailed(error.getMessage());
                               }
                           });
                // Returning absent keeps update from treating the failure as data.
                return Result.absent();
            }
        };
    }

}
