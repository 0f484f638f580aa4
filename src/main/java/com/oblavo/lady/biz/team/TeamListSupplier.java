/*
 * Performs the blocking team-list request for the presenter's Agera repository. loadData takes the
 * current TeamListParam from the shared mutable repository and checks that user id and token are
 * present. It then sends the parameters as a map through Retrofit and turns the reply into a
 * Result. HTTP errors, exceptions and an "error" status become failures; otherwise the parsed list
 * is returned and also written to ACache.
 */
package com.oblavo.lady.biz.team;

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
import com.oblavo.lady.entities.request.TeamListParam;
import com.oblavo.lady.entities.response.TeamInfo;
import com.oblavo.lady.utils.ACache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseSupplier;

public class TeamListSupplier extends BaseSupplier<ArrayList<TeamInfo>> implements TeamContacts.Persistence {
    @Inject
    Retrofit mRetrofit;
    @Inject
    ACache mACache;
    @Inject
    PreferenceService mPreferenceService;
    private Context mContext;
    private MutableRepository<TeamListParam> mSupplier;

    public TeamListSupplier(BasePresenter presenter, MutableRepository<TeamListParam> supplier) {
        super(presenter, supplier);
        // The presenter must already have its view set, since the context for error strings is
        // taken from it.
        mContext = presenter.getView().getCtx();
        mSupplier = supplier;
        this.mPresenter = presenter;
        // Field injection fills mRetrofit, mACache and mPreferenceService; it must run before
        // loadData uses them.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
    }

    @NonNull
    @Override
    public Result<ArrayList<TeamInfo>> loadData() {
        TeamListParam teamListParam = mSupplier.get();
        // A non-null value means the parameters cannot be sent and is returned as is; null means
        // the checks passed.
        final Result<ArrayList<TeamInfo>> absentOrFailedResult = checkTeamListParam(teamListParam);

        if (absentOrFailedResult != null) {
            return absentOrFailedResult;
        }

        Gson gson = new Gson();
        // Gson turns the parameter object into a JSON tree and reads it back as a map, so each
        // serialized field becomes one request entry, for example token "abc" and userId "42" give
        // {token=abc, userId=42}. By default Gson leaves out null fields and reads numbers back as
        // Double.
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(teamListParam);
        Map<String, Object> params = gson.fromJson(jsonObject, new TypeToken<Map<String, Object>>() {
        }.getType());
        Call<ServerResponse> apiCall = mRetrofit.create(UserInfoAPIService.class).requestTeamList(params);
        ServerResponse serverResponse;
        try {
            // execute() blocks; this runs on the presenter's single network thread, not the UI
            // thread.
            Response<ServerResponse> execute = apiCall.execute();
            serverResponse = execute.body();
            if (!execute.isSuccessful() || serverResponse == null) {
                // A non-2xx status or a missing body becomes a failure whose text reads like "HTTP
                // 500 Internal Server Error".
                return Result.failure(new Exception("HTTP " + execute.code() + " " + execute.message()));
            }
        } catch (Exception e) {
            // Network and conversion exceptions are returned as failures instead of propagating
            // into the repository.
            return Result.failure(e);
        }
        Log.d("okhttp", serverResponse.toString());

        // The server can answer with status "error"; its message then becomes the failure text
        // passed on to the view.
        if ("error".equals(serverResponse.status)) {
            return Result.failure(new Exception(serverResponse.message));
        }
        Type type = new TypeToken<ArrayList<TeamInfo>>() {
        }.getType();
        // If data holds no list, fromJson gives null, and absentIfNull below turns that into an
        // absent result.
        ArrayList<TeamInfo> teamInfoArrayList = gson.fromJson(serverResponse.data, type);
        saveTeamList(teamInfoArrayList);
        return Result.absentIfNull(teamInfoArrayList);
    }

    @Nullable
    private Result<ArrayList<TeamInfo>> checkTeamListParam(TeamListParam teamListParam) {
        // Missing parameters give an absent result with no message, unlike the two checks below.
        if (teamListParam == null) {
            return Result.absent();
        }

        if (teamListParam.userId == null || teamListParam.userId.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_id_null)));
        }

        if (teamListParam.token == null || teamListParam.token.isEmpty()) {
            return Result.failure(new Exception(mContext.getString(R.string.text_address_get_error_user_token_null)));
        }
        return null;
    }

    @Override
    @NonNull
    public Result<ArrayList<TeamInfo>> get() {
        // Agera calls this from attemptGetFrom on the presenter's network executor.
        return loadData();
    }

    @Override
    public ArrayList<TeamInfo> retrieveData() {
        return null;
    }

    @Override
    public void saveData(ArrayList<TeamInfo> data) {

    }

    @Override
    public void saveTeamList(ArrayList<TeamInfo> teamInfos) {

        // Stores the list under "user_team_list_info"; the presenter calls this again after a
        // successful update.
        mACache.put("user_team_list_info", teamInfos);

    }

    @Override
    public void deleteData(ArrayList<TeamInfo> data) {

    }
}
