/*
 * Validates an address form taken from a mutable repository, posts it to the address API as a flat
 * map and turns the reply into a Result holding the saved address. get() delegates to loadData(),
 * which reads the current parameter, returns early on the first validation failure and then makes
 * a blocking Retrofit call. A transport error, a missing body and an "error" status each become a
 * failure Result. Otherwise the data field is parsed into an AddressItemInfo and passed to
 * saveBasicAddressInfo before success is returned. Retrofit comes from the inject call in the
 * constructor, so that call must finish before any load.
 */
package com.oblavo.lady.biz.address.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.AddressAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.SaveOrAddAddressParam;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 * 编辑地址的提供类
 */
public class AddressEditSupplier extends BaseSupplier<AddressItemInfo> implements AddressEditContacts.Persistence {
    /**
     * Filled by the common component's inject call at the end of the constructor.
     */
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    /**
     * Taken from the presenter's view and used only to resolve the validation error strings.
     */
    private Context mContext;
    /**
     * Source of the SaveOrAddAddressParam read at the start of each load; the raw constructor
     * argument is stored under this typed field.
     */
    private MutableRepository<SaveOrAddAddressParam> mSupplier;

    public AddressEditSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        this.mContext = presenter.getView().getCtx();
        this.mSupplier = supplier;
        this.mPresenter = presenter;
        // Injection runs last, after the view context is captured; until it returns, mRetrofit is
        // null and loadData cannot build its request.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @NonNull
    @Override
    public Result<AddressItemInfo> get() {
        // Every get() performs a fresh network request; no earlier result is reused here.
        return loadData();
    }

    @Override
    public Result<AddressItemInfo> loadData() {
        SaveOrAddAddressParam param = mSupplier.get();

        // 检查参数的合法性
        Result<AddressItemInfo> result = checkRegisterParam(param);
        if (result != null) {
            return result;
        }

        // Gson turns the parameter object into a JsonObject and then into a Map, so each field
        // becomes a request entry under its serialized name; with default Gson settings, null
        // fields are left out and numbers come back as Double.
        Gson gson = new Gson();
        // 将json对象转换为map对象
        Map<String, Object> paramsMap = gson.fromJson(gson.toJsonTree(param).getAsJsonObject(), new TypeToken<Map<String, Object>>() {
        }.getType());
        // 执行请求
        Call<ServerResponse> call = mRetrofit.create(AddressAPIService.class).addOrSaveAddress(paramsMap);

        ServerResponse response = null;
        try {
            // execute() blocks the calling thread until the server replies; an IOException from
            // the transport is returned as a failure instead of being thrown.
            response = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        // Retrofit leaves the body null for non-2xx responses, so this branch also covers HTTP
        // error codes.
        if (response == null) {
            return Result.failure(new Exception("empty response body"));
        }
        Log.d("okhttp", response.toString());
        // The server reports logical errors in the status field, and its message becomes the
        // failure's exception text.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }
        // The data field is parsed with the same Gson instance into the saved address.
        AddressItemInfo addressItemInfo = gson.fromJson(response.data, AddressItemInfo.class);
        // 保存当前地址的基本信息
        saveBasicAddressInfo(addressItemInfo);
        return Result.success(addressItemInfo);
    }

    /**
     * 检查地址参数的合法性
     */
    @Nullable
    private Result<AddressItemInfo> checkRegisterParam(SaveOrAddAddressParam registerParam) {
        // The checks run in a fixed order and stop at the first problem. For example, with a token
        // present but an empty userId, the user-id message is returned even if contact and address
        // are also blank. A null parameter yields absent rather than a failure.
        if (registerParam == null) {
            return Result.absent();
        } else if (registerParam.token == null || registerParam.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_token_null)));
        } else if (registerParam.userId == null || registerParam.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_id_null)));
        } else if (registerParam.contact == null || registerParam.contact.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_null)));
        } else if (registerParam.mobile == null || registerParam.mobile.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_mobile_null)));
        } else if (registerParam.province == null || registerParam.province.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_province_null)));
        } else if (registerParam.city == null || registerParam.city.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_city_null)));
        } else if (registerParam.county == null || registerParam.county.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_county_null)));
        } else if (registerParam.address == null || registerParam.address.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_address_detail_null)));
        }
        // Null means every required field passed, and loadData goes on to the request.
        return null;
    }

    @Override
    public void saveData(AddressItemInfo addressItemInfo) {

    }

    @Override
    public void deleteData(AddressItemInfo addressItemInfo) {

    }

    @Override
    public AddressItemInfo retrieveData() {
        return null;
    }

    @Override
    public void saveBasicAddressInfo(AddressItemInfo addressItemInfo) {

    }
}
