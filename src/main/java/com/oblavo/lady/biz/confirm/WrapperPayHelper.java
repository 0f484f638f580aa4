/*
 * Drives the order payment request for the bill-confirm screen and reports the prepay result to
 * the pay view. start() wires a mutable repository holding a GoodsWrapperPayParam into a compiled
 * repository. On a single worker thread, that repository pulls a Result<PrepayOrderInfo> from
 * WrapperPaySupplier. A failure is posted to the UI thread as onOrderPayFailed. A success reaches
 * update(), which forwards it to onOrderPaySuccess and to the supplier's cache. The view must
 * implement both View and WrapperPayView, and start() must precede listenOrderPayParam, because
 * the result repository is null until then.
 */
package com.oblavo.lady.biz.confirm;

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
import com.oblavo.lady.entities.request.GoodsWrapperPayParam;
import com.oblavo.lady.entities.response.PrepayOrderInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class WrapperPayHelper implements
        BillConfirmContacts.WrapperPayHelper,
        Updatable, Receiver<PrepayOrderInfo> {

    private static final String TAG = "WrapperPayHelper";

    private BillConfirmContacts.View mView;
    private BillConfirmContacts.WrapperPayView mPayView;

    private Context mContext;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    /**
     * Observed by the compiled repository, so each update to it triggers a new payment request.
     */
    private MutableRepository<GoodsWrapperPayParam> mMutableRepository;
    /**
     * Starts as absent and becomes absent again whenever the throwable function ends the flow.
     */
    private Repository<Result<PrepayOrderInfo>> mLoadDataRepository;
    private WrapperPaySupplier mWrapperPaySupplier;
    /**
     * Given as the initial value of mMutableRepository when start() runs.
     */
    private GoodsWrapperPayParam mGoodsWrapperPayParam = new GoodsWrapperPayParam();


    public WrapperPayHelper(BillConfirmContacts.WrapperPayView view) {
        setView((BillConfirmContacts.View) view);
        mContext = mView.getCtx();
    }


    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }


    private void setUpAgera() {
        // One thread, so two payment requests never run at the same time.
        networkExecutor = Executors.newSingleThreadExecutor();
        // Needed because the failure callback is produced on the worker thread.
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        //保存发送至服务器的数据
        mMutableRepository = Repositories.mutableRepository(mGoodsWrapperPayParam);
        //从服务器获取数据
        mWrapperPaySupplier = new WrapperPaySupplier(this, mMutableRepository);
        // Each run merges updates from one looper pass, moves to networkExecutor and calls the
        // supplier's get(), which makes a blocking request. A failed Result is turned into a
        // UI-thread error report plus an absent value. A success passes through the transfer
        // function. Deactivation interrupts a request in progress.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<PrepayOrderInfo>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mWrapperPaySupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }


    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Runs on the thread that called listenOrderPayParam, not on the worker.
        Result<PrepayOrderInfo> prepayOrderInfoResult = mLoadDataRepository.get();
        // Only a success is forwarded, since failures were reported inside the throwable function.
        if (prepayOrderInfoResult.succeeded()) {
            mPayView.onOrderPaySuccess(prepayOrderInfoResult.get());
            mWrapperPaySupplier.savePrepayOrderInfo(prepayOrderInfoResult.get());
        }
    }

    @Override
    public void listenOrderPayParam() {
        // Activating the repository starts the flow with the current parameter value.
        mLoadDataRepository.addUpdatable(this);
    }


    @Override
    public void unListenOrderPayParam() {
        // The last removal deactivates the repository and sends an interrupt to the worker.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public GoodsWrapperPayParam getGoodsWrapperPayParam() {
        return mGoodsWrapperPayParam;
    }

    @Override
    public BaseSupplier getSupplier() {
        return null;
    }

    @Override
    public BillConfirmContacts.WrapperPayView getOrderPayView() {
        return mPayView;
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
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public void setView(BaseView baseView) {
        mView = (BillConfirmContacts.View) baseView;
        // Both casts apply to the same object and throw ClassCastException if it lacks either
        // interface.
        mPayView = (BillConfirmContacts.WrapperPayView) baseView;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BillConfirmContacts.WrapperPayPersistence getPersistence() {
        return mWrapperPaySupplier;
    }


    @NonNull
    private Function<PrepayOrderInfo, Result<PrepayOrderInfo>> getTransferFunction() {
        return new Function<PrepayOrderInfo, Result<PrepayOrderInfo>>() {
            @NonNull
            @Override
            public Result<PrepayOrderInfo> apply(@NonNull PrepayOrderInfo prepayOrderInfo) {
                // A null prepay info turns into absent, which update() does not forward.
                return Result.absentIfNull(prepayOrderInfo);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<PrepayOrderInfo>> getThrowableFunction() {
        return new Function<Throwable, Result<PrepayOrderInfo>>() {
            @NonNull
            @Override
            public Result<PrepayOrderInfo> apply(@NonNull final Throwable t) {
                Log.d(TAG, "throwable　exception catching");
                // The view callback is posted to the UI executor because this function runs on
                // networkExecutor. The text comes from the exception, for example a validation
                // message from string resources.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mPayView.onOrderPayFailed(t.getMessage());
                    }
                });
                // Absent is stored as the new value, so no success callback follows for this run.
                return Result.absent();
            }
        };
    }

    @Override
    public void accept(@NonNull PrepayOrderInfo prepayOrderInfo) {

    }

}
