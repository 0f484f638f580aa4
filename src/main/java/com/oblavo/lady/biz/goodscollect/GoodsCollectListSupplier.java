/*
 * Fetches the user's collected goods as an Agera Result. loadData reads the current
 * GoodsCollectListParam from the repository, flattens it through Gson into a String-to-Object map,
 * and sends it to UserInfoAPIService.requestGoodsCollect with a blocking Retrofit call. A
 * transport error, null body, "error" status, or null or empty list each become a failure;
 * otherwise the list goes to saveGoodsCollectInfo and is returned as success.
 */
package com.oblavo.lady.biz.goodscollect;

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
import com.oblavo.lady.entities.request.GoodsCollectListParam;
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

public class GoodsCollectListSupplier extends BaseSupplier<ArrayList<GoodsKindsInfo>>
        implements GoodsCollectListContacts.Persistence {
    private static final String TAG = "GoodsCollectListSupplier";


    private Context mContext;
    private MutableRepository<GoodsCollectListParam> mSupplier;
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    /**
     * The presenter's view must already be attached, because the context comes from it. The
     * injected fields stay null until the inject call at the end of the constructor.
     */
    public GoodsCollectListSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        this.mSupplier = supplier;
        this.mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    /**
     * 1.首先网络加载数据
     * 2.网络加载成功，返回成功result，并保存数据
     * 3.网络加载失败，返回失败result
     */
    @Override
    public Result<ArrayList<GoodsKindsInfo>> loadData() {
        GoodsCollectListParam goodsCollectListParam = mSupplier.get();
        Gson gson = new Gson();
        // The repository must hold a non-null param: Gson turns null into JsonNull, and this cast
        // would then throw.
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(goodsCollectListParam);
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        // Going through the tree makes each serialized field a map entry, so with default Gson
        // settings null fields are left out of the request.
        Map<String, Object> params = gson.fromJson(jsonObject, type);
        Call<ServerResponse> call = mRetrofit
                .create(UserInfoAPIService.class)
                .requestGoodsCollect(params);
        ServerResponse responseData;
        try {
            // execute blocks the calling thread, and an IOException is returned as a failure
            // instead of propagating.
            responseData = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        if (responseData == null) {
            // Retrofit gives a null body for non-2xx HTTP responses as well, so HTTP errors end
            // here.
            return Result.failure(new Exception("empty response body"));
        }
        Log.d("okhttp", responseData.toString());
        if ("error".equals(responseData.status)) {
            return Result.failure(new Exception(responseData.message));
        }
        ArrayList<GoodsKindsInfo> list = gson.fromJson(responseData.data, new TypeToken<ArrayList<GoodsKindsInfo>>() {
        }.getType());
        if (list == null || list.isEmpty()) {
            // An empty collection is reported as a failure carrying the localized empty text, so
            // callers show that message instead of an empty list.
            return Result.failure(new Exception(mContext.getString(R.string.text_goods_collect_empty)));
        }
        saveGoodsCollectInfo(list);
        return Result.success(list);
    }

    /**
     * Every get runs a fresh blocking request; no earlier result is reused.
     */
    @Override
    @NonNull
    public Result<ArrayList<GoodsKindsInfo>> get() {
        //fire request
        return loadData();
    }

    /********************实现Persistence的方法存数据*********************/
    @Override
    public void saveGoodsCollectInfo(ArrayList<GoodsKindsInfo> result) {

    }

    @Override
    public GoodsKindsInfo retrieveData() {
        return null;
    }


    @Override
    public void saveData(GoodsKindsInfo goodsKindsInfo) {

    }

    @Override
    public void deleteData(GoodsKindsInfo data) {

    }
}
