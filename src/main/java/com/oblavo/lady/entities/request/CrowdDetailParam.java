/*
 * Request body naming a user by id and token together with the id of one crowd-funding item.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrowdDetailParam implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("crowdFundingId")
    public String crowdFundingId;
}
