/*
 * Holds a response parsed by Gson: a list of banner image strings, plus two lists whose elements
 * Gson builds as FreeBean and PayBean from the free and pay arrays. Both nested classes declare
 * the same ten string keys, so each JSON element maps the same way into either type. A missing
 * array leaves its list null rather than empty.
 */
package com.oblavo.lady.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchoolInfo implements Serializable{
    /**
     * 学院
     */
    @SerializedName("banner")
    public List<String> banner;

    @SerializedName("free")
    public List<FreeBean> free;

    @SerializedName("pay")
    public List<PayBean> pay;


    /**
     * Static, so Gson builds each element on its own without an enclosing SchoolInfo; the pay key
     * here is a string inside each element, separate from the outer pay list.
     */
    public static class FreeBean implements Serializable {
        @SerializedName("thumb")
        public String thumb;

        @SerializedName("author")
        public String author;

        @SerializedName("hits")
        public String hits;

        @SerializedName("id")
        public String id;

        @SerializedName("introduction")
        public String introduction;

        @SerializedName("pay")
        public String pay;

        @SerializedName("title")
        public String title;

        @SerializedName("video")
        public String video;

        @SerializedName("price")
        public String price;

        @SerializedName("content")
        public String content;
    }

    /**
     * Same keys as FreeBean, kept as a separate type so the two lists stay distinct.
     */
    public static class PayBean implements Serializable {
        @SerializedName("thumb")
        public String thumb;

        @SerializedName("author")
        public String author;

        @SerializedName("hits")
        public String hits;

        @SerializedName("pay")
        public String pay;

        @SerializedName("id")
        public String id;

        @SerializedName("introduction")
        public String introduction;

        @SerializedName("title")
        public String title;

        @SerializedName("video")
        public String video;

        @SerializedName("price")
        public String price;


        @SerializedName("content")
        public String content;
    }
}
