/*
 * Request body for paying an order: a user id and token, an address id, an order id, a pay type
 * and a postage.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsWrapperPayParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("addressId")
    public String addressId;

    @SerializedName("orderId")
    public String orderId;

    /**
     * payType and postage are free strings, and no allowed values are checked here.
     */
    @SerializedName("payType")
    public String payType;

    @SerializedName("postage")
    public String postage;

}
