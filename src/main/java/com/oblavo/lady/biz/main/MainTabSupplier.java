/*
 * Performs the fast-login request and caches the returned user. The presenter's Agera flow calls
 * get on a background thread. loadData reads the current FastLoginParam from the shared mutable
 * repository, validates it, posts its fields as a map, and turns every outcome into a Result. On
 * success the user is stored in ACache under "user_reg_info_obj", the key CrowdDetailActivity
 * reads the logged-in user from.
 */
package com.oblavo.lady.biz.main;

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
import com.oblavo.lady.entities.request.FastLoginParam;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 * 快速登录：/login/fastLogin，成功后更新缓存的用户
 */
public class MainTabSupplier extends BaseSupplier<UserInfo> implements
        MainTabContacts.Persistence {
    private MutableRepository<FastLoginParam> mSupplier;

    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;

    private Context mContext;

    public MainTabSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        mContext = presenter.getView().getCtx();
        // 请求参数的来源
        mSupplier = supplier;
        // 持有仓库的宿主专员
        mPresenter = presenter;

        // Injection comes last, so the cache, Retrofit and preference fields are null until the
        // constructor finishes.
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
        FastLoginParam param = mSupplier.get();

        // A non-null result means the parameter is unusable, and it is returned without any
        // network call.
        Result<UserInfo> result = checkFastLoginParam(param);
        if (result != null) {
            return result;
        }

        Gson mGson = new Gson();
        // Serializing to a tree and back yields a Map of the param's fields; Gson drops null
        // fields and turns numbers into Double. The cast requires the param to serialize as a JSON
        // object.
        JsonObject jsonElement = (JsonObject) mGson.toJsonTree(param);

        //构造请求
        Call<ServerResponse> call = mRetrofit.create(LoginAPIService.class).fastLoginRequest(mGson.fromJson(jsonElement,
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
        UserInfo userInfo = mGson.fromJson(sp.data, UserInfo.class);

        // 缓存持久化
        saveUserInfo(userInfo);

        return Result.success(userInfo);

    }

    @NonNull
    @Override
    public Result<UserInfo> get() {
        return loadData();
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        mACache.put("user_reg_info_obj", userInfo);
    }

    @Nullable
    private Result<UserInfo> checkFastLoginParam(FastLoginParam param) {
        // 未设置参数情况
        if (param == null) {
            // Absent is still a failed Result, so it also goes down the presenter's error path.
            return Result.absent();
        }

        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_token_null)));
        }

        if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_id_null)));
        }

        // Null means token and user id are both present.
        return null;
    }

}
