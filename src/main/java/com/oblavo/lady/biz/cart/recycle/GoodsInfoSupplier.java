/*
 * Loads one goods record for the cart through a blocking Retrofit call and wraps the outcome in an
 * Agera Result. Each get() reads the current GoodsParam from the repository and validates it. It
 * then flattens the param into a string-keyed map with Gson, posts it, and parses the response's
 * data array, returning only its first element. Validation and network problems come back as
 * failure results instead of thrown exceptions, and a null param yields absent.
 */
package com.oblavo.lady.biz.cart.recycle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.android.agera.Supplier;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.GoodsAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.GoodsParam;
import com.oblavo.lady.entities.response.GoodsInfo;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public class GoodsInfoSupplier implements Supplier<Result<GoodsInfo>> {

    private MutableRepository<GoodsParam> mSupplier;
    private GoodsWrapperRecyclerAdapterHelper mAdapterHelper;

    private ACache mACache;
    private Retrofit mRetrofit;
    private Context mContext;

    public GoodsInfoSupplier(ACache cache, Retrofit r, MutableRepository<GoodsParam> supplier, GoodsWrapperRecyclerAdapterHelper h) {
        mSupplier = supplier;
        mACache = cache;
        mRetrofit = r;
        mAdapterHelper = h;
        // The helper and its base view must already be set at construction. The context is kept
        // only to load the validation message strings.
        mContext = mAdapterHelper.mBaseView.getCtx();
    }

    @NonNull
    @Override
    public Result<GoodsInfo> get() {
        GoodsParam param = mSupplier.get();

        // A non-null check result ends the call early, so a missing or incomplete param never
        // reaches the network.
        Result<GoodsInfo> checkResult = checkGoodsParam(param);
        if (checkResult != null) {
            return checkResult;
        }

        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(param);
        // Round-tripping through a JSON tree turns the param's fields into a name-to-value map.
        // Default Gson leaves out null fields, so unset fields are not sent.
        Map map = gson.fromJson(jsonElement, new TypeToken<Map<String, Object>>() {
        }.getType());
        Call<ServerResponse> call = mRetrofit.create(GoodsAPIService.class).sendGoodsRequest(map);
        ServerResponse response;
        try {
            // execute() blocks, so get() must run off the main thread. Any exception from the call
            // becomes a failure result.
            response = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        if (response == null) {
            return Result.failure(new Exception("empty response"));
        }
        Log.d("okhttp", response.toString());
        // Only a status of exactly "error" counts as a server failure; any other status goes on to
        // parse data.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }

        ArrayList<GoodsInfo> infoList = gson.fromJson(response.data, new TypeToken<ArrayList<GoodsInfo>>() {
        }.getType());

        // An empty or missing list fails; when there are several items, every one after the first
        // is dropped.
        if (infoList == null || infoList.isEmpty()) {
            return Result.failure(new Exception("empty goods list"));
        }
        return Result.success(infoList.get(0));
    }

    /**
     * 检查入参
     */
    @Nullable
    private Result<GoodsInfo> checkGoodsParam(GoodsParam param) {
        // Checks run in order: a null param gives absent, then goodsIds, then userId, each failing
        // with a localized message. Null means the param passed.
        if (param == null) {
            return Result.absent();
        } else if (param.goodsIds == null || param.goodsIds.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_goodsIds_check)));
        } else if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        } else {
            return null;
        }
    }

}
