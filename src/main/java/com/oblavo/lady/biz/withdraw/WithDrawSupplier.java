/*
 * Performs a coin withdrawal request and reports its outcome as an Agera Result. loadData, also
 * reached through get, reads the WithDrawParam from the repository passed to the constructor and
 * validates it locally. It then converts the param to a map and sends it synchronously through
 * Retrofit. The JSON reply must carry "status" and "message". A status of "error" becomes a
 * failure with that message, and any other status becomes a success with it.
 */
package com.oblavo.lady.biz.withdraw;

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
import com.oblavo.lady.entities.request.WithDrawParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 * 金币提现
 */

public class WithDrawSupplier extends BaseSupplier<String> implements WithdrawContacts.WithDrawPersistence {
    /**
     * Filled by the component injection at the end of the constructor, so it is null until the
     * constructor completes; the same holds for the two fields below.
     */
    @Inject
    Retrofit mRetrofit;
    @Inject
    ACache mACache;
    @Inject
    PreferenceService mPreferenceService;

    /**
     * Supplies the localized error strings used by the parameter checks.
     */
    private Context mContext;

    /**
     * The presenter's view must already return a context here, because it is read before injection
     * runs.
     */
    public WithDrawSupplier(BasePresenter presenter, MutableRepository repository) {
        super(presenter, repository);
        mContext = presenter.getView().getCtx();
        mSupplier = repository;
        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    private MutableRepository<WithDrawParam> mSupplier;

    @Override
    public Result<String> loadData() {
        // The repository holds the current request parameters; a null value ends the call as an
        // absent Result.
        WithDrawParam withDrawParam = mSupplier.get();
        Result<String> retBad = checkGoodsWrapperListParam(withDrawParam);
        if (retBad != null) return retBad;
        // Serializing to a JSON tree and reading it back as a Map turns the param's fields into
        // key/value pairs for the request.
        Call<JsonElement> call = mRetrofit.create(UserInfoAPIService.class).requestWithdraw(new
                Gson()
                .fromJson(
                        new Gson().toJsonTree(withDrawParam),
                        new TypeToken<Map<String, Object>>() {
                        }
                                .getType()));
        JsonElement data;
        try {
            // execute blocks the calling thread until the reply or an I/O error arrives.
            Response<JsonElement> response = call.execute();
            data = response.body();
            // A missing body, such as on an unsuccessful HTTP status, fails with the HTTP reason
            // phrase.
            if (data == null) return Result.failure(new Exception(response.message()));
        } catch (Exception e) {
            return Result.failure(e);
        }
        Log.d("okhttp", data.toString());
        if (!data.getAsJsonObject().has("status") || !data.getAsJsonObject().has("message")) {
            return Result.failure(new Exception("Incomplete response body"));
        }
        // Only the exact status "error" fails, so a status of "ok" or "success" is treated as
        // success.
        if ("error".equals(data.getAsJsonObject().get("status").getAsString())) {
            return Result.failure(new Exception(data.getAsJsonObject().get("message").getAsString()));
        } else {
            saveWithDraw(data.getAsJsonObject().get("message").getAsString());
            return Result.success(data.getAsJsonObject().get("message").getAsString());
        }
    }

    @Override
    public void saveData(@NonNull String data) {
    }

    @Override
    public void deleteData(@NonNull String data) {
    }

    @Override
    @Nullable
    public String retrieveData() {
        return null;
    }

    @Override
    public void saveWithDraw(@NonNull String data) {
    }

    @Override
    @NonNull
    public Result<String> get() {
        // Delegates to loadData, so every get sends a new network request.
        return loadData();
    }

    @Nullable
    private Result<String> checkGoodsWrapperListParam(WithDrawParam param) {
        if (param == null) return Result.absent();
        if (param.token == null || param.token.isEmpty()) return Result.failure(new Exception
                (mContext.getString(R.string.text_cart_token_check)));
        if (param.userId == null || param.userId.isEmpty()) return Result.failure(new Exception
                (mContext.getString(R.string.text_cart_user_id_check)));
        if (param.amount == null || param.amount.isEmpty()) return Result.failure(new Exception
                (mContext.getString(R.string.text_mine_wallet_amount_check)));
        // Only the exact string "0" is rejected here, so "0.0" or "00" passes this check.
        if ("0".equals(param.amount)) return Result.failure(new Exception(mContext.getString(R
                .string.text_mine_coin_with_draw_check)));
        return null;
    }
}
