/*
 * Fetches the pay info for a school video over the network and wraps the outcome in an Agera
 * Result. On each get(), the request parameters are read from the repository passed in, turned
 * into a string-keyed map through Gson, and sent with a blocking Retrofit call. The response's
 * data element is then parsed into SchoolPayInfo. No data is kept between calls.
 */
package com.oblavo.lady.biz.main.tabs.school.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.SchoolAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.SchoolPayStatusParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class SchoolVedioDetailSupplier extends
    BaseSupplier<SchoolPayInfo> implements SchoolVedioDetailContacts.Persistence {

  private static final String TAG = "SchoolVedioDetailSupplier";
  private Context mContext;
  @Inject
  PreferenceService mPreferenceService;
  @Inject
  Retrofit mRetrofit;
  @Inject
  ACache mACache;
  private MutableRepository<SchoolPayStatusParam> mSupplier;

  public SchoolVedioDetailSupplier(
      BasePresenter presenter,
      MutableRepository supplier) {
    super(presenter, supplier);
    // The presenter's view must already exist here, because the context taken from it is needed
    // later for error messages.
    mContext = presenter.getView().getCtx();
    mSupplier = supplier;
    mPresenter = presenter;
    // Injection fills mRetrofit and the other injected fields, so loadData would fail if it ran
    // before this line.
    MyApplication.ComponentHolder.getCommonComponent().inject(this);
  }

  @Override public void deleteData(SchoolPayInfo cache) { }

  @Override public Result<SchoolPayInfo> loadData() {
    SchoolPayStatusParam params = mSupplier.get();
    Gson gson = new Gson();
    JsonElement jsonElement = gson.toJsonTree(params);
    SchoolAPIService service = mRetrofit.create(SchoolAPIService.class);
    // Gson reads untyped numbers as Double, so a parameter value of 3 is sent as 3.0.
    Map<String,Object> m = gson.fromJson(jsonElement,
        new TypeToken<Map<String, Object>>() {}.getType());
    Call<ServerResponse> serverResponseCall = service.sendSchoolVedioDetail(m);
    ServerResponse response;
    try {
      // execute() blocks the calling thread, and network errors become a failed Result.
      response = serverResponseCall.execute().body();
    } catch (Exception e) {
      return Result.failure(e);
    }
    // Retrofit gives a null body for unsuccessful HTTP responses, so those end here.
    if (response == null) {
      return Result.failure(new Exception(mContext.getString(R.string.text_vedio_detail_err)));
    }
    Log.d("okhttp", response.toString());
    // Only an exact "error" status fails; any other status, including null, goes on to parsing.
    if ("error".equals(response.status)) {
      return Result.failure(new Exception(response.message));
    } else {
      SchoolPayInfo result = gson.fromJson(response.data,
          new TypeToken<SchoolPayInfo>() {}.getType());
      if (result != null) {
        // saveData is empty, so nothing is cached.
        saveData(result);
        return Result.success(result);
      } else {
        return Result.failure(new Exception(mContext.getString(R.string.text_vedio_detail_err)));
      }
    }
  }

  @Override public SchoolPayInfo retrieveData() {
    return null;
  }

  @NonNull @Override public Result<SchoolPayInfo> get() {
    return loadData();
  }

  @Override public void saveData(SchoolPayInfo cache) { }
}
