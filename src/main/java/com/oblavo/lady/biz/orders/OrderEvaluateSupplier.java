/*
 * Runs the blocking order evaluation call for OrderEvaluateHelper's background flow and converts
 * each outcome into an Agera Result. Each get takes the current parameters from the shared
 * repository, flattens them into a string-keyed map with Gson, and sends them through the API
 * service created from the injected Retrofit.
 */
package com.oblavo.lady.biz.orders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.apiservices.UserInfoAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.OrderEvaluateParam;
import com.oblavo.lady.utils.ACache;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class OrderEvaluateSupplier extends BaseSupplier<ServerResponse> {


    private static final String TAG = "OrderEvaluateSupplier";

    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;


    private Context mContext;
    private MutableRepository<OrderEvaluateParam> mSupplier;

    public OrderEvaluateSupplier(BasePresenter mPresenter, MutableRepository mSupplier) {
        super(mPresenter,mSupplier);
        mContext = mPresenter.getView().getCtx();
        this.mSupplier = mSupplier;
        this.mPresenter = mPresenter;
        // Injection has to complete here, since loadData relies on mRetrofit.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }




    @Override
    public Result<ServerResponse> loadData() {
        OrderEvaluateParam param = mSupplier.get();
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(param);
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        // For Object values Gson produces Double for JSON numbers, so a rating field of 5 becomes
        // 5.0 in the map.
        Map<String, Object> map = gson.fromJson(jsonElement, type);
        Call<ServerResponse> call = mRetrofit.create(
                UserInfoAPIService.class).requestOrderEvaluate(map);
        ServerResponse responseData = null;
        try {
            // The synchronous call blocks the network thread. An exception from the network or
            // from parsing becomes a failure holding that exception.
            responseData = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        // A null body, as Retrofit returns for an unsuccessful HTTP response, produces a failure
        // with no cause.
        if (responseData == null) {
            return Result.failure();
        }
        Log.d("okhttp", responseData.toString());
        // Only the exact status "error" fails, and it uses the server message. Any other status,
        // including null, is treated as success.
        if ("error".equals(responseData.status)) {
            return Result.failure(new Exception(responseData.message));
        } else {
            return Result.success(responseData);
        }
    }


    /**
     * attemptGetFrom calls this each time the flow runs, so every run sends a new request.
     */
    @NonNull
    @Override
    public Result<ServerResponse> get() {
        return loadData();
    }


}
