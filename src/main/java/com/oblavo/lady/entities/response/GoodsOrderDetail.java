/*
 * Holds one order's detail parsed by Gson, with the order status, price and logistics values as
 * strings and the ordered lines in a list.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsOrderDetail implements Serializable {


    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orderNumber")
    public String orderNumber;
    @SerializedName("orderStatus")
    public String orderStatus;
    @SerializedName("price")
    public String price;
    @SerializedName("content")
    public String content;
    @SerializedName("logisticsCompany")
    public String logisticsCompany;
    @SerializedName("logisticsNumber")
    public String logisticsNumber;
    @SerializedName("logisticsCode")
    public String logisticsCode;

    /**
     * Gson builds one OrderDetailsBean for each element of the details array; an absent key leaves
     * this null.
     */
    @SerializedName("details")
    public ArrayList<OrderDetailsBean> details;

}
