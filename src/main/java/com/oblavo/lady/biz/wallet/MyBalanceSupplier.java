/*
 * Fetches the user's balance with a blocking network call and returns it as an Agera Result.
 * loadData reads the request parameters from the shared repository and validates them. It then
 * turns them into a map with Gson, posts them through Retrofit and unwraps a status/data envelope
 * from the JSON reply. get simply calls loadData, so every get issues a fresh request.
 */
package com.oblavo.lady.biz.wallet;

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
import com.oblavo.lady.entities.request.MyBalanceParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class MyBalanceSupplier extends BaseSupplier<String> implements
    WalletContacts.BalancePersistence {

    @Inject ACache mACache;
    @Inject Retrofit mRetrofit;
    @Inject PreferenceService mPreferenceService;


    private Context mContext;
    private MutableRepository<MyBalanceParam> mSupplier;

    public MyBalanceSupplier(BasePresenter mPresenter,
        MutableRepository<MyBalanceParam> supplier) {
        super(mPresenter, supplier);
        mContext = mPresenter.getView().getCtx();
        mSupplier = supplier;
        this.mPresenter = mPresenter;
        // The injected fields stay null until this call, so nothing in the constructor may use
        // them before it.
        MyApplication.ComponentHolder.getCommonComponent().inject(MyBalanceSupplier.this);
    }

    @Override
    public Result<String> loadData() {
        // Reads the repository's current value on every load, so changes made to it between loads
        // are picked up.
        MyBalanceParam param = mSupplier.get();

        Result<String> result =
            checkGoodsWrapperListParam(param);
        // A non-null result means validation stopped the request, either as absent or as a
        // failure.
        if (result != null) {
            return result;
        }
        //把请求参数转换成 Map<String,Object> 结构
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(param);
        // The Gson round trip turns each field of the param into a map key; numeric fields come
        // back as Double values.
        Map<String, Object> params = gson.fromJson(jsonElement, new TypeToken<Map<String, Object>>() {
        }.getType());

        Call<JsonElement> call = mRetrofit.create(UserInfoAPIService.class)
            .requestMyBalance(params);

        JsonElement responseBody;
        try {
            // execute blocks the calling thread until the reply arrives or an exception is thrown.
            Response<JsonElement> response =
                call.execute();
            responseBody = response.body();
            // Retrofit gives a null body for non-2xx replies, so the failure text is built from
            // the status code and message, for example "404 Not Found".
            if (responseBody == null) {
                return Result.failure(new Exception(response.code() + " " + response.message()));
            }
        } catch (Exception e) {
            return Result.failure(e);
        }
        Log.d("okhttp", responseBody.toString());
        if (!responseBody.getAsJsonObject().has("status") || !responseBody.getAsJsonObject().has("data")) {
            return Result.failure(new Exception("Incomplete response body"));
        }
        //服务器返回 error 时，data 中为错误信息
        if ("error".equals(responseBody.getAsJsonObject().get("status").getAsString())) {
            return Result.failure(new Exception(
                responseBody.getAsJsonObject().get("data").getAsString()));
        }
        // The balance is passed to saveMyBalance before the success result is returned.
        saveMyBalance(responseBody.getAsJsonObject().get("data").getAsString());
        return Result.success(responseBody.getAsJsonObject().get("data").getAsString());
    }

    @NonNull @Override public Result<String> get() {
        return loadData();
    }

    /**
     * 检查 MyBalanceParam 参数
     */
    @Nullable
    private Result<String> checkGoodsWrapperListParam(MyBalanceParam param) {

        if (param == null) {
            // A missing param yields absent rather than failure, so no error text is shown.
            return Result.absent();
        }
        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        }
        if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(
                mContext.getString(R.string.text_cart_user_id_check)));
        }
        return null;
    }


    @Override public void deleteData(String data) {

    }


    @Override public String retrieveData() {
        return null;
    }

    @Override public void saveData(String data) {

    }


    @Override public void saveMyBalance(String myBalance) {

    }
}
