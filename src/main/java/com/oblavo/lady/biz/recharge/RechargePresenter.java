/*
 * Drives the recharge request for its view using Agera. The RechargeParam is wrapped in a mutable
 * repository, and a compiled repository observes it, loads a prepay order through RechargeSupplier
 * on one background thread, and holds the outcome. start must run before listenRechargeParam,
 * because start builds both repositories. Adding this presenter as an updatable activates the
 * repository and starts a load. update then passes a successful order to the view, while failures
 * reach the view through a callback posted to the UI thread.
 */
package com.oblavo.lady.biz.recharge;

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
import com.oblavo.lady.entities.request.RechargeParam;
import com.oblavo.lady.entities.response.PrepayOrderInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class RechargePresenter implements RechargeContacts.Presenter, Updatable, Receiver<PrepayOrderInfo> {
    private static final String TAG = "RechargePresenter";
    private RechargeParam mRechargeParam = new RechargeParam();
    private RechargeContacts.View mView;
    private RechargeSupplier mRechargeSupplier;
    private MutableRepository<RechargeParam> mMutableRepository;
    private Repository<Result<PrepayOrderInfo>>  mLoadDataRepository;
    private Context mContext;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;

    /**
     * The view must be set first, because the context is read from it.
     */
    public RechargePresenter(RechargeContacts.View view) {
        setView(view);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        setUpAgera();
    }

    /*在这个方法里依次添加数据供应者、数据解析修改等操作，最后为界面添加它关注的数据类型及对应数据变化的接收者*/
    private void setUpAgera() {
        // A single thread runs the supplier's blocking network call; a new executor is created on
        // each start.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository = Repositories.mutableRepository(mRechargeParam); //参数数据被包装成mutableRepository，作为数据变化被监听对象传入Supplier
        mRechargeSupplier = new RechargeSupplier(this,mMutableRepository);
        // Starts absent, and on activation or a param update it moves to the network thread and
        // gets a Result from the supplier. On failure it ends through the throwable function; on
        // success it wraps the order with absentIfNull. Deactivation interrupts a load still
        // running.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<PrepayOrderInfo>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mRechargeSupplier)   //这里是得到数据的地方，得到的Result数据可能成功或者失败，如果失败在orEnd方法调用Throwable对象
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void resume() {
        Log.d(TAG,"resume...");
    }

    @Override
    public void pause() {
        Log.d(TAG,"pause...");
    }

    //用户开始充值后，开始监听mLoadDataRepository，待mLoadDataRepository找到数据后，会触发本类update方法
    @Override
    public void listenRechargeParam() {
        // Relies on setUpAgera having run; before that the repository field is null.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenRechargeParam() {
        // Removing the last updatable deactivates the repository, which, with SEND_INTERRUPT,
        // interrupts a network load still in progress.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void accept(@NonNull PrepayOrderInfo value) {
        //需要实现但是未使用
    }

    @Override
    public void update() {
        Log.d(TAG,"update...");
        // Only a succeeded result reaches the view here; absent values, including the one stored
        // after a failure, are skipped because the failure path notifies the view itself.
        Result<PrepayOrderInfo> result = mLoadDataRepository.get();
        if(result.succeeded()){
            mView.onPrepayOrderInfoSuccess(result.get());
        }
    }

    @Override
    public RechargeParam getRechargeParam() {
        return mRechargeParam;
    }

    @Override
    public void setView(BaseView view) {
        this.mView = (RechargeContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mRechargeSupplier;
    }

    @Override
    public RechargeContacts.Persistence getPersistence() {
        return mRechargeSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG,"end...");
    }

    @NonNull
    private Function<PrepayOrderInfo, Result<PrepayOrderInfo>> getTransferFunction() {
        return new Function<PrepayOrderInfo, Result<PrepayOrderInfo>>() {
            @NonNull
            @Override
            public Result<PrepayOrderInfo> apply(@NonNull PrepayOrderInfo input) {
                // A null order becomes absent, so update skips it instead of handing null to the
                // view.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private com.google.android.agera.Function<Throwable, Result<PrepayOrderInfo>> getThrowableFunction() {
        return new com.google.android.agera.Function<Throwable, Result<PrepayOrderInfo>>() {
            @NonNull
            @Override
            public Result<PrepayOrderInfo> apply(@NonNull final Throwable error) {
                Log.d(TAG,"throwable\u3000exception catching");
                // This runs on the network thread, so the view callback is posted to the UI
                // executor; the returned absent value becomes the repository's value and ends the
                // flow.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onPrepayOrderInfoFailed(error.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }

}
