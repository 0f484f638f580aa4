/*
 * Fetches one page of collected crowd items from the network and wraps the outcome in an agera
 * Result. loadData reads the current CrowdListParam from the mutable repository the activity
 * fills. It turns that parameter into a map of request fields, runs a blocking Retrofit call, and
 * decodes the response data into a list. I/O errors, a missing body, an "error" status and an
 * empty list all become failures. get delegates to loadData, so every get triggers a new request.
 */
package com.oblavo.lady.biz.crowdcollect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.UserInfoAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.CrowdListParam;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 * 业务-从网络获取数据
 */

public class MineCrowdCollectSupplier extends BaseSupplier<ArrayList<CrowdInfo>> implements CrowdCollectContacts.Persistence {
    private static final String TAG="MineCrowdCollectSupplier";
    private static final long REQUEST_DELAY_TIME= 10 * 1000;
    @Inject
    Retrofit mRetrofit;
    @Inject
    ACache mACache;
    @Inject
    PreferenceService mPreferenceService;
    private Context mContext;
    /**
     * The repository holding the request parameter. It is read fresh on each loadData, so the
     * fields set just before listening are the ones sent.
     */
    private MutableRepository<CrowdListParam> mSupplier;

    public MineCrowdCollectSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        this.mContext=presenter.getView().getCtx();
        mSupplier=supplier;
        mPresenter=presenter;
        // Retrofit, the cache and the preferences are injected here, after the fields above are
        // set, so loadData depends on construction having finished.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<ArrayList<CrowdInfo>> loadData() {
        CrowdListParam crowdListParam=mSupplier.get();
        Gson gson =new Gson();
        // Converting the parameter to a JSON tree and back into a Map makes its non-null fields
        // request parameters. Gson skips null fields by default, so an unset token is simply not
        // sent.
        JsonObject jsonObject=(JsonObject) gson.toJsonTree(crowdListParam);
        UserInfoAPIService userInfoAPIService=mRetrofit.create(UserInfoAPIService.class);
        Map<String,Object> params=gson.fromJson(jsonObject,
                new TypeToken<Map<String, Object>>(){}.getType());
        Call<ServerResponse> call =userInfoAPIService.requestCrowdFundingCollect(params);
        ServerResponse serverResponse=null;
        try {
            // execute runs synchronously and blocks the calling thread until a response arrives or
            // an IOException is thrown.
            serverResponse =call.execute().body();
        } catch (IOException e) {
            return  Result.failure(e);
        }
        // 非2xx响应时body为空
        if(serverResponse==null){
            return Result.failure(new IOException("empty response body"));
        }
        Log.d("okhttp",serverResponse.toString());
        // A status of "error" becomes a failure carrying the server's message.
        if("error".equals(serverResponse.status)){
            return Result.failure(new Exception(serverResponse.message));
        }
        ArrayList<CrowdInfo> crowdInfos =gson.fromJson(serverResponse.data,
                new TypeToken<ArrayList<CrowdInfo>>(){}.getType());
       // A null or empty page becomes a failure carrying the localized empty text, not an empty
       // success. The activity relies on this to detect the end of the list.
       if(crowdInfos == null || crowdInfos.isEmpty()){
           return Result.failure(new Exception(mContext.getString(R.string.text_crowd_collect_empty)));
       }
        // saveCrowdInfo is reached only for a non-empty page.
        saveCrowdInfo(crowdInfos);
        return Result.success(crowdInfos);
    }

    @NonNull
    @Override
    public Result<ArrayList<CrowdInfo>> get() {
        // Nothing is cached between calls, so each get costs a full network round trip.
        Result<ArrayList<CrowdInfo>> result=loadData();
        return result;
    }

    @Override
    public CrowdInfo retrieveData() {
        return null;
    }

    @Override
    public void saveData(CrowdInfo crowdInfo) {

    }

    @Override
    public void saveCrowdInfo(ArrayList<CrowdInfo> crowdInfos) {

    }

    @Override
    public void deleteData(CrowdInfo crowdInfo) {

    }
}
