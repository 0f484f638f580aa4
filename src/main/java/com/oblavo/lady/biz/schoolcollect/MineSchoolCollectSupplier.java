/*
 * Performs the blocking network request behind the presenter's repository flow and turns each
 * outcome into an Agera Result. The constructor reads the context from the presenter's view and
 * has Retrofit and the cache injected, so the presenter's view must already be set. loadData reads
 * the current parameter object from the shared mutable repository, so values set on it before
 * activation go into the request.
 */
package com.oblavo.lady.biz.schoolcollect;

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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class MineSchoolCollectSupplier extends BaseSupplier<ArrayList<SchoolPayInfo>> implements MineSchoolCollectContacts.Persistence {
    private static final String TAG = "MineCrowdCollectSupplier";
    private static final long REQUEST_DELAY_TIME = 10000;
    private MutableRepository<MineSchoolParam> mSupplier;
    private Context mContext ;
    @Inject Retrofit mRetrofit;
    @Inject
    ACache mACache;
    @Inject
    PreferenceService mPreferenceService;
    public MineSchoolCollectSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(MineSchoolCollectSupplier.this);
    }
    @Override
    @NonNull
    public Result<ArrayList<SchoolPayInfo>> get(){
        return loadData();
    }

    @Override
    public SchoolPayInfo retrieveData() {
        return null;
    }

    @Override
    public void saveData(SchoolPayInfo data) {

    }

    @Override
    public void deleteData(SchoolPayInfo data) {

    }

    @Override
    public Result<ArrayList<SchoolPayInfo>> loadData() {
        MineSchoolParam data = mSupplier.get();
        Gson gson = new Gson();
        // Round-tripping through Gson turns the parameter's fields into a name-to-value map for
        // the call. Gson leaves out null fields by default.
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(data);
        Map<String,Object> finalParam=gson.fromJson(jsonObject,
                new TypeToken<Map<String, Object>>() {}.getType());

        retrofit2.Response<ServerResponse> response = null;
        UserInfoAPIService service = mRetrofit.create(UserInfoAPIService.class);
        Call<ServerResponse> call = service.requestSchoolVedioCollect(finalParam);
        try {
            // The call executes synchronously. An I/O failure becomes a failed Result, which the
            // presenter reports through its error function.
            response = call.execute();
        } catch (IOException e) {
            return Result.failure(e);
        }
        ServerResponse responseBody = response.body();
        // Retrofit gives no body for a non-2xx response, so the code and message form the error
        // text, for example "500 Internal Server Error".
        if (responseBody == null) {
            return Result.failure(new Exception(response.code() + " " + response.message()));
        }
        Log.d("okhttp", responseBody.toString());
        // A body whose status is "error" becomes a failure carrying the server's message.
        if("error".equals(responseBody.status)){
            return Result.failure(new Exception(responseBody.message));
        }
        Type listType = new TypeToken<ArrayList<SchoolPayInfo>>(){}.getType();
        ArrayList<SchoolPayInfo> array = gson.fromJson(responseBody.data,listType);
        // A missing or empty list counts as a failure with the localized empty-list text, so it
        // reaches the view's failure path rather than its success path.
        if(array == null || array.isEmpty()){
            return Result.failure(new Exception(mContext.getString(R.string.text_school_collect_empty)));
        }
        saveMineSchoolInfo(array);

        return Result.success(array);
    }

    @Override
    public void saveMineSchoolInfo(ArrayList<SchoolPayInfo> data) {

    }
}
