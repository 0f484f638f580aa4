/*
 * Holds one team member entry parsed by Gson from JSON, with every value, including updateTime,
 * kept as a String.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamMemberInfo implements Serializable {

    @SerializedName("userId")
    public String userId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("photo")
    public String photo;
    @SerializedName("updateTime")
    public String updateTime;
}
