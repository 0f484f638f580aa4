/*
 * Declares Retrofit form-POST calls that list, save and delete user addresses. Each one sends its
 * map as url-encoded form fields and returns a Call<ServerResponse> that does nothing until it is
 * executed or enqueued.
 */
package com.oblavo.lady.apiservices;

import com.oblavo.lady.entities.ServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddressAPIService {
    @FormUrlEncoded
    @POST("/user/listAddress")
    Call<ServerResponse> getAddressList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/user/saveAddress")
    Call<ServerResponse> addOrSaveAddress(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/user/deleteAddress")
    Call<ServerResponse> deleteAddress(@FieldMap Map<String, Object> param);

}
