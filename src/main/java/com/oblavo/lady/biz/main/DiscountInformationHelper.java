package com.oblavo.lady.biz.main;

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
import com.oblavo.lady.entities.request.DiscountInfoParam;
import com.oblavo.lady.entities.response.DiscountInformation;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

/**
 * Connects the param repository to the supplier on a single network thread and publishes the
 * result to the view. Only successful loads reach the view.
 */
public class DiscountInformationHelper implements MainTabContacts.DiscountInformationHelper, Updatable, Receiver<DiscountInformation> {
    private static final String TAG = "DiscountHelper";
    private DiscountInfoSupplier mDiscountInfoSupplier;
    private Repository<Result<DiscountInformation>> mLoadDataRepository;
    private MutableRepository<DiscountInfoParam> mMutableRepository;
    /**
     * This same instance seeds the mutable repository and is returned by getDiscountInfoParam().
     */
    private DiscountInfoParam mDiscountInfoParam = new DiscountInfoParam();

    private MainTabContacts.View mView;
    private MainTabContacts.DiscountInformationView mInformationView;

    private Context mContext;

    private ExecutorService networkExecutor;
    private Executor uiExecutor;

    public DiscountInformationHelper(MainTabContacts.View view) {
        // The view must implement both View and DiscountInformationView, otherwise the casts in
        // setView fail.
        setView(view);

        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        setUpAgera();
    }

    /**
     * Must run through start() before listenDiscountInfoParam(), because the result repository is
     * only created here.
     */
    private void setUpAgera() {
        //Executor
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        //Supplier & Repository
        mMutableRepository = Repositories.mutableRepository(mDiscountInfoParam);
        mDiscountInfoSupplier = new DiscountInfoSupplier(this, mMutableRepository);

        // The result starts as absent. onUpdatesPerLoop merges several param updates within one
        // looper pass into one load. If the supplier fails, orEnd stores the throwable function's
        // absent value. SEND_INTERRUPT interrupts the network thread when the last observer
        // leaves.
        mLoadDataRepository = Repositories.<Result<DiscountInformation>>repositoryWithInitialValue(Result.<DiscountInformation>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mDiscountInfoSupplier).orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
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
    public void update() {
        Log.d(TAG, "update...");
        // An absent value, either the initial one or the one after a failure, is ignored here;
        // failures are reported by the throwable function instead.
        Result<DiscountInformation> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mInformationView.onDiscountInformationSuccess(result.get());
        }
    }

    @Override
    public void accept(@NonNull DiscountInformation value) {

    }

    @Override
    public void listenDiscountInfoParam() {
        // Adding the first updatable activates the repository, which starts a load.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenDiscountInfoParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public DiscountInfoParam getDiscountInfoParam() {
        return mDiscountInfoParam;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public void setView(BaseView view) {
        mView = (MainTabContacts.View) view;
        mInformationView = (MainTabContacts.DiscountInformationView) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mDiscountInfoSupplier;
    }

    @Override
    public BasePersistence getPersistence() {
        return mDiscountInfoSupplier;
    }


    @NonNull
    private Function<DiscountInformation, Result<DiscountInformation>> getTransferFunction() {
        return new Function<DiscountInformation, Result<DiscountInformation>>() {
            @NonNull
            @Override
            public Result<DiscountInformation> apply(@NonNull DiscountInformation loginInfo) {
                // A null parse result becomes absent, so update() does not forward it.
                return Result.absentIfNull(loginInfo);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<DiscountInformation>> getThrowableFunction() {
        return new Function<Throwable, Result<DiscountInformation>>() {
            @NonNull
            @Override
            public Result<DiscountInformation> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                // This runs on the network thread, so the view callback is posted to the UI
                // thread.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onFastLoginFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }
}
