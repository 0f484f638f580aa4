/*
 * Request body whose only key is mobile.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SMSParam implements Serializable {
    @SerializedName("mobile")
    public String mobile;
}
