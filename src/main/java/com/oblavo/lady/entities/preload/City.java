/*
 * Gson-mapped city record with an id, a name and its province, plus a list of its areas.
 */
package com.oblavo.lady.entities.preload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class City implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("province")
    public String province;

    public ArrayList<Area> mAreas;
}
