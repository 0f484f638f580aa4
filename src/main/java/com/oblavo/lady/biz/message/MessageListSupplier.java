/*
 * Produces the push message list on demand by calling the message-list endpoint. get() runs
 * loadData, which reads the current request parameters from the shared MutableRepository and
 * validates the token and userId. It then flattens the parameters to a map through Gson and calls
 * the endpoint synchronously with Retrofit. The outcome becomes an Agera Result: absent when there
 * are no parameters, and failure for missing credentials, a thrown exception, an empty body or
 * status "error". Otherwise it is success with the parsed list. Retrofit, ACache and
 * PreferenceService are injected at construction.
 */
package com.oblavo.lady.biz.message;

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
import com.oblavo.lady.entities.request.JPushMsgListParam;
import com.oblavo.lady.entities.response.JPushMsg;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class MessageListSupplier extends BaseSupplier<ArrayList<JPushMsg>>
        implements
        MessageListContacts.MsgListPersistence{

    @Inject
    Retrofit mRetrofit;
    @Inject
    ACache mACache;
    @Inject
    PreferenceService mPreferenceService;

    private Context mContext;

    /**
     * This is the repository passed in by the presenter, which holds the request parameters the
     * activity fills in.
     */
    private MutableRepository<JPushMsgListParam> mSupplier;

    public MessageListSupplier(BasePresenter presenter, MutableRepository repo) {
        super(presenter, repo);
        mContext = presenter.getView().getCtx();
        mSupplier = repo;
        mPresenter = presenter;
        // Injection runs last, so mRetrofit is only usable once the constructor has returned.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<ArrayList<JPushMsg>> loadData() {
        // The parameters are read fresh on each call, so edits to token or userId apply to the
        // next load.
        JPushMsgListParam params = mSupplier.get();
        Result<ArrayList<JPushMsg>> checkResult = checkMessageListParam(params);
        if (checkResult != null){
            return checkResult;
        }

        // message API
        Gson gson = new Gson();
        // Converting to a JSON tree and back turns each non-null field into a map entry, which
        // Retrofit can send as request parameters.
        JsonElement jsonTree = gson.toJsonTree(params);
        Map<String, Object> paramMap = gson.fromJson(jsonTree,
                new TypeToken<Map<String, Object>>(){}.getType());
        Call<ServerResponse> callResponse
                = mRetrofit.create(JPushAPIService.class).sendMsgListRequest( paramMap );

        ServerResponse response;
        try {
            // execute() blocks the calling thread until the HTTP call finishes.
            response = callResponse.execute().body();
        } catch (Exception e) {
            // Network and parsing exceptions become a failure Result instead of propagating to the
            // caller.
            return Result.failure(e);
        }
        // no body on an unsuccessful HTTP response
        if (response == null) {
            return Result.failure(new Exception("empty response"));
        }
        Log.d("okhttp",response.toString());
        // Only the exact status "error" counts as a failure; any other status is parsed as data.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }

        // submit success
        // message list
        ArrayList<JPushMsg> msgList = gson.fromJson(response.data,
                new TypeToken<ArrayList<JPushMsg>>(){}.getType());
        // save jpush msg list
        saveJPushMsgList(msgList);

        return Result.success(msgList);
    }

    @NonNull
    @Override
    public Result<ArrayList<JPushMsg>> get() {
       // Nothing is cached, so every get() makes a fresh network call.
       return loadData();
    }

    @Nullable
    private Result<ArrayList<JPushMsg>> checkMessageListParam(JPushMsgListParam msgListParam) {
        // Missing parameters give absent rather than failure, which tells "not requested yet"
        // apart from "invalid request".
        if (msgListParam == null) return Result.absent();
        // check params
        if (msgListParam.token == null || msgListParam.token.isEmpty()) {
            return Result.failure(
                    new Exception(mContext.getString(R.string.text_cart_token_check)));
        }
        if (msgListParam.userId == null || msgListParam.userId.isEmpty()) {
            return Result.failure(
                    new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }
        // Null means the parameters passed validation and loadData goes on to the network call.
        return null;
    }


    @Override
    public ArrayList<JPushMsg> retrieveData() {
        return null;
    }

    @Override
    public void saveData(ArrayList<JPushMsg> arrayList) { }

    @Override
    public void deleteData(ArrayList<JPushMsg> arrayList) { }

    @Override
    public void saveJPushMsgList(ArrayList<JPushMsg> msgList) {

    }
}
