/*
 * Loads a team's member list in the background with Agera and reports the outcome to its view.
 * start() wraps the request parameters in a mutable repository and compiles a result repository
 * around them. Once an updatable is registered, that repository runs TeamMemberSupplier on a
 * single-thread executor and stores its outcome as a Result. update() passes successful lists to
 * the view, while failures are posted as onTeamMemberListFailed to the UI thread by the error
 * function. The view fills the shared TeamMemberListParam before calling
 * listenTeamMemberListParam, and unregisters when a callback arrives.
 */
package com.oblavo.lady.biz.teammember;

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
import com.oblavo.lady.entities.request.TeamMemberListParam;
import com.oblavo.lady.entities.response.TeamMemberInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class TeamMemberPresenter implements TeamMemberContacts.Presenter, Updatable, Receiver<ArrayList<TeamMemberInfo>> {

    private final static String TAG = "AddressPresenter";

    private TeamMemberContacts.View mView;
    private Context mContext;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private Repository<Result<ArrayList<TeamMemberInfo>>> mLoadDataRepository;
    private MutableRepository<TeamMemberListParam> mMutableRepository;
    private TeamMemberSupplier mTeamMemberSupplier;
    /**
     * Shared instance: the view writes its fields through getTeamMemberListParam, and the mutable
     * repository and the supplier read this same object.
     */
    private TeamMemberListParam mTeamMemberListParam = new TeamMemberListParam();

    public TeamMemberPresenter(TeamMemberContacts.View view){
        setView(view);
        // setView must run first because the context is taken from the view.
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera(){
        // A single thread, so loads for this presenter run one at a time off the UI thread.
        networkExecutor     = Executors.newSingleThreadExecutor();
        uiExecutor          = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mTeamMemberListParam);
        // The supplier reads the current request from mMutableRepository each time it loads.
        mTeamMemberSupplier = new TeamMemberSupplier(this, mMutableRepository);

        // An absent initial value makes update() ignore the repository until a load has succeeded.
        Result<ArrayList<TeamMemberInfo>> initResult = Result.absent();
        // The flow runs on activation and whenever mMutableRepository changes, merging changes
        // within one looper cycle. It hops to networkExecutor and calls the supplier; a failure
        // ends the flow with the throwable function's value, while a success is wrapped by the
        // transform. Deactivation interrupts a running load.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(initResult)
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mTeamMemberSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void listenTeamMemberListParam() {
        // Adding the first updatable activates the repository, which starts a load with the
        // current parameters.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenTeamMemberListParam(){
        // Removing the last updatable deactivates the repository and, through SEND_INTERRUPT,
        // interrupts a load still in progress.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");

        // Agera calls update() on the looper thread where the updatable was added, so the view
        // callback runs on the UI thread.
        Result<ArrayList<TeamMemberInfo>>  result = mLoadDataRepository.get();

        // Absent values, from the initial state or a failed load, are skipped here; failures reach
        // the view through getThrowableFunction instead.
        if(result.succeeded()){
            mView.onTeamMemberSuccess(result.get());
            // After the view has the list, it is also handed to the supplier's save hook.
            mTeamMemberSupplier.saveTeamMemberInfos(result.get());
        }
    }

    @Override
    public void accept(@NonNull final ArrayList<TeamMemberInfo> teamMemberInfos) {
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
        mView = (TeamMemberContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mTeamMemberSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public TeamMemberListParam getTeamMemberListParam() {
        return mTeamMemberListParam;
    }

    @Override
    public TeamMemberContacts.Persistence getPersistence() {
        return mTeamMemberSupplier;
    }

    @NonNull
    private Function<ArrayList<TeamMemberInfo>, Result<ArrayList<TeamMemberInfo>>> getTransferFunction() {
        return new Function<ArrayList<TeamMemberInfo>, Result<ArrayList<TeamMemberInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<TeamMemberInfo>> apply(@NonNull ArrayList<TeamMemberInfo> infos) {
                // A non-null list becomes a successful Result and null becomes absent, which
                // update() then ignores.
                return Result.absentIfNull(infos);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ArrayList<TeamMemberInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<TeamMemberInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<TeamMemberInfo>> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                // This function runs on the network thread, so the view callback is posted to the
                // UI executor rather than called directly.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onTeamMemberListFailed(throwable.getMessage());
                    }
                });
                // Absent keeps update() from treating the failed load as a result.
                return Result.absent();
            }
        };
    }
}
