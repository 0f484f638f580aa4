/*
 * Gson-mapped area record with an id, a name and the city it belongs to, all held as strings.
 */
package com.oblavo.lady.entities.preload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Area implements Serializable{
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("city")
    public String city;
}
