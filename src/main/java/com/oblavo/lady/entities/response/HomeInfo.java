/*
 * Gson fills the three lists from the JSON keys banner, goodsTypes and goods; a key missing from
 * the response leaves its list null, not empty. Each nested bean is Serializable as well, which
 * Java serialization of the whole object requires.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 首页：轮播图、商品分类、推荐商品
 */
public class HomeInfo implements Serializable {
    @SerializedName("banner")
    public List<BannerBean> banner;
    @SerializedName("goodsTypes")
    public List<GoodsTypesBean> goodsTypes;
    @SerializedName("goods")
    public List<GoodsBean> goods;

    public static class BannerBean implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("image")
        public String image;
    }

    public static class GoodsTypesBean implements Serializable {
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;
    }

    public static class GoodsBean implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;
        @SerializedName("video")
        public String video;
    }
}
