/*
 * Loads the shipping address list through an Agera repository pipeline and reports the outcome to
 * the list view. start() builds a mutable repository around the shared AddressParam and a load
 * repository. While that load repository is active, it calls AddressSupplier on a single
 * background thread. A failure is posted to the view on the UI thread and ends the flow with
 * absent. A success becomes the repository value and is delivered through update(), which passes
 * it to the view and then to the supplier's saveAddressListInfo. Views register and unregister
 * through listenAddressGetParam and unListenAddressGetParam, which need start() to have run first.
 */
package com.oblavo.lady.biz.address.list;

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
import com.oblavo.lady.entities.request.AddressParam;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

/**
 * 收货地址列表展现层
 */
public class AddressPresenter implements AddressContacts.Presenter, Updatable, Receiver<ArrayList<AddressItemInfo>> {
    private static final String TAG = "AddressPresenter";

    // 网络请求线程池用来获取地址列表
    private ExecutorService networkExecutor;
    // 网络请求回调ui线程池
    private Executor uiExecutor;

    private AddressContacts.View mView;
    private AddressSupplier mAddressSupplier;

    // 收货地址参数封装类
    private AddressParam mAddressParam = new AddressParam();
    // 负责异步传输参数
    private MutableRepository<AddressParam> mMutableRepository;
    private Repository<Result<ArrayList<AddressItemInfo>>> mLoadDataRepository;
    private Context mContext;

    public AddressPresenter(AddressContacts.View view) {
        setView(view);
        this.mContext = mView.getCtx();
    }

    @Override
    public void listenAddressGetParam() {
        // mLoadDataRepository is null until start() has run, so this must not be called earlier.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenAddressGetParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void start() {
        setUpAgera();
    }

    private void setUpAgera() {
        // 网络请求单线程实例
        networkExecutor = Executors.newSingleThreadExecutor();
        // ui线程安全者实例
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        // 为地址请求建立数据传输管道
        mMutableRepository = Repositories.mutableRepository(mAddressParam);
        // mAddressParam发生变化就执行数据请求操作
        mAddressSupplier = new AddressSupplier(this, mMutableRepository);
        // onUpdatesPerLoop merges several parameter updates from one looper pass into a single
        // load. goTo moves the rest of the flow onto networkExecutor, where the blocking supplier
        // call runs. A failed attempt ends the flow through the throwable function. SEND_INTERRUPT
        // interrupts that thread when the last updatable is removed.
        mLoadDataRepository = Repositories
                .repositoryWithInitialValue(Result.<ArrayList<AddressItemInfo>>absent())
                // 需要关联仓库的变量，当然一个变量也可以关联在多个仓库
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mAddressSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // update() runs on the looper thread that registered the updatable, here the activity's
        // main thread, so the view can be touched directly.
        Result<ArrayList<AddressItemInfo>> result = mLoadDataRepository.get();
        // An absent value, either the initial one or the one left after a failure, is skipped
        // because failures are already reported by the throwable function.
        if (result.succeeded()) {
            mView.onAddressGetSuccess(result.get());
            mAddressSupplier.saveAddressListInfo(result.get());
        }
    }

    @Override
    public void accept(@NonNull ArrayList<AddressItemInfo> addressItemInfo) {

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
        this.mView = (AddressContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mAddressSupplier;
    }

    @Override
    public AddressParam getAddressParam() {
        return mAddressParam;
    }

    /**
     * 数据持久化接口，通过supplier获取
     * @return  返回数据持久化接口实例
     */
    @Override
    public AddressContacts.Persistence getPersistence() {
        return mAddressSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<ArrayList<AddressItemInfo>, Result<ArrayList<AddressItemInfo>>> getTransferFunction
            () {
        return new Function<ArrayList<AddressItemInfo>, Result<ArrayList<AddressItemInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<AddressItemInfo>> apply(@NonNull ArrayList<AddressItemInfo> registerResponse) {
                // Wraps the fetched list as a success; a null list would become absent and be
                // skipped by update().
                return Result.absentIfNull(registerResponse);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<ArrayList<AddressItemInfo>>> getThrowableFunction() {
        return new Function<Throwable, Result<ArrayList<AddressItemInfo>>>() {
            @NonNull
            @Override
            public Result<ArrayList<AddressItemInfo>> apply(@NonNull final Throwable error) {
                // This runs on the network thread, so the view callback is posted to the UI
                // executor; error is final so the Runnable can capture it.
                Log.d(TAG, "throwable　exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onAddressGetFailed(error.getMessage());
                    }
                });
                // Ending with absent means update() has nothing to deliver for this failure, so it
                // reaches the view only through the posted callback.
                return Result.absent();
            }
        };
    }
}
