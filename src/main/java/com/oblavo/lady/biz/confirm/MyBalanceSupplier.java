/*
 * Loads the user's balance from the remote user-info service on every get(), returning the raw
 * data string as an Agera Result. loadData reads the current MyBalanceParam from the shared
 * MutableRepository and validates it. It turns the param into a field map through Gson, then
 * executes the Retrofit call synchronously on the calling thread. Nothing is cached, so each get()
 * issues a fresh request.
 */
package com.oblavo.lady.biz.confirm;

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
import com.oblavo.lady.entities.request.MyBalanceParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class MyBalanceSupplier extends BaseSupplier<String> {

    @Inject
    ACache mACache;

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    private Context mContext;
    /**
     * Holds the request parameters; it is read anew on each load, so updating it changes what the
     * next get() sends.
     */
    private MutableRepository<MyBalanceParam> mSupplier;

    public MyBalanceSupplier(BasePresenter mPresenter, MutableRepository mSupplier) {
        super(mPresenter, mSupplier);
        this.mContext = mPresenter.getView().getCtx();

        this.mSupplier = mSupplier;
        this.mPresenter = mPresenter;

        // Fills the injected fields; loadData needs mRetrofit, so this must run before any load.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<String> loadData() {
        MyBalanceParam params = mSupplier.get();
        Result<String> result = checkGoodsWrapperListParam(params);
        if (result != null) {
            return result;
        }

        Gson gson = new Gson();
        // Gson serialises the param to a JSON tree and reads it back as Map<String, Object> for
        // the request's fields; any numeric field comes back as Double, e.g. 5 as 5.0.
        JsonElement jsonTree = gson.toJsonTree(params);
        Call<JsonElement> requestCartGoodsList = mRetrofit.create(UserInfoAPIService.class).requestMyBalance(
                gson.<Map<String, Object>>fromJson(jsonTree, new TypeToken<Map<String, Object>>() {
                }.getType()));
        JsonElement body = null;
        try {
            Response<JsonElement> response = requestCartGoodsList.execute();
            body = response.body();
            // Retrofit leaves the body null for non-2xx replies, so the failure message is code
            // plus reason, e.g. "404 Not Found".
            if (body == null) {
                return Result.failure(new Exception(response.code() + " " + response.message()));
            }
        } catch (Exception e) {
            return Result.failure(e);
        }

        Log.d("okhttp", body.toString());
        if (!body.getAsJsonObject().has("status") || !body.getAsJsonObject().has("data")) {
            return Result.failure(new Exception("Incomplete response body"));
        }
        // Only the literal status "error" fails, with the data text as message; any other status,
        // such as "ok", counts as success.
        if ("error".equals(body.getAsJsonObject().get("status").getAsString())) {
            return Result.failure(new Exception(body.getAsJsonObject().get("data").getAsString()));
        } else {
            return Result.success(body.getAsJsonObject().get("data").getAsString());
        }
    }

    @Override
    @NonNull
    public Result<String> get() {
        return loadData();
    }

    @Nullable
    private Result<String> checkGoodsWrapperListParam(final MyBalanceParam params) {
        // A missing param yields absent rather than failure. The token is checked before userId,
        // so only the first problem is reported. Null means the param may be sent.
        if (params == null) {
            return Result.absent();
        }
        if (params.token == null || params.token.isEmpty()) {
            return Result.failure(new Exception(
                    mContext.getString(R.string.text_cart_token_check)));
        } else if (params.userId == null || params.userId.isEmpty()) {
            return Result.failure(new Exception(
                    mContext.getString(R.string.text_cart_user_id_check)));
        }
        return null;
    }

}
