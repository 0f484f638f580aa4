/*
 * Holds one goods item parsed by Gson from JSON; all scalar values, price and salesVolume
 * included, stay strings, and image is the only list field.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("typeId")
    public String typeId;
    @SerializedName("title")
    public String title;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("price")
    public String price;
    @SerializedName("specification")
    public String specification;
    @SerializedName("salesVolume")
    public String salesVolume;
    @SerializedName("collected")
    public String collected;
    @SerializedName("content")
    public String content;
    @SerializedName("showInBanner")
    public String showInBanner;

    @SerializedName("photo")
    public String photo;
    /**
     * Built from a JSON array of strings; an absent key leaves this null rather than empty, so
     * check it before iterating.
     */
    @SerializedName("image")
    public List<String> image;


}
