/*
 * Holds one order parsed by Gson; id and status are ints and createTime is a long, each 0 when
 * absent, while many other fields are Object.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsOrder implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("orderNumber")
    public String orderNumber;
    @SerializedName("shopId")
    public String shopId;
    /**
     * Declared Object like most fields here, so Gson keeps whatever JSON type arrives: a string
     * stays a String, a number becomes a Double, an object becomes a map and null stays null;
     * check the type before casting.
     */
    @SerializedName("contact")
    public Object contact;
    @SerializedName("mobile")
    public Object mobile;
    @SerializedName("zipCode")
    public Object zipCode;
    @SerializedName("address")
    public Object address;
    @SerializedName("countableAmount")
    public Object countableAmount;
    @SerializedName("payType")
    public Object payType;
    @SerializedName("price")
    public String price;
    @SerializedName("postage")
    public Object postage;
    @SerializedName("realPay")
    public Object realPay;
    @SerializedName("logisticsCompany")
    public Object logisticsCompany;
    @SerializedName("logisticsNumber")
    public Object logisticsNumber;
    @SerializedName("status")
    public int status;
    @SerializedName("remark")
    public Object remark;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("payTime")
    public Object payTime;
    @SerializedName("logisticsTime")
    public Object logisticsTime;
}
