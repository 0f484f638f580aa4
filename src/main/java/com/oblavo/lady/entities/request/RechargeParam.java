/*
 * Request body for a recharge, carrying a user id and token, a pay type and a ponyCollegeId, all
 * sent as JSON strings.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("payType")
    public String payType;

    @SerializedName("ponyCollegeId")
    public String ponyCollegeId;
}
