/*
 * Supplies HomeInfo for the home tab. get delegates to loadData, which returns the object cached
 * under "home_info_obj" when one is present. Otherwise it makes a blocking Retrofit call and
 * decodes the reply's payload with Gson. saveBasicHomeInfo writes to that same key, so once it
 * stores a value, later loads skip the network.
 */
package com.oblavo.lady.biz.main.tabs.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.apiservices.HomeAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.RegisterParam;
import com.oblavo.lady.entities.response.HomeInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class HomeSupplier extends BaseSupplier<HomeInfo> implements HomeContacts.Persistence{
    private static final String TAG = "HomeSupplier";

    private Context mContext;
    private static final long REQUEST_DELAY_TIME= 10 * 1000;
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;
    private MutableRepository<Object> mSupplier;

    public HomeSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        this.mSupplier = supplier;
        this.mPresenter = presenter;
        // Injection fills mACache, mRetrofit and mPreferenceService; loadData would hit null
        // fields if this step were dropped.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<HomeInfo> loadData(){
        HomeInfo homeInfo = (HomeInfo) mACache.getAsObject("home_info_obj");
        // A cache hit returns at once, with no request and no update of the stored request time.
        if (homeInfo != null) {
            Log.d(TAG, "cacheloadData: " + homeInfo.toString());
            return Result.success(homeInfo);
        }

        Gson gson = new Gson();
        Call<ServerResponse> serverResponseCall = mRetrofit.create(HomeAPIService.class).sendHomeRequest();

        ServerResponse serverResponse;

        try {
            // execute is synchronous, so the request runs on whichever thread calls get.
            Response<ServerResponse> execute = serverResponseCall.execute();
            serverResponse = execute.body();
            // A non-2xx status or an empty body becomes a failure naming the code, for example
            // "HTTP 500".
            if (!execute.isSuccessful() || serverResponse == null) {
                return Result.failure(new Exception("HTTP " + execute.code()));
            }
        } catch (IOException e) {
            return Result.failure(e);
        }
        Log.d("okhttp", serverResponse.toString());
        // A 2xx reply can still report failure through its status field, and then the server's
        // message becomes the exception text.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        } else {
            // The request time is recorded only after a reply whose status is not "error".
            mPreferenceService.setHomeRequestTime(System.currentTimeMillis());

            // The data field is parsed again into HomeInfo, and this result is not cached here.
            HomeInfo homeResponse = gson.fromJson(serverResponse.data, HomeInfo.class);
            Log.d(TAG, "loadData: " + homeResponse.toString());
            return Result.success(homeResponse);
        }
    }

    @NonNull
    @Override
    public Result<HomeInfo> get(){
        return loadData();
    }

    @Override
    public void saveData(HomeInfo homeInfo){

    }

    @Override
    public void deleteData(HomeInfo goodsItem){

    }

    @Override
    public HomeInfo retrieveData(){
        return null;
    }

    /**
     * Stores the object under the key that loadData reads first.
     */
    @Override
    public void saveBasicHomeInfo(HomeInfo homeInfo){
        mACache.put("home_info_obj", homeInfo);
    }
}
