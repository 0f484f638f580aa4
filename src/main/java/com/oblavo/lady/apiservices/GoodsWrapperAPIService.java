/*
 * Declares Retrofit form-POST calls under /goodsWrapper that add, delete, list, modify, commit and
 * pay, plus a postage lookup. Each one sends its map as url-encoded form fields. Most return
 * Call<ServerResponse>, but delete and getPostage return a raw JsonElement that the caller has to
 * read itself.
 */
package com.oblavo.lady.apiservices;

import com.google.gson.JsonElement;
import com.oblavo.lady.entities.ServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodsWrapperAPIService {
    @FormUrlEncoded
    @POST("/goodsWrapper/add")
    Call<ServerResponse> sendGoodsWrapperAddRequest(@FieldMap Map<String, Object> param);

    /**
     * Returns the untyped JSON tree instead of ServerResponse, so the caller pulls the result
     * fields out by hand.
     */
    @FormUrlEncoded
    @POST("/goodsWrapper/delete")
    Call<JsonElement> sendGoodsWrapperDeleteRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/goodsWrapper/list")
    Call<ServerResponse> sendGoodsWrapperListRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/goodsWrapper/modify")
    Call<ServerResponse> sendGoodsWrapperModifyRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/goodsWrapper/commit")
    Call<ServerResponse> sendGoodsWrappersCommitRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/goodsWrapper/pay")
    Call<ServerResponse> sendGoodsWrapperPayRequest(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/goodsWrapper/getPostage")
    Call<JsonElement> sendPostageGetRequest(@FieldMap Map<String, Object> param);
}
