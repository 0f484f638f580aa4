/*
 * Drives the cart list screen through an Agera pipeline. start builds three pieces: a mutable
 * repository seeded with the list request param, a CartSupplier that reads that param, and a
 * compiled repository that runs the supplier's blocking request on one background thread whenever
 * the param repository changes. Registering this object with listenGoodsWrapperListParam activates
 * the repository; update then reads its Result and, on success, hands the list to the view and
 * caches it. Failures become an absent value in the throwable function, which posts the error
 * message to the view on the UI thread. start must run before listening, because the repositories
 * and supplier are created there.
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
import com.oblavo.lady.entities.request.GoodsWrapperListParam;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

import static com.google.android.agera.Repositories.repositoryWithInitialValue;

public class CartPresenter implements CartContacts.Presenter, Updatable, Receiver<ArrayList<GoodsWrapper>> {
    private static final String TAG = "CartPresenter";

    private GoodsWrapperListParam mGoodsWrapperListParam = new GoodsWrapperListParam();
    private CartContacts.View mView;

    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private Repository<Result<ArrayList<GoodsWrapper>>> mLoadDataRepository;
    private CartSupplier mCartSupplier;
    private MutableRepository<GoodsWrapperListParam> mMutableRepository;

    private Context mContext;

    /**
     * The view is stored first because the context is read from it; CartSupplier later reads the
     * same view through getView when start creates it.
     */
    public CartPresenter(@NonNull CartContacts.View view) {
        setView(view);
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

        // A single thread runs each request in turn, so two loads never overlap; the UI executor
        // is kept for posting failure callbacks back to the main thread.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mGoodsWrapperListParam);

        // Created after the view is set, since its constructor reads the context through this
        // presenter's getView.
        mCartSupplier = new CartSupplier(this,mMutableRepository);

        // Starts as absent so update shows nothing before the first load; onUpdatesPerLoop merges
        // several param changes in one looper pass into a single run, and when the supplier fails
        // the orEnd handler's return value becomes the repository value.
        mLoadDataRepository = repositoryWithInitialValue(Result.<ArrayList<GoodsWrapper>>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                //将“从储物柜中获取物”委托给 Supplier，
                // 即 loadData
                .attemptGetFrom(mCartSupplier)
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
         *此处实际上已经尝试从服务器加载数据了
         * */
        Result<ArrayList<GoodsWrapper>> result = mLoadDataRepository.get();
        // Absent or failed results are skipped here; their error was already sent to the view by
        // the throwable function.
        if(result.succeeded()) {
            mView.onFetchListSuccess(result.get());
            //存储到本地ACache中
            mCartSupplier.saveGoodsWrapperList(result.get());
        }
    }

    @Override
    public void listenGoodsWrapperListParam() {
        try {
            // Adding the first updatable activates the repository and triggers a load; if start
            // has not run, the field is null and the resulting exception is only printed.
            mLoadDataRepository.addUpdatable(this);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void unListenGoodsWrapperListParam() {
        try {
            // Removing the last updatable deactivates the repository, which with SEND_INTERRUPT
            // interrupts a request still running on the network thread.
            mLoadDataRepository.removeUpdatable(this);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void fetchGoodsWrapperList(GoodsWrapperListParam param) {
        // Only reassigns this field; the pipeline reads its param from mMutableRepository, which
        // was seeded with the object held when start ran.
        this.mGoodsWrapperListParam = param;
    }

    @Override
    public GoodsWrapperListParam getGoodsWrapperListParam() {
        return this.mGoodsWrapperListParam;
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
    public void end() {
        Log.d(TAG,"end...");
    }

    @Override
    public void setView(BaseView view) {
        // Unchecked cast: a view that is not a CartContacts.View throws ClassCastException here.
        mView = (CartContacts.View)view;
    }

    @Override
    public BaseView getView() {
        return this.mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return mCartSupplier;
    }

    @Override
    public CartContacts.Persistence getPersistence() {
        return mCartSupplier;
    }

    @Override
    public void accept(@NonNull ArrayList<GoodsWrapper> value) {

    }

    @NonNull
    private Function<ArrayList<GoodsWrapper>, Result<ArrayList<GoodsWrapper>>> getTransferFunction() {
        // Turns a null list from the supplier into absent, so update's succeeded check also
        // filters it out.
        return new Function<ArrayList<GoodsWrapper>,Result<ArrayList<GoodsWrapper>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsWrapper>> apply(@NonNull ArrayList<GoodsWrapper> input) {
                return Result.absentIfNull(input);
            }
        };

    }

    @NonNull
    private Function<Throwable, Result<ArrayList<GoodsWrapper>>> getThrowableFunction() {
        // Runs on the network thread for every non-successful supplier Result, including the
        // absent one from a null param, so the view call is posted through uiExecutor; returning
        // absent ends the flow with no success for update to report.
        return new Function<Throwable, Result<ArrayList<GoodsWrapper>>>() {
            @NonNull
            @Override
            public Result<ArrayList<GoodsWrapper>> apply(@NonNull final Throwable error) {
                Log.d(TAG,"throwable\u3000exception catching");
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.onFetchListFailed(error.getMessage());
                    }
                });
                return Result.absent();
            }
        };
    }

}
