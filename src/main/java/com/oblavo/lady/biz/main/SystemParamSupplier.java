/*
 * Fetches system parameters with a blocking Retrofit call, checks the wrapped server response,
 * parses its data with Gson and caches the parsed object before returning it as a Result.
 * SystemParamHelper's repository calls get() on its network thread, and each call makes a new
 * request. The ACache, Retrofit and PreferenceService fields are filled by the injection at the
 * end of the constructor.
 */
package com.oblavo.lady.biz.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.apiservices.SystemAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.response.SystemParam;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class SystemParamSupplier extends BaseSupplier<SystemParam> implements MainTabContacts.SystemParamPersistence {

    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    private MutableRepository<Object> mSupplier;

    private Context mContext;



    public SystemParamSupplier(BasePresenter presenter,MutableRepository supplier) {
        super(presenter,supplier);
        // The presenter's view must already be set, since its context is read here.
        this.mContext = presenter.getView().getCtx();
        this.mSupplier = supplier;
        mPresenter = presenter;
        // Fills the @Inject fields; loadData depends on mRetrofit and mACache being set here.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<SystemParam> loadData() {
        mSupplier.get();
        Gson gson = new Gson();
        SystemAPIService service = mRetrofit.create(SystemAPIService.class);
        Call<ServerResponse> call = service.getSystemParam();
        ServerResponse response;
        try {
            // execute() blocks the calling thread, so this must stay off the main thread; body()
            // is null for unsuccessful HTTP responses, which is handled below.
            response = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        if (response == null) {
            return Result.failure(new Exception("empty response"));
        }
        Log.d("okhttp", response.toString());
        // A server-side error arrives as a normal response whose status is "error"; its message
        // becomes the failure's message.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }

        SystemParam systemParam = gson.fromJson(response.data, SystemParam.class);

        // The cache is written before returning, on every successful load.
        saveSystemParam(systemParam);

        return Result.success(systemParam);
    }

    @NonNull
    @Override
    public Result<SystemParam> get() {
        // Each call makes a fresh network request; nothing is read from the cache here.
        return loadData();
    }

    @Override
    public void deleteData(SystemParam entity) {

    }

    @Override
    public SystemParam retrieveData() {
        return null;
    }

    @Override
    public void saveData(SystemParam entity) {

    }

    @Override
    public void saveSystemParam(SystemParam systemParam) {
        // A later call overwrites the entry stored under the same key.
        mACache.put("system_param_information", systemParam);
    }
}
