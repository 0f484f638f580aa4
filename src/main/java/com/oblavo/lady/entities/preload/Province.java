/*
 * Gson-mapped province record with an id and a name.
 */
package com.oblavo.lady.entities.preload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Province implements Serializable{
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    public ArrayList<City> mCities;
}
