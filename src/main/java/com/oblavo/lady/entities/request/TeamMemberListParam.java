/*
 * Request body asking for the members of one team, given its id, on behalf of a user identified by
 * id and token.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamMemberListParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("teamId")
    public String teamId;

}
