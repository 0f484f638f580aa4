/*
 * Holds one course record parsed by Gson; it carries the same ten keys as SchoolInfo.PayBean plus
 * collected, all as strings, so a missing key leaves null.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolPayInfo implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("author")
    public String author;
    @SerializedName("hits")
    public String hits;
    @SerializedName("price")
    public String price;
    @SerializedName("video")
    public String video;
    @SerializedName("collected")
    public String collected;
    @SerializedName("pay")
    public String pay;
    @SerializedName("content")
    public String content;

    @SerializedName("introduction")
    public String introduction;
}
