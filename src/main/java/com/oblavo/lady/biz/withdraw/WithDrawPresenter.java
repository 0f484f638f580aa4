/*
 * Runs the withdrawal request with Agera. start builds a repository that works only while it has
 * at least one updatable: it takes the WithDrawParam held by a mutable repository, moves to a
 * single background thread, gets a result string from WithDrawSupplier and wraps it in a Result.
 * The view registers the presenter through listenWithDrawParam. A success then arrives in update,
 * which tells the view and saves the string through the supplier, while a failure is posted to the
 * UI thread from the error function. start must be called before listening, because the repository
 * and the supplier exist only after it.
 */
package com.oblavo.lady.biz.withdraw;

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
import com.oblavo.lady.entities.request.WithDrawParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class WithDrawPresenter implements WithdrawContacts.WithDrawPresenter, Updatable, Receiver<String> {

    private static final String TAG = "WithDrawHelper";

    private Executor uiExecutor;
    private ExecutorService networkExecutor;
    private MutableRepository<WithDrawParam> mMutableRepository;
    private WithDrawSupplier mWithDrawSupplier;
    /**
     * Created once in the constructor. getWithDrawParam returns this same object, which is also
     * the mutable repository's value, so the view's edits to its fields are made in place.
     */
    private WithDrawParam mWithDrawParam;
    private WithdrawContacts.WithDrawView mWithDrawView;
    private Repository<Result<String>> mLoadDataRepository;
    private Context mContext;

    public WithDrawPresenter(WithdrawContacts.WithDrawView view) {
        mWithDrawParam = new WithDrawParam();

        setView(view);
        mContext = mWithDrawView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");

        setUpAgera();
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
    public void listenWithDrawParam() {
        // Adding the first updatable activates the repository, which runs its flow; Agera delivers
        // the resulting update on the thread that made this call.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenWithDrawParam() {
        mLoadDataRepository.removeUpdatable(this);
    }


    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mWithDrawParam);
        mWithDrawSupplier = new WithDrawSupplier(this, mMutableRepository);
        // Because the initial value is absent, an update that comes before the flow finishes
        // carries no success. On deactivation, SEND_INTERRUPT interrupts the network thread if the
        // supplier is still running.
        mLoadDataRepository = Repositories.<Result<String>>repositoryWithInitialValue(Result.<String>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mWithDrawSupplier)
                // catching
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");

        Result<String> result = mLoadDataRepository.get();
        // Only success is handled here; a failure ends the flow with absent from the error
        // function, which has already told the view.
        if (result.succeeded()) {
            mWithDrawView.onWithDrawSuccess(result.get());

            // This runs after the view's success handler, which has already deregistered and
            // finished the screen.
            mWithDrawSupplier.saveWithDraw(result.get());
        }
    }

    @Override
    public WithDrawParam getWithDrawParam() {
        return mWithDrawParam;
    }

    @Override
    public void setView(BaseView view) {
        mWithDrawView = (WithdrawContacts.WithDrawView) view;
    }

    @Override
    public BaseView getView() {
        return mWithDrawView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mWithDrawSupplier;
    }

    @Override
    public WithdrawContacts.WithDrawPersistence getPersistence() {
        return mWithDrawSupplier;
    }

    @NonNull
    private Function<String, Result<String>> getTransferFunction() {
        return new Function<String, Result<String>>() {
            @Override
            @NonNull
            public Result<String> apply(@NonNull final String validIfNotNull) {
                // A null string from the supplier becomes absent, so update reports no success for
                // it.
                return Result.absentIfNull(validIfNotNull);
            }
        };
    }

    // catch Throwable
    @NonNull
    private Function<Throwable, Result<String>> getThrowableFunction() {
        return new Function<Throwable, Result<String>>() {
            @Override
            @NonNull
            public Result<String> apply(@NonNull final Throwable error) {

                Log.d(TAG, "throwable\u3000exception catching");

                // This function runs on the network thread, so the view callback is posted to the
                // UI executor.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mWithDrawView.onWithDrawFailed(error.getMessage());
                    }
                });

                return Result.absent();
            }
        };
    }

    @Override
    public void accept(@NonNull String value) {

    }
}
