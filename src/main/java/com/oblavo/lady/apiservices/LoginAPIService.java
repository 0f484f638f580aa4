/*
 * Declares Retrofit form-POST calls for password login and fast login, for sending the
 * password-retrieval SMS, and for resetting and changing the password. Only the two login calls
 * are typed as ServerResponse; the other three return a raw JsonElement.
 */
package com.oblavo.lady.apiservices;

import com.google.gson.JsonElement;
import com.oblavo.lady.entities.ServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginAPIService {
    @FormUrlEncoded
    @POST("/login/login")
    Call<ServerResponse> sendLoginRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/login/fastLogin")
    Call<ServerResponse> fastLoginRequest(@FieldMap Map<String, Object> param);

    /**
     * Lives under /sms rather than /login, unlike the reset call that follows.
     */
    @FormUrlEncoded
    @POST("/sms/retrievePassword")
    Call<JsonElement> sendFindPwdSMS(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/login/retrievePassword")
    Call<JsonElement> sendRetrievePassword(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/login/modifyPassword")
    Call<JsonElement> sendModifyPwdRequest(@FieldMap Map<String, Object> param);


}
