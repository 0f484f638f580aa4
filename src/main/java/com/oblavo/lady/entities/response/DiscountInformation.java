/*
 * Wraps a single discount string that Gson reads from the JSON key discount.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscountInformation implements Serializable{


    /**
     * discount : 折扣信息
     */

    @SerializedName("discount")
    public String discount;
}
