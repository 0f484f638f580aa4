/*
 * Performs one blocking team-member request for the Agera flow in TeamMemberPresenter. get()
 * delegates to loadData, which reads the current TeamMemberListParam from the mutable repository
 * and validates it. It then sends the parameter's fields as a map through the injected Retrofit
 * service and turns every outcome into an Agera Result. Validation errors, transport errors, an
 * empty body or an "error" status become failures; otherwise the data field is parsed into a list
 * of TeamMemberInfo. The Persistence methods have empty bodies or return null.
 */
package com.oblavo.lady.biz.teammember;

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
import com.oblavo.lady.apiservices.UserInfoAPIService;
import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.TeamMemberListParam;
import com.oblavo.lady.entities.response.TeamMemberInfo;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class TeamMemberSupplier extends BaseSupplier<ArrayList<TeamMemberInfo>> implements TeamMemberContacts.Persistence {

    private Context mContext;
    private MutableRepository<TeamMemberListParam> mSupplier;

    /**
     * Retrofit, ACache and PreferenceService are filled by the inject call at the end of the
     * constructor; loadData needs mRetrofit set.
     */
    @Inject
    Retrofit mRetrofit;

    @Inject
    ACache mACache;

    @Inject
    PreferenceService mPreferenceService;

    public TeamMemberSupplier(BasePresenter presenter, MutableRepository supplier){
        super(presenter, supplier);
        // The presenter must already have its view, since the context used for the validation
        // messages comes from it.
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        mPresenter = presenter;

        // Injection runs last, so the injected fields stay null until this call returns.
        MyApplication.ComponentHolder.getCommonComponent().inject(TeamMemberSupplier.this);
    }

    @Override
    public Result<ArrayList<TeamMemberInfo>> loadData() {

        // Runs on the presenter's network thread, reached through get().
        TeamMemberListParam reqParam = mSupplier.get();
        Result<ArrayList<TeamMemberInfo>> result = checkAddressParam(reqParam);

        // A non-null result from validation ends the load without sending a request.
        if (result != null) {
            return result;
        }

        Gson gson = new Gson();
        // Converting to a JSON tree and then to a Map sends each field of the parameter object as
        // a request entry, keyed by its Gson name.
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(reqParam);

        // 通过注解模板生成代理对象
        UserInfoAPIService asyncHttpService = mRetrofit.create(UserInfoAPIService.class);
        Call<ServerResponse> call = asyncHttpService.requestMemberList(
                gson.fromJson(jsonObject, new TypeToken<Map<String, Object>>() {
                }.getType())
        );

        ServerResponse serverResponse;
        ArrayList<TeamMemberInfo> teamMemberInfos;

        try {
            // A synchronous call that blocks the current thread, which in the presenter's flow is
            // the network executor; any thrown exception becomes a failure instead of propagating.
            serverResponse = call.execute().body();
        } catch (Exception exception) {
            return Result.failure(exception);
        }

        if (serverResponse == null) {
            return Result.failure(new Exception("Empty server response"));
        }

        Log.d("okhttp", serverResponse.toString());

        // Only the exact status "error" counts as a server failure; its message becomes the text
        // the presenter passes to onTeamMemberListFailed.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }

        // Parses data with the list's generic type so that each element becomes a TeamMemberInfo.
        teamMemberInfos = gson.fromJson(serverResponse.data, new TypeToken<ArrayList<TeamMemberInfo>>() {
        }.getType());

        saveTeamMemberInfos(teamMemberInfos);

        return Result.success(teamMemberInfos);
    }

    @NonNull
    @Override
    public Result<ArrayList<TeamMemberInfo>> get() {
        return loadData();
    }

    /**
     * Returns null when the request is complete, absent when there is no parameter object, or a
     * failure naming the first empty field, checked in the order user id, token, team id. For
     * example, userId "7" with an empty token and an empty teamId yields the token message.
     */
    @Nullable
    private Result<ArrayList<TeamMemberInfo>> checkAddressParam(TeamMemberListParam param) {
        if (param == null) {
            return Result.absent();
        }

        if (param.userId == null || param.userId.isEmpty()) {
            return Result.failure(new Exception(
                    mContext.getString(R.string.text_address_get_error_user_id_null)
            ));
        }

        if (param.token == null || param.token.isEmpty()) {
            return Result.failure(new Exception(
                    mContext.getString(R.string.text_address_get_error_user_token_null)
            ));
        }

        if (param.teamId == null || param.teamId.isEmpty()) {
            return Result.failure(new Exception(
                    mContext.getString(R.string.text_team_member_title_team_id_check)
            ));
        }

        return null;
    }

    @Override
    public ArrayList<TeamMemberInfo> retrieveData() {
        return null;
    }

    @Override
    public void saveData(ArrayList<TeamMemberInfo> data) {

    }

    @Override
    public void deleteData(ArrayList<TeamMemberInfo> teamMemberInfos) {

    }

    /**
     * Called by loadData on the network thread and again by TeamMemberPresenter.update on the UI
     * thread; the empty body stores nothing.
     */
    @Override
    public void saveTeamMemberInfos(ArrayList<TeamMemberInfo> teamMemberInfos) {

    }
}
