// Part of the stand-in for the app's backend server (stubs/server): an error answered to the app.
package com.oblavo.backend;

/** Thrown by an endpoint to answer {"status":"error","errorCode":1,"message":text,"data":text}. */
public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ApiError(String text) {
        super(text);
    }
}
