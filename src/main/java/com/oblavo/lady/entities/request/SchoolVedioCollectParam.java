/*
 * Request body pairing a collect flag with nested pay-status parameters, which Gson writes as a
 * JSON object under schoolPayStatusParam.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolVedioCollectParam implements Serializable {

    @SerializedName("isCollect")
    public boolean isCollect;

    @SerializedName("schoolPayStatusParam")
    public SchoolPayStatusParam schoolPayStatusParam;
}
