// Part of the stand-in for the app's backend server (stubs/server): my profile and my discount.
package com.oblavo.backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.oblavo.backend.Model.User;

/** /my/getMyInfo, /my/updateInfo, /my/getDiscountInformation. */
final class ProfileApi {
    private static final String[] TEXT_FIELDS = {"name", "idCard", "alipayAccount", "bank", "cardNumber"};

    private final Store store;

    ProfileApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/my/getMyInfo", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(AccountApi.userInfo(Auth.require(store, req), req));
            }
        });
        r.add("/my/updateInfo", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                update(u, req);
                return Reply.ok(AccountApi.userInfo(u, req), "保存成功");
            }
        });
        r.add("/my/getDiscountInformation", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                JsonObject o = new JsonObject();
                o.addProperty("discount", Store.discountText(u));
                return Reply.ok(o);
            }
        });
    }

    /** Checks every field first, then stores each one that was sent. */
    private static void update(User u, Req req) {
        String nickname = req.get("nickname");
        if (nickname != null && nickname.trim().isEmpty()) {
            throw new ApiError("昵称不能为空");
        }
        String birthday = req.get("birthday");
        String birthdayMs = null;
        if (birthday != null && !birthday.trim().isEmpty()) {
            birthdayMs = birthdayMillis(birthday.trim());
        }
        if (nickname != null) {
            u.nickname = nickname.trim();
        }
        if (birthday != null) {
            u.birthday = birthdayMs;
        }
        String photo = req.get("photo");
        if (photo != null) {
            u.photo = photo.trim().isEmpty() ? null : photo.trim();
        }
        for (String f : TEXT_FIELDS) {
            String v = req.get(f);
            if (v == null) {
                continue;
            }
            v = v.trim();
            if ("name".equals(f)) {
                u.name = v;
            } else if ("idCard".equals(f)) {
                u.idCard = v;
            } else if ("alipayAccount".equals(f)) {
                u.alipayAccount = v;
            } else if ("bank".equals(f)) {
                u.bank = v;
            } else {
                u.cardNumber = v;
            }
        }
    }

    /** "yyyy-MM-dd" (local midnight) or ms digits → ms digits; error "生日格式不正确" otherwise. */
    static String birthdayMillis(String text) {
        if (text.matches("-?\\d{5,}")) {
            return String.valueOf(Long.parseLong(text));
        }
        if (!text.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            throw new ApiError("生日格式不正确");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return String.valueOf(f.parse(text).getTime());
        } catch (ParseException e) {
            throw new ApiError("生日格式不正确");
        }
    }
}
