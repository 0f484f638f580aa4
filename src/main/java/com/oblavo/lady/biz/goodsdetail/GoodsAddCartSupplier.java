/*
 * Performs the add-to-cart call synchronously and turns its outcome into an Agera Result. The
 * presenter's flow calls get on a background thread, and get reads the current parameter from the
 * mutable repository passed in. It then posts that parameter through Retrofit, checks the body and
 * status, parses the data into a GoodsWrapper and appends it to a cached list before returning
 * success. Each failure comes back as Result.failure rather than a thrown exception.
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
import com.oblavo.lady.apiservices.GoodsWrapperAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.GoodsWrapperAddParam;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class GoodsAddCartSupplier extends BaseSupplier<GoodsWrapper> {
    private static final String TAG = "GoodsAddCartSupplier";

    private MutableRepository<GoodsWrapperAddParam> mSupplier;
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    private Context mContext;

    public GoodsAddCartSupplier(BasePresenter mPresenter, MutableRepository supplier) {
        super(mPresenter, supplier);

        mContext = mPresenter.getView().getCtx();
        mSupplier = supplier;
        this.mPresenter = mPresenter;

        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<GoodsWrapper> loadData() {
        GoodsWrapperAddParam param = mSupplier.get();
        Gson gson = new Gson();
        // Going through a JSON tree into a Map sends the object's fields as key-value pairs; with
        // Object values Gson reads numbers back as Double, so a field holding 2 ends up in the map
        // as 2.0.
        JsonElement element = gson.toJsonTree(param);
        Call<ServerResponse> call = mRetrofit.create(GoodsWrapperAPIService.class).sendGoodsWrapperAddRequest(gson.fromJson(element, new TypeToken<Map<String, Object>>() {
        }.getType()));

        ServerResponse response;
        try {
            // execute blocks this thread, and a network or I/O error becomes a failure Result; a
            // non-success HTTP code gives a null body, handled next.
            response = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        if (response == null) {
            return Result.failure(new Exception("Empty response body"));
        }
        Log.d("okhttp", response.toString());

        // A reply whose status is error becomes a failure carrying the server's message.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }


        GoodsWrapper wrapper = gson.fromJson(response.data, new TypeToken<GoodsWrapper>() {
        }.getType());

        if (wrapper == null) {
            return Result.failure(new Exception(mContext.getString(R.string.text_goods_get_error_no_kinds_available)));
        }

        //添加到本地缓存
        ArrayList<GoodsWrapper> listWrappers = (ArrayList<GoodsWrapper>) mACache.getAsObject("user_goods_wrapper_list");
        // The cached list is read, appended to and written back, so each success adds one more
        // entry, repeats included.
        if (listWrappers == null) {
            listWrappers = new ArrayList<>();
        }
        listWrappers.add(wrapper);
        mACache.put("user_goods_wrapper_list", listWrappers);

        return Result.success(wrapper);
    }

    @NonNull
    @Override
    public Result<GoodsWrapper> get() {
        // Every call repeats the request; nothing is reused between calls.
        return loadData();
    }
}
