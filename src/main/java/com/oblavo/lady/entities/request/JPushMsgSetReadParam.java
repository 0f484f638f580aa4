/*
 * Request body marking one message, given by its id, for a user identified by id and token.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JPushMsgSetReadParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("messageId")
    public String messageId;
}
