/*
 * Makes the payment request for WrapperPayHelper's repository and records each returned prepay
 * order. loadData() takes the parameter from the shared mutable repository and checks six required
 * fields. It then converts the parameter to a map with Gson, calls sendGoodsWrapperPayRequest
 * synchronously through Retrofit and turns the ServerResponse into an Agera Result. get() calls
 * loadData(), so each run of the helper's flow sends its own request. Successful results are
 * appended to a list kept in ACache, and the constructor injects the Retrofit and cache
 * dependencies.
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
import com.oblavo.lady.entities.request.GoodsWrapperPayParam;
import com.oblavo.lady.entities.response.PrepayOrderInfo;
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

public class WrapperPaySupplier extends BaseSupplier<PrepayOrderInfo> implements
                 BillConfirmContacts.WrapperPayPersistence  {

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    @Inject
    ACache mACache;


    private MutableRepository<GoodsWrapperPayParam> mSupplier;
    private Context mContext;

    public WrapperPaySupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        // Injection must complete here, because loadData uses mRetrofit and savePrepayOrderInfo
        // uses mACache.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<PrepayOrderInfo> loadData() {
        GoodsWrapperPayParam param = mSupplier.get();
        // A non-null result means a check failed, and it ends the load before any request is
        // built.
        Result<PrepayOrderInfo> checkFailedResult = checkGoodsWrapperListParam(param);
        if (checkFailedResult != null) {
            return checkFailedResult;
        }
        //1.序列化数据
        Gson gson = new Gson();
        // The parameter is flattened into a Map so that each field travels as a separate request
        // entry; with Gson's default Map handling, numeric fields come back as Double.
        JsonElement jsonElement = gson.toJsonTree(param);
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> mapStr = gson.fromJson(jsonElement, type);
        //2.发起网络请求
        GoodsWrapperAPIService apiService = mRetrofit.create(GoodsWrapperAPIService.class);
        Call<ServerResponse> call = apiService.sendGoodsWrapperPayRequest(mapStr);
        //3.解析返回结果
        ServerResponse response;
        try {
            // Blocks the worker thread until the server answers. Network errors and interrupts
            // become failed Results rather than escaping the flow.
            response = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        // A null body, such as from a non-2xx status, ends as a failure without a message.
        if (response == null) {
            return Result.failure();
        }
        Log.d("okhttp", response.toString());

        // Only the exact status "error" is treated as a server-side failure.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }

        PrepayOrderInfo prepayOrderInfo = gson.fromJson(response.data,
                PrepayOrderInfo.class);
        // The prepay info is cached on the worker thread before the Result is returned.
        savePrepayOrderInfo(prepayOrderInfo);
        return Result.success(prepayOrderInfo);
    }

    @NonNull
    @Override
    public Result<PrepayOrderInfo> get() {
        return loadData();
    }

    @Override
    public void deleteData(List<PrepayOrderInfo> datas) {

    }

    @Override
    public void saveData(List<PrepayOrderInfo> datas) {

    }

    @Override
    public List<PrepayOrderInfo> retrieveData() {
        return null;
    }

    /**
     * 持久化数据..
     */
    @Override
    public void savePrepayOrderInfo(PrepayOrderInfo orderInfo) {
        //取出缓存的预支付订单
        ArrayList<PrepayOrderInfo> committedArrayList = (ArrayList<PrepayOrderInfo>)
                mACache.getAsObject("user_goods_prepay_order_list_wx");
        // A missing cached list, for example before the first payment, starts a new one.
        if(committedArrayList==null){
            committedArrayList=new ArrayList<>();
        }
        // The extended list then replaces the stored value under the same key.
        committedArrayList.add(orderInfo);
        //持久到缓存
        mACache.put("user_goods_prepay_order_list_wx",committedArrayList);
    }


    @Nullable
    private Result<PrepayOrderInfo> checkGoodsWrapperListParam(GoodsWrapperPayParam param) {
        // A missing parameter gives absent, which the helper reports with no specific field
        // message.
        if (param == null) {
            return Result.absent();
        }
        // The six fields are checked in the order token, userId, orderId, payType, addressId,
        // postage. For example, a complete parameter with postage "" fails only with the postage
        // message.
        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        }
        if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }
        if (param.orderId == null || param.orderId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_order_id_check)));
        }
        if (param.payType == null || param.payType.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_goods_wrapper_pay_type_check)));
        }
        if (param.addressId == null || param.addressId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_address_id_check)));
        }
        if (param.postage == null || param.postage.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_goods_wrapper_postage_check)));
        }
        // Null means every required field is non-empty.
        return null;
    }

}
