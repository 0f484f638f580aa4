/*
 * Binds one GoodsWrapper row of a RecyclerView to goods details loaded from the server through an
 * Agera repository. load() fills the shared GoodsParam with the cached user id and the joined
 * goods ids, then registers this helper as an updatable. That activates the repository and runs
 * GoodsInfoSupplier on a single background thread. update() receives each resulting value and
 * writes title, image, specification, price and the wrapper's count into the view holder set by
 * with(). release() unregisters the helper, so the repository deactivates and interrupts a running
 * request.
 */
package com.oblavo.lady.biz.confirm.recycle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.android.agera.Function;
import com.google.android.agera.MutableRepository;
import com.google.android.agera.Repositories;
import com.google.android.agera.Repository;
import com.google.android.agera.RepositoryConfig;
import com.google.android.agera.Result;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.confirm.BillConfirmContacts;
import com.oblavo.lady.entities.request.GoodsParam;
import com.oblavo.lady.entities.response.GoodsInfo;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.utils.UiThreadExecutor;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

import retrofit2.Retrofit;

import tom.hui.ren.core.BaseAdapterHelper;
import tom.hui.ren.core.BaseView;

public class GoodsWrapperAdapterHelper extends BaseAdapterHelper<GoodsWrapper> {

    private static final String TAG = "GoodsWrapperHelper";
    private ExecutorService networkExecutor;
    private Executor uiExecutor;
    private Repository<Result<GoodsInfo>> mLoadDataRepository;
    private MutableRepository<GoodsParam> mMutableRepository;

    public GoodsWrapper mGoodsWrapper;
    /**
     * The same instance is the value of mMutableRepository, so the fields set in load() are the
     * ones GoodsInfoSupplier reads.
     */
    private GoodsParam mGoodsParam;

    @Inject
    ACache mACache;

    @Inject
    Retrofit mRetrofit;


    private UserInfo mUserInfo;
    private GoodsWrapperViewHolder mGoodsWrapperViewHolder;
    private GoodsInfoSupplier mGoodsInfoSupplier;

    public BillConfirmContacts.View mBaseView;

    /**
     * Injection must come before setUpAgera because the supplier is built from mACache and
     * mRetrofit. mBaseView must be set before it too, because the supplier's constructor reads its
     * context.
     */
    public GoodsWrapperAdapterHelper(BillConfirmContacts.View view) {

        mGoodsParam = new GoodsParam();

        MyApplication.ComponentHolder
                .getCommonComponent()
                .inject(this);

        mBaseView = view;


        // 创建agera相关的信息
        setUpAgera();
    }

    /**
     * The holder must be a GoodsWrapperViewHolder or the cast throws; update() writes into
     * whichever holder was set last.
     */
    @Override
    public BaseAdapterHelper<GoodsWrapper> with(RecyclerView.ViewHolder viewHolder) {
        mGoodsWrapperViewHolder = (GoodsWrapperViewHolder)viewHolder;
        return this;
    }

    @Override
    public void load(GoodsWrapper item) {

        mGoodsWrapper = item;

        mUserInfo = (UserInfo) ACache.get(mBaseView.getCtx()).getAsObject("user_reg_info_obj");

        mGoodsParam.userId = mUserInfo.id;

        List<String> list = Arrays.asList(item.goodsId);
        // The ids from goodsId are joined with commas, so ids 12 and 15 become "12,15" and a
        // single id stays unchanged.
        String goodsJoin = StreamSupport.stream(list)
                .collect(Collectors.joining(","));

        mGoodsParam.goodsIds = goodsJoin;

        try {
            // Adding the first updatable activates the repository and starts the flow. Agera
            // rejects adding the same updatable twice, and that exception is printed rather than
            // thrown.
            mLoadDataRepository.addUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        try {
            // Removing the last updatable deactivates the repository, and SEND_INTERRUPT then
            // interrupts the network thread. Removing an updatable that is not registered throws,
            // and that is printed.
            mLoadDataRepository.removeUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the Agera flow that loads the goods info.
     * <p>
     * The supplier is executed on a separate single thread executor.
     */
    private void setUpAgera() {

        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories
                .mutableRepository(mGoodsParam);

        mGoodsInfoSupplier =
                new GoodsInfoSupplier(mACache, mRetrofit, mMutableRepository, this);

        // Starting from absent, the updates from mMutableRepository within one looper cycle
        // trigger a single run on the network thread that calls the supplier. A non-success result
        // ends the flow with the throwable function's value, and a success is rewrapped by the
        // transfer function.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<GoodsInfo>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mGoodsInfoSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();

    }

    @Override
    public BaseAdapterHelper<GoodsWrapper> on(RecyclerView.Adapter adapter) {

        mAdapter = adapter;
        return this;
    }

    @Override
    public BaseAdapterHelper<GoodsWrapper> indexOf(int index) {

        mIndex = index;
        return this;
    }

    @Override
    public BaseAdapterHelper<GoodsWrapper> inView(BaseView view) {
        // Only this field changes; the supplier keeps the context it took in its constructor.
        mBaseView = (BillConfirmContacts.View)view;
        return this;
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");

        Result<GoodsInfo> goodsInfoResult = mLoadDataRepository.get();

        // Absent and failed results leave the views as they were.
        if (goodsInfoResult.succeeded()) {

            GoodsInfo goodsInfo = goodsInfoResult.get();

            mGoodsWrapperViewHolder.mGoodsName.setText(goodsInfo.title);
            Picasso.get()
                    .load(goodsInfo.thumb)
                    .error(R.drawable.img_place_holder)
                    .into(mGoodsWrapperViewHolder.mGoodsImg);

            mGoodsWrapperViewHolder.mGoodsType.setText(goodsInfo.specification);
            mGoodsWrapperViewHolder.mTvCartItemPrice.setText(goodsInfo.price);
            // The count comes from the local wrapper, not from the server response.
            mGoodsWrapperViewHolder.mTvCartItemNumber.setText(mGoodsWrapper.number);
        }
    }

    @NonNull
    private Function<GoodsInfo, Result<GoodsInfo>> getTransferFunction() {
        return new Function<GoodsInfo, Result<GoodsInfo>>() {
            @NonNull
            @Override
            public Result<GoodsInfo> apply(@NonNull GoodsInfo input) {
                // A null item becomes absent instead of a success holding null.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<GoodsInfo>> getThrowableFunction() {
        return new Function<Throwable, Result<GoodsInfo>>() {
            @NonNull
            @Override
            public Result<GoodsInfo> apply(@NonNull final Throwable error) {

                // The message is logged on the UI thread and the repository value becomes absent,
                // so update() leaves the row unchanged; String.valueOf keeps a null message from
                // failing.
                Log.d(TAG, "throwable　exception catching");

                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, String.valueOf(error.getMessage()));
                    }
                });

                return Result.absent();
            }
        };
    }

    @NonNull
    @Override
    public Result<GoodsWrapper> get() {
        return null;
    }
}
