/*
 * Submits an order-confirmation parameter in the background and reports the resulting order to a
 * view. start builds an Agera repository that watches a mutable repository holding the parameter;
 * each change runs WrapperCommitSupplier on one background thread and wraps its answer in a
 * Result. Registering through listenGoodsWrapperCommitParam activates that pipeline; update then
 * passes successful orders to the commit view, while failures are posted to the view on the UI
 * thread. start must run before the listen methods or the supplier getters, since the repositories
 * and supplier are created there.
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
import com.oblavo.lady.entities.request.GoodsWrapperCommitParam;
import com.oblavo.lady.entities.response.GoodsOrder;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class WrapperCommitHelper implements
        BillConfirmContacts.CommitHelper,
        Updatable, Receiver<GoodsOrder> {

    private static final String TAG = "WrapperCommitHelper";

    private BillConfirmContacts.View mView;
    private BillConfirmContacts.CommitView mCommitView;

    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private MutableRepository<GoodsWrapperCommitParam> mMutableRepository;
    private Repository<Result<GoodsOrder>> mLoadDataRepository;

    private WrapperCommitSupplier mWrapperCommitSupplier;
    private GoodsWrapperCommitParam mGoodsWrapperListParam = new GoodsWrapperCommitParam();
    private Context mContext;


    /**
     * The argument must implement both BillConfirmContacts.View and CommitView, because setView
     * casts it to each; mContext is read only after setView has filled mView.
     */
    public WrapperCommitHelper(BillConfirmContacts.CommitView view) {
        setView((BillConfirmContacts.View) view);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }


    private void setUpAgera() {
        // Each call to start creates a new single-thread executor, so supplier calls run one at a
        // time.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        //保存发送至服务器的数据
        mMutableRepository = Repositories.mutableRepository(mGoodsWrapperListParam);
        //从服务器获取数据
        mWrapperCommitSupplier = new WrapperCommitSupplier(this, mMutableRepository);
        // onUpdatesPerLoop merges several changes made in one looper pass into one run; on failure
        // orEnd ends the flow with the throwable function's result and skips thenTransform;
        // SEND_INTERRUPT interrupts a running supplier call once the last updatable is removed.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<GoodsOrder>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mWrapperCommitSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // The initial absent value and the absent value left by a failure are both skipped here,
        // because failures are already reported by the throwable function.
        Result<GoodsOrder> goodsOrderResult = mLoadDataRepository.get();
        if (goodsOrderResult.succeeded()) {
            mCommitView.onCommitSuccess(goodsOrderResult.get());
        }
    }

    @Override
    public void listenGoodsWrapperCommitParam() {
        // Adding the first updatable activates the repository and starts the pipeline; this throws
        // a NullPointerException if start has not run.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenGoodsWrapperCommitParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void commitGoodsWrapperList(GoodsWrapperCommitParam param) {
        // Only this field is replaced; the mutable repository still holds the object it was given
        // in start, so this call alone does not trigger a commit.
        mGoodsWrapperListParam = param;
    }

    @Override
    public GoodsWrapperCommitParam getGoodsWrapperCommitParam() {
        return mGoodsWrapperListParam;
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
    public void setView(BaseView baseView) {
        // Both fields point to the same object; a view that lacks either interface throws
        // ClassCastException.
        mView = (BillConfirmContacts.View) baseView;
        mCommitView = (BillConfirmContacts.CommitView) baseView;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BillConfirmContacts.CommitView getCommitView() {
        return mCommitView;
    }

    @Override
    public BaseSupplier getSupplier() {
        // Returns null until start has created the supplier.
        return mWrapperCommitSupplier;
    }

    @Override
    public BillConfirmContacts.CommitPersistence getPersistence() {
        return mWrapperCommitSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }


    @NonNull
    private Function<GoodsOrder, Result<GoodsOrder>> getTransferFunction() {
        return new Function<GoodsOrder, Result<GoodsOrder>>() {
            @NonNull
            @Override
            public Result<GoodsOrder> apply(@NonNull GoodsOrder input) {
                // A null order becomes absent, which update ignores.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<GoodsOrder>> getThrowableFunction() {
        return new Function<Throwable, Result<GoodsOrder>>() {
            @NonNull
            @Override
            public Result<GoodsOrder> apply(@NonNull final Throwable t) {
                Log.d(TAG, "throwable　exception catching");
                // This runs on the network thread, so the view callback is posted to the UI
                // executor.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mCommitView.onCommitFailed(t.getMessage());
                    }
                });
                // Returning absent keeps update from calling onCommitSuccess after a failure.
                return Result.absent();
            }
        };
    }

    @Override
    public void accept(@NonNull GoodsOrder goodsOrder) {

    }
}
