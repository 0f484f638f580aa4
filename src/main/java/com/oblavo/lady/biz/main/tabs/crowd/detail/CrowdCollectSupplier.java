/*
 * Sends a collect or cancel-collect request for a crowd item and wraps the server reply in an
 * Agera Result. Each get() reads the current CrowdCollectParam from the caller's repository, turns
 * its detail part into a field map through Gson, picks the endpoint by isCollect, and runs the
 * Retrofit call on the calling thread. The constructor must finish injection before any get(),
 * since loadData needs mRetrofit.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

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
import com.oblavo.lady.apiservices.CrowdAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.CrowdCollectParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class CrowdCollectSupplier extends BaseSupplier<ServerResponse> {
    private static final String TAG = "CrowdCollectSupplier";

    /**
     * Read again on every load, so a new value set in the repository shapes the next request.
     */
    private MutableRepository<CrowdCollectParam> mSupplier;
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    private Context mContext;

    public CrowdCollectSupplier(BasePresenter mPresenter, MutableRepository supplier) {
        super(mPresenter, supplier);

        mContext = mPresenter.getView().getCtx();
        mSupplier = supplier;
        this.mPresenter = mPresenter;

        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<ServerResponse> loadData() {
        CrowdCollectParam param = mSupplier.get();
        Gson gson = new Gson();
        // Round-trips the detail param through a JsonElement so its fields become a Map<String,
        // Object> request body; Gson's default map handling turns numbers into Double.
        JsonElement element = gson.toJsonTree(param.crowdDetailParam);
        Call<ServerResponse> call = param.isCollect ?
                mRetrofit.create(CrowdAPIService.class).sendCrowdCollectRequest(gson.fromJson(element, new TypeToken<Map<String, Object>>() {
                }.getType())) : mRetrofit.create(CrowdAPIService.class).sendCrowdCancelCollectRequest(gson.fromJson(element, new TypeToken<Map<String, Object>>() {
        }.getType()));

        ServerResponse response;
        try {
            // execute() blocks the calling thread until the response arrives; network and IO
            // errors become a failed Result instead of propagating.
            response = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        if (response == null) {
            return Result.failure(new Exception("Empty response body"));
        }
        Log.d("okhttp", response.toString());

        // A reply with status "error" becomes a failure carrying the server message; any other
        // status, including null, counts as success.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }

        return Result.success(response);
    }

    @NonNull
    @Override
    public Result<ServerResponse> get() {
        return loadData();
    }
}
