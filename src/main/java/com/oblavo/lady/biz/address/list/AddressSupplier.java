/*
 * Loads the signed-in user's address list from the server and caches it. get() runs loadData(),
 * which first reads the request parameters from the mutable repository. It returns absent when
 * there are no parameters, and a failure when the user id or token is blank. Otherwise it turns
 * the parameters into a map body through Gson and runs the Retrofit call synchronously. A null
 * body, an "error" status or an empty list each become a failure, and a non-empty list is cached
 * before it is returned.
 */
package com.oblavo.lady.biz.address.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.AddressAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.AddressParam;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 *  description : 地址列表数据提供者
 */

public class AddressSupplier extends BaseSupplier<ArrayList<AddressItemInfo>>
	implements AddressContacts.Persistence {
  @Inject ACache mACache;
  @Inject Retrofit mRetrofit;
  @Inject PreferenceService mPreferenceService;

  private Context mContext;
  private MutableRepository<AddressParam> mSupplier;

  public AddressSupplier(BasePresenter presenter, MutableRepository supplier) {
	super(presenter, supplier);
	mContext = presenter.getView().getCtx();
	mSupplier = supplier;
	mPresenter = presenter;
	// Injection has to complete before loadData runs, because the Retrofit and ACache fields used
	// there are filled only by this call.
	MyApplication.ComponentHolder.getCommonComponent().inject(this);
  }

  @Override
  public Result<ArrayList<AddressItemInfo>> loadData() {
	// The repository holds the request parameters, not the address results.
	AddressParam mAddressParam = mSupplier.get(); // 地址集合 请求参数集合

	// A null return means both checks passed, and any non-null value ends the load early.
	Result<ArrayList<AddressItemInfo>> result = checkAddressParam(mAddressParam);

	if (result != null) {
	  return result;
	}

	Gson gson = new Gson();
	// Going through a JsonObject into a Map makes the request body keyed by field names, and Gson
	// gives numeric fields as Double values.
	JsonObject jsonObject = (JsonObject) gson.toJsonTree(mAddressParam);

	Map<String, Object> body =
		gson.fromJson(jsonObject, new TypeToken<Map<String, Object>>() {}.getType());


	Call<ServerResponse> serverResponseCall =
		mRetrofit.create(AddressAPIService.class).getAddressList(body);
	ServerResponse serverResponse = null;
	try {
	  // execute() blocks the calling thread, and any network or conversion exception is returned
	  // as a failure.
	  serverResponse = serverResponseCall.execute().body();
	} catch (Exception e) {
	  return Result.failure(e);
	}
	if (serverResponse == null) {
	  return Result.failure(new Exception("empty server response"));
	}
	Log.d("okhttp", serverResponse.toString());

	// Only an exact "error" status fails here, and any other status goes on to parse the data.
	if ("error".equals(serverResponse.status)) {
	  return Result.failure(new Exception(serverResponse.message));
	}

	ArrayList<AddressItemInfo> addressItemInfos =
		gson.fromJson(serverResponse.data, new TypeToken<ArrayList<AddressItemInfo>>() {
		}.getType());

	// An empty list is treated as an error, so the cache is never given an empty list.
	if (addressItemInfos == null || addressItemInfos.isEmpty()) {
	  return Result
		  .failure(new Exception(mContext.getString(R.string.text_address_get_error_no_address_available)));
	}
	saveAddressListInfo(addressItemInfos);
	return Result.success(addressItemInfos);
  }

  /**
   * Returns absent for missing parameters. The user id is checked before the token, so when both
   * are blank only the user-id failure is reported.
   */
  @Nullable private Result<ArrayList<AddressItemInfo>> checkAddressParam(AddressParam mAddressParam) {
	if (mAddressParam == null) {
	  return Result.absent();
	}
	// 用户ID检查
	if (mAddressParam.userId == null || mAddressParam.userId.isEmpty()) {
	  return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_id_null)));
	}
	// 用户TOKEN检查
	if (mAddressParam.token == null || mAddressParam.token.isEmpty()) {
	  return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_token_null)));
	}
	return null;
  }

  /**
   * Each call performs a fresh network load and never reads from the cache.
   */
  @Override @NonNull public Result<ArrayList<AddressItemInfo>> get() {
	return loadData();
  }

  @Override public void deleteData(AddressItemInfo data) {

  }

  @Override public void saveData(AddressItemInfo data) {

  }

  @Override public AddressItemInfo retrieveData() {
	return null;
  }

  @Override public void saveAddressListInfo(ArrayList<AddressItemInfo> addressItemInfos) {
	// Each successful load replaces the previous list stored under this fixed key.
	mACache.put("user_address_list_obj", addressItemInfos);
  }
}
