// Part of the stand-in for the app's backend server (stubs/server): userId + token checks.
package com.oblavo.backend;

import com.oblavo.backend.Model.User;

/** Credentials travel as the form fields userId and token (the token from the last /login/login). */
public final class Auth {
    public static final String EXPIRED = "登录已失效，请重新登录";

    private Auth() {
    }

    /** The user whose userId and token were sent; error "登录已失效，请重新登录" otherwise. */
    public static User require(Store store, Req req) {
        User u = store.user(req.opt("userId"));
        String token = req.opt("token");
        if (u == null || token == null || u.token == null || !u.token.equals(token)) {
            throw new ApiError(EXPIRED);
        }
        return u;
    }

    /** For pages readable without signing in: null when no userId was sent, else as {@link #require}. */
    public static User optional(Store store, Req req) {
        if (req.opt("userId") == null && req.opt("token") == null) {
            return null;
        }
        return require(store, req);
    }
}
