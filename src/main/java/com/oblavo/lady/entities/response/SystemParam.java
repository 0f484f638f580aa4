/*
 * Holds per-platform version and url pairs read by Gson from the android and ios objects; each
 * nested class maps both keys as strings, and a missing platform object leaves its field null.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemParam implements Serializable {


    @SerializedName("android")
    public AndroidBean android;
    @SerializedName("ios")
    public IosBean ios;

    public static class AndroidBean implements Serializable{
        @SerializedName("version")
        public String version;
        @SerializedName("url")
        public String url;
    }

    public static class IosBean implements Serializable{
        @SerializedName("version")
        public String version;
        @SerializedName("url")
        public String url;
    }
}
