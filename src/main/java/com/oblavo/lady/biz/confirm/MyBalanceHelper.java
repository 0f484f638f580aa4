/*
 * Loads a balance string for a MyBalanceView through an Agera repository chain. Writing a new
 * MyBalanceParam into mMutableRepository starts a call to the wallet MyBalanceSupplier on a single
 * background thread, and the Result of that call becomes the chain's new value. start() must run
 * before listenMyBalanceParam() or unListenMyBalanceParam(), because start() creates the
 * executors, the supplier and mLoadDataRepository. Once this helper is registered as an updatable,
 * update() passes each successful string to the view and to saveMyBalance. A failure is reported
 * to the view on the UI thread and leaves an absent value.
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
import com.oblavo.lady.biz.wallet.WalletContacts;
import com.oblavo.lady.entities.request.MyBalanceParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class MyBalanceHelper implements WalletContacts.BalanceHelper, Updatable, Receiver<String> {

    private static final String TAG = "MyBalanceHelper";
    /**
     * Only the failure function uses this. That function runs on networkExecutor and must switch
     * back to the UI thread before it touches the view.
     */
    private Executor uiExecutor;
    private ExecutorService networkExecutor;
    private Context mContext;
    private BaseView mBaseView;
    private MyBalanceView mBalanceView;
    /**
     * Holds the current request parameters. Editing the object returned by getMyBalanceParam() in
     * place makes no call that could notify this repository; only a value accepted into it reaches
     * the chain.
     */
    private MutableRepository<MyBalanceParam> mMutableRepository;
    private com.oblavo.lady.biz.wallet.MyBalanceSupplier mMyBalanceSupplier;
    private MyBalanceParam mMyBalanceParam = new MyBalanceParam();

    private Repository<Result<String>> mLoadDataRepository;
    
    /**
     * The view must be both a BaseView and a MyBalanceView, because setView casts it to each.
     * setView has to run first, since the context is then read from mBaseView.
     */
    public MyBalanceHelper(MyBalanceView view) {
        setView((BaseView) view);
        mContext = mBaseView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }

    private void setUpAgera() {

        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        
        mMutableRepository = Repositories.mutableRepository(mMyBalanceParam);

        mMyBalanceSupplier = new com.oblavo.lady.biz.wallet.MyBalanceSupplier(this, mMutableRepository);

        // On each parameter change the chain switches to networkExecutor and calls the supplier
        // synchronously there. If the attempt fails, it ends with the throwable function's absent
        // result. onUpdatesPerLoop merges several updates in one looper pass into a single load.
        // SEND_INTERRUPT interrupts the background thread when the last updatable is removed.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<String>absent())
                .observe(mMutableRepository).onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mMyBalanceSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
        
    }

    @Override
    public void listenMyBalanceParam() {
        try {
            // Adding the first updatable activates mLoadDataRepository, and update() is then
            // called on this caller's looper thread. Any exception here is only printed, for
            // example when start() has not yet created the repository.
            mLoadDataRepository.addUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unListenMyBalanceParam() {
        // Removing the last updatable deactivates the repository, and through SEND_INTERRUPT this
        // interrupts a load in progress. This call has no try/catch, so it needs start() to have
        // run.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        Result<String> result = mLoadDataRepository.get();
        // Absent values are skipped here: the initial value and the value written after a failure.
        // The throwable function has already reported any failure to the view.
        if(result.succeeded()){
            mBalanceView.onMyBalanceSuccess(result.get());
            mMyBalanceSupplier.saveMyBalance(result.get());
        }
    }

    @Override
    public MyBalanceParam getMyBalanceParam() {
        return mMyBalanceParam;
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
    public void setView(BaseView mBaseView) {
        this.mBalanceView = (MyBalanceView)mBaseView;
        this.mBaseView = mBaseView;
    }

    @Override
    public BaseView getView() {
        return mBaseView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mMyBalanceSupplier;
    }

    @Override
    public WalletContacts.BalancePersistence getPersistence() {
        return mMyBalanceSupplier;
    }

    @Override
    public void accept(@NonNull String value) {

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
                // The orEnd function runs on networkExecutor, so the view callback is posted to
                // the UI thread. Returning absent makes the repository's value absent, and
                // update() ignores it.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mBalanceView.onMyBalanceFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }
}
