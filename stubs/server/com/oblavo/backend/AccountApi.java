// Part of the stand-in for the app's backend server (stubs/server): register, SMS codes, login, passwords.
package com.oblavo.backend;

import com.google.gson.JsonObject;

import com.oblavo.backend.Model.User;

/** /sms/*, /login/*: accounts, the SMS codes (kept per mobile and purpose) and the login token. */
final class AccountApi {
    static final String PURPOSE_REGISTER = "register";
    static final String PURPOSE_RETRIEVE = "retrievePassword";

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/sms/register", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                String mobile = mobile(req);
                if (store.userByMobile(mobile) != null) {
                    throw new ApiError("该手机号已注册");
                }
                sendCode(PURPOSE_REGISTER, mobile);
                return Reply.text("验证码已发送");
            }
        });
        r.add("/sms/retrievePassword", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                String mobile = mobile(req);
                if (store.userByMobile(mobile) == null) {
                    throw new ApiError("该手机号未注册");
                }
                sendCode(PURPOSE_RETRIEVE, mobile);
                return Reply.text("验证码已发送");
            }
        });
        r.add("/login/register", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return signUp(req);
            }
        });
        r.add("/login/login", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                String mobile = req.require("mobile", "请输入手机号");
                String password = req.require("password", "请输入密码");
                User u = store.userByMobile(mobile);
                if (u == null) {
                    throw new ApiError("该手机号未注册");
                }
                if (!u.password.equals(password)) {
                    throw new ApiError("密码错误");
                }
                u.token = store.randomHex(32);
                return Reply.ok(userInfo(u, req), "登录成功");
            }
        });
        r.add("/login/fastLogin", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(userInfo(Auth.require(store, req), req));
            }
        });
        r.add("/login/retrievePassword", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                String mobile = req.require("mobile", "请输入手机号");
                User u = store.userByMobile(mobile);
                if (u == null) {
                    throw new ApiError("该手机号未注册");
                }
                checkCode(PURPOSE_RETRIEVE, mobile, req.opt("captcha"));
                String password = req.require("password", "请输入新密码");
                u.password = password;
                store.smsCodes.remove(PURPOSE_RETRIEVE + ":" + mobile);
                return Reply.text("密码已重置");
            }
        });
        r.add("/login/modifyPassword", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                String origin = req.get("originPassword");
                if (origin == null || !u.password.equals(origin)) {
                    throw new ApiError("原密码错误");
                }
                u.password = req.require("newPassword", "请输入新密码");
                return Reply.text("密码修改成功");
            }
        });
    }

    private static String mobile(Req req) {
        String mobile = req.require("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        return mobile;
    }

    private void sendCode(String purpose, String mobile) {
        String code = store.randomDigits(6);
        store.smsCodes.put(purpose + ":" + mobile, code);
        store.lastCodeByMobile.put(mobile, code);
    }

    private void checkCode(String purpose, String mobile, String captcha) {
        String expected = store.smsCodes.get(purpose + ":" + mobile);
        if (captcha == null || expected == null || !expected.equals(captcha)) {
            throw new ApiError("验证码错误");
        }
    }

    private Reply signUp(Req req) {
        String mobile = mobile(req);
        checkCode(PURPOSE_REGISTER, mobile, req.opt("captcha"));
        if (store.userByMobile(mobile) != null) {
            throw new ApiError("该手机号已注册");
        }
        String password = req.require("password", "请输入密码");
        String nickname = req.require("nickname", "请输入昵称");
        User inviter = null;
        String invitation = req.opt("invitationCode");
        if (invitation != null) {
            inviter = store.userByInvitationCode(invitation);
            if (inviter == null) {
                throw new ApiError("邀请码不存在");
            }
        }
        User u = new User();
        u.id = store.nextUserId++;
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname;
        u.createTime = System.currentTimeMillis();
        u.hasCoupon = "1";
        u.isMember = "0";
        u.balance = Money.ZERO;
        u.invitationCode = store.newInvitationCode();
        u.parentUser = inviter == null ? null : Integer.valueOf(inviter.id);
        u.grandParentUser = inviter == null ? null : inviter.parentUser;
        Integer platform = req.optInt("platform");
        u.platform = platform == null ? 0 : platform;
        store.users.put(u.id, u);
        store.smsCodes.remove(PURPOSE_REGISTER + ":" + mobile);
        return Reply.ok(userInfo(u, req), "注册成功");
    }

    /** The UserInfo entity (never with the password; unset fields are left out). */
    static JsonObject userInfo(User u, Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("token", u.token);
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickname", u.nickname);
        o.addProperty("createTime", String.valueOf(u.createTime));
        o.addProperty("hasCoupon", u.hasCoupon);
        o.addProperty("photo", req.url(u.photo));
        o.addProperty("grandParentUser", u.grandParentUser == null ? null : String.valueOf(u.grandParentUser));
        o.addProperty("platform", u.platform);
        o.addProperty("isMember", u.isMember);
        o.addProperty("consumeBeforeMember", Money.format(u.consumeBeforeMember));
        o.addProperty("parentUser", u.parentUser == null ? null : String.valueOf(u.parentUser));
        o.addProperty("invitationCode", u.invitationCode);
        o.addProperty("birthday", u.birthday);
        o.addProperty("bank", u.bank);
        o.addProperty("alipayAccount", u.alipayAccount);
        o.addProperty("balance", Money.format(u.balance));
        o.addProperty("name", u.name);
        o.addProperty("cardNumber", u.cardNumber);
        o.addProperty("idCard", u.idCard);
        return o;
    }
}
