/*
 * Sends the commit request for WrapperCommitHelper's repository and caches the orders that
 * succeed. loadData() reads the current parameter from the shared mutable repository and validates
 * it. It then flattens the parameter to a map with Gson, sends it synchronously through Retrofit's
 * GoodsWrapperAPIService and maps the ServerResponse to an Agera Result. get() only delegates to
 * loadData(), so every pull from the repository makes a new request. The constructor injects the
 * dependencies, and each successful order is appended to a list kept in ACache.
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
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.GoodsWrapperCommitParam;
import com.oblavo.lady.entities.response.GoodsOrder;
import com.oblavo.lady.utils.ACache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class WrapperCommitSupplier extends BaseSupplier<GoodsOrder> implements
                 BillConfirmContacts.CommitPersistence{

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    @Inject
    ACache mACache;

    private MutableRepository<GoodsWrapperCommitParam> mSupplier;
    private Context mContext;

    public WrapperCommitSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        // The context is read through the presenter's view, so the presenter needs its view set
        // before this constructor runs.
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        // Fills mRetrofit and mACache, which loadData and saveGoodsOrder dereference, so this must
        // finish before the first get().
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<GoodsOrder> loadData() {
        GoodsWrapperCommitParam param = mSupplier.get();
        // A non-null result means validation failed, and it is returned without any network call.
        Result<GoodsOrder> checkFailedResult = checkGoodsWrapperListParam(param);
        if (checkFailedResult != null) {
            return checkFailedResult;
        }
        //1.序列化数据
        Gson gson = new Gson();
        // Going through a JSON tree turns each field into a map entry under its serialized name;
        // with Gson's default Map handling, numeric values come back as Double.
        JsonElement jsonElement = gson.toJsonTree(param);
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> mapStr = gson.fromJson(jsonElement, type);
        //2.发起网络请求
        GoodsWrapperAPIService apiService = mRetrofit.create(GoodsWrapperAPIService.class);
        Call<ServerResponse> call = apiService.sendGoodsWrappersCommitRequest(mapStr);
        //3.解析返回结果
        ServerResponse response;
        try {
            // execute() blocks the calling thread, which is the helper's networkExecutor. Any
            // exception, including an interrupt caused by SEND_INTERRUPT, becomes a failed Result.
            response = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        // body() is null for a non-2xx or empty response, which is reported with a fixed message.
        if (response == null) {
            return Result.failure(new Exception("empty server response"));
        }
        Log.d("okhttp", response.toString());

        // Only the exact status "error" counts as a server failure; any other status goes on to
        // parsing.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }

        GoodsOrder goodsOrder = gson.fromJson(response.data, GoodsOrder.class);
        // The order is cached on the worker thread before the Result reaches the repository.
        saveGoodsOrder(goodsOrder);
        return Result.success(goodsOrder);
    }

    @NonNull
    @Override
    public Result<GoodsOrder> get() {
        return loadData();
    }

    @Override
    public void deleteData(List<GoodsOrder> datas) {

    }

    @Override
    public void saveData(List<GoodsOrder> datas) {

    }

    @Override
    public List<GoodsOrder> retrieveData() {
        return null;
    }


    /**
     * 持久化数据..
     */
    @Override
    public void saveGoodsOrder(GoodsOrder order){
        //取出缓存已提交的订单
        ArrayList<GoodsOrder> committedArrayList = (ArrayList<GoodsOrder>) mACache.getAsObject("user_goods_order_list_committed");
        // There is no cached list yet, for example on the first commit, so a new one is started.
        if(committedArrayList==null){
            committedArrayList=new ArrayList<>();
        }
        // The whole list is then written back under the same key, replacing the earlier entry.
        committedArrayList.add(order);
        //持久到缓存
        mACache.put("user_goods_order_list_committed",committedArrayList);
    }

    @Nullable
    private Result<GoodsOrder> checkGoodsWrapperListParam(GoodsWrapperCommitParam param) {
        // A missing parameter yields absent rather than a failure with a message.
        if (param == null) {
            return Result.absent();
        }
        // The checks run in order and the first empty field decides the result. For example, token
        // "t" with userId "" fails with the user-id message, even if goodsWrapperIds is empty too.
        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        }
        if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }
        if (param.goodsWrapperIds == null || param.goodsWrapperIds.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_goods_wrapper_ids_check)));
        }
        if (param.amount == null || param.amount.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_amount_check)));
        }
        // Null tells loadData that every required field is present.
        return null;
    }

}
