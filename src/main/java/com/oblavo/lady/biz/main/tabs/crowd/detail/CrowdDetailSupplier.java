/*
 * Fetches crowd detail from the server each time it is asked. loadData reads the current
 * CrowdDetailParam from the shared repository and uses Gson to turn it into a map. It then sends
 * that map through a Retrofit call run synchronously and wraps the outcome in an Agera Result. get
 * only delegates to loadData, so each get makes a fresh blocking request. The Retrofit instance
 * that loadData needs is filled in by injection at the end of the constructor.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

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
import com.oblavo.lady.apiservices.CrowdAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.CrowdDetailParam;
import com.oblavo.lady.entities.response.CrowdDetailInfo;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class CrowdDetailSupplier extends BaseSupplier<CrowdDetailInfo> implements CrowdDetailContacts.Persistence {
  private static final String TAG = "CrowdDetailSupplier";
  /**
   * The same repository that is passed to super, kept here with its parameter type so loadData can
   * read the request parameter.
   */
  private MutableRepository<CrowdDetailParam> mSupplier;
  private Context mContext;

  @Inject
  Retrofit mRetrofit;
  @Inject
  ACache mACache;
  @Inject
  PreferenceService mPreferenceService;

  public CrowdDetailSupplier(BasePresenter mPresenter, MutableRepository mSupplier) {
    super(mPresenter, mSupplier);
    // The presenter must already have a view at construction time; this context supplies the error
    // message strings.
    mContext = mPresenter.getView().getCtx();
    this.mSupplier = mSupplier;
    this.mPresenter = mPresenter;
    // Injection runs last and sets mRetrofit, mACache and mPreferenceService; loadData fails if
    // mRetrofit is still null.
    MyApplication.ComponentHolder.getCommonComponent().inject(this);
  }


  @Override
  public Result<CrowdDetailInfo> loadData() {

    CrowdDetailParam param = mSupplier.get();

    Gson gson = new Gson();
    // Serializing to a tree and reading it back as a Map sends the param's fields as key-value
    // pairs; for example, a field named id becomes the key "id". By default Gson leaves out fields
    // whose value is null.
    JsonElement jsonElement = gson.toJsonTree(param);

    CrowdAPIService supplierAPIService = mRetrofit.create(CrowdAPIService.class);
    Map map = gson.fromJson(jsonElement, new TypeToken<Map<String, Object>>() {
    }.getType());

    Call<ServerResponse> call = supplierAPIService.sendCrowdDetailRequest(map);
    ServerResponse serverResponse;
    try {
      // Any exception from execute becomes a failed Result, so network errors never propagate to
      // the caller.
      serverResponse = call.execute().body();
    } catch (Exception e) {
      // 网络请求失败的错误
      return Result.failure(e);
    }

    // 非2xx响应时body为空
    if (serverResponse == null) {
      return Result.failure(new Exception(mContext.getString(R.string.text_crowd_get_error)));
    }

    Log.d("okhttp", serverResponse.toString());

    // Only the exact status "error" counts as a server failure; any other status, including null,
    // goes on to parse data.
    if ("error".equals(serverResponse.status)) {
      return Result.failure(new Exception(serverResponse.message));
    } else {
      // 众筹信息转换为本地的info
      CrowdDetailInfo info = gson.fromJson(serverResponse.data, new TypeToken<CrowdDetailInfo>() {
      }.getType());
      // info is null when the response's data is absent or is a JSON null; that case reuses the
      // generic load-error message.
      if (null == info) {
        return Result.failure(new Exception(mContext.getString(R.string.text_crowd_get_error)));
      } else {
        // 获取成功后，保存数据
        saveData(info);
        return Result.success(info);
      }
    }

  }

  @Override
  @NonNull
  public Result<CrowdDetailInfo> get() {
    // No caching happens here, so every get performs a new network request.
    return loadData();
  }

  @Override
  public void saveData(CrowdDetailInfo info) {

  }

  @Override
  public CrowdDetailInfo retrieveData() {
    return null;
  }

  @Override
  public void deleteData(CrowdDetailInfo info) {
  }

}
