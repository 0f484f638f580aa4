/*
 * Fetches one page of goods search results each time get is called, using the parameter object
 * currently held in the repository given to the constructor. loadData turns that object into a
 * key/value map with Gson and sends it synchronously through the Retrofit goods API. It then wraps
 * the outcome in an Agera Result. Network errors, a missing body, an error status and an empty
 * item list all become failures, and only a non-empty list is a success.
 */
package com.oblavo.lady.biz.search.result;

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
import com.oblavo.lady.apiservices.GoodsAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.GoodsKindsParam;
import com.oblavo.lady.entities.response.GoodsKindsInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class GoodsSearchResultSupplier extends BaseSupplier<ArrayList<GoodsKindsInfo>> implements
        GoodsSearchResultContacts.Persistence {


    private static final String TAG = "GoodsKindsSupplier";
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;
    private MutableRepository<GoodsKindsParam> mSupplier;
    private Context mContext;

    /**
     * The constructor takes its context from the presenter's view, so the view must already be
     * attached when this is built. The injector fills the ACache, Retrofit and PreferenceService
     * fields.
     */
    public GoodsSearchResultSupplier(BasePresenter basePresenter, MutableRepository mutableRepository) {
        super(basePresenter, mutableRepository);
        mContext = basePresenter.getView().getCtx();
        mSupplier = mutableRepository;
        mPresenter = basePresenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);

    }

    @Override
    public void saveGoodsSearchInfo(ArrayList<GoodsKindsInfo> goodsSearchInfos) {


    }

    @Override
    public Result<ArrayList<GoodsKindsInfo>> loadData() {
        //准备数据
        GoodsKindsParam goodsKindsParam = mSupplier.get();

        // Round-tripping through a JSON tree turns the parameter's fields into a request map; by
        // Gson's default, fields left null are left out rather than sent.
        Gson gson = new Gson();
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(goodsKindsParam);
        Map<String, Object> map = gson.fromJson(jsonObject, new
                TypeToken<Map<String, Object>>() {
                }.getType());

        Call<ServerResponse> call = mRetrofit.create(GoodsAPIService.class).sendGoodsKindsRequest(map);

        ServerResponse serverResponse;
        try {
            // execute() blocks the calling thread until the response arrives, so get must not run
            // on the main thread.
            serverResponse = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        // Retrofit gives a null body for a non-2xx response such as HTTP 500, so that case fails
        // here as well.
        if (serverResponse == null) {
            return Result.failure(new Exception("Empty server response"));
        }
        Log.d("okhttp", serverResponse.toString());
        // An error status fails with the server's own message.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        Type infoType = new TypeToken<ArrayList<GoodsKindsInfo>>() {
        }.getType();

        ArrayList<GoodsKindsInfo> goodsKindsInfos = gson.fromJson(serverResponse.data, infoType);
        // No items is reported as a failure with a localized message, so callers never receive an
        // empty success.
        if(goodsKindsInfos == null || goodsKindsInfos.isEmpty()){
            return Result.failure(new Exception(mContext.getString(R.string.text_goods_get_error_no_kinds_available)));
        }
        saveGoodsSearchInfo(goodsKindsInfos);
        return Result.success(goodsKindsInfos);
    }

    @android.support.annotation.NonNull
    @Override
    public Result<ArrayList<GoodsKindsInfo>> get() {
        // Nothing is cached, so each get sends a fresh request.
        return loadData();
    }

    @Override
    public GoodsKindsInfo retrieveData() {
        return null;
    }

    @Override
    public void deleteData(GoodsKindsInfo goodsKindsInfo) {
    }

    @Override
    public void saveData(GoodsKindsInfo goodsKindsInfo) {

    }
}
