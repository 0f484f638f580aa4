/*
 * Holds one message record parsed by Gson; it shares id, title and updateTime with JPushMsg and
 * adds type, introduction and content, all as strings.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JPushMsgDetail implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;
    @SerializedName("introduction")
    public String introduction;
    @SerializedName("content")
    public String content;
    @SerializedName("updateTime")
    public String updateTime;
}
