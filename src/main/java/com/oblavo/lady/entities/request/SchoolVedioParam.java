/*
 * Request body for a paged query that carries a pay value and a page number, both held as strings.
 */
package com.oblavo.lady.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolVedioParam implements Serializable {

    @SerializedName("pay")
    public String pay;

    @SerializedName("pageNumber")
    public String pageNumber;
}
