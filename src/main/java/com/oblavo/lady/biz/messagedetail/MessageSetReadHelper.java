/*
 * Drives the "mark message as read" request for a message-detail screen through an Agera
 * repository. start() creates a single-thread network executor and a UI executor. It also creates
 * a mutable repository seeded with mJPushMsgSetReadParam, the MessageSetReadSupplier, and a
 * compiled repository that runs the supplier off the main thread. A success reaches the view
 * through update(). A failure is posted to the view on the UI thread by the failure function,
 * which leaves the repository value absent. start() must run before listen, unListen or
 * getSupplier, because those objects are created there.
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
import com.oblavo.lady.entities.request.JPushMsgSetReadParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class MessageSetReadHelper implements MessageDetailContacts.MessageSetReadHelper, Updatable, Receiver<String> {

    /**
     * getJPushMsgSetReadParam returns this same instance, which is also the initial value of
     * mMutableRepository.
     */
    private JPushMsgSetReadParam mJPushMsgSetReadParam = new JPushMsgSetReadParam();

    private static final String TAG = "WrapperDeleteHelper";

    private MessageDetailContacts.MessageDetailView mView;

    private Repository<Result<String>> mLoadDataRepository;

    private MessageDetailContacts.MessageSetReadView mMessageSetReadView;

    private Executor uiExecutor;

    private ExecutorService networkExecutor;

    private MutableRepository<JPushMsgSetReadParam> mMutableRepository;

    private Context mContext;

    private MessageSetReadSupplier mMessageSetReadSupplier;

    /**
     * The view has to implement both MessageDetailView and MessageSetReadView, because setView
     * casts it to each of them.
     */
    public MessageSetReadHelper(MessageDetailContacts.MessageSetReadView view) {
        setView((MessageDetailContacts.MessageDetailView) view);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }

    private void setUpAgera() {
        // A single thread means set-read requests run one at a time and never on the UI thread.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository = Repositories.mutableRepository(mJPushMsgSetReadParam);
        mMessageSetReadSupplier = new MessageSetReadSupplier(this, mMutableRepository);
        // Updates from the parameter repository are merged once per looper loop, and the work then
        // moves to networkExecutor to call the supplier. A failed attempt ends the flow with the
        // throwable function's absent value, while a success is wrapped by the transfer function.
        // When the last listener is removed, SEND_INTERRUPT interrupts a request that is still
        // running.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<String>absent())
                .observe(mMutableRepository).onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mMessageSetReadSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Only a successful value reaches the view here. A failure leaves the value absent, and
        // the failure function has already reported it.
        Result<String> textResult = mLoadDataRepository.get();
        if (textResult.succeeded()) {
            mMessageSetReadView.onMessageSetReadSuccess(textResult.get());
        }
    }

    @Override
    public void listenJPushMsgSetReadParam() {
        // Adding the first updatable activates the repository, which runs the flow with the
        // current parameter.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenJPushMsgSetReadParam() {
        // Removing the last updatable deactivates the repository and triggers the configured
        // interrupt.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public JPushMsgSetReadParam getJPushMsgSetReadParam() {
        return mJPushMsgSetReadParam;
    }

    @Override
    public MessageDetailContacts.MessageSetReadView getMessageSetReadView() {
        return mMessageSetReadView;
    }

    @Override
    public void accept(@NonNull String jPushMsgDetail) {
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
    public void setView(BaseView view) {
        // The same object is kept under both interfaces. A view that lacks either one throws
        // ClassCastException.
        mView = (MessageDetailContacts.MessageDetailView) view;
        mMessageSetReadView = (MessageDetailContacts.MessageSetReadView) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mMessageSetReadSupplier;
    }

    @Override
    public BasePersistence getPersistence() {
        return null;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<String, Result<String>> getTransferFunction() {
        return new Function<String, Result<String>>() {
            @NonNull
            @Override
            public Result<String> apply(@NonNull String jPushMsgDetailResult) {
                // The supplier's success value comes from getAsString, so in practice this yields
                // a success, and null would become absent.
                return Result.absentIfNull(jPushMsgDetailResult);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<String>> getThrowableFunction() {
        return new Function<Throwable, Result<String>>() {
            @NonNull
            @Override
            public Result<String> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable　exception catching");
                // This function runs on networkExecutor, so the view callback is posted to the UI
                // thread. Returning absent keeps update() from reporting anything.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mMessageSetReadView.onMessageSetReadFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }

}
