/*
 * Request body for a paged list of a user's collected goods, with the user given by id and token.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsCollectListParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    /**
     * It is a String, so Gson sends it as a JSON string such as "2" rather than as a number.
     */
    @SerializedName("pageNumber")
    public String pageNumber;
}
