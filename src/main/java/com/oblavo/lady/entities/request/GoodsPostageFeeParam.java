/*
 * Request body pairing an amount with an address id; both are strings, so Gson sends them as JSON
 * strings.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsPostageFeeParam implements Serializable {

    @SerializedName("amount")
    public String amount;

    @SerializedName("addressId")
    public String addressId;

}
