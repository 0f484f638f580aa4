/*
 * Fetches the detail of one push message and wraps the outcome in an Agera Result. loadData reads
 * the request parameter from the mutable repository handed to the constructor and validates its
 * token, userId and messageId. It then converts the parameter to a string-keyed map with Gson and
 * sends it through a Retrofit JPushAPIService call that runs synchronously. The server reply is
 * mapped to success or failure. get() forwards to loadData, so every read performs a new blocking
 * network request, and the calling thread waits for the reply.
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
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.JPushMsgDetailParam;
import com.oblavo.lady.entities.response.JPushMsgDetail;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class MessageDetailSupplier extends BaseSupplier<JPushMsgDetail> implements MessageDetailContacts.MsgDetailPersistence {

    @Inject
    ACache mACache;

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    private Context mContext;

    private MutableRepository<JPushMsgDetailParam> mSupplier;

    /**
     * The presenter must already have a view, because its context supplies the localized
     * validation messages. The repository is untyped and is read back as JPushMsgDetailParam.
     * Field injection runs last, so mRetrofit and the other injected fields stay null until the
     * constructor returns.
     */
    public MessageDetailSupplier(final BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<JPushMsgDetail> loadData() {
        JPushMsgDetailParam jPushMsgDetailParam = mSupplier.get();
        // A non-null check result ends the load at once. A null parameter yields absent, and a
        // missing field yields a failure carrying its message.
        Result<JPushMsgDetail> jPushMsgDetailResult = checkMessageDetialParam(jPushMsgDetailParam);
        if (jPushMsgDetailResult != null) return jPushMsgDetailResult;
        Gson gson = new Gson();
        // Round-tripping through a JsonElement turns the parameter's fields into map keys, which
        // is the shape sendMsgDetailRequest accepts. Gson reads numbers inside a Map<String,
        // Object> back as Double.
        JsonElement jsonElement = gson.toJsonTree(jPushMsgDetailParam);
        JPushAPIService jPushAPIService = mRetrofit.create(JPushAPIService.class);
        Call<ServerResponse> serverResponseCall = jPushAPIService
                .sendMsgDetailRequest(gson.fromJson(jsonElement, new TypeToken<Map<String, Object>>() {
                }.getType()));
        ServerResponse response;
        try {
            // execute() blocks until the reply arrives. Any thrown exception, for example an
            // IOException, becomes a failed Result instead of propagating.
            response = serverResponseCall.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        // Retrofit gives a null body for non-2xx replies as well as for empty ones, and both are
        // reported as this single failure.
        if (response == null) return Result.failure(new Exception("Empty response body"));
        Log.d("okhttp", response.toString());
        // Only a status of exactly "error" fails. Any other value, including null, falls through
        // and is parsed as data.
        if ("error".equals(response.status))
            return Result.failure(new Exception(response.message));
        JPushMsgDetail jPushMsgDetail = gson.fromJson(response.data, JPushMsgDetail.class);
        saveData(jPushMsgDetail);
        return Result.success(jPushMsgDetail);
    }

    @NonNull
    @Override
    public Result<JPushMsgDetail> get() {
        // No value is cached, so each get repeats validation and the request.
        return loadData();
    }

    @Nullable
    private Result<JPushMsgDetail> checkMessageDetialParam(JPushMsgDetailParam jPushMsgDetailParam) {
        if (jPushMsgDetailParam == null) return Result.absent();
        if (jPushMsgDetailParam.token == null || jPushMsgDetailParam.token.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        if (jPushMsgDetailParam.userId == null || jPushMsgDetailParam.userId.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        if (jPushMsgDetailParam.messageId == null || jPushMsgDetailParam.messageId.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_message_detail_check_message_id)));
        return null;
    }

    @Override
    public void saveJPushMsgDetail(JPushMsgDetail msgDetail) {

    }

    @Override
    public void saveData(JPushMsgDetail msgDetail) {

    }

    @Override
    public void deleteData(JPushMsgDetail msgDetail) {

    }

    @Override
    public JPushMsgDetail retrieveData() {
        return null;
    }
}
