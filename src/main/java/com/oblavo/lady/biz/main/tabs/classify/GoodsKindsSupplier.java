/*
 * Requests the goods kinds list for the current GoodsKindsParam and turns each outcome into an
 * Agera Result. The param is read from the trigger repository, converted to a string-keyed map and
 * sent as the request arguments. A transport error, a null body, an "error" status or an empty
 * list each become a failure, and only a non-empty list succeeds.
 */
package com.oblavo.lady.biz.main.tabs.classify;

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
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class GoodsKindsSupplier extends BaseSupplier<ArrayList<GoodsKindsInfo>> implements GoodsClassifyContacts.KindsPersistence {
    private static final String TAG = "GoodsKindsSupplier";
    private MutableRepository<GoodsKindsParam> mSupplier;

    private Context mContext;
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    /**
     * The presenter must already have a view for the context. The injected fields stay null until
     * the final inject call.
     */
    public GoodsKindsSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<ArrayList<GoodsKindsInfo>> loadData() {
        // The trigger repository was seeded with the param, so this is the shared, non-null
        // instance.
        GoodsKindsParam param = mSupplier.get();
        Gson gson = new Gson();
        // A non-null object serializes to a JSON object, which is what makes this cast hold. Null
        // fields are left out under Gson's default settings.
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(param);

        // Gson maps untyped JSON numbers to Double, so a numeric field set to 3 is sent as 3.0.
        Map<String, Object> hashMap = gson.fromJson(jsonObject, new TypeToken<Map<String, Object>>() {
        }.getType());
        Call<ServerResponse> call = mRetrofit.create(GoodsAPIService.class).sendGoodsKindsRequest(hashMap);
        ServerResponse serverResponse;
        try {
            // Blocking call on the calling thread, which is the network executor when run through
            // the flow.
            serverResponse = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        // A non-2xx response also yields a null body in Retrofit.
        if (serverResponse == null) {
            return Result.failure(new Exception("Empty server response"));
        }
        Log.d("okhttp", serverResponse.toString());
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        // An empty "[]" or a missing data field yields an empty or null list, which fails below
        // with the localized message.
        ArrayList<GoodsKindsInfo> result = gson.fromJson(serverResponse.data, new TypeToken<ArrayList<GoodsKindsInfo>>() {
        }.getType());
        if (result == null || result.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_goods_get_error_no_kinds_available)));
        }
        saveGoodsKindsInfo(result);
        return Result.success(result);
    }

    @NonNull
    @Override
    public Result<ArrayList<GoodsKindsInfo>> get() {
        // Each flow pass delegates here, so every trigger makes a new request.
        return loadData();
    }

    @Override
    public GoodsKindsInfo retrieveData() {
        return null;
    }

    @Override
    public void deleteData(GoodsKindsInfo data) {

    }

    @Override
    public void saveData(GoodsKindsInfo data) {

    }

    @Override
    public void saveGoodsKindsInfo(ArrayList<GoodsKindsInfo> data) {

    }
}
