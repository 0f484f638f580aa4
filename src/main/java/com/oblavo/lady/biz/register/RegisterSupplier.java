/*
 * Registers a user over HTTP and turns the reply into an Agera Result<UserInfo> for
 * RegisterPresenter's pipeline. get() runs on the presenter's network executor and reads the
 * current RegisterParam from the shared mutable repository. It validates the parameter field by
 * field, posts it as a map and parses the server response into UserInfo. The same object is also
 * returned to the presenter as its RegisterContacts.Persistence.
 */
package com.oblavo.lady.biz.register;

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
import com.oblavo.lady.apiservices.RegisterAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.RegisterParam;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class RegisterSupplier extends BaseSupplier<UserInfo> implements RegisterContacts.Persistence {

    private MutableRepository<RegisterParam> mSupplier;
    private Context mContext;

    @Inject
    Retrofit      mRetrofit;
    @Inject
    PreferenceService mPreferenceService;
    @Inject
    ACache        mACache;

    public RegisterSupplier(BasePresenter mPresenter, MutableRepository mSupplier) {
        super(mPresenter, mSupplier);
        mContext = mPresenter.getView().getCtx();
        this.mSupplier = mSupplier;
        this.mPresenter = mPresenter;

        // Injects mRetrofit and the other fields, which loadData needs before any request.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @Override
    @NonNull
    public Result<UserInfo> get() {
        return loadData();
    }

    @Override
    public Result<UserInfo> loadData() {

        final RegisterParam param = mSupplier.get();

        // 参数校验
        Result<UserInfo> result = checkRegisterParam(param);
        if (result != null) {
            return result;
        }

        Gson gson = new Gson();
        // The cast requires the parameter to serialize to a JSON object. The map round trip then
        // yields field-name keys, with numbers returned as Double.
        JsonObject jsonTree = (JsonObject) gson.toJsonTree(param);
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        Map<String, Object> params = gson.fromJson(jsonTree, type);

        Call<ServerResponse> call = mRetrofit.create(RegisterAPIService.class).sendRegisterRequest(params);

        ServerResponse body;
        try {
            // Blocking call on the network executor; only an IOException is converted into a
            // failure here.
            body = call.execute().body();
        } catch (IOException e) {
            return Result.failure(e);
        }

        // A null body, as happens with a non-2xx response, becomes a fixed failure message.
        if (body == null) {
            return Result.failure(new Exception("Empty response body"));
        }

        Log.d("okhttp", body.toString());

        // Server-reported errors carry their text in message, which becomes the failure's message.
        if ("error".equals(body.status)) {
            return Result.failure(new Exception(body.message));
        }

        // data is mapped onto UserInfo, and the basic info is stored before the success is
        // returned, still on the network thread.
        UserInfo userInfo = gson.fromJson(body.data, UserInfo.class);

        // 存储基本注册信息
        saveBasicRegisterInfo(userInfo);
        return Result.success(userInfo);
    }

    @Nullable
    private Result<UserInfo> checkRegisterParam(RegisterParam param) {

        // Checks run in the order nickname, mobile, verify code, password, and only the first
        // missing field is reported. For example, a parameter with nickname and mobile but no
        // verify code fails with the verify-code message. A null return means every check passed,
        // and a null parameter yields absent.
        Result<UserInfo> result = null;

        if (param == null) {
            result = Result.absent();
            return result;
        }

        if (param.mNickname == null || param.mNickname.isEmpty()) {
            result = Result.failure(new Exception(mContext.getString(R.string.text_register_nick_check)));
            return result;
        }

        if (param.mMobile == null || param.mMobile.isEmpty()) {
            result = Result.failure(new Exception(mContext.getString(R.string.text_register_mobile_check)));
            return result;
        }

        if (param.mVerifyCode == null || param.mVerifyCode.isEmpty()) {
            result = Result.failure(new Exception(mContext.getString(R.string.text_register_verify_code_check)));
            return result;
        }

        if (param.mPassword == null || param.mPassword.isEmpty()) {
            result = Result.failure(new Exception(mContext.getString(R.string.text_register_password_check)));
            return result;
        }

        return result;
    }

    /**
     * 实现RegisterContacts.Persistence接口方法
     */

    @Override
    public UserInfo retrieveData() {
        return null;
    }

    @Override
    public void saveData(UserInfo data) {
    }

    @Override
    public void deleteData(UserInfo data) {
    }

    @Override
    public void saveBasicRegisterInfo(UserInfo registerInfo) {
    }
}
