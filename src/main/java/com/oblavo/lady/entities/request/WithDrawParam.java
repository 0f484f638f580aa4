/*
 * Request body for a withdrawal, holding a user id and token, an amount and a type, all sent as
 * JSON strings.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithDrawParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("amount")
    public String amount;

    @SerializedName("type")
    public String type;


}
