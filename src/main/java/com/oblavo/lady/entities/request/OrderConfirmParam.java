/*
 * Request body that confirms one order, given by its id, for a user identified by id and token.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderConfirmParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("orderId")
    public String orderId;
}
