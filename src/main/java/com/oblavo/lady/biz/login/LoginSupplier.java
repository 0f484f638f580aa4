/*
 * Performs a login request and caches its outcome. loadData reads a LoginParam from the repository
 * and rejects a missing mobile or password. It then flattens the param into a field map with Gson
 * and sends it synchronously through Retrofit's LoginAPIService. The server envelope becomes an
 * agera Result, and a successful UserInfo is stored in ACache before it is returned.
 */
package com.oblavo.lady.biz.login;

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
import com.oblavo.lady.apiservices.LoginAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.LoginParam;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class LoginSupplier extends BaseSupplier<UserInfo> implements
        LoginContacts.Persistence {
    /**
     * Parameter source, taken from the raw repository passed to the constructor and read once per
     * loadData call.
     */
    private MutableRepository<LoginParam> mSupplier;
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;
    private Context mContext;

    /**
     * The view's context is kept for the localized validation messages, and injection fills the
     * cache and Retrofit fields that loadData needs.
     */
    public LoginSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public void deleteData(UserInfo data) {

    }

    @Override
    public UserInfo retrieveData() {
        return null;
    }

    @Override
    public void saveData(UserInfo entity) {

    }

    @Override
    public Result<UserInfo> loadData() {
        LoginParam param = mSupplier.get();

        // A null here means the param passed every check; any other value is returned unchanged to
        // the caller.
        Result<UserInfo> result = checkLoginParam(param);

        // 检查结果非空，意味着检查出错
        if (result != null) {
            return result;
        }

        Gson mGson = new Gson();
        // Gson round-trip from object to JsonObject to Map<String, Object>, so the request carries
        // the param's serialized field names; numbers in such a map come back as Double.
        JsonObject jsonElement = (JsonObject) mGson.toJsonTree(param);

        //构造请求
        Call<ServerResponse> call = mRetrofit.create(LoginAPIService.class).sendLoginRequest(mGson.fromJson(jsonElement,
                new TypeToken<Map<String, Object>>() {
                }.getType()));
        ServerResponse sp;

        try {
            //进行网络请求
            sp = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }
        if (sp == null) {
            return Result.failure(new Exception("empty server response"));
        }
        Log.d("okhttp", sp.toString());
        // 请求成功但服务器返回错误的情况
        if ("error".equals(sp.status)) {
            return Result.failure(new Exception(sp.message));
        }
        // 反序列化对象
        UserInfo mRegUserInfo = mGson.fromJson(sp.data, UserInfo.class);

        // 缓存持久化
        saveBasicLoginInfo(mRegUserInfo);

        return Result.success(mRegUserInfo);
    }

    /**
     * Checks run in order, and the first failure wins: with both fields empty, only the mobile
     * message is reported, and no param at all gives absent rather than failure.
     */
    @Nullable
    private Result<UserInfo> checkLoginParam(LoginParam param) {
        // 未设置参数情况
        if (param == null) {
            return Result.absent();
        }

        if (param.mMobile == null || param.mMobile.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_register_mobile_check)));
        }

        if (param.mPassword == null || param.mPassword.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_register_password_check)));
        }

        return null;
    }

    @Override
    public void saveBasicLoginInfo(UserInfo info) {
        mACache.put("user_reg_info_obj", info);
    }

    @Override
    @NonNull
    public Result<UserInfo> get() {
        // No memoization, so every get repeats validation and the network call.
        return loadData();
    }
}
