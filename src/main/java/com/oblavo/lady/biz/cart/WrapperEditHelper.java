/*
 * Sends a goods-wrapper edit request through an Agera reactive pipeline and reports the outcome to
 * an edit view. setUpAgera wraps the shared edit parameter in a mutable repository and hands it to
 * a WrapperEditSupplier that reads it. It then compiles a repository that reacts to that parameter
 * repository by running the supplier on one background thread. Failures post their message to the
 * view on the UI thread and leave the value absent. update forwards each successful result to the
 * view and to the supplier's saveGoodsWrapper. Call start or setUpAgera before
 * listenWrapperEditParam, and register before changing the parameter.
 */
package com.oblavo.lady.biz.cart;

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
import com.oblavo.lady.entities.request.GoodsWrapperEditParam;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

/**
 * 类名: WrapperEditHelper
 * 描述: 编辑操作的辅助
 */
public class WrapperEditHelper implements CartContacts.WrapperEditHelper,
        Updatable, Receiver<GoodsWrapper> {

    private static final String TAG = "WrapperEditHelper";

    /**
     * Created once in the constructor; the same object becomes the mutable repository's initial
     * value and is what getGoodsWrapperEditParam hands out.
     */
    private GoodsWrapperEditParam mGoodsWrapperEditParam;
    private WrapperEditSupplier mWrapperEditSupplier;
    @SuppressWarnings("NullableProblems")
    private Repository<Result<GoodsWrapper>> mLoadDataRepository;
    @SuppressWarnings("NullableProblems")
    private MutableRepository<GoodsWrapperEditParam> mMutableRepository;
    private Context mContext;
    @SuppressWarnings("NullableProblems")
    private ExecutorService networkExecutor;
    @SuppressWarnings("NullableProblems")
    private Executor uiExecutor;

    private CartContacts.View mView;
    private CartContacts.WrapperEditView mEditView;

    /**
     * The view must implement both CartContacts.View and WrapperEditView, because setView casts it
     * to each; the context is read only after setView has stored it.
     */
    public WrapperEditHelper(CartContacts.WrapperEditView view) {
        mGoodsWrapperEditParam = new GoodsWrapperEditParam();
        setView((CartContacts.View) view);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }

    @Override
    public void setUpAgera() {
        // Each call builds a new executor and new repositories, replacing any built earlier.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mGoodsWrapperEditParam);

        //数据来源的操作,获取网络数据
        mWrapperEditSupplier = new WrapperEditSupplier(this, mMutableRepository);

        // The repository starts as absent and runs the flow only while an updatable is registered.
        // A failed supplier result ends the flow with the value from the throwable function.
        // SEND_INTERRUPT interrupts the worker thread when the last updatable is removed.
        mLoadDataRepository = Repositories
                .repositoryWithInitialValue(Result.<GoodsWrapper>absent())
                .observe(mMutableRepository)//添加更新对象均由此启动
                .onUpdatesPerLoop()//这个表示每次参数变化就重新请求网络
                .goTo(networkExecutor)//指定执行网络操作的线程
                .attemptGetFrom(mWrapperEditSupplier)//每次收到后执行编辑请求
                .orEnd(getThrowableFunction())//异常处理
                .thenTransform(getTransferFunction())//结果加工
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)//中断机制
                .compile(); //一定要加，不然编译不生效
    }

    /**
     * Absent values are ignored, including those left after a failure, since failures already
     * reached the view through the throwable function; only a succeeded result reaches the view
     * and then saveGoodsWrapper.
     */
    @Override
    public void update() {
        Log.d(TAG, "update...");
        Result<GoodsWrapper> resultContainer = mLoadDataRepository.get();
        if (resultContainer.succeeded()) {
            mEditView.onWrapperEditSuccess(resultContainer.get()); //成功事件传递
            mWrapperEditSupplier.saveGoodsWrapper(resultContainer.get());
        }
    }

    /**
     * 在其他方法中使用，请先调用这个，再更改参数
     */
    @Override
    public void listenWrapperEditParam() {
        // Catches Agera's exceptions, such as adding the same updatable twice or registering off a
        // Looper thread. It also catches the NullPointerException thrown when setUpAgera has not
        // run, then tries to undo the registration.
        try {
            mLoadDataRepository.addUpdatable(this);
        }catch (Exception e) {
            unListenWrapperEditParam();
            e.printStackTrace();

        }
    }

    /**
     * 在生命周期结束之间无论如何都需要取消
     */
    @Override
    public void unListenWrapperEditParam() {
        // Exceptions, such as removing an updatable that was never added, are only printed, so
        // calling this more than once does no further harm.
        try {
            mLoadDataRepository.removeUpdatable(this);
        }catch (Exception e) {

            e.printStackTrace();

        }
    }

    @Override
    public void accept(@NonNull GoodsWrapper value) {

    }

    @Override
    public GoodsWrapperEditParam getGoodsWrapperEditParam() {
        return mGoodsWrapperEditParam;
    }

    @Override
    public CartContacts.WrapperEditView getWrapperEditView() {
        return mEditView;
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
        // Both fields hold the same object, typed for its two roles.
        mView = ((CartContacts.View) view);
        mEditView = (CartContacts.WrapperEditView) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mWrapperEditSupplier;
    }

    @Override
    public CartContacts.WrapperEditPersistence getPersistence() {
        return mWrapperEditSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<GoodsWrapper, Result<GoodsWrapper>> getTransferFunction() {
        return new Function<GoodsWrapper, Result<GoodsWrapper>>() {
            @NonNull
            @Override
            public Result<GoodsWrapper> apply(@NonNull GoodsWrapper goodsWrapper) {
                // Turns a null wrapper into an absent result instead of a success.
                return Result.absentIfNull(goodsWrapper);
            }
        };

    }

    @NonNull
    private Function<Throwable, Result<GoodsWrapper>> getThrowableFunction() {
        return new Function<Throwable, Result<GoodsWrapper>>() {
            @NonNull
            @Override
            public Result<GoodsWrapper> apply(@NonNull final Throwable error) {
                // Runs on the network executor thread, so the view callback is posted to the UI
                // executor; the message may be null.
                Log.d(TAG, "throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mEditView.onWrapperEditFailed(error.getMessage());
                    }
                });
                // Returning absent makes update skip this round.
                return Result.absent();
            }
        };

    }
}
