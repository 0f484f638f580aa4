/*
 * Request body pairing a collect flag with nested parameters that Gson writes as a JSON object.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollecParam implements Serializable {

    /**
     * A boolean defaults to false, so an unset flag is sent as false.
     */
    @SerializedName("isCollect")
    public boolean isCollect;

    @SerializedName("collectOrCancleParam")
    public CollectOrCancleParam collectOrCancleParam;
}
