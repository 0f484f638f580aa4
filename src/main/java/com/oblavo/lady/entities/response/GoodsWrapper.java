/*
 * Holds one goods line parsed by Gson: the identifiers, title, thumbnail, price and quantity are
 * strings, while the specification and modified values are Object, so any JSON type is accepted
 * there.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：同步购物车返回信息
 */

public class GoodsWrapper implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("goodsId")
    public String goodsId;
    @SerializedName("goodsTitle")
    public String goodsTitle;
    @SerializedName("goodsSpecification")
    public Object goodsSpecification;
    @SerializedName("goodsThumb")
    public String goodsThumb;
    @SerializedName("goodsPrice")
    public String goodsPrice;
    @SerializedName("number")
    public String number;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("modified")
    public Object modified;
}
