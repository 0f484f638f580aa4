/*
 * Holds one message list entry from JSON, with its read status kept as a String that callers
 * compare themselves.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JPushMsg implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("readStatus")
    public String readStatus;
}
