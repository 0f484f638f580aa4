/*
 * Holds one delivery address parsed by Gson from JSON, one public field per annotated key;
 * wholeAddress arrives as its own string next to the separate parts.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：收货地址列表
 */

public class AddressItemInfo implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("contact")
    public String contact;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("zipCode")
    public String zipCode;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("county")
    public String county;
    @SerializedName("address")
    public String address;
    @SerializedName("wholeAddress")
    public String wholeAddress;
    /**
     * An int, so a missing or null key leaves 0, and a non-numeric value makes Gson fail the
     * parse.
     */
    @SerializedName("isDefault")
    public int isDefault;
}
