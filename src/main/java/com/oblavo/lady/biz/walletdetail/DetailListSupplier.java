/*
 * Performs the balance-list request that the presenter's repository runs on its network thread,
 * and caches each parsed list. get delegates to loadData, which reads the current BalanceListParam
 * from the mutable repository and rejects a missing token or user id. It then sends the param as a
 * key-value map through the Retrofit service synchronously and turns the server envelope into an
 * Agera Result. PreferenceService, ACache and Retrofit are injected from the application component
 * at the end of the constructor.
 */
package com.oblavo.lady.biz.walletdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.UserInfoAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.BalanceListParam;
import com.oblavo.lady.entities.response.BalanceListItemInfo;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class DetailListSupplier extends BaseSupplier<ArrayList<BalanceListItemInfo>> implements DetailListContacts.BalanceListPersistence {

    @Inject
    PreferenceService mPreferenceService;
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    private Context mContext;
    private MutableRepository<BalanceListParam> mSupplier;

    public DetailListSupplier(BasePresenter mPresenter, MutableRepository mSupplier) {
        super(mPresenter, mSupplier);
        // Requires the presenter's view to be set already, since the context is taken from it.
        mContext = mPresenter.getView().getCtx();
        this.mSupplier = mSupplier;
        this.mPresenter = mPresenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<ArrayList<BalanceListItemInfo>> loadData() {
        // Read on every call, so field changes the view makes before listening are picked up.
        BalanceListParam param = mSupplier.get();

        Result<ArrayList<BalanceListItemInfo>> arrayListResult = checkGoodsWrapperListParam(param);
        // A non-null result means the param failed validation, and the request is skipped.
        if (arrayListResult != null) {
            return arrayListResult;
        }

        Gson gson = new Gson();
        // Gson turns the param object into a JSON tree and then into a Map<String, Object>, so
        // each serialized field becomes one entry of the request map.
        JsonElement jsonTree = gson.toJsonTree(param);
        Call<ServerResponse> call = mRetrofit.create(UserInfoAPIService.class).requestBalanceList(gson.fromJson(jsonTree, new TypeToken<Map<String, Object>>() {
        }.getType()));

        ServerResponse response;
        try {
            // execute blocks, which works here because the call runs on the network executor; any
            // exception it throws becomes a failed Result.
            response = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }

        if (response == null) {
            return Result.failure(new Exception("Empty response body"));
        }
        Log.d("okhttp", response.toString());
        // A status of "error" becomes a failure carrying the server message, which reaches the
        // view through the presenter's error function.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }

        // The data element is parsed as a JSON array of items; if it yields null, the returned
        // result is absent.
        ArrayList<BalanceListItemInfo> balanceListItemInfos = gson.fromJson(response.data, new TypeToken<ArrayList<BalanceListItemInfo>>() {
        }.getType());

        saveBalanceList(balanceListItemInfos);
        return Result.absentIfNull(balanceListItemInfos);
    }

    @NonNull
    @Override
    public Result<ArrayList<BalanceListItemInfo>> get() {

        return loadData();

    }

    @Override
    public void saveBalanceList(ArrayList<BalanceListItemInfo> balanceListItemInfos) {

        // Overwrites the single cache entry, so only the most recent page is kept.
        mACache.put("user_balance_list_info", balanceListItemInfos);
    }

    @Nullable
    private Result<ArrayList<BalanceListItemInfo>> checkGoodsWrapperListParam(BalanceListParam param) {

        // Returns absent when there is no param, a failure for an empty token or user id, and null
        // when the param can be sent.
        if (param == null) {
            return Result.absent();
        }
        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        }
        if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }
        return null;
    }

    @Override
    public ArrayList<BalanceListItemInfo> retrieveData() {
        return null;
    }

    @Override
    public void saveData(ArrayList<BalanceListItemInfo> report) {
    }

    @Override
    public void deleteData(ArrayList<BalanceListItemInfo> list) {
    }


}
