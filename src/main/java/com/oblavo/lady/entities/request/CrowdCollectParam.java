/*
 * Request body pairing a collect flag with nested crowd-funding detail parameters.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrowdCollectParam implements Serializable {

    /**
     * Defaults to false when not set, and is then sent as false.
     */
    @SerializedName("isCollect")
    public boolean isCollect;

    @SerializedName("crowdDetailParam")
    public CrowdDetailParam crowdDetailParam;
}
