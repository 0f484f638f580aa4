/*
 * Supplies one GoodsInfo by reading the current GoodsParam from a mutable repository and checking
 * its user and goods ids. It then posts the parameter as a key/value map through the Retrofit
 * GoodsAPIService and unpacks the server's data array. The request runs synchronously inside
 * get(), so the caller picks the thread; GoodsWrapperAdapterHelper runs it on its network
 * executor. Each outcome is a Result: absent for a null parameter or an empty list, and success
 * with the first item otherwise. It is a failure for missing ids, a thrown exception, a null body
 * or an "error" status.
 */
package com.oblavo.lady.biz.confirm.recycle;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public class GoodsInfoSupplier implements Supplier<Result<GoodsInfo>> {

    private Retrofit mRetrofit;
    private ACache mACache;
    private MutableRepository<GoodsParam> mSupplier;
    private Context mContext;
    private GoodsWrapperAdapterHelper mAdapterHelper;

    /**
     * The context is taken once, here, from the helper's view, so the helper's mBaseView must
     * already be set when this constructor runs.
     */
    public GoodsInfoSupplier(ACache mACache, Retrofit retrofit, MutableRepository<GoodsParam> supplier,
                             GoodsWrapperAdapterHelper mAdapterHelper) {

        this.mSupplier = supplier;
        this.mACache = mACache;
        this.mRetrofit = retrofit;
        this.mAdapterHelper = mAdapterHelper;
        this.mContext = mAdapterHelper.mBaseView.getCtx();
    }

    @NonNull
    @Override
    public Result<GoodsInfo> get() {
        GoodsParam params = mSupplier.get();

        Result<GoodsInfo> checkResult = checkGoodsParam(params);
        if (checkResult != null) {
            return checkResult;
        }

        Gson gson = new Gson();

        // Gson turns the entity into a tree and then into a Map<String, Object>, so each non-null
        // field becomes a request parameter; numbers come back as Double in that map.
        JsonElement jsonElement = gson.toJsonTree(params);

        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();

        //将实体类对象转换成map
        Map paramsMap = gson.fromJson(jsonElement, type);

        GoodsAPIService apiService = mRetrofit.create(GoodsAPIService.class);

        Call<ServerResponse> call = apiService.sendGoodsRequest(paramsMap);

        ServerResponse response;
        try {
            // execute() blocks the current thread, and any exception it throws, such as an I/O
            // error, becomes a failure.
            response = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }

        if (response == null) {
            return Result.failure(new Exception("empty response"));
        }

        Log.d("okhttp", response.toString());

        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }

        JsonElement dataStr = response.data;

        // 固定的类型
        Type goodsInfoType = new TypeToken<ArrayList<GoodsInfo>>() {
        }.getType();

        ArrayList<GoodsInfo> goods = gson.fromJson(dataStr, goodsInfoType);

        // Only the first element is returned; a missing or empty array gives absent, not failure.
        if (goods == null || goods.isEmpty()) {
            return Result.absent();
        }

        return Result.success(goods.get(0));
    }

    /**
     * 校验参数
     * <p>
     * 如果返回非空的Result则校验失败，如果返回null则校验通过
     * </p>
     *
     * @param params 校验前，请将参数放入GoodsParam中
     * @return null 或者 失败信息的Result
     */
    @Nullable
    private Result<GoodsInfo> checkGoodsParam(GoodsParam params) {

        // A null parameter counts as nothing to load and yields absent. Goods ids are checked
        // before the user id, so when both are missing the goods message is reported.
        if (params == null) {

            return Result.absent();
        }

        if (params.goodsIds == null || params.goodsIds.isEmpty()) {

            return Result.failure(new Exception(mContext.getString(R.string.text_cart_goodsIds_check)));
        }

        if (params.userId == null || params.userId.isEmpty()) {

            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }

        return null;
    }

}
