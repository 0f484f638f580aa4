/*
 * Declares Retrofit form-POST calls for the register SMS and for registration itself. The SMS call
 * returns a raw JsonElement and the registration call returns ServerResponse; both send the map as
 * form fields.
 */
package com.oblavo.lady.apiservices;

import com.google.gson.JsonElement;
import com.oblavo.lady.entities.ServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterAPIService {
    @FormUrlEncoded
    @POST("/sms/register")
    Call<JsonElement> sendRegisterSMSRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/login/register")
    Call<ServerResponse> sendRegisterRequest(@FieldMap Map<String, Object> param);
}
