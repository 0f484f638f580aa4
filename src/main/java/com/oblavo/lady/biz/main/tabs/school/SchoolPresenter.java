/*
 * Drives the school tab's load with an Agera repository pipeline. start builds a trigger
 * repository, a SchoolSupplier and a load repository. Each trigger update moves to a single
 * background thread and asks the supplier for data. The SchoolInfo is then stored as a success; on
 * an error, the error is reported to the view on the UI thread and an absent value is kept. While
 * registered through listenSchoolParam, the presenter's update forwards any success to the view;
 * start must run first, since the repository fields are null until then.
 */
package com.oblavo.lady.biz.main.tabs.school;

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
import com.oblavo.lady.entities.response.SchoolInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class SchoolPresenter implements SchoolContacts.Presenter, Updatable, Receiver<SchoolInfo> {

    private static final String TAG = "SchoolPresenter";
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private SchoolContacts.View mView;
    private Context mContext;


    private MutableRepository<Object> mMutableRepository;
    private SchoolSupplier mSchoolSupplier;
    private Repository<Result<SchoolInfo>> mLoadDataRepository;


    /**
     * The view must be non-null, because its context is read immediately.
     */
    public SchoolPresenter(SchoolContacts.View view) {
        setView(view);
        mContext = mView.getCtx();
    }


    @Override
    public void getSchoolInfo() {

        // A new Object is pushed as the trigger each time; the supplier ignores the value, so only
        // the change matters.
        mMutableRepository.accept(new Object());
    }


    @Override
    public void start() {

        setUpAgera();
    }


    private void setUpAgera() {

        // One thread means overlapping triggers run their requests one after another, not in
        // parallel.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(new Object());// 初始带来的数据任意
        mSchoolSupplier = new SchoolSupplier(this, mMutableRepository);


        // Triggers within one looper pass are merged into one run. A failure from the supplier
        // ends the flow with the throwable function's result as the new value. Removing the last
        // updatable interrupts a request that is still running.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<SchoolInfo>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mSchoolSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();


    }


    /**
     * 异常捕获的地方
     */
    @NonNull
    private Function<Throwable, Result<SchoolInfo>> getThrowableFunction() {

        return new Function<Throwable, Result<SchoolInfo>>() {

            //            异常抛出以后，下视图接受异常，下面不再获取数据
            @NonNull
            @Override
            public Result<SchoolInfo> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable　exception catching");

                // The flow runs on the network thread at this point, so the view callback is
                // posted to the UI thread.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestFailed(throwable.getMessage());
                    }
                });
                // Keeping absent stops update from also calling onRequestSuccess, so the view gets
                // only the failure callback.
                return Result.absent();
            }
        };
    }


    /**
     * 获取结果
     */
    @NonNull
    private Function<SchoolInfo, Result<SchoolInfo>> getTransferFunction() {
        return new Function<SchoolInfo, Result<SchoolInfo>>() {
            @NonNull
            @Override
            public Result<SchoolInfo> apply(@NonNull SchoolInfo goodsWrapper) {

                // SchoolSupplier already turns null data into a failure, so a value reaching here
                // is normally a success.
                return Result.absentIfNull(goodsWrapper);
            }
        };
    }


    @Override
    public void accept(@NonNull SchoolInfo something) {

    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Agera calls update on the looper thread that added the updatable, which is the main
        // thread when the fragment registers it.
        Result<SchoolInfo> result = mLoadDataRepository.get();

        // Absent values are skipped here; failures were already reported by the throwable
        // function.
        if (result.succeeded()) {
            mView.onRequestSuccess(result.get());
            mSchoolSupplier.saveData(result.get());
        }
    }


    @Override
    public void listenSchoolParam() {
        // Adding the first updatable activates the load repository; removing the last one
        // deactivates it.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenSchoolParam() {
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
        // Throws ClassCastException if the view is not a SchoolContacts.View.
        mView = (SchoolContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mSchoolSupplier;
    }

    @Override
    public SchoolContacts.Persistence getPersistence() {

        return mSchoolSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }
}
