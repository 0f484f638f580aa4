/*
 * Declares one Retrofit multipart POST to /upload that sends the given RequestBody as a part named
 * file.
 */
package com.oblavo.lady.apiservices;

import com.oblavo.lady.entities.ServerResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface OssAPIService {
    @Multipart
    @POST("/upload")
    Call<ServerResponse> uploadViaServer(@Part("file") RequestBody formData);
}
