/*
 * Runs a password-change request and reports its outcome. It reads the parameters held in a
 * mutable repository, checks them, sends them to the login API as a key/value map through a
 * synchronous Retrofit call, and turns the JSON reply into a success string or a failure. get()
 * repeats the whole load on every call, so it blocks the calling thread while the network request
 * runs.
 */
package com.oblavo.lady.biz.updatepwd;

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
import com.oblavo.lady.apiservices.LoginAPIService;
import com.oblavo.lady.entities.request.UpdatePwdParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class UpdatePwdSupplier extends BaseSupplier<String> {
    @Inject
    Retrofit mRetrofit;
    @Inject
    ACache mACache;
    @Inject
    PreferenceService mPreferenceService;

    private Context mContext;
    private MutableRepository<UpdatePwdParam> mSupplier;
    /**
     * The presenter's view must already give a context here, because validation messages are read
     * from it. Injection fills the Retrofit, cache and preference fields that loadData depends on.
     */
    public UpdatePwdSupplier(BasePresenter presenter, MutableRepository supplierInput) {
        super(presenter,supplierInput);
        mContext=presenter.getView().getCtx();
        mSupplier=supplierInput;
        mPresenter=presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }
    @SuppressWarnings("unchecked")
    @Override
    public Result<String> loadData() {
        UpdatePwdParam updatePwdParam = mSupplier.get();
        // A null result means every field passed, so any non-null result ends the load early.
        Result<String> result = checkUpdatePwdParam(updatePwdParam);
        if (null != result)
            return result;
        Gson gson = new Gson();
        JsonElement paramJson = gson.toJsonTree(updatePwdParam);
        // Round-tripping through a JSON tree turns the object's fields into a map; Gson reads
        // numeric values in such a map as Double.
        Map<String, Object> pramMap = gson.fromJson(paramJson, new TypeToken<Map<String, Object>>() {
        }.getType());
        Call<JsonElement> call = mRetrofit.create(LoginAPIService.class).sendModifyPwdRequest(pramMap);
        JsonElement body = null;
        // Any exception thrown by the call becomes a failure result and is not rethrown.
        try {
            body = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        if (body == null) {
            return Result.failure(new Exception("Empty response body"));
        }
        Log.d("okhttp",body.toString());
        // A usable reply must be a JSON object carrying both a status and a data member.
        if (!body.getAsJsonObject().has("status") || !body.getAsJsonObject().has("data")) {
            return Result.failure(new Exception("Incomplete response body"));
        }
        // Only the status "error" counts as failure, with data as its message; any other status,
        // such as "ok", is treated as success.
        if ("error".equals(body.getAsJsonObject().get("status").getAsString())){
            return Result.failure(new Exception(body.getAsJsonObject().get("data").getAsString()));
        }
        return Result.success(body.getAsJsonObject().get("data").getAsString());
    }
    @Nullable
    private Result<String> checkUpdatePwdParam(UpdatePwdParam requestParam) {
        // A missing parameter object gives absent, not failure.
        if (null==requestParam)
            return Result.absent();

        // Fields are checked in this order: token, user id, new password, original password. Only
        // the first empty one is reported, so an empty token hides an empty password.
        if (requestParam.token==null||requestParam.token.isEmpty()){
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        }

        if (requestParam.userId==null||requestParam.userId.isEmpty()){
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }
        if (requestParam.newPassword==null||requestParam.newPassword.isEmpty()){
            return Result.failure(new Exception(mContext.getString(R.string.text_register_new_password_check)));
        }
        if (requestParam.originPassword==null||requestParam.originPassword.isEmpty()){
            return Result.failure(new Exception(mContext.getString(R.string.text_register_password_check)));
        }
        return null;
    }

    @NonNull
    @Override
    public Result<String> get() {
        return loadData();
    }
}
