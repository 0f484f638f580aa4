/*
 * Performs the blocking collect or cancel-collect request for a course video and turns every
 * outcome into an Agera Result. The helper's pipeline calls get on its network executor, and get
 * runs loadData. loadData reads the current SchoolVedioCollectParam from the mutable repository
 * passed to the constructor.
 */
package com.oblavo.lady.biz.main.tabs.school.detail;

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
import com.oblavo.lady.apiservices.SchoolAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.SchoolVedioCollectParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class SchoolVedioCollectSupplier extends BaseSupplier<ServerResponse> {

    private static final String TAG = "SchoolVedioCollectSupplier";
    private Context mContext;
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;
    private MutableRepository<SchoolVedioCollectParam> mSupplier;

    public SchoolVedioCollectSupplier(BasePresenter mPresenter, MutableRepository supplier) {
        super(mPresenter, supplier);
        mContext = mPresenter.getView().getCtx();
        mSupplier = supplier;
        this.mPresenter = mPresenter;
        // Fills mACache, mRetrofit and mPreferenceService; loadData needs mRetrofit, so this must
        // happen before the first get.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);

    }

    @Override
    public Result<ServerResponse> loadData() {
        SchoolVedioCollectParam param = mSupplier.get();
        Gson gson = new Gson();
        // schoolPayStatusParam becomes a JSON tree and then a Map for the request. With Gson's
        // defaults, null fields are dropped and numbers come back as Double.
        JsonElement element = gson.toJsonTree(param.schoolPayStatusParam);
        Call<ServerResponse> responseCall=null;
        // isCollect true picks the collect endpoint, and false picks the cancel endpoint.
        if(param.isCollect){
            responseCall = mRetrofit.create(SchoolAPIService.class).sendSchoolVedioCollect(gson.fromJson(element, new TypeToken<Map<String, Object>>(){}.getType()));
        }else{
            responseCall = mRetrofit.create(SchoolAPIService.class).sendSchoolVedioCancelCollect(gson.fromJson(element, new TypeToken<Map<String, Object>>(){}.getType()));
        }
        ServerResponse serverResponse = null;
        try {
            // execute blocks the calling thread, and any exception, including an I/O failure,
            // becomes a failed Result.
            serverResponse = responseCall.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        if (serverResponse == null) {
            return Result.failure(new Exception("Empty server response"));
        }
        Log.d("okhttp", serverResponse.toString());
        // A body whose status is "error" fails with the server's message, which the helper shows
        // through onRequestCollectFailed; any other status counts as success.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        return Result.success(serverResponse);
    }

    @NonNull
    @Override
    public Result<ServerResponse> get() {
        return loadData();
    }
}
