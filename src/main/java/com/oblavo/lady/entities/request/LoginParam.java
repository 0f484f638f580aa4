/*
 * Login request body; Gson writes the m-prefixed fields under the keys mobile, password and imei,
 * so renaming the fields leaves the JSON unchanged.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginParam implements Serializable {
    @SerializedName("mobile")
    public String mMobile;

    @SerializedName("password")
    public String mPassword;

    @SerializedName("imei")
    public String mIMEI;
}
