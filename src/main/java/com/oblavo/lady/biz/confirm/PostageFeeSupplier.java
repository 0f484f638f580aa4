/*
 * Requests the postage fee for an order from the goods service on every get(), using the
 * GoodsPostageFeeParam currently held in the shared MutableRepository. loadData rejects a missing
 * param as absent and an empty addressId as a localized failure. It then converts the param into a
 * field map through Gson and runs the Retrofit call synchronously on the calling thread. A reply
 * lacking "status" or "data", or with status "error", becomes a failure. Otherwise the data string
 * is passed to savePostageFee and then returned as success.
 */
package com.oblavo.lady.biz.confirm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.GoodsWrapperAPIService;
import com.oblavo.lady.entities.request.GoodsPostageFeeParam;
import com.oblavo.lady.utils.ACache;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class PostageFeeSupplier extends BaseSupplier<String>
        implements BillConfirmContacts.PostageFeePersistence{

    @Inject
    ACache mACache;

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    private Context mContext;
    /**
     * Source of the request parameters, read on each load, so the latest address is always the one
     * sent.
     */
    private MutableRepository<GoodsPostageFeeParam> mSupplier;

    public PostageFeeSupplier(BasePresenter mPresenter, MutableRepository mSupplier) {
        super(mPresenter, mSupplier);
        this.mContext = mPresenter.getView().getCtx();

        this.mSupplier = mSupplier;
        this.mPresenter = mPresenter;

        // Injection fills mRetrofit, which loadData uses, so it has to happen inside the
        // constructor before any get().
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<String> loadData() {
        GoodsPostageFeeParam goodsWrapperListParam = mSupplier.get();
        Result<String> result = checkGoodsWrapperListParam(goodsWrapperListParam);
        if (result != null) {
            return result;
        }
        Gson gson = new Gson();
        // The Gson round trip turns the param's fields into a Map<String, Object> that becomes the
        // request's field map.
        JsonElement jsonTree = gson.toJsonTree(goodsWrapperListParam);
        Call<JsonElement> requestCartGoodsList = mRetrofit.create(GoodsWrapperAPIService.class).sendPostageGetRequest(
                gson.<Map<String, Object>>fromJson(jsonTree, new TypeToken<Map<String, Object>>() {
                }.getType()));

        JsonElement body;
        try {
            Response<JsonElement> response = requestCartGoodsList.execute();
            body = response.body();
            // A null body means a non-2xx reply; only the reason phrase is kept, so a 500 gives
            // just "Internal Server Error".
            if (body == null) {
                return Result.failure(new Exception(response.message()));
            }
        } catch (Exception e) {
            return Result.failure(e);
        }

        Log.d("okhttp", body.toString());
        // Both keys are required before either is read; a reply with only "status" fails here
        // instead of when "data" is read below.
        if (!body.getAsJsonObject().has("status") || !body.getAsJsonObject().has("data")) {
            return Result.failure(new Exception("Incomplete response body"));
        }
        if ("error".equals(body.getAsJsonObject().get("status").getAsString())) {
            return Result.failure(new Exception(body.getAsJsonObject().get("data").getAsString()));
        } else {
            // The fee is passed on for persistence before success is returned, so each successful
            // load reaches savePostageFee once.
            savePostageFee(body.getAsJsonObject().get("data").getAsString());
            return Result.success(body.getAsJsonObject().get("data").getAsString());
        }
    }

    @Override
    @NonNull
    public Result<String> get() {
        return loadData();
    }

    @Nullable
    private Result<String> checkGoodsWrapperListParam(final GoodsPostageFeeParam goodsPostageFeeParam) {
        // Returns absent when no param is set yet, a failure for a null or empty addressId, and
        // null when the request may proceed.
        if (goodsPostageFeeParam == null) {
            return Result.absent();
        }
        if (goodsPostageFeeParam.addressId == null || goodsPostageFeeParam.addressId.isEmpty()) {
            return Result.failure(new Exception(
                    mContext.getString(R.string.text_cart_address_id_check)));
        }
        return null;
    }

    @Override
    public void savePostageFee(String postage) {

    }

    @Override
    public List<String> retrieveData() {

        return null;
    }

    @Override
    public void saveData(List<String> newExpandedItemList) {

    }

    @Override
    public void deleteData(List<String> newExpandedItemList) {

    }
}
