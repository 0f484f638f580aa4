/*
 * Drives the password change with Agera. A mutable repository wraps the parameter object, and a
 * compiled repository observes it, runs the supplier on a single background thread and holds the
 * outcome as a Result. The view subscribes and unsubscribes through listenUpdatePwdParam and
 * unListenUpdatePwdParam. While it is subscribed, update() forwards a successful message to the
 * view, and the failure branch posts the error message to the UI thread. start() must run before
 * either listen call, since it creates the repositories.
 */
package com.oblavo.lady.biz.updatepwd;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Receiver;
import com.google.android.agera.Repositories;
import com.google.android.agera.Repository;
import com.google.android.agera.RepositoryConfig;
import com.google.android.agera.Result;
import com.google.android.agera.Updatable;
import com.oblavo.lady.entities.request.UpdatePwdParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class UpdatePwdPresenter implements UpdatePwdContacts.Presenter , Updatable, Receiver<String> {
    private UpdatePwdContacts.View        mView;
    private static final String      TAG="UpdatePwdPresenter";
    private Context         mContext;
    private UpdatePwdParam      mUpdatePwdParam=new UpdatePwdParam();
    private UpdatePwdSupplier    mUpdatePwdSupplier;
    private MutableRepository<UpdatePwdParam>  mMutableRepository;
    private Repository<Result<String>>mLoadDataRepository;
    private Executor uiExecutor;
    private ExecutorService  networkExecutor;
    public UpdatePwdPresenter(UpdatePwdContacts.View view) {
        setView(view);
        // The view must already return a context here, because the constructor reads it at once.
        mContext=mView.getCtx();
    }

    @Override
    public void start() {
        setUpAgera();
    }
    private void setUpAgera(){
        // A single thread keeps requests sequential; uiExecutor hands failure messages back to the
        // main thread.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository=Repositories.mutableRepository(mUpdatePwdParam);
        mUpdatePwdSupplier=new UpdatePwdSupplier(this,mMutableRepository);
        // Flow: start absent, rerun when the parameter repository changes or this repository
        // becomes active, and call the supplier off the main thread. On failure it notifies the
        // view and ends; otherwise it wraps the returned message as the new value.
        mLoadDataRepository=Repositories.repositoryWithInitialValue(Result.<String>absent())
                .observe(mMutableRepository)// 观察UpdatePwdParam的变化
                .onUpdatesPerLoop()
                .goTo(networkExecutor).attemptGetFrom(mUpdatePwdSupplier)
                .orEnd(throwable -> {
                    Log.d(TAG,"throwable　exception catching");
                    uiExecutor.execute(() -> mView.onUpdatePwdFailed(throwable.getMessage()));
                    // After a failure the stored value becomes absent, so update() does not report
                    // it as a success.
                    return Result.absent();
                }).thenTransform(result -> Result.absentIfNull(result)).onDeactivation(RepositoryConfig.SEND_INTERRUPT)//设置一个中断等级
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG,"update...");
        // Only a succeeded result reaches the view here, since failures were already reported from
        // the flow's failure branch.
        Result<String> result = mLoadDataRepository.get();
        if (result.succeeded()){
            mView.onUpdatePwdSuccess(result.get());
        }
    }

    @Override
    public void accept(@NonNull String value) {

    }

    public void listenUpdatePwdParam(){
        // The first observer activates the repository, which then runs the flow and thus sends the
        // request.
        mLoadDataRepository.addUpdatable(this);
    }
    public void unListenUpdatePwdParam(){
        // Removing the last observer deactivates the repository; with SEND_INTERRUPT this
        // interrupts the network thread if a request is running.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void resume() {
        Log.d(TAG,"resume...");
    }

    @Override
    public void pause() {
        Log.d(TAG,"pause...");
    }
    @Override
    public UpdatePwdParam  getUpdatePwdParam() {
        return mUpdatePwdParam;
    }

    @Override
    public UpdatePwdContacts.View getUpdatePwdView() {
        return mView;
    }
    @Override
    public void setView(BaseView view) {
        mView=  (UpdatePwdContacts.View)view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }
    @Override
    public BaseSupplier getSupplier() {
        return mUpdatePwdSupplier;
    }

    @Override
    public BasePersistence getPersistence() {
        return null;
    }

    @Override
    public void end() {
        Log.d(TAG,"end...");
    }
}
