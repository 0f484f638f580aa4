/*
 * Performs the prepay order request behind the recharge repository. get reads the current
 * RechargeParam from the shared mutable repository, validates it, and sends it through Retrofit
 * synchronously. Network exceptions, an empty body and an error status become failed Results whose
 * message the presenter shows. A parsed order is passed to saveData and then returned as a
 * success.
 */
package com.oblavo.lady.biz.recharge;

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
import com.oblavo.lady.apiservices.SchoolAPIService;
import com.oblavo.lady.apiservices.UserInfoAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.RechargeParam;
import com.oblavo.lady.entities.response.PrepayOrderInfo;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class RechargeSupplier extends BaseSupplier<PrepayOrderInfo> implements RechargeContacts.Persistence {
    private Context mContext;

    @Inject
    ACache mACache;

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    private MutableRepository<RechargeParam> mSupplier;

    /**
     * The view must already be attached to the presenter, since its context is read here for the
     * validation messages; the other fields are filled in by the injection call at the end.
     */
    public RechargeSupplier(BasePresenter p,MutableRepository ms) {
        super(p, ms);
        mContext = p.getView().getCtx();
        mSupplier = ms;
        mPresenter = p;

        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @NonNull
    @Override
    public Result<PrepayOrderInfo> loadData() {

        RechargeParam rechargeParam =  mSupplier.get();

        /*数据检查，如果不合法，则返回错误信息*/
        Result<PrepayOrderInfo> preCheckFailOrNull = checkGoodsWrapperListParam(rechargeParam);
        // A non-null value means the param is missing or invalid, and it is returned unchanged.
        if(preCheckFailOrNull != null){
            return preCheckFailOrNull;
        }
        /*数据检查成功，生成请求API的对象*/
        Gson gson = new Gson();
        // The param goes to a JSON tree and then to a Map for the request body; with Gson's
        // default settings any numeric field becomes a Double in that map.
        JsonElement jsonElement = gson.toJsonTree(rechargeParam);
        Call<ServerResponse> callResult;
        // A non-null ponyCollegeId selects the school video payment endpoint; otherwise the
        // general recharge endpoint is used.
        if (rechargeParam.ponyCollegeId != null) {
            callResult = mRetrofit.create(SchoolAPIService.class).sendSchoolVedioPay(gson.fromJson(jsonElement, new TypeToken<Map<String, Object>>() {
            }.getType()));
        } else {
            callResult = mRetrofit.create(UserInfoAPIService.class).requestRecharge(gson.fromJson(jsonElement, new TypeToken<Map<String, Object>>() {
            }.getType()));
        }

        ServerResponse serverResponse;
        try {
            // execute blocks, so this must run off the main thread, as the presenter's network
            // executor does; I/O and other exceptions become a failed Result.
            serverResponse = callResult.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        if (serverResponse == null) {
            return Result.failure(new Exception("empty response body"));
        }
        Log.d("okhttp", serverResponse.toString());
        // An "error" status becomes a failure carrying the server's message; any other status is
        // treated as success.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        /*网络请求成功，对请求得到的原始json数据进行解析*/
        PrepayOrderInfo prepayOrderInfo = gson.fromJson(serverResponse.data, PrepayOrderInfo.class);
        saveData(prepayOrderInfo);
        return Result.success(prepayOrderInfo);
    }

    @Override
    public @NonNull Result<PrepayOrderInfo> get() {
        return loadData();
    }

    @Nullable
    private Result<PrepayOrderInfo> checkGoodsWrapperListParam(RechargeParam rechargeParam) {
        // Checks run in order and only the first problem is reported; for example, token "t" with
        // an empty userId yields the user id message. A null return means every check passed.
        if (rechargeParam == null) {
            return Result.absent();
        }
        if (rechargeParam.token == null || rechargeParam.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        } else if (rechargeParam.userId == null || rechargeParam.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        } else if (rechargeParam.payType == null || rechargeParam.payType.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_pay_type_check)));
        }
        return null;
    }

    @Override
    public void saveData(PrepayOrderInfo t) {

    }

    @Override
    public void deleteData(PrepayOrderInfo t) {

    }

    @Override
    public PrepayOrderInfo retrieveData() {
        return null;
    }

    @Override
    public void savePrepayOrderInfo(PrepayOrderInfo pInfo) {

    }
}
