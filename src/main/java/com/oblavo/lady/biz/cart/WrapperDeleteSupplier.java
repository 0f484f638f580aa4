/*
 * Deletes a goods wrapper from the cart on the server and turns the reply into an Agera Result.
 * The request parameter comes from the MutableRepository passed to the constructor. get() runs
 * loadData(), which validates that parameter, flattens it into a map with Gson and calls the
 * Retrofit service synchronously. A reply must carry "status" and "data". A status of "error"
 * becomes a failure holding the data text, and any other status returns that text as success.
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
import com.oblavo.lady.entities.request.GoodsWrapperDeleteParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class WrapperDeleteSupplier extends BaseSupplier<String> implements CartContacts.WrapperDeletePersistence {

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;
    @Inject
    ACache mACache;

    private Context mContext;
    private MutableRepository<GoodsWrapperDeleteParam> mSupplier;

    public WrapperDeleteSupplier(BasePresenter presenter,MutableRepository repository) {
        super(presenter,repository);

        // The context is taken from the presenter's view and is used only to look up the
        // validation error strings.
        mContext = presenter.getView().getCtx();
        mSupplier = repository;
        mPresenter = presenter;

        // Fills mRetrofit, mPreferenceService and mACache, which loadData() relies on.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<String> loadData() {
        GoodsWrapperDeleteParam param = mSupplier.get();

        // A null result means the parameter passed every check and the request can be sent.
        Result<String> errBack = checkGoodsWrapperListParam(param);
        if (errBack != null) {
            return errBack;
        }

        Gson gson = new Gson();
        // Converting to a JSON tree and then to a Map<String, Object> sends each serialized field
        // of the parameter as one request entry.
        JsonElement jsonElement = gson.toJsonTree(param);

        Call<JsonElement> call = mRetrofit.create(GoodsWrapperAPIService.class).sendGoodsWrapperDeleteRequest(
                gson.<Map<String, Object>>fromJson(jsonElement, new TypeToken<Map<String, Object>>() {
                }.getType()));

        JsonElement serverResponse = null;
        try {
            // execute() blocks the calling thread until the reply arrives, and body() is null for
            // an unsuccessful HTTP response.
            serverResponse = call.execute().body();
            if (serverResponse == null) {
                return Result.failure(new Exception("empty response body"));
            }

        }catch (Exception e) {
            return Result.failure(e);
        }
        Log.d("okhttp",serverResponse.toString());

        if (!serverResponse.getAsJsonObject().has("status") || !serverResponse.getAsJsonObject().has("data")) {
            return Result.failure(new Exception("Incomplete response body"));
        }
        // For example, {"status":"error","data":"msg"} yields a failure whose message is "msg".
        if("error".equals(serverResponse.getAsJsonObject().get("status").getAsString())) {
            return Result.failure(new Exception(serverResponse.getAsJsonObject().get("data").getAsString()));
        }
        saveGoodsWrapperDeleteResult(serverResponse.getAsJsonObject().get("data").getAsString());
        return Result.success(serverResponse.getAsJsonObject().get("data").getAsString());

    }

    @NonNull
    @Override
    public Result<String> get() {
        // Each call to get() sends a fresh request rather than returning a stored result.
        return loadData();
    }

    @Nullable
    private Result<String> checkGoodsWrapperListParam(GoodsWrapperDeleteParam param) {
        // A missing parameter gives absent rather than failure. Fields are checked in order token,
        // userId, goodsWrapperId, so only the first empty one is reported.
        if(null == param) {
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

        return null;
    }

    @Override
    public void saveData(String data) {

    }

    @Override
    public void deleteData(String data) {

    }

    @Override
    public String retrieveData() {
        return null;
    }

    @Override
    public void saveGoodsWrapperDeleteResult(String data) {

    }
}
