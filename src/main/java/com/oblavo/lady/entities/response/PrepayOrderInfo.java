/*
 * Serializable prepay data passed between screens. The JSON key "package" maps to packageX because
 * package is a reserved word in Java.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 预支付订单；余额支付时package含有"balance"，sign为支付结果
 */
public class PrepayOrderInfo implements Serializable {
    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("package")
    public String packageX;
    @SerializedName("sign")
    public String sign;
}
