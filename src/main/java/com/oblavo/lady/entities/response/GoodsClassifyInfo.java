/*
 * One goods category read by Gson from the JSON keys id and name, Serializable so it can be passed
 * between screens.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品分类
 */
public class GoodsClassifyInfo implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
