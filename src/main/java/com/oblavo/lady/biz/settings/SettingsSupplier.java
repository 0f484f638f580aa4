/*
 * Saves the user's edited profile and uploads avatar files. loadData reads the current
 * UpdateInfoParams, checks that token and userId are present, and sends every field as a key-value
 * map in a blocking Retrofit call. The server's data is decoded to UserInfo and cached as the
 * logged-in user. Upload results go asynchronously to the presenter's view. The save, retrieve and
 * delete methods do nothing here.
 */
package com.oblavo.lady.biz.settings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.R;
import com.oblavo.lady.apiservices.UserInfoAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.UpdateInfoParams;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

/**
 * 保存个人资料：/my/updateInfo；头像上传到OSS
 */
public class SettingsSupplier extends BaseSupplier<UserInfo> implements SettingsContacts.Persistence {

    /**
     * These injected fields are filled by the inject call in the constructor and stay null until
     * it runs.
     */
    @Inject
    ACache mACache;

    @Inject
    Retrofit mRetrofit;

    @Inject
    PreferenceService mPreferenceService;

    @Inject
    OSSClient mOSSClient;

    private MutableRepository<UpdateInfoParams> mSupplier;
    private Context mContext;

    public SettingsSupplier(BasePresenter presenter, MutableRepository supplier) {
        super(presenter, supplier);
        this.mContext = presenter.getView().getCtx();
        this.mSupplier = supplier;
        this.mPresenter = presenter;
        // Injection comes last, after the context and repository fields are set.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    public Result<UserInfo> loadData() {

        // Reads the parameter object held by the mutable repository each time, so it always sees
        // the latest field values.
        final UpdateInfoParams param = mSupplier.get();
        // A non-null result means the parameters failed a check and no request is sent.
        Result<UserInfo> result = checkUpdateInfoParam(param);
        if (result != null) {
            return result;
        }
        Gson gson = new Gson();
        // Gson turns the parameters into a map. Null fields are left out by default, and numeric
        // fields come back as Double, so an int 3 is sent as 3.0.
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(param);
        Map<String, Object> map = gson.fromJson(jsonObject, new TypeToken<Map<String, Object>>() {
        }.getType());  // 变成map[key-value]形式

        final UserInfoAPIService userInfoAPIService = mRetrofit.create(UserInfoAPIService.class);
        Call<ServerResponse> call = userInfoAPIService.updateMyInfo(map);
        ServerResponse serverResponse;
        try {
            // execute blocks, so this must run off the UI thread, as the presenter's network
            // executor does.
            serverResponse = call.execute().body();
        } catch (Exception e) {
            // Network and conversion errors become failures, which the presenter shows through
            // onUpdateInfoFailed.
            return Result.failure(e);
        }
        if (serverResponse == null) {
            return Result.failure(new Exception("empty response body"));
        }
        Log.d("okhttp", serverResponse.toString());
        // A status of "error" turns the server message into the failure text. Any other status is
        // treated as success.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        UserInfo userInfo = gson.fromJson(serverResponse.data, UserInfo.class);
        // Written under the same cache key that RechargeActivity reads the user from.
        saveCurrentLoginUserInfo(userInfo);  // 更新缓存数据
        return Result.success(userInfo);
    }

    @Override
    public void saveData(UserInfo userInfo) {

    }

    @Override
    public UserInfo retrieveData() {

        return null;
    }

    @Override
    public void deleteData(UserInfo userInfo) {

    }

    @Override
    @NonNull
    public Result<UserInfo> get() {
        //开启网络请求
        return loadData();
    }

    @Override
    public void saveCurrentLoginUserInfo(UserInfo userInfo) {
        mACache.put("user_reg_info_obj", userInfo);
    }

    @Override
    public void uploadFile(String path, PutObjectRequest request) {
        // The OSS call returns immediately, and the outcome reaches the view only through these
        // callbacks.
        mOSSClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ((SettingsContacts.View) mPresenter.getView()).onUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ((SettingsContacts.View) mPresenter.getView()).onUploadFailed(request, clientException, serviceException);
            }
        });
    }

    @Nullable
    private Result<UserInfo> checkUpdateInfoParam(UpdateInfoParams param) {
        // Null parameters give an absent result instead of a failure with a message.
        if (param == null) {
            return Result.absent();
        }
        // Token is checked before userId, so when both are empty only the token message is
        // reported.
        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_token_check)));
        }
        if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_cart_user_id_check)));
        }

        // Null signals that all checks passed.
        return null;
    }
}
