/*
 * Declares Retrofit form-POST calls that list messages, fetch one message and mark one as read.
 * The read call returns a raw JsonElement instead of ServerResponse.
 */
package com.oblavo.lady.apiservices;

import com.google.gson.JsonElement;
import com.oblavo.lady.entities.ServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JPushAPIService {

    @FormUrlEncoded
    @POST("/listMessages")
    Call<ServerResponse> sendMsgListRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/getMessage")
    Call<ServerResponse> sendMsgDetailRequest(@FieldMap Map<String, Object> param);

    /**
     * The result is raw JSON, which the caller inspects directly.
     */
    @FormUrlEncoded
    @POST("/read")
    Call<JsonElement> sendMsgSetReadRequest(@FieldMap Map<String, Object> param);
}
