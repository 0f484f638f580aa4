/*
 * Drives the team-list load with an Agera pipeline. start() creates a mutable repository around
 * one TeamListParam, which the view fills through getTeamListParam. It also compiles a repository
 * that, while it has an updatable, runs TeamListSupplier on a single background thread. Success
 * reaches update() and then the view's onTeamListSuccess, while failures are posted to
 * onTeamListFailed on the UI thread by the error function. listenTeamListParam and
 * unListenTeamListParam need start() to have run, because they use the compiled repository.
 */
package com.oblavo.lady.biz.team;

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
import com.oblavo.lady.entities.request.TeamListParam;
import com.oblavo.lady.entities.response.TeamInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class TeamPresenter implements TeamContacts.Presenter, Updatable, Receiver<ArrayList<TeamInfo>> {


    private static final String TAG = "AddressPresenter";
    private MutableRepository<TeamListParam> mMutableRepository;
    private TeamContacts.View mView;
    /**
     * Created once and shared by reference: the view writes token and user id into it, and the
     * supplier reads the same object through mMutableRepository.
     */
    private TeamListParam mTeamListParam = new TeamListParam();
    private Repository<Result<ArrayList<TeamInfo>>> mLoadDataRepository;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private TeamListSupplier mTeamListSupplier;
    private Context mContext;

    public TeamPresenter(TeamContacts.View view) {
        setView(view);
        // setView must run first, since mContext is read from the view it stores.
        mContext = mView.getCtx();
    }


    @Override
    public void listenTeamListParam() {
        // Registering this presenter as the first updatable activates the repository and starts a
        // load.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenTeamListParam() {
        // Removing the last updatable deactivates the repository; with SEND_INTERRUPT a running
        // load thread is interrupted.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        // A single thread, so loads run one at a time in order.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mTeamListParam);
        mTeamListSupplier = new TeamListSupplier(this, mMutableRepository);
        // The value starts absent and is recomputed when mMutableRepository changes, with changes
        // in one looper pass merged into one run. Each run fetches on the network thread and ends
        // early through the throwable function on failure; otherwise it wraps the list with
        // absentIfNull as the new value.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<TeamInfo>>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mTeamListSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();

    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Agera calls update() on the looper thread where addUpdatable ran, here the main thread,
        // so the view can be touched directly.
        Result<ArrayList<TeamInfo>> result = mLoadDataRepository.get();

        // Only a successful value is forwarded. Failures reach the view through
        // getThrowableFunction instead, because the failure path leaves the value absent.
        if (result.succeeded()) {
            mView.onTeamListSuccess(result.get());
            // The supplier already cached this list in loadData; this writes it again under the
            // same key.
            mTeamListSupplier.saveTeamList(result.get());
        }
    }

    @Override
    public void accept(@NonNull ArrayList<TeamInfo> teamInfos) {

    }

    @Override
    public TeamListParam getTeamListParam() {
        return mTeamListParam;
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
        mView = (TeamContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }


    @Override
    public BaseSupplier getSupplier() {
        return mTeamListSupplier;
    }

    @Override
    public TeamContacts.Persistence getPersistence() {
        return mTeamListSupplier;
    }

    @NonNull
    private Function<ArrayList<TeamInfo>, Result<ArrayList<TeamInfo>>> getTransferFunction() {
        return new Function<ArrayList<TeamInfo>, Result<ArrayList<TeamInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<TeamInfo>> apply(@NonNull ArrayList<TeamInfo> teamInfos) {
                // A null list from the supplier becomes absent, which update() ignores.
                return Result.absentIfNull(teamInfos);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ArrayList<TeamInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<TeamInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<TeamInfo>> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable　exception catching");
                // This runs on the network thread, so the view call is posted to the UI executor.
                // throwable.getMessage() may be null, which onTeamListFailed logs as "null".
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onTeamListFailed(throwable.getMessage());
                    }
                });
                // Ending with absent sets the repository value to absent for this run.
                return Result.absent();
            }
        };
    }
}
