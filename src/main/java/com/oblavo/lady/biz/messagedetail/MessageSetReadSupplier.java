/*
 * Marks a pushed message as read on the server and turns the reply into an Agera Result. get()
 * runs loadData(), which takes the parameter from the injected repository and validates it. It
 * then converts the parameter into a string-keyed map, sends it synchronously through a
 * Retrofit-created JPushAPIService, and maps the JSON body's status and message to success or
 * failure.
 */
package com.oblavo.lady.biz.messagedetail;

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
import com.oblavo.lady.apiservices.JPushAPIService;
import com.oblavo.lady.entities.request.JPushMsgSetReadParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class MessageSetReadSupplier extends BaseSupplier<String> {

    @Inject
    ACache mACache;

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    private Context mContext;

    private MutableRepository<JPushMsgSetReadParam> mSupplier;

    public MessageSetReadSupplier(final BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        // Injection must finish before loadData runs, since mRetrofit and the other injected
        // fields stay null until then.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<String> loadData() {
        JPushMsgSetReadParam jPushMsgSetReadParam = mSupplier.get();
        Result<String> jPushMsgSetReadParamResult = checkGoodsWrapperListParam(jPushMsgSetReadParam);
        // A non-null result means validation has already decided the outcome, so no request is
        // sent.
        if (jPushMsgSetReadParamResult != null) return jPushMsgSetReadParamResult;
        Gson gson = new Gson();
        // The round trip through a JsonElement turns the parameter's fields into the Map<String,
        // Object> the service method takes, and Gson omits null fields.
        JsonElement jsonElement = gson.toJsonTree(jPushMsgSetReadParam);
        JPushAPIService jPushAPIService = mRetrofit.create(JPushAPIService.class);
        Call<JsonElement> jsonElementCall = jPushAPIService
                .sendMsgSetReadRequest(gson.fromJson(jsonElement, new TypeToken<Map<String, Object>>() {
                }.getType()));
        JsonElement execute;
        try {
            // execute() blocks the calling thread, and any network or conversion exception becomes
            // a failure Result.
            execute = jsonElementCall.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        if (execute == null) return Result.failure(new Exception("Empty response body"));
        Log.d("okhttp", execute.toString());
        if (!execute.getAsJsonObject().has("status") || !execute.getAsJsonObject().has("message"))
            return Result.failure(new Exception("Incomplete response body"));
        // For example, {"status":"error","message":"x"} gives a failure with message "x", while
        // any other status, such as "ok", gives success carrying the message text.
        if ("error".equals(execute.getAsJsonObject().get("status").getAsString()))
            return Result.failure(new Exception(execute.getAsJsonObject().get("message").getAsString()));
        return Result.success(execute.getAsJsonObject().get("message").getAsString());
    }

    @NonNull
    @Override
    public Result<String> get() {
        // Each call runs a new request, and nothing is cached between calls.
        return loadData();
    }

    @Nullable
    private Result<String> checkGoodsWrapperListParam(JPushMsgSetReadParam jPushMsgSetReadParam) {
        // A missing parameter yields absent rather than failure. The checks then run in order
        // (token, userId, messageId), and the first null or empty one picks the error text.
        if (jPushMsgSetReadParam == null) return Result.absent();
        if (jPushMsgSetReadParam.token == null || jPushMsgSetReadParam.token.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        if (jPushMsgSetReadParam.userId == null || jPushMsgSetReadParam.userId.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        if (jPushMsgSetReadParam.messageId == null || jPushMsgSetReadParam.messageId.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_message_detail_check_message_id)));
        return null;
    }

}
