/*
 * Runs the delete-goods-wrapper request for a cart view with the same Agera pattern as the list
 * presenter. start creates a mutable repository seeded with the delete param, a
 * WrapperDeleteSupplier that reads it, and a compiled repository that runs the supplier on one
 * background thread whenever the param changes. listenWrapperDeleteParam activates that
 * repository, and update reports a successful server message together with the wrapper id to the
 * delete view. Failures are posted to the delete view on the UI thread. start must precede
 * listening, because the repository is null until then.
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
import com.oblavo.lady.entities.request.GoodsWrapperDeleteParam;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

import static com.google.android.agera.Repositories.repositoryWithInitialValue;

public class WrapperDeleteHelper implements CartContacts.WrapperDeleteHelper, Updatable, Receiver<String> {
    private static final String TAG = "WrapperDeleteHelper";

    private GoodsWrapperDeleteParam mGoodsWrapperDeleteParam = new GoodsWrapperDeleteParam();
    private CartContacts.View mView;
    private CartContacts.WrapperDeleteView mDeleteView;

    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private Repository<Result<String>> mLoadDataRepository;
    private WrapperDeleteSupplier mWrapperDeleteSupplier;
    private MutableRepository<GoodsWrapperDeleteParam> mMutableRepository;

    private Context mContext;

    /**
     * The view must implement both CartContacts.View and WrapperDeleteView; setView casts it to
     * each, and the context comes from that same object.
     */
    public WrapperDeleteHelper(@NonNull CartContacts.WrapperDeleteView view) {
        setView((CartContacts.View) view);
        mContext = mView.getCtx();
    }

    @Override
    public void start() {
        Log.d(TAG,"start...");
        /**
         * 初始化操作放这里
         * */
        setUpAgera();

    }

    /**
     * 业务逻辑类与仓库的连接桥梁
     * **/
    private void setUpAgera() {

        // One background thread serializes delete requests; the UI executor only carries failure
        // callbacks.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mGoodsWrapperDeleteParam);
        mWrapperDeleteSupplier = new WrapperDeleteSupplier(this,mMutableRepository);

        // Starts absent; several param changes within one looper pass give a single request, and
        // on supplier failure the throwable function's absent return becomes the value.
        mLoadDataRepository = repositoryWithInitialValue(Result.<String>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                //将“从储物柜中获取物”委托给 Supplier，
                // 即 loadData
                .attemptGetFrom(mWrapperDeleteSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                //停用时中断并取消流程
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @Override
    public void update() {//当Repository内容发生变化的时候触发！
        Log.d(TAG,"update...");
        /**
         *此处实际上已经尝试从服务器加载数据了！
         * */
        Result<String> result = mLoadDataRepository.get();
        if(result.succeeded()) {

            // The wrapper id comes from the param object this helper holds, which is the one the
            // mutable repository was seeded with in start.
            mDeleteView.onWrapperDeleteSuccess(result.get(),mGoodsWrapperDeleteParam.goodsWrapperId);
            mWrapperDeleteSupplier.saveGoodsWrapperDeleteResult(result.get());
        }
    }

    @Override
    public void listenWrapperDeleteParam() {
        // Activates the repository and starts the first request; the field is null until start
        // runs.
        mLoadDataRepository.addUpdatable(this);
    }

    @Override
    public void unListenWrapperDeleteParam() {
        // Deactivating interrupts a request still in progress on the network thread, per
        // SEND_INTERRUPT.
        mLoadDataRepository.removeUpdatable(this);
    }

    @Override
    public void accept(@NonNull String value) {
        Log.d(TAG,"accept...");
    }

    @Override
    public GoodsWrapperDeleteParam getGoodsWrapperDeleteParam() {
        return mGoodsWrapperDeleteParam;
    }

    @Override
    public CartContacts.WrapperDeleteView getWrapperEditView() {
        return this.mDeleteView;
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
    public void setView(BaseView view) {
        // Both fields hold the same object; a view missing either interface throws
        // ClassCastException.
        mView = (CartContacts.View)view;
        mDeleteView = (CartContacts.WrapperDeleteView)view;
    }

    @Override
    public BaseView getView() {
        return this.mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mWrapperDeleteSupplier;
    }

    @Override
    public CartContacts.WrapperDeletePersistence getPersistence() {
        return mWrapperDeleteSupplier;
    }

    @Override
    public void end() {
        Log.d(TAG,"end...");

    }

    @NonNull
    private Function<String, Result<String>> getTransferFunction() {
        // A null message string becomes absent, so update does not report it.
        return new Function<String,Result<String>>() {
            @NonNull
            @Override
            public Result<String> apply(@NonNull String input) {
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<String>> getThrowableFunction() {
        // Called on the network thread for any non-successful Result, including the absent one
        // from a null param, hence the hop to uiExecutor before touching the delete view.
        return new Function<Throwable, Result<String>>() {
            @NonNull
            @Override
            public Result<String> apply(@NonNull final Throwable error) {
                Log.d(TAG,"throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mDeleteView.onWrapperDeleteFailed(error.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }
}
