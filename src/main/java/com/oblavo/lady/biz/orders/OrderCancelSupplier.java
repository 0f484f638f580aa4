/*
 * Sends one order-cancel request each time get is called. The current OrderConfirmParam is read
 * from the repository, converted by Gson into a key/value map and sent through a blocking Retrofit
 * call. Any exception from the call, a missing body, or an "error" status (with the server's
 * message) becomes a failure Result. Otherwise the whole ServerResponse is returned as success.
 */
package com.oblavo.lady.biz.orders;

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
import com.oblavo.lady.apiservices.UserInfoAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.OrderConfirmParam;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class OrderCancelSupplier extends BaseSupplier<ServerResponse> {

    private static final String TAG = "OrderCancelSupplier";
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;
    @Inject
    ACache mACache;
    private MutableRepository<OrderConfirmParam> mSupplier;
    private Context mContext;

    /**
     * The context is taken from the presenter's view, so the view must be set first. Injection
     * supplies mRetrofit before any request is made.
     */
    public OrderCancelSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<ServerResponse> loadData() {
        OrderConfirmParam param = mSupplier.get();
        Gson gs = new Gson();
        JsonElement jsonElement = gs.toJsonTree(param);
        TypeToken<Map<String, Object>> token = new TypeToken<Map<String, Object>>() {
        };
        // Converting back to Map<String, Object> makes Gson parse JSON numbers as Double, for
        // example an id of 12 is sent as 12.0.
        Call<ServerResponse> call = mRetrofit.create(UserInfoAPIService.class).requestOrderCancel
                (gs.<Map<String, Object>>fromJson
                        (jsonElement, token.getType()));
        ServerResponse response;
        try {
            // This catches any Exception, not only IOException, so runtime errors raised during
            // the call also come back as failure results rather than propagating.
            response = call.execute().body();
        } catch (Exception e) {
            return Result.failure(e);
        }
        if (response == null) {
            return Result.failure(new Exception("empty response"));
        }
        Log.d("okhttp", response.toString());
        // Only the exact status "error" is a failure; any other value is returned as success,
        // including null.
        if ("error".equals(response.status)) {
            return Result.failure(new Exception(response.message));
        }

        return Result.success(response);
    }

    @NonNull
    @Override
    public Result<ServerResponse> get() {
        return loadData();
    }
}
