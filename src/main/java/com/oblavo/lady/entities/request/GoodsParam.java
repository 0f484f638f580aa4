/*
 * Request body carrying goods ids in a single string, together with the requesting user's id.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsParam implements Serializable {

    @SerializedName("goodsIds")
    public String goodsIds;

    @SerializedName("userId")
    public String userId;

}
