/*
 * Registration request body whose Java names differ from its JSON keys: mInviteCode goes out as
 * invitationCode and mVerifyCode as captcha, while the other fields use their plain names.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterParam implements Serializable {
    @SerializedName("mobile")
    public String mMobile;

    @SerializedName("invitationCode")
    public String mInviteCode;

    @SerializedName("password")
    public String mPassword;

    @SerializedName("captcha")
    public String mVerifyCode;

    @SerializedName("nickname")
    public String mNickname;

    @SerializedName("platform")
    public String mPlatform;
}
