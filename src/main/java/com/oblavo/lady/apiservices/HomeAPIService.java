/*
 * Declares a single Retrofit POST to /index with no request body, typed as ServerResponse.
 */
package com.oblavo.lady.apiservices;

import com.oblavo.lady.entities.ServerResponse;

import retrofit2.Call;
import retrofit2.http.POST;

public interface HomeAPIService {
    @POST("/index")
    Call<ServerResponse> sendHomeRequest();
}
