/*
 * Fetches the school video list synchronously over Retrofit, using the parameters held in the
 * helper's mutable repository, and turns each outcome into an Agera Result. The pipeline calls get
 * on its network thread; a transport error, an empty body, an error status and an empty list each
 * become a failure, and only a non-empty list is a success.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg;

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
import com.oblavo.lady.entities.request.SchoolVedioParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class PayFreeSupplier extends BaseSupplier<ArrayList<SchoolPayInfo>> implements PayFreeContacts.Persistence{
    private static final String TAG = "PaySupplier";
    /**
     * These three fields are filled by the inject call at the end of the constructor, so they are
     * null until then.
     */
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    private MutableRepository<SchoolVedioParam> mSupplier;
    private Context mContext;
    /**
     * Needs a presenter whose view is already set, because the context is read from it.
     */
    public PayFreeSupplier(BasePresenter mPresenter,MutableRepository mSupplier) {
        super(mPresenter, mSupplier);
        mContext = mPresenter.getView().getCtx();
        this.mSupplier = mSupplier;
        this.mPresenter = mPresenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    @NonNull
    public Result<ArrayList<SchoolPayInfo>> get() {
        return loadData();
    }

    @Override
    public Result<ArrayList<SchoolPayInfo>> loadData() {
            SchoolVedioParam schoolVedioParam = mSupplier.get();
        Gson gson = new Gson();
        // The parameter object becomes a JSON tree and then a string-keyed map, which the API call
        // takes as its request fields.
        JsonObject jsonObject = gson.toJsonTree(schoolVedioParam).getAsJsonObject();
        Call<ServerResponse> call = mRetrofit.create(SchoolAPIService.class).sendListSchoolVedio(gson.fromJson(jsonObject,new TypeToken<Map<String,Object>>(){}.getType()));
        ServerResponse responseObj;
        try
        {
            // execute blocks until the response arrives, so this must run off the UI thread.
            responseObj = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        if (responseObj == null)
        {
            return Result.failure(new Exception("Empty response body"));
        }
            Log.d("okhttp", responseObj.toString());
        // For example, a body with status error and some message yields a failure carrying that
        // message, which the helper's error function passes to onRequestFailed.
        if("error".equals(responseObj.status))
        {
            return Result.failure(new Exception(responseObj.message));
        }
        ArrayList<SchoolPayInfo> mSchoolPayInfo = gson.fromJson(responseObj.data,new TypeToken<ArrayList<SchoolPayInfo>>(){}.getType());
        // An empty list counts as a failure whose message is the localized empty text.
        if(mSchoolPayInfo == null || mSchoolPayInfo.isEmpty())
        {
            return Result.failure(new Exception(mContext.getString(R.string.text_school_empty)));
        }
            saveData(mSchoolPayInfo);
            return Result.success(mSchoolPayInfo);

    }

    @Override
    public List<SchoolPayInfo> retrieveData() {
        return null;
    }

    @Override
    public void deleteData(List<SchoolPayInfo> data) {

    }

    @Override
    public void saveData(List<SchoolPayInfo> data) {

    }
}
