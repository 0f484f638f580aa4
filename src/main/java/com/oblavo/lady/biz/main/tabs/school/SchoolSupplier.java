/*
 * Fetches the school index data with one blocking Retrofit call and turns the reply into an Agera
 * Result. get runs a fresh request on every call and is used from the presenter's background
 * executor. The trigger repository passed in is stored, but loadData never reads it. The injected
 * Retrofit must be set by the constructor's inject call before get runs.
 */
package com.oblavo.lady.biz.main.tabs.school;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.SchoolAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.response.SchoolInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class SchoolSupplier extends BaseSupplier<SchoolInfo> implements SchoolContacts.Persistence {

    private static final String TAG = "SchoolSupplier";

    @Inject
    ACache mACache;

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    private MutableRepository<Object> mSupplier;
    private Context mContext;


    /**
     * The presenter must already hold its view, because the context for the empty-data message is
     * read here.
     */
    public SchoolSupplier(BasePresenter mPresenter, MutableRepository mSupplier) {
        super(mPresenter, mSupplier);
        this.mContext = mPresenter.getView().getCtx();
        this.mSupplier = mSupplier;
        this.mPresenter = mPresenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<SchoolInfo> loadData() {

        Gson gson = new Gson();
        final SchoolAPIService schoolAPIService = mRetrofit.create(SchoolAPIService.class);
        Call<ServerResponse> call = schoolAPIService.sendSchoolIndexRequest();

        ServerResponse serverResponse;
        try {
            // Only IOException is turned into a failure; an unchecked exception from the call
            // passes out of get.
            serverResponse = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        // Retrofit gives a null body when the HTTP status is not successful, so that case is
        // reported as a failure here.
        if (serverResponse == null) {
            return Result.failure(new Exception("Empty server response"));
        }
        Log.d("okhttp", serverResponse.toString());
        // Only the literal status "error" is rejected; any other status goes on to parsing.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        SchoolInfo schoolInfo = gson.fromJson(serverResponse.data, SchoolInfo.class);
        // Missing or JSON-null data parses to null and becomes a localized failure, so the
        // presenter's transform receives a non-null SchoolInfo.
        if (schoolInfo == null) {
            return Result.failure(new Exception(mContext.getString(R.string.text_school_empty)));
        }
        saveData(schoolInfo);
        return Result.success(schoolInfo);
    }

    @Override
    public void saveData(SchoolInfo schoolInfo) {

    }

    @Override
    public SchoolInfo retrieveData() {

        return null;
    }

    @Override
    public void deleteData(SchoolInfo schoolInfo) {

    }

    @Override
    @NonNull
    public Result<SchoolInfo> get() {
        //开启网络请求
        return loadData();
    }

}
