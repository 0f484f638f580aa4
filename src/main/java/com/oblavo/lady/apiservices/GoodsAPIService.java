/*
 * Declares Retrofit endpoints for goods: listing goods types and goods, fetching goods, and
 * collecting or uncollecting them. Each method returns an unexecuted Call that the caller must
 * execute or enqueue. Four endpoints send form-encoded field maps, and five parse the reply into
 * ServerResponse.
 */
package com.oblavo.lady.apiservices;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.oblavo.lady.entities.ServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsAPIService {
    /**
     * Sends a POST with no body or parameters.
     */
    @POST("/goods/listGoodsType")
    Call<ServerResponse> sendGoodsClassifyRequest();

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("/goods/listGoods")
    Call<ServerResponse> sendGoodsKindsRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/goods/getGoods")
    Call<ServerResponse> sendGoodsRequest(@FieldMap Map<String, Object> param);

    /**
     * Posts the JSON array as the body with userId in the query string, and returns the reply as
     * untyped JSON.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/goods/getGoods1")
    Call<JsonElement> sendGoodsJsonRequest(@Query("userId") String userId, @Body JsonArray json);

    @FormUrlEncoded
    @POST("/goods/collect")
    Call<ServerResponse> sendCollectRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/goods/cancelCollect")
    Call<ServerResponse> sendCancelCollectRequest(@FieldMap Map<String, Object> param);
}
