/*
 * Declares Retrofit form-POST calls under /crowdFunding that list entries, fetch one entry's
 * detail, and collect or cancel a collect. Every method sends its map as url-encoded form fields
 * and returns an unexecuted Call<ServerResponse>.
 */
package com.oblavo.lady.apiservices;

import com.oblavo.lady.entities.ServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CrowdAPIService {
    @FormUrlEncoded
    @POST("/crowdFunding/listCrowdFunding")
    Call<ServerResponse> sendCrowdListRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/crowdFunding/getCrowdFunding")
    Call<ServerResponse> sendCrowdDetailRequest(@FieldMap Map<String, Object> param);

    /**
     * Collect and cancelCollect are separate endpoints, so the caller picks one; neither call
     * toggles the state.
     */
    @FormUrlEncoded
    @POST("/crowdFunding/collect")
    Call<ServerResponse> sendCrowdCollectRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/crowdFunding/cancelCollect")
    Call<ServerResponse> sendCrowdCancelCollectRequest(@FieldMap Map<String, Object> param);
}
