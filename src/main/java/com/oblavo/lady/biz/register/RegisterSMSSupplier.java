/*
 * Sends a registration SMS request: it reads an SMSParam from the shared mutable repository,
 * validates it, turns it into a string-keyed map with Gson and runs the Retrofit call
 * synchronously. The JSON reply must hold "status" and "data"; an "error" status becomes a failure
 * carrying the data text, otherwise the data text is the success value.
 */
package com.oblavo.lady.biz.register;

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
import com.oblavo.lady.apiservices.RegisterAPIService;
import com.oblavo.lady.entities.request.SMSParam;
import com.oblavo.lady.utils.ACache;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class RegisterSMSSupplier extends BaseSupplier<String> {

    private MutableRepository<SMSParam> mSupplier;
    private Context mContext;

    @Inject
    Retrofit      mRetrofit;
    @Inject
    PreferenceService mPreferenceService;
    @Inject
    ACache mACache;

    /**
     * Takes the context from the presenter's view, so a view must be attached when this is built;
     * the context later supplies the validation message.
     */
    public RegisterSMSSupplier(BasePresenter mPresenter, MutableRepository mSupplier) {
        super(mPresenter, mSupplier);
        mContext = mPresenter.getView().getCtx();
        this.mSupplier = mSupplier;
        this.mPresenter = mPresenter;

        // Fills the injected Retrofit, preference and cache fields, which loadData needs.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    @NonNull
    public Result<String> get() {
        // Delegates directly, so each get performs a fresh network request.
        return loadData();
    }

    @Override
    public Result<String> loadData() {

        final SMSParam smsParam = mSupplier.get();

        // 参数校验
        Result<String> result = checkRegisterSMSParam(smsParam);
        if (result != null) {
            return result;
        }

        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(smsParam);
        // The anonymous TypeToken subclass keeps the generic Map type that erasure would drop,
        // letting the SMSParam fields round-trip into map entries.
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        Map<String, Object> params = gson.fromJson(jsonElement, type);

        Call<JsonElement> sendRegisterSMSCall = mRetrofit.create(RegisterAPIService.class).sendRegisterSMSRequest(params);

        JsonElement body;
        try {
            // Blocks the calling thread until the reply or an I/O error arrives.
            Response<JsonElement> response = sendRegisterSMSCall.execute();
            body = response.body();
            // Retrofit gives a null body for non-success replies, so for example a 500 becomes the
            // failure "HTTP 500".
            if (body == null) {
                return Result.failure(new Exception("HTTP " + response.code()));
            }
        } catch (Exception e) {
            return Result.failure(e);
        }

        Log.d("okhttp", body.toString());

        if (!body.getAsJsonObject().has("status") || !body.getAsJsonObject().has("data")) {
            return Result.failure(new Exception("Incomplete response body"));
        }
        if ("error".equals(body.getAsJsonObject().get("status").getAsString())) {
            // On error the server's message is read from the data field.
            return Result.failure(new Exception(body.getAsJsonObject().get("data").getAsString()));
        }

        return Result.success(body.getAsJsonObject().get("data").getAsString());
    }

    @Nullable
    private Result<String> checkRegisterSMSParam(SMSParam smsParam) {

        // Null means the input passed; a null parameter gives absent rather than failure, an empty
        // mobile gives a failure.
        Result<String> result = null;

        if (smsParam == null) {
            result = Result.absent();
            return result;
        }

        if (smsParam.mobile == null || smsParam.mobile.isEmpty()) {
            result = Result.failure(new Exception(mContext.getString(R.string.text_register_mobile_check)));
            return result;
        }

        return result;
    }
}
