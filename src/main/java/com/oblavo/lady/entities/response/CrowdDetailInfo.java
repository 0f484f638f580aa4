/*
 * Holds one item's details as Gson parses them from JSON: every field, including the amounts, the
 * percentage and the status flags, is a String, so a missing key leaves null and callers convert
 * numbers themselves.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrowdDetailInfo implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("raisedAmount")
    public String raisedAmount;
    @SerializedName("percentage")
    public String percentage;
    @SerializedName("collected")
    public String collected;
    @SerializedName("content")
    public String content;
    @SerializedName("subscribed")
    public String subscribed;
    @SerializedName("status")
    public String status;
}
