/*
 * Request body for committing goods wrappers: a user id and token, the wrapper ids in one string,
 * an amount and a coupon.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsWrapperCommitParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("goodsWrapperIds")
    public String goodsWrapperIds;

    @SerializedName("amount")
    public String amount;

    /**
     * When coupon is null, the key is dropped from the JSON, because Gson skips null fields by
     * default.
     */
    @SerializedName("coupon")
    public String coupon;

}
