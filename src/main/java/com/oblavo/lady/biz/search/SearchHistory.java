/*
 * Single stored search term, as written by the presenter.
 */
package com.oblavo.lady.biz.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchHistory implements Serializable {
    @SerializedName("searchText")
    public String searchText;
}
