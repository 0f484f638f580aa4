/*
 * Loads the wallet balance once a listener is attached and hands the outcome to the balance view.
 * start() builds an Agera pipeline: a mutable repository wraps the shared MyBalanceParam, and a
 * compiled repository observes it, moves to a single-thread network executor, pulls a Result from
 * MyBalanceSupplier and stores it. Adding this object as an updatable activates the pipeline and
 * starts a load. update() then reads the stored Result and forwards a success to the view, while
 * the error function reports failures to the view on the UI thread. start() must run before the
 * listen methods, since it creates the repositories they use.
 */
package com.oblavo.lady.biz.wallet;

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
import com.oblavo.lady.entities.request.MyBalanceParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class MyBalanceHelper implements WalletContacts.BalanceHelper,  Updatable, Receiver<String> {
    private static final String TAG = "MyBalanceHelper";

    /**
     * Compiled pipeline output; it starts as absent, holds the balance string after a success, and
     * becomes absent again after a failure.
     */
    private Repository<Result<String>> mLoadDataRepository;
    private MutableRepository<MyBalanceParam> mMutableRepository;

    private Executor uiExecutor;
    private ExecutorService networkExecutor;

    private WalletContacts.BalanceView mBalanceView;

    /**
     * Single parameter object shared with the view: WalletActivity writes token and userId into it
     * through getMyBalanceParam(), and the supplier reads this same instance when it loads.
     */
    private MyBalanceParam mMyBalanceParam = new MyBalanceParam();

    private MyBalanceSupplier mMyBalanceSupplier;

    private Context mContext;


    public MyBalanceHelper(WalletContacts.BalanceView view) {
        setView(view);
        // Reads the context from the view that setView just stored, so these two lines must stay
        // in this order.
        mContext = mBalanceView.getCtx();

    }

    @Override public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }


    private void setUpAgera() {
        //用于网络请求的线程池，使用一条子线程确保一次只执行一条请求。
        networkExecutor = Executors.newSingleThreadExecutor();
        // The failure function uses this executor to reach the view from the network thread.
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mMyBalanceParam);
        mMyBalanceSupplier = new MyBalanceSupplier(this, mMutableRepository);

        // On each looper pass with pending updates from the parameter repository, the flow
        // switches to the network thread and calls the supplier. A failed Result ends the flow
        // with the throwable function's absent value, while a success is wrapped again so a null
        // string becomes absent. Deactivation interrupts the network thread.
        mLoadDataRepository = Repositories
            .repositoryWithInitialValue(Result.<String>absent())
            .observe(mMutableRepository)
            .onUpdatesPerLoop()
            .goTo(networkExecutor)
            .attemptGetFrom(mMyBalanceSupplier).orEnd(getThrowableFunction())
            .thenTransform(getTransferFunction())
            .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
            .compile();
    }

    @Override public void listenMyBalanceParam() {
        // Adding the first updatable activates the repository, which runs the flow and so fires
        // the request.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override public void unListenMyBalanceParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    /**
     * Runs on the thread that added the updatable once the repository value changes; absent
     * values, including the one set after a failure, are ignored here because failures are
     * reported separately.
     */
    @Override public void update() {
        Log.d(TAG, "update...");
        Result<String> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mBalanceView.onMyBalanceSuccess(result.get());
            mMyBalanceSupplier.saveMyBalance(result.get());
        }
    }

    @Override public MyBalanceParam getMyBalanceParam() {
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
    public void setView(BaseView view) {
        mBalanceView = (WalletContacts.BalanceView) view;
    }

    @Override
    public BaseView getView() {
        return mBalanceView;
    }



    @Override public BaseSupplier getSupplier() {
        return mMyBalanceSupplier;
    }

    @Override public WalletContacts.BalancePersistence getPersistence() {
        return mMyBalanceSupplier;
    }

    @NonNull
    private Function<String, Result<String>> getTransferFunction() {
        return new Function<String, Result<String>>() {
            @NonNull
            @Override
            public Result<String> apply(@NonNull String input) {
                // A null supplier value becomes absent rather than a success.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<String>> getThrowableFunction() {
        return new Function<Throwable, Result<String>>() {
            @NonNull
            @Override
            public Result<String> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                //在UI线程中通知界面请求失败
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mBalanceView.onMyBalanceFailed(throwable.getMessage());
                    }
                });
                // Absent becomes the repository's value, so update() does not report a success for
                // this load.
                return Result.absent();
            }
        };
    }

    @Override public void accept(@NonNull String value) {

    }

}
