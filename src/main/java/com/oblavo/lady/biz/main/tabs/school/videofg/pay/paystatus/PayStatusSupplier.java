/*
 * Fetches the pay status synchronously through Retrofit on the caller's thread and turns every
 * outcome into an Agera Result. The request body is built from the current value of the mutable
 * param repository. The three failure cases (I/O error, missing body, status "error") each become
 * a failure whose exception message can be shown to the user.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg.pay.paystatus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.SchoolAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.SchoolPayStatusParam;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 * 数据提供者
 */

public class PayStatusSupplier extends BaseSupplier<ServerResponse> {

    private static final String TAG = "PayStatusSupplier";
    private MutableRepository<SchoolPayStatusParam> mSupplier;

    /**
     * Filled by the inject call in the constructor, so these fields are null until it returns;
     * field injection needs them non-private.
     */
    @Inject
    ACache mACache;
    @Inject
    PreferenceService mPreferenceService;
    @Inject
    Retrofit mRetrofit;

    private Context mContext;

    public PayStatusSupplier(BasePresenter presenter, MutableRepository mSupplier) {
        super(presenter, mSupplier);
        mContext = presenter.getView().getCtx();
        this.mSupplier = mSupplier;
        this.mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @NonNull
    @Override
    public Result<ServerResponse> get() {return loadData();
    }

    @Override
    public Result<ServerResponse> loadData() {
        SchoolPayStatusParam schoolPayStatusParam = mSupplier.get();
        Gson gson = new Gson();
        // The param goes through a JSON tree into a map so each serialized field becomes a request
        // entry; Gson turns numbers into Double here, so a field holding 2 is stored as 2.0.
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(schoolPayStatusParam);
        Map<String, Object> map = gson.fromJson(jsonObject, new TypeToken<Map<String, Object>>() {
        }.getType());
        final Call<ServerResponse> serverResponseCall = mRetrofit.create(SchoolAPIService.class).sendSchoolVedioPayStatus(map);
        ServerResponse body;
        try {
            // execute blocks until the response arrives; the body is null for a non-success HTTP
            // code.
            final Response<ServerResponse> response = serverResponseCall.execute();
            body = response.body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        if (body == null) {
            return Result.failure(new Exception(mContext.getString(R.string.text_school_empty)));
        }
        Log.d("okhttp", body.toString());
        // Any status other than "error", including a null status, counts as success.
        if ("error".equals(body.status)) {
            return Result.failure(new Exception(body.message));
        } else {
            return Result.success(body);
        }
    }
}
