/*
 * Request body for a paged goods query, filtered by goods type and by search text.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsKindsParam implements Serializable {
    @SerializedName("goodsType")
    public String goodsType;

    @SerializedName("search")
    public String search;

    /**
     * Sent as a JSON string; when it is null, Gson leaves the key out by default.
     */
    @SerializedName("pageNumber")
    public String pageNumber;
}
