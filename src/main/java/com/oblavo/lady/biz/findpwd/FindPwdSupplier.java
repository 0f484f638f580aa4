/*
 * Loads the password-recovery result for a presenter: each get reads the current FindPwdParam from
 * the shared repository and rejects a missing or incomplete one. It then posts the param's fields
 * to the recovery endpoint and turns the JSON reply into an Agera Result. The network call runs
 * synchronously on the calling thread.
 */
package com.oblavo.lady.biz.findpwd;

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
import com.oblavo.lady.entities.request.FindPwdParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 * 找回密码数据provider
 */

public class FindPwdSupplier extends BaseSupplier<String> {

    /**
     * Holds the form input and is read afresh on every load, so updates take effect on the next
     * get.
     */
    private MutableRepository<FindPwdParam> mSupplier;

    /**
     * Used only to resolve the validation error messages.
     */
    private Context mContext;

    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    public FindPwdSupplier(BasePresenter presenter, MutableRepository mutableRepository) {
        super(presenter, mutableRepository);
        mContext = presenter.getView().getCtx();
        mSupplier = mutableRepository;
        mPresenter = presenter;
        // Fills the @Inject fields; the request in loadData needs mRetrofit, which stays null
        // until this runs.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<String> loadData() {

        FindPwdParam findPwdParam = mSupplier.get();

        // A non-null result means the input is absent or invalid, and it is returned without any
        // request.
        Result<String> res = checkFindPwdParam(findPwdParam);
        if (res != null) {
            return res;
        }

        // 找回密码数据进行请求网络操作
        Gson gson = new Gson();
        // Round-tripping through a JSON tree turns the param's fields into a Map of names to
        // values for the request.
        JsonElement jsonTree = gson.toJsonTree(findPwdParam);
        Call<JsonElement> call = mRetrofit.create(LoginAPIService.class).sendRetrievePassword(
                gson.fromJson(jsonTree, new TypeToken<Map<String, Object>>() {
                }.getType()));

        JsonElement jsonElement = null;
        try {
            // execute blocks until the reply arrives; network or conversion errors become a
            // failure Result.
            jsonElement = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }

        if (jsonElement == null) {
            return Result.failure(new Exception("Empty response body"));
        }

        Log.d("okhttp", jsonElement.toString());
        // The reply must carry status, message and data; if any one is missing, the load fails.
        if (!jsonElement.getAsJsonObject().has("status") ||
                !jsonElement.getAsJsonObject().has("message") ||
                !jsonElement.getAsJsonObject().has("data")) {
            return Result.failure(new Exception("Incomplete response body"));
        }
        // Only status "error" fails, with the server message; e.g.
        // {status:"ok",message:"",data:"done"} succeeds with "done".
        if ("error".equals(jsonElement.getAsJsonObject().get("status").getAsString())) {
            return Result.failure(new Exception(jsonElement.getAsJsonObject().get("message").getAsString()));
        } else {
            return Result.success(jsonElement.getAsJsonObject().get("data").getAsString());
        }
    }

    @Override
    @NonNull
    public Result<String> get() {
        // Each get repeats validation and the request; nothing is cached.
        return loadData();
    }

    /**
     * Returns null when all three fields are non-empty; otherwise the first failing check, in the
     * order mobile, captcha, password, decides the message.
     */
    @Nullable
    private Result<String> checkFindPwdParam(FindPwdParam findPwdParam) {
        if (findPwdParam == null) {
            return Result.absent();
        }

        if (findPwdParam.mobile == null || findPwdParam.mobile.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_register_mobile_check)));
        }
        if (findPwdParam.captcha == null || findPwdParam.captcha.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_register_verify_code_check)));
        }
        if (findPwdParam.password == null || findPwdParam.password.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_register_password_check)));
        }

        return null;
    }
}
