/*
 * Holds the user record Gson parses from JSON, with profile, referral links, payout accounts,
 * balance and a token in one flat object. Nearly every value is a String, so flags such as
 * hasCoupon and isMember need string comparison, and a missing key leaves null.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户登录返回数据
 */

public class UserInfo implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("password")
    public String password;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("hasCoupon")
    public String hasCoupon;
    @SerializedName("photo")
    public String photo;
    @SerializedName("grandParentUser")
    public String grandParentUser;
    /**
     * The only int field: a missing or null key leaves 0, and a non-numeric value makes Gson fail
     * the whole parse.
     */
    @SerializedName("platform")
    public int platform;
    @SerializedName("isMember")
    public String isMember;
    @SerializedName("consumeBeforeMember")
    public String consumeBeforeMember;
    @SerializedName("parentUser")
    public String parentUser;
    @SerializedName("invitationCode")
    public String invitationCode;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("bank")
    public String bank;
    @SerializedName("alipayAccount")
    public String alipayAccount;
    @SerializedName("balance")
    public String balance;
    @SerializedName("name")
    public String name;
    @SerializedName("cardNumber")
    public String cardNumber;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("token")
    public String token;

}
