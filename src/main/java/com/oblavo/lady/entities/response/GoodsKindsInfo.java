/*
 * Holds a short goods entry parsed by Gson from JSON, every value kept as a String, with null for
 * any missing key.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsKindsInfo implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("title")
    public String title;
    @SerializedName("price")
    public String price;
}
