/*
 * Holds one balance record parsed by Gson from JSON; the balance, amount and time stay strings, so
 * callers handle any numeric or date conversion.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：余额详单
 */

public class BalanceListItemInfo implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("balance")
    public String balance;
    @SerializedName("amount")
    public String amount;
    @SerializedName("remark")
    public String remark;
    @SerializedName("updateTime")
    public String updateTime;
}
