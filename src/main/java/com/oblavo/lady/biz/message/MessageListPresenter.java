/*
 * Loads the push-message list with Agera repositories. start wraps the request parameters in a
 * mutable repository and compiles a result repository that reacts to its changes by fetching
 * through the supplier on one background thread. Successful lists reach the view through update
 * once listenJPushMsgListParam has registered this presenter, and failures reach it through an
 * error callback posted to the UI thread. start must run before listen or unlisten, since the
 * repositories are null until then.
 */
package com.oblavo.lady.biz.message;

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
import com.oblavo.lady.entities.request.JPushMsgListParam;
import com.oblavo.lady.entities.response.JPushMsg;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class MessageListPresenter implements MessageListContacts.MsgListHelper,
             Updatable,// for this updatable listen event
             Receiver<ArrayList<JPushMsg>>{// for jpush msg list update receiver

    private static final String TAG = "MessageListPresenter";

    private Context mContext;

    private MessageListContacts.MessageListView mMessageListView;

    private MessageListSupplier mMessageListSupplier;

    private MutableRepository<JPushMsgListParam> mMutableRepository;
    private Repository<Result<ArrayList<JPushMsg>>> mLoadDataRepository;

    private ExecutorService networkExecutor;
    private Executor uiExecutor;

    private JPushMsgListParam mJPushMsgListParam = new JPushMsgListParam();


    public MessageListPresenter(MessageListContacts.MessageListView v) {
        // setView must come first, because mContext is read from the view it stores.
        setView(v);
        mContext = mMessageListView.getCtx();
    }

    @Override public void start() {
        Log.d(TAG,"start...");
        // Repositories are built here, not in the constructor, so calling listenJPushMsgListParam
        // before start throws NullPointerException.
        setUpAgera();
    }

    private void setUpAgera() {
        // A single thread runs fetches one at a time, in order.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        // Seeded with the same object that getJPushMsgListParam returns, and the supplier receives
        // this repository as well.
        mMutableRepository = Repositories.mutableRepository(mJPushMsgListParam);
        mMessageListSupplier = new MessageListSupplier(this,mMutableRepository);
        // Starts absent. onUpdatesPerLoop folds several parameter updates in one looper pass into
        // one reload. The supplier is called on networkExecutor, a failure ends the flow with
        // getThrowableFunction's value, and success is wrapped by getTransferFunction. When the
        // last updatable leaves, the running fetch thread is interrupted.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<JPushMsg>>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mMessageListSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();

    }

    @Override public void resume() {
        Log.d(TAG,"resume...");
    }

    @Override public void pause() {
        Log.d(TAG,"pause...");
    }

    @Override public void end() {
        Log.d(TAG,"end...");
    }

    @Override
    public void update() {
        Log.d(TAG,"update...");
        // Absent values are skipped here: the initial value, a failure or a null list. Errors
        // reach the view through getThrowableFunction instead.
        Result<ArrayList<JPushMsg>> resultMsg = mLoadDataRepository.get();
        if (resultMsg.succeeded()) {
            mMessageListView.onJPushMsgListSuccess(resultMsg.get());
        }
    }

    @Override public void accept(@NonNull ArrayList<JPushMsg> value) {
    }


    @Override
    public void listenJPushMsgListParam(){
        // The first updatable activates the repository, which then observes the parameters and
        // loads; nothing is fetched before this.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenJPushMsgListParam(){
        // Removing the last updatable deactivates the repository and interrupts any fetch in
        // flight.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public JPushMsgListParam getJPushMsgListParam() {
        return mJPushMsgListParam;
    }

    @Override public void setView(BaseView v) {
        // Any BaseView that is not a MessageListView throws ClassCastException here.
        mMessageListView = (MessageListContacts.MessageListView) v;
    }
    @Override public BaseView getView() {
        return mMessageListView;
    }
    @Override public BaseSupplier getSupplier() {
        return mMessageListSupplier;
    }

    /**
     * The same supplier object also serves as persistence, as getSupplier returns it too.
     */
    @Override public MessageListContacts.MsgListPersistence getPersistence(){
        return mMessageListSupplier;
    }

    @NonNull private Function<ArrayList<JPushMsg>, Result<ArrayList<JPushMsg>>> getTransferFunction() {
        return new Function<ArrayList<JPushMsg>, Result<ArrayList<JPushMsg>>>() {
            @NonNull
            @Override
            public Result<ArrayList<JPushMsg>> apply(
                    @NonNull ArrayList<JPushMsg> input) {
                // A null list becomes absent, which update ignores.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ArrayList<JPushMsg>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<JPushMsg>>>() {
            @NonNull
            @Override
            public Result<ArrayList<JPushMsg>> apply(@NonNull final Throwable error) {
                // Runs on the network thread, so the view callback is posted to the UI executor.
                Log.d(TAG,"throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mMessageListView.onJPushMsgListFailed(error.getMessage());
                    }
                });
                // Returning absent keeps update from calling the success callback.
                return Result.absent();
            }
        };
    }

}
