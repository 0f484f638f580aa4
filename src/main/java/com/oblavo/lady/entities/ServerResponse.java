/*
 * Holds the backend's generic reply envelope as Gson maps it: a status string, an error code with
 * its message, and a data payload kept as raw JSON.
 */
package com.oblavo.lady.entities;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 后台服务返回值
 * <p>
 *     {
 *       "data": {
 *             "auth_code": "AUTH_CODE_PLACEHOLDER",
 *             "exp_in": "86400",
 *             "refresh_token": "REFRESH_TOKEN_PLACEHOLDER",
 *             "token": "TOKEN_PLACEHOLDER"
 *         },
 *         "status": "SUCCESS"
 *     }
 * </p>
 */
public class ServerResponse implements Serializable{

    @SerializedName("status")
    public String status;

    /**
     * Stays 0 when the reply has no errorCode key, because Gson leaves unmatched primitive fields
     * at their default value.
     */
    @SerializedName("errorCode")
    public int errorCode;

    @SerializedName("message")
    public String message;

    /**
     * Kept as an untyped JsonElement so that one envelope class can carry any endpoint's payload
     * shape.
     */
    @SerializedName("data")
    public JsonElement data;

    @Override
    public String toString() {
        return "ServerResponse{" +
                "status='" + status + '\'' +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
