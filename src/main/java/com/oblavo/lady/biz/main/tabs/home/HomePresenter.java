/*
 * Loads home data off the UI thread with Agera and passes the results to the home view. start
 * builds the pipeline: a mutable repository acts as a trigger, and a compiled repository observes
 * it, runs HomeSupplier on a background thread and wraps the outcome in a Result. getHomeInfo
 * pushes a new object into the trigger. Once listenHomeParam has registered this presenter, update
 * delivers successes to the view and saves them, while failures reach the view through the UI
 * executor. start must run before getHomeInfo or listenHomeParam, since both repositories are null
 * until then.
 */
package com.oblavo.lady.biz.main.tabs.home;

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
import com.oblavo.lady.entities.response.HomeInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

/**
 * 请求Home数据并保存
 */
public class HomePresenter implements HomeContacts.Presenter, Updatable, Receiver<HomeInfo> {

    private static final String TAG = "HomePresenter";
    private Context      mContext;
    private HomeContacts.View mView;
    /**
     * Created in setUpAgera with this presenter and the trigger repository; it is both the data
     * source of the pipeline and the Persistence returned by getPersistence.
     */
    private HomeSupplier      mHomeSupplier;

    private ExecutorService networkExecutor;
    private Executor        uiExecutor;

    // 用于触发数据更新的可变仓库
    private MutableRepository<Object>      mMutableRepository;
    /**
     * Starts absent, so a read before any load does not count as succeeded and update skips it.
     */
    private Repository<Result<HomeInfo>>   mLoadDataRepository;

    public HomePresenter(@NonNull HomeContacts.View homeView) {
        // Runs first because the context is read from mView on the next line.
        setView(homeView);
        mContext = mView.getCtx();
    }

    @Override
    public void getHomeInfo() {
        // A new Object never equals the previous value, so the mutable repository sees a change
        // and notifies its observers; an equal value would not trigger a reload.
        Object object = new Object();    // 传入空值 不关心 只是更新
        mMutableRepository.accept(object);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    // 仓库
    private void setUpAgera() {

        // A single thread runs the loads one at a time, in the order they were triggered.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(new Object());
        mHomeSupplier = new HomeSupplier(this, mMutableRepository);

        // onUpdatesPerLoop merges triggers that arrive in one looper pass into a single run. A
        // failed attempt goes to the throwable function and ends the run, and a success is wrapped
        // by the transfer function. The repository is active only while it has an updatable, and
        // removing the last one interrupts a running load.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<HomeInfo>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mHomeSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    /**
     * Called by Agera after the repository's value changes, on the looper thread where
     * addUpdatable was called.
     */
    @Override
    public void update() {

        Log.d(TAG, "update...");

        // 输入
        Result<HomeInfo> result = mLoadDataRepository.get();

        // 输出
        if (result.succeeded()) {
            mView.onRequestSuccess(result.get());
            // 存储数据
            mHomeSupplier.saveData(result.get());
        }
    }

    @Override
    public void listenHomeParam() {
        // Registering the first updatable activates the repository, so nothing loads before this
        // call.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenHomeParam() {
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
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public void setView(BaseView baseView) { mView = (HomeContacts.View) baseView;}

    @Override
    public BaseView getView() { return mView;}

    @Override
    public BaseSupplier getSupplier() { return mHomeSupplier; }

    @Override
    public HomeContacts.Persistence getPersistence() { return mHomeSupplier; }

    @Override
    public void accept(@NonNull HomeInfo value) {
    }

    @NonNull
    private Function<HomeInfo, Result<HomeInfo>> getTransferFunction() {
        return new Function<HomeInfo, Result<HomeInfo>>() {
            @NonNull
            @Override
            public Result<HomeInfo> apply(@NonNull HomeInfo value) {
                // 值为null时转为absent
                return Result.absentIfNull(value);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<HomeInfo>> getThrowableFunction() {
        return new Function<Throwable, Result<HomeInfo>>() {
            @NonNull
            @Override
            public Result<HomeInfo> apply(@NonNull final Throwable throwable) {
                // 异常处理
                Log.d(TAG, "throwable　exception catching");
                // This function runs on the network thread, so the view call is posted to the UI
                // thread.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestFailed(throwable.getMessage());
                    }
                });
                // The absent result becomes the repository value and update skips it, so a failure
                // is reported only through onRequestFailed.
                return Result.absent();
            }
        };
    }

}
