/*
 * Loads one message's detail through an Agera repository: the activity fills the shared
 * JPushMsgDetailParam, then registers this presenter, which activates the repository. On a single
 * network thread the repository asks MessageDetailSupplier for the detail and wraps the result,
 * and update forwards a successful result to the view. start must run before
 * listenJPushMsgDetailParam or unListenJPushMsgDetailParam, because the executors and repositories
 * are only created there. Failures are handled by the throwable function, which posts
 * onJPushMsgDetailFailed to the UI thread and ends the run with an absent result.
 */
package com.oblavo.lady.biz.messagedetail;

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
import com.oblavo.lady.entities.request.JPushMsgDetailParam;
import com.oblavo.lady.entities.response.JPushMsgDetail;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class MessageDetailPresenter implements MessageDetailContacts.MsgDetailHelper, Updatable, Receiver<JPushMsgDetail> {

    private static final String TAG = "MessageListPresenter";
    private MessageDetailContacts.MessageDetailView mMessageDetailView;

    /**
     * The mutable repository wraps this same instance, so the activity's field writes land in the
     * value it holds without any new value being posted.
     */
    private JPushMsgDetailParam mMsgDetailParam = new JPushMsgDetailParam();
    private Context mContext;

    private MessageDetailSupplier mMessageDetailSupplier;
    private Repository<Result<JPushMsgDetail>> mLoadDataRepository;
    private MutableRepository<JPushMsgDetailParam> mMutableRepository;
    private Executor uiExecutor;
    private ExecutorService networkExecutor;

    public MessageDetailPresenter(MessageDetailContacts.MessageDetailView view) {
        setView(view);
        // setView has to run first, because the context is read from the view it stores.
        this.mContext = mMessageDetailView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }

    private void setUpAgera() {
        // A single-thread executor runs the detail requests one at a time, off the UI thread.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository = Repositories.mutableRepository(mMsgDetailParam);
        // The load repository built next starts with an absent Result, reacts at most once per
        // loop pass to changes of the parameter repository, moves to the network thread and
        // attempts to get the detail from the supplier; a failure ends the run with the throwable
        // function's value, a success is wrapped by the transfer function, and deactivation
        // interrupts a running load.
        mMessageDetailSupplier = new MessageDetailSupplier(this, mMutableRepository);

        //仓库构建
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<JPushMsgDetail>absent())
                //观察param
                .observe(mMutableRepository)
                //是否需要更新
                .onUpdatesPerLoop()
                //切换线程
                .goTo(networkExecutor)
                //调用数据供应商
                .attemptGetFrom(mMessageDetailSupplier)
                //出现异常后的动作
                .orEnd(getThrowableFunction())
                //转换
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                //编译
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
        // Called on the thread that registered, here the UI thread; an absent value (initial,
        // failed or null) forwards nothing, since failures reach the view separately.
        Result<JPushMsgDetail> it = mLoadDataRepository.get();
        if (it.succeeded()) {
            mMessageDetailView.onJPushMsgDetailSuccess(it.get());
        }
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public void listenJPushMsgDetailParam() {
        // The first registered updatable activates the repository; removing the last one
        // deactivates it, which interrupts a load in progress.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenJPushMsgDetailParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public JPushMsgDetailParam getJPushMsgDetailParam() {
        return mMsgDetailParam;
    }

    @Override
    public void setView(BaseView v) {
        mMessageDetailView = (MessageDetailContacts.MessageDetailView) v;
    }

    @Override
    public BaseView getView() {
        return mMessageDetailView;
    }

    @Override
    public void accept(@NonNull JPushMsgDetail value) {

    }

    @Override
    public BaseSupplier getSupplier() {
        return mMessageDetailSupplier;
    }

    @Override
    public MessageDetailContacts.MsgDetailPersistence getPersistence() {
        return mMessageDetailSupplier;
    }

    //转换任务
    @NonNull
    private Function<JPushMsgDetail, Result<JPushMsgDetail>> getTransferFunction() {
        return new Function<JPushMsgDetail, Result<JPushMsgDetail>>() {
            @NonNull
            @Override
            public Result<JPushMsgDetail> apply(@NonNull JPushMsgDetail pItem) {
                // A null detail from the supplier becomes an absent Result, so neither the success
                // nor the failure callback reaches the view.
                return Result.absentIfNull(pItem);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<JPushMsgDetail>> getThrowableFunction() {
        return new Function<Throwable, Result<JPushMsgDetail>>() {
            @NonNull
            @Override
            public Result<JPushMsgDetail> apply(@NonNull final Throwable error) {
                // This runs on the network thread, so the view callback is posted to the UI
                // executor.
                Log.d(TAG, "throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mMessageDetailView.onJPushMsgDetailFailed(error.getMessage());
                    }
                });
                // This absent value becomes the repository's value, so update forwards nothing for
                // a failed load.
                return Result.absent();
            }
        };
    }
}
