/*
 * Loads a paged list of the user's school payment entries for the view in this package, using an
 * Agera repository chain. The shared MineSchoolParam object is wrapped in a mutable repository,
 * and a compiled repository observes it. While that repository has an updatable, it runs the
 * supplier on one network thread and stores the outcome as a Result. Registering this presenter
 * through listen starts a request; update() then passes successful lists to the view, and errors
 * reach the view from inside the flow. start() must come before any other call, since it creates
 * the repositories and the supplier.
 */
package com.oblavo.lady.biz.schoolcollect;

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
import com.oblavo.lady.entities.request.MineSchoolParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class MineSchoolCollectPresenter implements MineSchoolCollectContacts.Presenter,Updatable,Receiver<SchoolPayInfo> {
    private static final String TAG = "CrowdCollectPresenter";
    private MineSchoolCollectContacts.View mView;
    private MineSchoolCollectSupplier mSupplier;
    /**
     * getMineSchoolParam hands out this same instance and the mutable repository holds it, so
     * fields the view sets on it are read by the supplier on the next run.
     */
    private MineSchoolParam mMineSchoolParam = new MineSchoolParam();
    private MutableRepository<MineSchoolParam> mMutableRepository;
    private Repository<Result<ArrayList<SchoolPayInfo>>> mLoadDataRepository;
    private Context mContext ;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;

    public MineSchoolCollectPresenter(MineSchoolCollectContacts.View view){
        setView(view);
        mContext = mView.getCtx();
    }
    @Override
    public void getSchoolCollectInfo(){
        mMutableRepository.accept(mMineSchoolParam);
    }
    @Override
    public void start() {
        setUpAgera();
    }

    /**
     * A single-thread executor keeps network loads serial, one at a time.
     */
    private void setUpAgera() {
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mMineSchoolParam);
        mSupplier = new MineSchoolCollectSupplier(MineSchoolCollectPresenter.this,mMutableRepository);
        // The repository starts absent. On activation, or on an update of the parameter repository
        // (merged to one per looper pass), the flow moves to the network thread and asks the
        // supplier. On failure it ends early through the error function; otherwise it wraps the
        // list in a Result. Deactivation interrupts a running load.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<SchoolPayInfo>>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mSupplier).orEnd(getThrowableFunction())//on error, report to the view and end the flow
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();

    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Runs on the thread that registered this updatable. Only successes are forwarded here,
        // because failures have already reached the view through the error function.
        Result<ArrayList<SchoolPayInfo>> result = mLoadDataRepository.get();
        if(result.succeeded()){
            mView.onRequestSuccess(result.get());
            mSupplier.saveMineSchoolInfo(result.get());
        }
    }

    @Override
    public void listenSchoolVedioCollectParam() {
        // Registering the first updatable activates the compiled repository, which starts a load
        // with the current parameter values.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenSchoolVedioCollectParam() {
        // Removing the last updatable deactivates the repository and interrupts any load still
        // running.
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
        mView = (MineSchoolCollectContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mSupplier;
    }

    @Override
    public MineSchoolCollectContacts.Persistence getPersistence() {
        return mSupplier;
    }

    @Override
    public MineSchoolParam getMineSchoolParam() {
        return mMineSchoolParam;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<ArrayList<SchoolPayInfo>, Result<ArrayList<SchoolPayInfo>>> getTransferFunction() {
        return new Function<ArrayList<SchoolPayInfo>, Result<ArrayList<SchoolPayInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<SchoolPayInfo>> apply(@NonNull ArrayList<SchoolPayInfo> input) {
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ArrayList<SchoolPayInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<SchoolPayInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<SchoolPayInfo>> apply(@NonNull final Throwable throwable) {
                // This runs on the network thread, so the view callback is posted to the UI
                // executor. The absent result becomes the repository's value when the flow ends.
                Log.d(TAG, "throwable\u3000exception catching");

                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onRequestFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }

    @Override
    public void accept(@NonNull SchoolPayInfo schoolPayInfo) {

    }
}
