/*
 * Request body carrying a mobile number, a password and a captcha, which Gson writes under those
 * same keys.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FindPwdParam implements Serializable {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("password")
    public String password;

    @SerializedName("captcha")
    public String captcha;

}
