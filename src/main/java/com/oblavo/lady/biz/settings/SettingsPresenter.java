/*
 * Sends the user's profile changes to the server through an Agera repository and reports the
 * outcome to the settings view. start builds the pipeline. Callers fill the shared
 * UpdateInfoParams returned by getUpdateInfoParam, then listenUpdateInfoParam activates the
 * repository, which runs SettingsSupplier on a background thread. A success reaches the view
 * through update. A failure is posted to the view on the UI thread, and the repository is left
 * without a value.
 */
package com.oblavo.lady.biz.settings;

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
import com.oblavo.lady.entities.request.UpdateInfoParams;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class SettingsPresenter implements SettingsContacts.Presenter, Updatable, Receiver<UserInfo> {
    private static final String TAG = "SettingsPresenter";

    private SettingsContacts.View mView;
    private Context mContext;

    private ExecutorService        networkExecutor;
    private Executor               uiExecutor;
    private Repository<Result<UserInfo>> mLoadDataRepository;

    private UpdateInfoParams mUpdateInfoParams = new UpdateInfoParams();
    private MutableRepository<UpdateInfoParams> mMutableRepository;
    private SettingsSupplier       mSettingsSupplier;

    public SettingsPresenter(SettingsContacts.View view) {
        setView(view);
        // The view must be set first, because the context is taken from it.
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        // Must run before listenUpdateInfoParam or getSupplier, since the repository and supplier
        // are created here.
        setUpAgera();
    }

    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        // The mutable repository wraps the same mUpdateInfoParams object, so in-place edits made
        // through getUpdateInfoParam are what the supplier reads.
        mMutableRepository = Repositories.mutableRepository(mUpdateInfoParams);

        mSettingsSupplier = new SettingsSupplier(this, mMutableRepository);

        // Pipeline: watch the parameter repository and merge updates per looper pass. Then switch
        // to the single network thread and call the supplier. On failure, end through the
        // throwable function; on success, wrap the UserInfo. Deactivation interrupts a request in
        // progress.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<UserInfo>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mSettingsSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }


    /**
     * Updatable接口方法
     */
    @Override
    public void update() {
        Log.d(TAG, "update...");
        Result<UserInfo> result = mLoadDataRepository.get();
        // Absent results, from failures or before any load, are skipped, because failures are
        // already reported by the throwable function.
        if (result.succeeded())  {
            mView.onUpdateInfoSuccess(result.get());
        }
    }

    /**
     * Receiver接口方法，这里没有使用
     */
    @Override
    public void accept(@NonNull UserInfo value) {}

    @Override
    public void listenUpdateInfoParam() {
        // Adding the first updatable activates the repository, which starts a load with the
        // current parameters.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenUpdateInfoParam() {
        // Removing the last updatable deactivates the repository, and SEND_INTERRUPT then
        // interrupts the network thread if a load is running.
        mLoadDataRepository.removeUpdatable(this);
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
    public void setView(BaseView view) {
        mView = (SettingsContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        // Both getters return the supplier built in start and return null before start has run.
        return mSettingsSupplier;
    }

    @Override
    public SettingsContacts.Persistence getPersistence() {
        return mSettingsSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<UserInfo, Result<UserInfo>> getTransferFunction() {
        return new Function<UserInfo, Result<UserInfo>>() {
            @NonNull
            @Override
            public Result<UserInfo> apply(@NonNull UserInfo input) {
                // A null input becomes absent, so update never passes null to onUpdateInfoSuccess.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<UserInfo>> getThrowableFunction() {
        return new Function<Throwable, Result<UserInfo>>() {
            @NonNull
            @Override
            public Result<UserInfo> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                // Runs on the network thread, so the failure message is posted to the UI executor
                // before the view is touched.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onUpdateInfoFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }

    @Override
    public UpdateInfoParams getUpdateInfoParam() {
        // Returns the live object, not a copy. Fields set here are read by the next load.
        return mUpdateInfoParams;
    }
}
