/*
 * Loads a postage fee string for the bill confirmation screen through an Agera repository chain
 * fed by a mutable GoodsPostageFeeParam repository. start() must run first: it creates the
 * single-thread network executor, the UI executor, PostageFeeSupplier and mLoadDataRepository,
 * which the listen and unlisten methods rely on. While this helper is registered, a new parameter
 * value leads to a blocking supplier call on the network thread. A success reaches update(), which
 * passes the fee to the PostageFeePayView and to savePostageFee. A failure is posted to the view
 * on the UI thread.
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
import com.oblavo.lady.entities.request.GoodsPostageFeeParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class PostageFeeHelper implements BillConfirmContacts.PostageFeeHelper, Updatable, Receiver<String> {

    private static final String TAG = "PostageFeeHelper";
    private Executor uiExecutor;
    private ExecutorService networkExecutor;
    private Context mContext;
    private BillConfirmContacts.View mView;
    private BillConfirmContacts.PostageFeePayView mPostageFeePayView;
    private MutableRepository<GoodsPostageFeeParam> mMutableRepository;
    private PostageFeeSupplier mPostageFeeSupplier;
    /**
     * This object is both the repository's initial value and what getGoodsPostageFeeParam()
     * returns. Changing its fields in place calls nothing that would notify the repository.
     */
    private GoodsPostageFeeParam mGoodsPostageFeeParam = new GoodsPostageFeeParam();

    private Repository<Result<String>> mLoadDataRepository;

    /**
     * The view must implement both BillConfirmContacts.View and PostageFeePayView. setView casts
     * it to each before the context is read from mView.
     */
    public PostageFeeHelper(BillConfirmContacts.PostageFeePayView view) {
        setView((BillConfirmContacts.View) view);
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

        mMutableRepository = Repositories.mutableRepository(mGoodsPostageFeeParam);

        mPostageFeeSupplier = new PostageFeeSupplier(this, mMutableRepository);

        // The chain reacts to parameter updates, merged per looper pass, and moves to
        // networkExecutor to call the supplier synchronously. A failed attempt ends the pass with
        // the throwable function's absent value; a success is wrapped by the transfer function.
        // Deactivation interrupts the network thread.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<String>absent())
                .observe(mMutableRepository).onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mPostageFeeSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        Result<String> result = mLoadDataRepository.get();
        // Only a successful result is forwarded. The initial absent value and the absent value
        // left after a failure are skipped, because failures are reported through the throwable
        // function.
        if(result.succeeded()){
            mPostageFeePayView.onPostageFeeSuccess(result.get());
            // Here savePostageFee runs on the thread that registered this listener.
            // PostageFeeSupplier.loadData() has already called it with the same string on the
            // network thread.
            mPostageFeeSupplier.savePostageFee(result.get());
        }
    }

    @Override
    public void listenGoodsPostageFeeParam() {
        try {
            // The first updatable activates the repository, and update() then runs on this
            // caller's looper thread. If start() has not run, the resulting exception is only
            // printed.
            mLoadDataRepository.addUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unListenGoodsPostageFeeParam() {
        try {
            // Removing the last updatable deactivates the repository and interrupts a load in
            // progress. Any exception, such as a null repository, is printed.
            mLoadDataRepository.removeUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public GoodsPostageFeeParam getGoodsPostageFeeParam() {
        return mGoodsPostageFeeParam;
    }

    @Override
    public BillConfirmContacts.PostageFeePayView getPostageFeePayView() {
        return mPostageFeePayView;
    }

    @Override
    public void accept(@NonNull String value) {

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
    public void setView(BaseView mView) {
        // Both fields point to the same object. A view lacking either interface fails with a
        // ClassCastException here.
        this.mView  = (BillConfirmContacts.View)mView;
        this.mPostageFeePayView    = (BillConfirmContacts.PostageFeePayView)mView;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mPostageFeeSupplier;
    }

    @Override
    public BillConfirmContacts.PostageFeePersistence getPersistence() {
        return mPostageFeeSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<String, Result<String>> getTransferFunction() {
        return new Function<String, Result<String>>() {
            @Override
            @NonNull
            public Result<String> apply(@NonNull final String value) {
                return Result.absentIfNull(value);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<String>> getThrowableFunction() {
        return new Function<Throwable, Result<String>>() {
            @Override
            @NonNull
            public Result<String> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                // This function runs on networkExecutor, so the view callback is posted to the UI
                // thread. The absent value returned below becomes the repository's value, which
                // update() ignores.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mPostageFeePayView.onPostageFeeFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }
}
