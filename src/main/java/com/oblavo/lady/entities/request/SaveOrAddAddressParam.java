/*
 * Request body for saving or adding an address, holding a user id and token, contact name and
 * mobile, the address text, province, city, county and zip code.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveOrAddAddressParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("address")
    public String address;

    @SerializedName("city")
    public String city;

    @SerializedName("contact")
    public String contact;

    /**
     * Written under the key id; when it is null, Gson leaves the key out of the JSON by default.
     */
    @SerializedName("id")
    public String addressId;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("county")
    public String county;

    @SerializedName("province")
    public String province;

    @SerializedName("zipCode")
    public String zipCode;
}
