/*
 * Fetches the classification list from the server when the load flow asks for it, and turns each
 * outcome into an Agera Result. A transport error, an empty body, an "error" status or an empty
 * list each become a failure, and only a non-empty list becomes a success.
 */
package com.oblavo.lady.biz.main.tabs.classify;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.GoodsAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.response.GoodsClassifyInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class GoodsClassifySupplier extends BaseSupplier<ArrayList<GoodsClassifyInfo>> implements GoodsClassifyContacts.ClassifyPersistence {
    private static final String TAG = "GoodsClassifySupplier";
    private static final long REQUEST_DELAY_TIME = 10000;
    private MutableRepository<Object> mSupplier;

    private Context mContext;

    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    /**
     * The presenter must already hold a view here. The injected fields stay null until the inject
     * call at the end.
     */
    public GoodsClassifySupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public GoodsClassifyInfo retrieveData() {
        return null;
    }

    @Override
    public Result<ArrayList<GoodsClassifyInfo>> loadData() {
        Gson gson = new Gson();
        Call<ServerResponse> call = mRetrofit.create(GoodsAPIService.class).sendGoodsClassifyRequest();
        ServerResponse serverResponse;
        try {
            // Blocking call; it runs on whichever thread calls get(), which in the flow is the
            // network executor.
            serverResponse = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        // Retrofit returns a null body for non-2xx responses, so an HTTP error ends up here.
        if (serverResponse == null) {
            return Result.failure(new Exception("Empty response body"));
        }
        Log.d("okhttp", serverResponse.toString());
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        // For example, data "[]" parses to an empty list and fails below with the localized
        // message; a missing data field gives null and fails the same way.
        ArrayList<GoodsClassifyInfo> result = gson.fromJson(serverResponse.data, new TypeToken<ArrayList<GoodsClassifyInfo>>() {
        }.getType());
        if (result == null || result.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_goods_get_error_no_classify_available)));
        }
        Log.d(TAG, "loadData: " + result.toString());
        saveGoodsClassifyInfo(result);
        return Result.success(result);
    }

    @NonNull
    @Override
    public Result<ArrayList<GoodsClassifyInfo>> get() {
        // Each flow pass delegates here, so every trigger makes a new network request rather than
        // reading a cache.
        return loadData();
    }

    @Override
    public void deleteData(GoodsClassifyInfo data) {

    }

    @Override
    public void saveData(GoodsClassifyInfo data) {

    }

    @Override
    public void saveGoodsClassifyInfo(ArrayList<GoodsClassifyInfo> data) {

    }
}
