/*
 * Loads the user's info on a background thread through an Agera repository pipeline and reports
 * the outcome to the view. start must be called first, because it builds the parameter repository,
 * the MyInfoSupplier and the compiled result repository. The listen and unlisten methods, and
 * update, dereference that repository and would throw before it is built. Once an observer is
 * added, the pipeline runs the supplier off the UI thread. A success reaches the view through
 * update, and a failure is posted to the UI thread by the error function.
 */
package com.oblavo.lady.biz.main.tabs.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.Function;
import com.google.android.agera.MutableRepository;
import com.google.android.agera.Receiver;
import com.google.android.agera.Repositories;
import com.google.android.agera.Repository;
import com.google.android.agera.RepositoryCompilerStates;
import com.google.android.agera.RepositoryConfig;
import com.google.android.agera.Result;
import com.google.android.agera.Updatable;
import com.oblavo.lady.entities.request.GetMyInfoParam;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

/**
 * 获取个人信息
 */

public class MyInfoHelper implements MineContacts.GetMyInfoHelper, Updatable, Receiver<UserInfo> {

    private static final String TAG = "MyInfoHelper";

    private Repository<Result<UserInfo>> mLoadDataRepository;

    private MutableRepository<GetMyInfoParam> mMutableRepository;

    private GetMyInfoParam mGetMyInfoParam = new GetMyInfoParam();

    private MineContacts.GetMyInfoView mGetMyInfoView;

    private Executor uiExecutor;

    private ExecutorService networkExecutor;

    private MyInfoSupplier mMyInfoSupplier;

    private MineContacts.View mView;

    private Context mContext;

    public MyInfoHelper(MineContacts.GetMyInfoView getMyInfoView) {

        // The view is cast to BaseView here, then to MineContacts.View and GetMyInfoView in
        // setView, so the argument must implement all three or a ClassCastException is thrown.
        setView((BaseView) getMyInfoView);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {

        setUpAgera();
    }

    @SuppressWarnings("unchecked")
    private void setUpAgera() {

        // A single thread means supplier calls run one at a time, in order.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        // 可变的Repository
        mMutableRepository = Repositories.mutableRepository(mGetMyInfoParam);
        // Supplier
        mMyInfoSupplier = new MyInfoSupplier(this, mMutableRepository);

        // The value starts absent. Several parameter updates in one looper pass collapse into a
        // single run. A supplier failure ends the flow with the error function's absent result,
        // while a success is wrapped by the transform function. Removing the last observer
        // interrupts a run in progress.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<UserInfo>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mMyInfoSupplier)
                .orEnd(getThrowableFunction())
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
        // Absent values, whether initial, null or after a failure, are skipped here, because
        // failures were already reported by the error function.
        Result<UserInfo> result = mLoadDataRepository.get();
        if (result.succeeded()) {

            mGetMyInfoView.onMyInfoSuccess(result.get());
        }
    }

    @Override
    public void listenGetMyInfoParam() {

        // Adding the first observer activates the repository and starts the first load.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenGetMyInfoParam() {

        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void setView(BaseView view) {

        mView = (MineContacts.View) view;
        mGetMyInfoView = (MineContacts.GetMyInfoView) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {

        // Returns null until start has built the supplier, and getPersistence returns the same
        // object.
        return mMyInfoSupplier;
    }

    @Override
    public GetMyInfoParam getMyInfoParam() {

        // This is the same instance given to the mutable repository as its initial value.
        return mGetMyInfoParam;
    }

    @Override
    public BasePersistence getPersistence() {
        return mMyInfoSupplier;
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
            public Result<UserInfo> apply(@NonNull UserInfo value) {

                // A null from the supplier becomes absent, so update does not forward it.
                return Result.absentIfNull(value);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<UserInfo>> getThrowableFunction() {

        return new Function<Throwable, Result<UserInfo>>() {
            @NonNull
            @Override
            public Result<UserInfo> apply(@NonNull final Throwable error) {

                Log.d(TAG, "throwable\u3000exception catching");

                // This function runs on the network thread, so the view callback is posted to the
                // UI thread.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {

                        mGetMyInfoView.onMyInfoFailed(error.getMessage());
                    }
                });

                return Result.absent();
            }

        };
    }

    /**
     * Left empty; results reach the view only through update.
     */
    @Override
    public void accept(@NonNull UserInfo value) {

    }
}
