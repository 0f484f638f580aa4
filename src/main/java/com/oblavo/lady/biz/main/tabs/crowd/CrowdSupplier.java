/*
 * Loads the crowdfunding list with a blocking request made on whatever thread calls get. loadData
 * takes the current CrowdListParam from the shared mutable repository, sends its fields as a map,
 * and maps every outcome to a Result. I/O errors, a missing body, an "error" status and an empty
 * or null list are all failures; only a non-empty list is a success, and it is passed to
 * saveCrowdInfo before being returned.
 */
package com.oblavo.lady.biz.main.tabs.crowd;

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
import com.oblavo.lady.apiservices.CrowdAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.CrowdListParam;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class CrowdSupplier extends BaseSupplier<ArrayList<CrowdInfo>>
		implements CrowdContacts.Persistence {
	private static final String TAG = "CrowdSupplier";
	@Inject
	ACache mACache;
	@Inject
	Retrofit mRetrofit;
	@Inject
	PreferenceService mPreferenceService;
	private Context mContext;
	private MutableRepository<CrowdListParam> mSupplier;
	
	public CrowdSupplier(BasePresenter presenter, MutableRepository<CrowdListParam> supplier) {
		super(presenter, supplier);
		mContext = presenter.getView().getCtx();
		mSupplier = supplier;
		mPresenter = presenter;
		MyApplication.ComponentHolder.getCommonComponent().inject(this);
	}
	
	@Override
	public Result<ArrayList<CrowdInfo>> loadData() {
		ServerResponse bean = null;
		CrowdListParam crowdListParam = mSupplier.get();
		Gson gson = new Gson();
		// Round-tripping through a JsonObject gives a Map of the param's non-null fields with
		// numbers as Double; the cast needs the param to serialize as an object.
		JsonObject ob = (JsonObject) gson.toJsonTree(crowdListParam);
		Type type = new TypeToken<Map<String, Object>>() {}.getType();
		Map<String, Object> map = gson.fromJson(ob, type);
		Call<ServerResponse> responseCall = mRetrofit.create(CrowdAPIService.class).sendCrowdListRequest(map);
		//本方式为同步请求
		try {
			Response<ServerResponse> response = responseCall.execute();
			bean = response.body();
		} catch (IOException e) {
			return Result.failure(e);
		}
		if (bean == null) {
			return Result.failure(new Exception("Empty response"));
		}
		Log.d("okhttp", bean.toString());
		if ("error".equals(bean.status)) {
			return Result.failure(new Exception(bean.message));
		}
		// Gson returns null for null or JSON-null data, which the next check treats the same as an
		// empty list.
		ArrayList<CrowdInfo> crowdInfos = gson.fromJson(bean.data, new TypeToken<ArrayList<CrowdInfo>>() {}.getType());
		if (crowdInfos == null || crowdInfos.isEmpty()) {
			// An empty list is reported as a failure with a localized message rather than as an
			// empty success.
			return Result.failure(new Exception(mContext.getString(R.string.text_crowd_list_empty)));
		}
		saveCrowdInfo(crowdInfos);
		return Result.success(crowdInfos);
	}
	
	@NonNull
	@Override
	public Result<ArrayList<CrowdInfo>> get() {
		return loadData();
	}
	
	@Override
	public void saveCrowdInfo(ArrayList<CrowdInfo> crowdInfos) {
	
	}
	
	@Override
	public void saveData(CrowdInfo beanInfo) {
	}
	
	@Override
	public void deleteData(CrowdInfo info) {
	}
	
	@Override
	public CrowdInfo retrieveData() {
		return null;
	}
}
