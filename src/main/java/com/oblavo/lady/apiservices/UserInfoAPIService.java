/*
 * Declares Retrofit form-POST calls under /my. They cover reading and updating the profile,
 * collection lists, team and member lists, orders with their cancel, evaluate and confirm steps,
 * and discount information. They also cover the user's video and crowd funding lists, the balance,
 * recharge, withdrawal and the balance list. Each method sends its map as url-encoded form fields;
 * the getMyBalance and withdraw calls return a raw JsonElement, and the rest return
 * ServerResponse.
 */
package com.oblavo.lady.apiservices;

import com.google.gson.JsonElement;
import com.oblavo.lady.entities.ServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserInfoAPIService {
    /**
     * getMyInfo and requestMyInfo both POST to /my/getMyInfo with the same signature, so either
     * one sends the same request for the same map.
     */
    @FormUrlEncoded
    @POST("/my/getMyInfo")
    Call<ServerResponse> getMyInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//我的收藏 商品收藏
    @POST("/my/goodsCollect")
    Call<ServerResponse> requestGoodsCollect(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//我的收藏 视频收藏
    @POST("/my/videoCollect")
    Call<ServerResponse> requestSchoolVedioCollect(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//我的收藏 众筹收藏
    @POST("/my/crowdFundingCollect")
    Call<ServerResponse> requestCrowdFundingCollect(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//团队列表 团队互惠
    @POST("/my/team/teamList")
    Call<ServerResponse> requestTeamList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//团队列表查看一级成员
    @POST("/my/team/teamMemberList")
    Call<ServerResponse> requestMemberList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//订单列表
    @POST("/my/orderList")
    Call<ServerResponse> requestOrderList(@FieldMap Map<String, Object> param);

    /**
     * Cancel, evaluate and confirm each have their own /my/order path, and the caller picks the
     * endpoint that matches the action.
     */
    @FormUrlEncoded//订单取消
    @POST("/my/order/cancel")
    Call<ServerResponse> requestOrderCancel(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//订单评价
    @POST("/my/order/evaluate")
    Call<ServerResponse> requestOrderEvaluate(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//订单确认
    @POST("/my/order/confirm")
    Call<ServerResponse> requestOrderConfirm(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//订单优惠信息
    @POST("/my/getDiscountInformation")
    Call<ServerResponse> requestDiscountInformation(@FieldMap Map<String, Object> param);

    /**
     * Sends the changed profile fields as form fields. Retrofit throws an exception before sending
     * if the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("/my/updateInfo")
    Call<ServerResponse> updateMyInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//获取我的信息接口
    @POST("/my/getMyInfo")
    Call<ServerResponse> requestMyInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//我的视频列表界面
    @POST("/my/videoList")
    Call<ServerResponse> requestMySchoolVedioList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//我的众筹列表界面
    @POST("/my/crowdFundingList")
    Call<ServerResponse> requestCrowdFundingList(@FieldMap Map<String, Object> param);

    /**
     * Typed as JsonElement, so the response is not mapped into ServerResponse and the caller reads
     * the tree itself.
     */
    @FormUrlEncoded//会员中心接口
    @POST("/my/funds/getMyBalance")
    Call<JsonElement> requestMyBalance(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//会员中心充值接口
    @POST("/my/funds/recharge")
    Call<ServerResponse> requestRecharge(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//会员中心提现接口
    @POST("/my/funds/withdraw")
    Call<JsonElement> requestWithdraw(@FieldMap Map<String, Object> param);

    @FormUrlEncoded//会员中心余额明细接口
    @POST("/my/funds/balanceList")
    Call<ServerResponse> requestBalanceList(@FieldMap Map<String, Object> param);

}
