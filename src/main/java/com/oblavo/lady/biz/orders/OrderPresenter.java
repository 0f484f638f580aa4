/*
 * Wires the order screen to OrderListSupplier through an Agera pipeline. start() builds a mutable
 * repository around mOrderListParam and a compiled repository that observes it and runs the
 * supplier on a single-thread executor. A failed load posts its message to the view on the UI
 * thread and leaves the value absent. The pipeline reports results only while this presenter is
 * registered through listenOrderListParam; update() then passes a successful list to the view and
 * the cache. getSupplier and getPersistence return the supplier made by start(), so they are null
 * before it, and start() must precede listenOrderListParam.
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
import com.oblavo.lady.entities.request.OrderListParam;
import com.oblavo.lady.entities.response.GoodsOrderDetail;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class OrderPresenter implements OrderContacts.Presenter, Updatable,
        Receiver<ArrayList<GoodsOrderDetail>> {


    private static final String TAG = "OrderPresenter";

    private OrderContacts.View mView;
    private Context mContext;

    /**
     * This instance is wrapped by the mutable repository in setUpAgera; update() swaps in a new
     * one when a successful list is empty, and getOrderListParam returns whichever is current.
     */
    private OrderListParam mOrderListParam = new OrderListParam();
    private ExecutorService networkExecutor;
    private Executor uiExecutor;

    private MutableRepository<OrderListParam> mMutableRepository;
    private OrderListSupplier mOrderListSupplier;
    private Repository<Result<ArrayList<GoodsOrderDetail>>> mLoadDataRepository;


    public OrderPresenter(OrderContacts.View view) {
        setView(view);
        // setView must run first, since the context is read from the view it stores.
        mContext = mView.getCtx();
    }


    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }


    private void setUpAgera() {
        // set executors
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        //set suppliers
        mMutableRepository = Repositories.mutableRepository(mOrderListParam);
        mOrderListSupplier = new OrderListSupplier(this, mMutableRepository);

        // Starts absent; param updates within one looper pass trigger a single load; a failed
        // supplier result ends the flow with getThrowableFunction's value, otherwise the list is
        // wrapped by getTransferFunction; deactivation interrupts a load in progress.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<GoodsOrderDetail>> absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mOrderListSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }


    @Override
    public void accept(@NonNull ArrayList<GoodsOrderDetail> value) {
    }


    @Override
    public void update() {
        Log.d(TAG, "update...");
        // The value may still be the initial absent or the absent set after a failure; both skip
        // the success branch, and failures were already reported by getThrowableFunction.
        Result<ArrayList<GoodsOrderDetail>> goodsOrderResult = mLoadDataRepository.get();
        if (goodsOrderResult.succeeded()) {
            // On an empty list the pipeline is rebuilt around a new empty param and this presenter
            // moves to the new repository; unregistering first lets the old one deactivate, and
            // registering activates the new one, which loads again.
            if (goodsOrderResult.get().isEmpty()) {
                mOrderListParam = new OrderListParam();
                mLoadDataRepository.removeUpdatable(this);
                setUpAgera();
                mLoadDataRepository.addUpdatable(this);
            }
            // The empty list is still delivered to the view after the rebuild.
            mView.onOrderListFetchSuccess(goodsOrderResult.get());
            // loadData already cached this list under the same key, so this write stores it again.
            mOrderListSupplier.saveOrderList(goodsOrderResult.get());
        }
    }


    @Override public void listenOrderListParam() {
        try {
            mView.showLoadingDialog();
            // Registering activates the repository, which starts a load; any exception here, such
            // as a null repository before start(), is only printed.
            mLoadDataRepository.addUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override public void unListenOrderListParam() {
        try {
            // Removing the last updatable deactivates the repository, which, with SEND_INTERRUPT,
            // interrupts a running load.
            mLoadDataRepository.removeUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override public OrderListParam getOrderListParam() {
        return mOrderListParam;
    }


    @Override public void resume() {
        Log.d(TAG, "resume...");
    }


    @Override public void pause() {
        Log.d(TAG, "pause...");
    }


    @Override public void end() {
        Log.d(TAG, "end...");
    }


    @Override public void setView(BaseView view) {
        mView = (OrderContacts.View) view;
    }


    @Override public BaseView getView() {
        return mView;
    }


    @Override public BaseSupplier getSupplier() {
        return mOrderListSupplier;
    }


    @Override public OrderContacts.Persistence getPersistence() {
        return mOrderListSupplier;
    }


    @NonNull
    private Function<ArrayList<GoodsOrderDetail>, Result<ArrayList<GoodsOrderDetail>>>
        getTransferFunction() {
        return new Function<ArrayList<GoodsOrderDetail>,
                Result<ArrayList<GoodsOrderDetail>>>() {
            @NonNull @Override public Result<ArrayList<GoodsOrderDetail>> apply(
                    @NonNull ArrayList<GoodsOrderDetail> input) {
                // attemptGetFrom unwraps the supplier's successful value, so this wraps it again
                // into the repository's Result type.
                return Result.<ArrayList<GoodsOrderDetail>> absentIfNull(input);
            }
        };
    }


    @NonNull
    private Function<Throwable, Result<ArrayList<GoodsOrderDetail>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<GoodsOrderDetail>>>() {
            @NonNull @Override public Result<ArrayList<GoodsOrderDetail>> apply(
                    @NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                // This runs on the network thread, so the view call is posted to the UI executor;
                // the absent returned below becomes the repository's value.
                uiExecutor.execute(new Runnable() {
                    @Override public void run() {
                        mView.onOrderListFetchFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }

}
