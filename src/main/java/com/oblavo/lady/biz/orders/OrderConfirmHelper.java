/*
 * Sends an order confirmation request and reports the outcome to the order view through an Agera
 * pipeline. start creates a mutable repository wrapping the request parameters, an
 * OrderConfirmSupplier that reads them, and a compiled repository that, while active, moves to a
 * background thread, asks the supplier for a server response and stores it as a Result.
 * listenOrderConfirmParam registers this object as an updatable, which activates the flow. update
 * passes a successful response to the view, and the error function posts failures to it. start
 * must run before listening, because the repositories are created there.
 */
package com.oblavo.lady.biz.orders;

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
import com.oblavo.lady.entities.request.OrderConfirmParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

/**
 * Description:订单部分帮助类
 */
public class OrderConfirmHelper implements OrderContacts.OrderConfirmPresenter, Updatable, Receiver<ServerResponse> {

    private static final String TAG = "OrderPresenter";
    private OrderContacts.View mView;


    /**
     * This is the same object the parameters repository starts with and that getOrderConfirmParam
     * returns, so fields set on it before listening are what the supplier sends.
     */
    private OrderConfirmParam mParam;

    private Context mContext;

    private OrderConfirmSupplier mSupplier;

    /**
     * A single thread, so requests run one at a time and off the UI thread.
     */
    private ExecutorService networkExecutor;
    @SuppressWarnings("FieldCanBeLocal")
    private Executor uiExecutor;

    private Repository<Result<ServerResponse>> mLoadDataRepository;
    private MutableRepository<OrderConfirmParam> mMutableRepository;

    public OrderConfirmHelper(OrderContacts.View view) {
        mParam = new OrderConfirmParam();
        setView(view);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }


    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mParam);
        // The supplier reads the parameters from this repository on every run, so the repository
        // must exist before the supplier is built.
        mSupplier = new OrderConfirmSupplier(this,mMutableRepository);

        // The value starts as an absent Result, so update ignores it until a request succeeds.
        // SEND_INTERRUPT interrupts the background thread once the last updatable is removed.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ServerResponse>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();

    }

    /**
     * Does nothing; responses reach the view through update.
     */
    @Override
    public void accept(@NonNull ServerResponse value) {

    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        Result<ServerResponse> result = mLoadDataRepository.get();
        // Absent results come from the error path, and that failure has already been sent to the
        // view, so they are skipped here.
        if (result.succeeded()) {
            mView.onOrderConfirmSuccess(result.get());
        }
    }

    @Override
    public void listenOrderConfirmParam() {
        try {
            mView.showLoadingDialog();
            // Adding the first updatable activates the repository and starts the flow. If start
            // has not run, the repository is null and the exception is only printed.
            mLoadDataRepository.addUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unListenOrderConfirmParam() {
        try {
            // Removing the last updatable deactivates the repository, which interrupts a request
            // that is still running.
            mLoadDataRepository.removeUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public OrderConfirmParam getOrderConfirmParam() {
        return mParam;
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
    public void setView(BaseView view) {
        mView = (OrderContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mSupplier;
    }

    @NonNull
    private Function<ServerResponse, Result<ServerResponse>> getTransferFunction() {
        return new Function<ServerResponse, Result<ServerResponse>>() {
            @NonNull
            @Override
            public Result<ServerResponse> apply(@NonNull ServerResponse input) {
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
                Log.d(TAG, "throwable\u3000exception catching");
                // This function runs on the network thread, so the view callback is posted to the
                // UI executor.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onOrderConfirmFailed(throwable.getMessage());
                    }
                });
                // The repository value becomes absent, so update never treats a failed run as a
                // success.
                return Result.absent();
            }
        };
    }

    /**
     * Always returns null.
     */
    @Override
    public OrderContacts.Persistence getPersistence() {
        return null;
    }


}
