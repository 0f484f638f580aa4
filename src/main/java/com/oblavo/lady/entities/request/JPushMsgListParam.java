/*
 * Request body for a paged list of a user's messages, with the user given by id and token.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JPushMsgListParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    /**
     * A free string used as a filter; this class checks no values.
     */
    @SerializedName("readStatus")
    public String readStatus;

    @SerializedName("pageNumber")
    public String pageNumber;

}
