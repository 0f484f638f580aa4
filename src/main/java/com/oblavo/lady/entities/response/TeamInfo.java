/*
 * Holds a team summary parsed by Gson: id is an int that defaults to 0 when absent, while the
 * level, counts and names are strings that callers convert themselves.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamInfo implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("level")
    public String level;
    @SerializedName("memberCount")
    public String memberCount;
    @SerializedName("orderNumber")
    public String orderNumber;
    @SerializedName("levelName")
    public String levelName;
}
