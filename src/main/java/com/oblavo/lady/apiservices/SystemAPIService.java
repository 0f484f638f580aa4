/*
 * Declares one Retrofit POST to /system/getParameter with no body, returning ServerResponse.
 */
package com.oblavo.lady.apiservices;

import com.oblavo.lady.entities.ServerResponse;

import retrofit2.Call;
import retrofit2.http.POST;

public interface SystemAPIService {
    @POST("/system/getParameter")
    Call<ServerResponse> getSystemParam();
}
