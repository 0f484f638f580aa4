/*
 * Drives saving an address with Agera repositories. A mutable repository wraps the parameter
 * object the view fills. Once an updatable is added, a compiled repository runs the supplier on
 * one background thread and holds the result. listenParam and unListenParam start and stop that
 * flow; update reports a success to the view, while failures reach the view through the error
 * function on the UI executor. start must run before listenParam, since it creates the
 * repositories.
 */
package com.oblavo.lady.biz.address.add;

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
import com.oblavo.lady.entities.request.SaveOrAddAddressParam;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class AddressAddPresenter implements AddressAddContacts.Presenter,
        Updatable,
        Receiver<AddressItemInfo> {

    private static final String TAG = "AddressAddPresenter";
    private Context mContext;
    private AddressAddContacts.View mView;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    /**
     * Handed to the mutable repository, so getParam and the repository share one instance; the
     * view's field writes reach the supplier without any accept call.
     */
    private SaveOrAddAddressParam mSaveOrAddAddressParam = new SaveOrAddAddressParam();
    private MutableRepository<SaveOrAddAddressParam> mMutableRepository;
    private AddressAddSupplier mAddressAddSupplier;
    private Repository<Result<AddressItemInfo>> mLoadDataRepository;

    public AddressAddPresenter(AddressAddContacts.View view) {
        setView(view);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
        setUpAgera();
    }

    private void setUpAgera() {
        // One worker thread means loads run one at a time and stay off the main thread, which the
        // supplier's blocking call needs.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();
        mMutableRepository = Repositories.mutableRepository(mSaveOrAddAddressParam);
        mAddressAddSupplier = new AddressAddSupplier(this, mMutableRepository);
        mLoadDataRepository =
                Repositories.repositoryWithInitialValue(Result.<AddressItemInfo>absent())
                        .observe(mMutableRepository)
                        .onUpdatesPerLoop()
                        .goTo(networkExecutor)
                        .attemptGetFrom(mAddressAddSupplier).orEnd(getThrowableFunction())
                        .thenTransform(getTransferFunction())
                        .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                        .compile();
    }



    @Override
    public void listenParam() {
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenParam() {
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        Result<AddressItemInfo> addressItemInfoResult = mLoadDataRepository.get();
        if (addressItemInfoResult.succeeded()) {
            // The view's success handler stops listening and closes the screen before saveData
            // runs.
            mView.onSaveAddressSuccess(addressItemInfoResult.get());
            mAddressAddSupplier.saveData(addressItemInfoResult.get());
        }
    }

    @Override
    public void accept(@NonNull AddressItemInfo addressItemInfo) {

    }

    @Override
    public SaveOrAddAddressParam getParam() {
        return mSaveOrAddAddressParam;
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
        mView = (AddressAddContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mAddressAddSupplier;
    }

    @Override
    public AddressAddContacts.Persistence getPersistence() {
        return mAddressAddSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @NonNull
    private Function<AddressItemInfo, Result<AddressItemInfo>> getTransferFunction() {
        return new Function<AddressItemInfo, Result<AddressItemInfo>>() {

            @NonNull
            @Override
            public Result<AddressItemInfo> apply(@NonNull AddressItemInfo addressItemInfo) {
                // A null item becomes absent, which update ignores.
                return Result.absentIfNull(addressItemInfo);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<AddressItemInfo>> getThrowableFunction() {
        return new Function<Throwable, Result<AddressItemInfo>>() {

            @NonNull
            @Override
            public Result<AddressItemInfo> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onSaveAddressFailed(throwable.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }
}
