/*
 * Declares Retrofit POST calls under /ponyCollege for the index page, video listing and detail,
 * collect and cancel, payment and a paid-status check. The index call sends no body. Every other
 * method sends its map as url-encoded form fields and yields Call<ServerResponse>.
 */
package com.oblavo.lady.apiservices;

import com.oblavo.lady.entities.ServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SchoolAPIService {
    @POST("/ponyCollege/index")
    Call<ServerResponse> sendSchoolIndexRequest();

    @FormUrlEncoded
    @POST("/ponyCollege/listPonyCollege")
    Call<ServerResponse> sendListSchoolVedio(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/ponyCollege/getPoneCollege")
    Call<ServerResponse> sendSchoolVedioDetail(@FieldMap Map<String, Object> param);

    /**
     * Collect and cancelCollect are separate paths, so the caller chooses which action to send.
     */
    @FormUrlEncoded
    @POST("/ponyCollege/collect")
    Call<ServerResponse> sendSchoolVedioCollect(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/ponyCollege/cancelCollect")
    Call<ServerResponse> sendSchoolVedioCancelCollect(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/ponyCollege/pay")
    Call<ServerResponse> sendSchoolVedioPay(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/ponyCollege/isPaid")
    Call<ServerResponse> sendSchoolVedioPayStatus(@FieldMap Map<String, Object> param);
}
