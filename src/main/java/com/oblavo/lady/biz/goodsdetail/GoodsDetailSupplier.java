/*
 * Fetches the goods list for the goods-detail screen and wraps every outcome in an Agera Result,
 * so failures come back as values instead of thrown exceptions. The request parameters are read
 * from the MutableRepository that the presenter shares. Gson turns them into a string-keyed map,
 * which is sent through a Retrofit service, and the reply's data field is parsed into GoodsInfo
 * objects. get() only delegates to loadData(), so each call makes a fresh blocking network request
 * and must run off the main thread.
 */
package com.oblavo.lady.biz.goodsdetail;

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
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.GoodsAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.GoodsParam;
import com.oblavo.lady.entities.response.GoodsInfo;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class GoodsDetailSupplier extends BaseSupplier<ArrayList<GoodsInfo>> implements GoodsDetailContacts.Persistence{
    private static final String TAG = GoodsDetailSupplier.class.getSimpleName();

    @Inject
    Retrofit mRetrofit;
    @Inject
    ACache mACache;
    @Inject
    PreferenceService mPreferenceService;
    private MutableRepository<GoodsParam> mSupplier;
    private Context mContext;

    public GoodsDetailSupplier(BasePresenter presenter, MutableRepository mSupplier) {
        super(presenter, mSupplier);
        // The presenter's view must already exist here; its context is kept for the localized
        // error text in loadData.
        this.mContext = presenter.getView().getCtx();
        this.mSupplier = mSupplier;
        this.mPresenter = presenter;

        // Injection fills mRetrofit, mACache and mPreferenceService, so it must finish before
        // loadData runs.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<ArrayList<GoodsInfo>> loadData() {
        GoodsParam param = mSupplier.get();
        Gson g = new Gson();
        //GoodsParam转为json
        JsonElement element = g.toJsonTree(param);
        //json转为map
        Map<String, Object> map = g.fromJson(element, new TypeToken<Map<String, Object>>() {}.getType());
        Call<ServerResponse> call = mRetrofit.create(GoodsAPIService.class).sendGoodsRequest(map);
        ServerResponse result;
        try {
            // execute() blocks; network and conversion errors are both caught and returned as a
            // failure.
            result = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }

        //非2xx响应时body为空
        if (result == null) {
            return Result.failure(new Exception("empty response"));
        }

        Log.d("okhttp", result.toString());

        // Only the exact status "error" fails here, using the server's message; any other status
        // goes on to parse data.
        if ("error".equals(result.status)) {
            return Result.failure(new Exception(result.message));
        }

        ArrayList<GoodsInfo> goodsInfoList = g.fromJson(result.data, new TypeToken<ArrayList<GoodsInfo>>() {
        }.getType());

        // An empty or missing list counts as a failure with a localized message, so a success
        // always holds at least one item.
        if (goodsInfoList == null || goodsInfoList.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_goods_get_error_no_kinds_available)));
        }

        saveGoodsInfo(goodsInfoList);

        return Result.success(goodsInfoList);
    }

    @NonNull
    @Override
    public Result<ArrayList<GoodsInfo>> get() {
        return loadData();
    }

    @Override
    public void deleteData(GoodsInfo data) {

    }

    @Override
    public GoodsInfo retrieveData() {
        return null;
    }

    @Override
    public void saveData(GoodsInfo data) {

    }

    @Override
    public void saveGoodsInfo(ArrayList<GoodsInfo> goodsInfo) {

    }
}
