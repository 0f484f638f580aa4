/*
 * Request body for updating a user's profile, which sends nickname, name, photo, id card, birthday
 * and account details together with the user id and token.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfoParams implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    /**
     * Any field left null is omitted from the JSON, because Gson skips nulls by default.
     */
    @SerializedName("nickname")
    public String nickname;

    @SerializedName("name")
    public String name;

    @SerializedName("photo")
    public String photo;

    @SerializedName("idCard")
    public String idCard;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("alipayAccount")
    public String alipayAccount;

    @SerializedName("bank")
    public String bank;

    @SerializedName("cardNumber")
    public String cardNumber;
}
