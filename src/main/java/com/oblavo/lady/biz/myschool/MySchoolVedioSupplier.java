/*
 * Fetches the user's list of paid school videos from the server as SchoolPayInfo items, for the
 * Agera repository that calls get. loadData reads the current MineSchoolParam from the mutable
 * repository passed to the constructor and turns it into a key/value map with Gson. It sends the
 * map through a blocking Retrofit call. Network errors, a missing body, an "error" status and an
 * empty list each become a failure Result. Only a non-empty list is passed to saveMineSchoolInfo
 * and returned as success.
 */
package com.oblavo.lady.biz.myschool;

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
import com.oblavo.lady.apiservices.UserInfoAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.MineSchoolParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class MySchoolVedioSupplier extends BaseSupplier<ArrayList<SchoolPayInfo>> implements
        MySchoolVedioContacts.Persistence {

    private static final String TAG = "MineCrowdCollectSupplier";
    private final static long REQUEST_DELAY_TIME = 10000;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;
    @Inject
    ACache mACache;
    private MutableRepository<MineSchoolParam> mSupplier;
    private Context mContext;

    /**
     * The context comes from presenter.getView(), so the presenter must already hold a view. The
     * inject call fills mRetrofit, mPreferenceService and mACache, and it has to run before
     * loadData uses mRetrofit.
     */
    public MySchoolVedioSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<ArrayList<SchoolPayInfo>> loadData() {
        MineSchoolParam param = mSupplier.get();
        Gson gs = new Gson();
        // The cast assumes the parameter serializes to a JSON object. Converting it back to
        // Map<String, Object> makes Gson turn numbers into Double, so a field of 3 is sent as 3.0.
        JsonObject jsonObject = (JsonObject) gs.toJsonTree(param);
        TypeToken<Map<String, Object>> token = new TypeToken<Map<String, Object>>() {
        };
        Call<ServerResponse> call = mRetrofit.create(UserInfoAPIService.class).requestMySchoolVedioList(gs.<Map<String,
                Object>>fromJson
                (jsonObject,
                        token.getType()));
        ServerResponse response;
        try {
            // execute() blocks the calling thread, so loadData must run off the main thread.
            response = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        if (response == null) {
            return Result.failure(new Exception("Empty response body"));
        }
        Log.d("okhttp", response.toString());
        // Only the exact status "error" counts as failure; any other status, including null,
        // continues to parsing.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }
        TypeToken<ArrayList<SchoolPayInfo>> listType = new TypeToken<ArrayList<SchoolPayInfo>>() {
        };
        ArrayList<SchoolPayInfo> data = gs.fromJson(response.data, listType.getType());
        // An empty or null list fails with a user-facing string resource as its message, so the
        // caller can show it as the empty-state text.
        if (data == null || data.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_school_my_empty)));
        }
        saveMineSchoolInfo(data);
        return Result.success(data);
    }

    @NonNull
    @Override
    public Result<ArrayList<SchoolPayInfo>> get() {
        return loadData();
    }

    @Override
    public void deleteData(SchoolPayInfo contacts) {

    }

    @Override
    public SchoolPayInfo retrieveData() {
        return null;
    }

    @Override
    public void saveData(SchoolPayInfo contacts) {

    }

    @Override
    public void saveMineSchoolInfo(ArrayList<SchoolPayInfo> contacts) {

    }
}
