/*
 * Connects the list screen to the network loader using Agera repositories. start creates a
 * single-thread network executor and a mutable repository holding the shared BalanceListParam. It
 * also creates the supplier and a compiled repository that, when observed, runs the supplier on
 * the network thread and wraps its list in a Result. The view registers and unregisters this
 * presenter as an updatable: update forwards successful lists to the view and caches them, while
 * the error function posts failures to the UI thread. Callers edit the param through
 * getBalanceListParam before listening.
 */
package com.oblavo.lady.biz.walletdetail;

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
import com.oblavo.lady.entities.request.BalanceListParam;
import com.oblavo.lady.entities.response.BalanceListItemInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class DetailListPresenter implements DetailListContacts.BalanceListHelper, Updatable, Receiver<ArrayList<BalanceListItemInfo>> {

    private static final String TAG = "DetailListPresenter";
    private DetailListContacts.BalanceListView mBalanceListView;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private Repository<Result<ArrayList<BalanceListItemInfo>>> mLoadDataRepository;
    private MutableRepository<BalanceListParam> mMutableRepository;
    /**
     * One param instance is shared: the view edits its fields in place and the supplier reads the
     * same object through mMutableRepository.
     */
    private BalanceListParam mBalanceListParam = new BalanceListParam();
    private DetailListSupplier mDetailListSupplier;
    private Context mContext;

    public DetailListPresenter(DetailListContacts.BalanceListView balanceListView) {
        setView(balanceListView);
        // setView has to run first, since the context comes from the view.
        mContext = mBalanceListView.getCtx();
    }

    @Override
    public void start() {

        Log.d(TAG, "start...");
        setUpAgera();
    }

    private void setUpAgera() {

        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mBalanceListParam);
        mDetailListSupplier = new DetailListSupplier(this, mMutableRepository);
        // onUpdatesPerLoop merges updates from one looper pass into a single run, and
        // SEND_INTERRUPT interrupts the running network thread when the last observer is removed.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<BalanceListItemInfo>>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mDetailListSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();

    }

    @Override
    public void listenBalanceListParam() {

        // Adding the first updatable activates the repository, which runs the flow and then calls
        // update on this presenter.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenBalanceListParam() {

        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void update() {

        Log.d(TAG, "update...");
        // Only a successful Result reaches the view; an absent one, such as when the response data
        // parses to null, is ignored.
        Result<ArrayList<BalanceListItemInfo>> result = mLoadDataRepository.get();
        if (result.succeeded()) {
            mBalanceListView.onBalanceListSuccess(result.get());
            mDetailListSupplier.saveBalanceList(result.get());
        }
    }

    @Override
    public BalanceListParam getBalanceListParam() {
        return mBalanceListParam;
    }


    @Override
    public void accept(@NonNull final ArrayList<BalanceListItemInfo> recyclerDetails) {

        Log.d(TAG, "accept...");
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
        mBalanceListView = (DetailListContacts.BalanceListView) view;
    }

    @Override
    public BaseView getView() {
        return mBalanceListView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mDetailListSupplier;
    }

    @Override
    public DetailListContacts.BalanceListPersistence getPersistence() {

        return mDetailListSupplier;
    }

    @NonNull
    private Function<ArrayList<BalanceListItemInfo>, Result<ArrayList<BalanceListItemInfo>>> getTransferFunction() {
        return new Function<ArrayList<BalanceListItemInfo>, Result<ArrayList<BalanceListItemInfo>>>() {

            @NonNull
            @Override
            public Result<ArrayList<BalanceListItemInfo>> apply(@NonNull ArrayList<BalanceListItemInfo> value) {
                // A null list becomes absent instead of a success holding null.
                return Result.absentIfNull(value);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ArrayList<BalanceListItemInfo>>> getThrowableFunction() {

        return new Function<Throwable, Result<ArrayList<BalanceListItemInfo>>>() {

            @NonNull
            @Override
            public Result<ArrayList<BalanceListItemInfo>> apply(@NonNull final Throwable error) {

                // This runs on the network thread, so the failure callback is posted to the UI
                // executor before it touches the view.
                Log.d(TAG, "throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mBalanceListView.onBalanceListFailed(error.getMessage());
                    }
                });
                // Ends the flow with an absent value, which update does not forward.
                return Result.absent();
            }
        };
    }

}
