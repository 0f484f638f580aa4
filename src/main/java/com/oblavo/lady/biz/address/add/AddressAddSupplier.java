/*
 * Performs the add-address request for the presenter's repository. get delegates to loadData,
 * which reads the shared parameter object, validates it, sends it as a field map through a
 * Retrofit service and parses the reply into an AddressItemInfo. Problems come back as a failed
 * Result carrying a message rather than being thrown, and the presenter shows that message.
 * Retrofit, cache and preference fields are injected at the end of the constructor.
 */
package com.oblavo.lady.biz.address.add;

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

public class AddressAddSupplier extends BaseSupplier<AddressItemInfo>
        implements AddressAddContacts.Persistence
{

    @Inject
    Retrofit mRetrofit;
    @Inject
    ACache mACache;
    @Inject
    PreferenceService mPreferenceService;
    private Context mContext;
    /**
     * The presenter's mutable repository; its value is the same object the screen filled, read
     * anew on each load.
     */
    private MutableRepository<SaveOrAddAddressParam> mSupplier;

    public AddressAddSupplier(@NonNull BasePresenter presenter, MutableRepository mSupplier) {
        super(presenter, mSupplier);
        // The context comes from the presenter's view, so the presenter must already hold a view;
        // it is used for the validation messages.
        mContext = presenter.getView().getCtx();
        this.mSupplier = mSupplier;
        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public void saveData(AddressItemInfo data) {

    }

    @Override
    public AddressItemInfo retrieveData() {
        return null;
    }

    @Override
    public void deleteData(AddressItemInfo addressItemInfo) {

    }

    @Override
    public Result<AddressItemInfo> loadData() {
        SaveOrAddAddressParam addressParam = mSupplier.get();
        // A non-null result means validation stopped the load, and it is returned as is.
        Result<AddressItemInfo> absent = checkRegisterParam(addressParam);
        if (absent != null) return absent;
        final Gson gson = new Gson();
        // Gson turns the parameter object into a JSON tree and then into a map keyed by its
        // serialized field names, which the service takes as request arguments.
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(addressParam);
        Map<String, Object> args = gson.fromJson(jsonObject, new TypeToken<Map<String, Object>>(){}.getType());
        AddressAPIService addressAPIService = mRetrofit.create(AddressAPIService.class);
        Call<ServerResponse> addressResponseCall = addressAPIService.addOrSaveAddress(args);
        ServerResponse serverResponse = null;
        try {
            // execute blocks until the server answers, so this must run on the presenter's worker
            // thread; body is null for an unsuccessful HTTP response, which the check below turns
            // into a failure.
            serverResponse = addressResponseCall.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        if (serverResponse == null) {
            return Result.failure(new Exception("Empty server response"));
        }
        Log.d("okhttp", serverResponse.toString());
        // A response with status "error" becomes a failure carrying the server's message.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        // The data payload is parsed as the saved address.
        AddressItemInfo addressItemInfo = gson.fromJson(serverResponse.data, AddressItemInfo.class);
        saveBasicAddressInfo(addressItemInfo);
        return Result.success(addressItemInfo);
    }

    @Override
    public void saveBasicAddressInfo(AddressItemInfo addressItemInfo) {

    }

    @Nullable
    private Result<AddressItemInfo> checkRegisterParam(SaveOrAddAddressParam registerParam) {
        if (registerParam == null)
            return Result.absent();
        if (registerParam.token == null || registerParam.token.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_token_null)));
        if (registerParam.userId == null || registerParam.userId.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_id_null)));
        if (registerParam.contact == null || registerParam.contact.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_null)));
        if (registerParam.mobile == null || registerParam.mobile.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_mobile_null)));
        if (registerParam.province == null || registerParam.province.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_province_null)));
        if (registerParam.city == null || registerParam.city.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_city_null)));
        if (registerParam.county == null || registerParam.county.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_county_null)));
        if (registerParam.address == null || registerParam.address.isEmpty())
            return Result.failure(new Exception(mContext.getString(R.string.text_address_add_error_contact_address_detail_null)));
        return null;
    }

    @NonNull
    @Override
    public Result<AddressItemInfo> get() {
        // Called by the repository on its worker thread for each load.
        return loadData();
    }
}
