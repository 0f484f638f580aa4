/*
 * Loads crowd detail data through an Agera pipeline and passes the result to a view. The presenter
 * owns one CrowdDetailParam object. Callers fill it through getCrowdDetailParam, and
 * getCrowdDetailInfo pushes it into a mutable repository that the load repository observes. The
 * load repository calls the supplier on one background thread and turns success or failure into a
 * Result, which update reads and forwards. start must run before the other request methods, since
 * it builds the repositories and the supplier, and the pipeline only runs while
 * listenCrowdDetailParam has registered this presenter.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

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
import com.oblavo.lady.entities.request.CrowdCollectParam;
import com.oblavo.lady.entities.request.CrowdDetailParam;
import com.oblavo.lady.entities.response.CrowdDetailInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class CrowdDetailPresenter implements CrowdDetailContacts.Presenter, Updatable, Receiver<CrowdDetailInfo> {
    private final static String TAG = "GoodsDetailPresenter";
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private Context mContext;
    private CrowdDetailParam mCrowdDetailParam = new CrowdDetailParam();
    // 接收来自Activity的请求参数信息
    private MutableRepository<CrowdDetailParam> mMutableRepository;
    private Repository<Result<CrowdDetailInfo>> mLoadDataRepository;
    private CrowdDetailSupplier mCrowdDetailSupplier;
    private CrowdDetailContacts.View mView;

    /**
     * setView must run before mContext is read from mView. The cast inside it fails with
     * ClassCastException for a view that does not implement CrowdDetailContacts.View.
     */
    public CrowdDetailPresenter(CrowdDetailContacts.View view) {
        setView(view);
        mContext = mView.getCtx();
    }

    @Override
    public void getCrowdDetailInfo() {
        // Handing the shared param object to the mutable repository is what wakes the load
        // repository that observes it. Before start this field is null.
        mMutableRepository.accept(mCrowdDetailParam);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        // A single-thread executor runs supplier calls one at a time, off the UI thread.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        // Seeded with the same param instance that callers edit through getCrowdDetailParam.
        mMutableRepository = Repositories.mutableRepository(mCrowdDetailParam);

        mCrowdDetailSupplier = new CrowdDetailSupplier(this, mMutableRepository);
        // The repository starts as absent. In Agera it stays inactive until an updatable is added.
        // Each loop with updates from the mutable repository runs one fetch on networkExecutor. On
        // failure, orEnd stores the throwable function's absent Result and stops the flow. On
        // success, thenTransform wraps the value. SEND_INTERRUPT interrupts a running fetch once
        // the last updatable is removed.
        mLoadDataRepository = Repositories
                .repositoryWithInitialValue(Result.<CrowdDetailInfo>absent())
                .observe(mMutableRepository).onUpdatesPerLoop()
                .goTo(networkExecutor).attemptGetFrom(mCrowdDetailSupplier).orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction()).onDeactivation(RepositoryConfig.SEND_INTERRUPT).compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Failures and null data both arrive as absent, so only a present value reaches the view
        // and gets saved. The initial absent value is skipped the same way.
        Result<CrowdDetailInfo> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mView.onRequestCrowdSuccess(result.get());
            // 将获取到的对象保存
            mCrowdDetailSupplier.saveData(result.get());
        }
    }

    @Override
    public void listenCrowdDetailParam() {
        // Adding the first updatable activates the repository, and Agera calls update on the
        // Looper thread this call was made from.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenCrowdDetailParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public CrowdDetailContacts.Persistence getPersistence() {
        // The supplier serves as both Persistence and BaseSupplier, and it is null before start.
        return mCrowdDetailSupplier;
    }

    @Override
    public CrowdDetailParam getCrowdDetailParam() {
        return mCrowdDetailParam;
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
        mView = (CrowdDetailContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mCrowdDetailSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<CrowdDetailInfo, Result<CrowdDetailInfo>> getTransferFunction() {
        return new Function<CrowdDetailInfo, Result<CrowdDetailInfo>>() {
            @NonNull
            @Override
            public Result<CrowdDetailInfo> apply(
                    @NonNull final CrowdDetailInfo objects) {
                return Result.absentIfNull(objects);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<CrowdDetailInfo>> getThrowableFunction() {
        return new Function<Throwable, Result<CrowdDetailInfo>>() {
            @NonNull
            @Override
            public Result<CrowdDetailInfo> apply(@NonNull final Throwable throwable) {
                // This runs on the network thread, so the failure is posted to the UI executor
                // before the view is touched. The absent return gives update nothing to deliver.
                Log.d(TAG, "throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestCrowdFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }

    @Override
    public void accept(@NonNull CrowdDetailInfo info) {

    }

    @Override
    public void collectCrowd() {

    }

    @Override
    public CrowdCollectParam getCrowdCollectParam() {
        return null;
    }

    @Override
    public void listenCollectParam() {

    }

    @Override
    public void unListenCollectParam() {

    }
}
