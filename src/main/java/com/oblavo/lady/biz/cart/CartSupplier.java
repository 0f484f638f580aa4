/*
 * Performs the cart list request for CartPresenter's pipeline: get reads the current request param
 * from the shared mutable repository, validates it, sends it synchronously through Retrofit and
 * parses the server's data into a list of goods wrappers. Failures come back as failed Results
 * rather than exceptions, and a parsed list is also written to the ACache under a fixed key.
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
import com.oblavo.lady.entities.request.GoodsWrapperListParam;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 * 货物单包装容器的持久化类
 * **/

public class CartSupplier extends BaseSupplier<ArrayList<GoodsWrapper>> implements CartContacts.Persistence{

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;
    @Inject
    ACache mACache;

    private Context mContext;
    private MutableRepository<GoodsWrapperListParam> mSupplier;

    /**
     * Reads the context through the presenter's view, so the presenter must already hold its view;
     * injection fills the Retrofit, preference and cache fields that loadData needs.
     */
    public CartSupplier(BasePresenter presenter,MutableRepository repository) {
        super(presenter,repository);
        mContext = presenter.getView().getCtx();
        mSupplier = repository;
        mPresenter = presenter;

        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<ArrayList<GoodsWrapper>> loadData() {
        // Called on the presenter's network thread, so the blocking execute below does not run on
        // the UI thread.
        GoodsWrapperListParam param = mSupplier.get();

        Result<ArrayList<GoodsWrapper>> errBack = checkGoodsWrapperListParam(param);
        if (errBack != null) {
            return errBack;
        }

        Gson gson = new Gson();
        // The param is turned into a JSON tree and then a string-keyed map, so each of its
        // serialized fields becomes one request entry.
        JsonElement jsonElement = gson.toJsonTree(param);

        Call<ServerResponse> call = mRetrofit.create(GoodsWrapperAPIService.class).sendGoodsWrapperListRequest(
                gson.<Map<String, Object>>fromJson(jsonElement, new TypeToken<Map<String, Object>>() {
                }.getType()));

        ServerResponse serverResponse = null;
        // Network and parsing errors from execute become a failed Result instead of escaping the
        // supplier.
        try {
            serverResponse = call.execute().body();

        }catch (Exception e) {
            return Result.failure(e);
        }
        if (serverResponse == null) {
            return Result.failure(new Exception("empty response"));
        }
        Log.d("okhttp",serverResponse.toString());

        // A status of error yields a failure carrying the server message; any other status is
        // treated as success.
        if("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        // The data element is parsed as a JSON array of goods wrappers; a null data gives a null
        // list, which absentIfNull turns into absent.
        ArrayList<GoodsWrapper> receiver = gson.fromJson(serverResponse.data, new TypeToken<ArrayList<GoodsWrapper>>(){}.getType());
        //本地存储
        saveGoodsWrapperList(receiver);
        return Result.absentIfNull(receiver);

    }

    @Nullable
    private Result<ArrayList<GoodsWrapper>> checkGoodsWrapperListParam(GoodsWrapperListParam param) {
        // Returns null when the param passes, otherwise the Result to return: absent for a missing
        // param, then token is checked before userId, so a param with an empty token and an empty
        // userId fails with the token message.
        if(null == param) {
            return Result.absent();
        }

        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        }

        if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }

        return null;
    }

    @NonNull
    @Override
    public Result<ArrayList<GoodsWrapper>> get() {
        return loadData();
    }

    @Override
    public void saveGoodsWrapperList(ArrayList<GoodsWrapper> goodsWrapperList) {
        // Each call replaces the list stored under this key.
        mACache.put("user_goods_wrapper_list",goodsWrapperList);
    }

    @Override
    public void saveData(List<GoodsWrapper> data) {

    }

    @Override
    public void deleteData(List<GoodsWrapper> data) {

    }

    @Override
    public List<GoodsWrapper> retrieveData() {
        return null;
    }

}
