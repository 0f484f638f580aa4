/*
 * Holds one line of an order, filled by Gson from each element of GoodsOrderDetail.details; price
 * and number stay strings, so totals must be computed after parsing.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetailsBean implements Serializable {

    @SerializedName("goodsId")
    public String goodsId;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("title")
    public String title;
    @SerializedName("specification")
    public String specification;
    @SerializedName("price")
    public String price;
    @SerializedName("number")
    public String number;


}
