/*
 * Request body for changing a password, sending the user id and token with the current password
 * under originPassword and the new one under newPassword.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdatePwdParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("originPassword")
    public String originPassword;

    @SerializedName("newPassword")
    public String newPassword;
}
