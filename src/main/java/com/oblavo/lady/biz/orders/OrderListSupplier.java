/*
 * Fetches the user's order list for an Agera repository. loadData reads the current OrderListParam
 * from the repository shared with the presenter and rejects a null or incomplete parameter without
 * a request. It then turns the parameter into a string-keyed map with Gson and sends it
 * synchronously through Retrofit. A non-null body whose status is not "error" has its data element
 * parsed into a GoodsOrderDetail list, which is cached under a fixed key and returned. get()
 * delegates to loadData, so it blocks and must run off the UI thread.
 */
package com.oblavo.lady.biz.orders;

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
import com.oblavo.lady.apiservices.UserInfoAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.OrderListParam;
import com.oblavo.lady.entities.response.GoodsOrderDetail;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class OrderListSupplier extends BaseSupplier<ArrayList<GoodsOrderDetail>>
        implements OrderContacts.Persistence {


    /**
     * These three fields are set by the inject call at the end of the constructor.
     */
    @Inject ACache mACache;
    @Inject Retrofit mRetrofit;
    @Inject PreferenceService mPreferenceService;
    private Context mContext;
    /**
     * The same repository the presenter builds around its parameter; its current value is read on
     * every load.
     */
    private MutableRepository<OrderListParam> mSupplier;


    public OrderListSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        // The presenter's view must already be set, because this context supplies the validation
        // error strings.
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;

        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }


    @Override
    public void deleteData(ArrayList<GoodsOrderDetail> data) {

    }


    @Override
    public ArrayList<GoodsOrderDetail> retrieveData() {
        return null;
    }


    @Override
    public void saveData(ArrayList<GoodsOrderDetail> data) {

    }


    @Override
    public Result<ArrayList<GoodsOrderDetail>> loadData() {
        OrderListParam param = mSupplier.get();
        // A non-null result means the parameter failed the local checks; it is returned as is and
        // no request is made.
        Result<ArrayList<GoodsOrderDetail>> isBlankParam = checkGoodsWrapperListParam(param);
        if (isBlankParam != null) {
            return isBlankParam;
        }
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(param);
        Map<String, Object> jsonMap;
        // The object is serialized to a JSON tree and read back as a map, so each serialized field
        // becomes one request entry; Gson reads numbers in such a map as Double.
        jsonMap = gson.fromJson(jsonElement, new TypeToken<Map<String,Object>>(){}.getType());

        UserInfoAPIService service = mRetrofit.create(UserInfoAPIService.class);
        Call<ServerResponse> call = service.requestOrderList(jsonMap);
        ServerResponse serverResponse;
        try {
            // execute() blocks the calling thread, and any exception it throws becomes a failure
            // result instead of propagating.
            serverResponse = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }

        // Retrofit's body() is null for a non-2xx response.
        if (serverResponse == null) {
            return Result.failure(new Exception("empty response body"));
        }
        Log.d("okhttp", serverResponse.toString());
        // Only an explicit "error" status is a failure; any other status goes on to parsing.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        // If data is JSON null, Gson returns null, and the result below is absent.
        ArrayList<GoodsOrderDetail> parsedData = gson.fromJson(serverResponse.data,
                new TypeToken<ArrayList<GoodsOrderDetail>>(){}.getType()
        );
        saveOrderList(parsedData);
        return Result.absentIfNull(parsedData);
    }


    @NonNull
    @Override
    public Result<ArrayList<GoodsOrderDetail>> get() {
        // Each get() makes a fresh network request; the cache is written here but never read.
        return loadData();
    }


    @Override
    public void saveOrderList(ArrayList<GoodsOrderDetail> goodsOrderList) {
        // The fixed key means each save replaces the previously cached list.
        mACache.put("user_order_list_info", goodsOrderList);
    }


    /**
     * 不需要服务器校验，本地检测
     */
    @Nullable private Result<ArrayList<GoodsOrderDetail>> checkGoodsWrapperListParam(OrderListParam param) {
        if (param == null) {
            return Result.absent();
        }
        // The token is checked before the user id, so when both are missing only the token message
        // is reported.
        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        } else if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }
        // Null signals a valid parameter to loadData.
        return null;
    }

}
