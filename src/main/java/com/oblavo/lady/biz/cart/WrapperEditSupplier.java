/*
 * Performs the edit request synchronously for the helper's repository. loadData reads the current
 * parameter, validates its required fields, turns it into a String-to-Object map with Gson and
 * sends it through a Retrofit GoodsWrapperAPIService call. It returns absent for a null parameter,
 * and failure for a validation error, a thrown exception, a null body or an "error" status.
 * Otherwise it returns success with the GoodsWrapper parsed from the response data. The cache,
 * Retrofit and preference fields are injected from the application's common component at the end
 * of the constructor.
 */
package com.oblavo.lady.biz.cart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.GoodsWrapperAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.GoodsWrapperEditParam;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.utils.ACache;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 * 类名: WrapperEditSupplier
 * 描述: 编辑商品的实现类
 */
public class WrapperEditSupplier extends BaseSupplier<GoodsWrapper>
    implements CartContacts.WrapperEditPersistence  {

    /**
     * The helper's parameter repository; read on every load and never written here.
     */
    private MutableRepository<GoodsWrapperEditParam> mSupplier;
    private Context mContext;

    @Inject
    ACache mACache;

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    /**
     * The presenter's view must already be set, since its context is read here; the injected
     * fields stay null until the last line runs.
     */
    @SuppressWarnings("unchecked")
    public WrapperEditSupplier(BasePresenter presenter,
                               MutableRepository waitingParams) {
        super(presenter, waitingParams);
        mContext = presenter.getView().getCtx();
        this.mSupplier = waitingParams;
        this.mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    /**
     * Using retrofit to call remote server
     */
    @SuppressWarnings("unchecked")
    @Override
    public Result<GoodsWrapper> loadData() {
        // Runs on whatever thread calls get, which in the helper's pipeline is the network
        // executor.
        GoodsWrapperEditParam param = mSupplier.get();

        // A null result means every required field passed.
        Result<GoodsWrapper> checkResult = checkGoodsWrapperListParam(param);

        if (checkResult != null) {
            return checkResult;
        }

        // Gson maps JSON numbers to Double when the target is Map<String, Object>, so a numeric
        // field of 3 would be sent as 3.0.
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(param);
        Map map = gson.fromJson(jsonElement, new TypeToken<Map<String, Object>>() {}.getType());

        Call<ServerResponse> serverResponseCall = mRetrofit.create(
                GoodsWrapperAPIService.class
        ).sendGoodsWrapperModifyRequest(map);

        ServerResponse serverResponse;

        try {
            // execute blocks the current thread; Retrofit's body() is null for an unsuccessful
            // HTTP status, which the check below turns into a failure.
            serverResponse = serverResponseCall.execute().body();
        }catch (Exception e) {
            return Result.failure(e);
        }

        if (serverResponse == null) {
            return Result.failure(new Exception("Empty server response"));
        }

        Log.d("okhttp", serverResponse.toString());


        // Only the exact status "error" fails with the server's message; any other status,
        // including null, is treated as success.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }

        GoodsWrapper goodsWrapper = gson.fromJson(serverResponse.data,
                GoodsWrapper.class);

        saveGoodsWrapper(goodsWrapper);

        return Result.success(goodsWrapper);
    }

    @NonNull
    @Override
    public Result<GoodsWrapper> get() {
        return loadData();
    }

    /**
     * Fields are checked in order: token, userId, goodsWrapperId, number. The first null or empty
     * one returns its localized message; for example, a token of "abc" with an empty userId yields
     * the user id message.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    private Result<GoodsWrapper> checkGoodsWrapperListParam(GoodsWrapperEditParam param) {
        if (param == null) {
            return Result.absent();
        }

        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        }

        if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }

        if (param.goodsWrapperId == null || param.goodsWrapperId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_goods_wrapper_id_check)));
        }

        if (param.number == null || param.number.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_number_check)));
        }

        return null;
    }

    @Override
    public List<GoodsWrapper> retrieveData() {
        return null;
    }

    @Override
    public void saveData(List<GoodsWrapper> goodsWrapperList) {

    }

    @Override
    public void deleteData(List<GoodsWrapper> goodsWrapperList) {

    }

    @Override
    public void saveGoodsWrapper(GoodsWrapper goodsWrapper) {

    }
}
