// Part of the stand-in for the app's backend server (stubs/server): prepared payments (PrepayOrderInfo).
package com.oblavo.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.oblavo.backend.Model.Prepay;
import com.oblavo.backend.Model.User;

/**
 * Payments as the shop sees them. payType "3" is paid from the balance at once; "1" (WeChat) and "2" (Alipay)
 * are recorded as pending prepays that {@link Store#applyPaidPrepays()} completes when payment.Payments
 * (the payment service stand-in) reports them paid.
 */
public final class Billing {
    public static final String WECHAT = "1";
    public static final String ALIPAY = "2";
    public static final String BALANCE = "3";
    public static final String BALANCE_PAID = "余额支付成功";

    private static final String WECHAT_APP_ID = "wx00standin00000";
    private static final String ALIPAY_APP_ID = "2021000000standin";
    private static final String PARTNER_ID = "1900000109";
    private static final String SIGN_KEY = "standin-sign-key";

    private Billing() {
    }

    /** "1", "2" or "3"; error "请选择支付方式" otherwise. */
    static String payType(Req req) {
        String t = req.opt("payType");
        if (!WECHAT.equals(t) && !ALIPAY.equals(t) && !BALANCE.equals(t)) {
            throw new ApiError("请选择支付方式");
        }
        return t;
    }

    /** PrepayOrderInfo of a balance payment that went through. */
    static JsonObject balancePaid(String prepayId) {
        JsonObject o = new JsonObject();
        o.addProperty("prepayid", prepayId);
        o.addProperty("package", "balance");
        o.addProperty("sign", BALANCE_PAID);
        return o;
    }

    /** Records a pending WeChat/Alipay payment and answers its PrepayOrderInfo. */
    static JsonObject prepare(Store store, String kind, User u, int refId, String payType, BigDecimal amount) {
        Prepay p = new Prepay();
        p.prepayId = (WECHAT.equals(payType) ? "wx" : "ali") + store.randomHex(30);
        p.kind = kind;
        p.userId = u.id;
        p.refId = refId;
        p.payType = payType;
        p.amount = amount;
        store.prepays.add(p);

        String appId = WECHAT.equals(payType) ? WECHAT_APP_ID : ALIPAY_APP_ID;
        String nonce = store.randomHex(32);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject o = new JsonObject();
        o.addProperty("appid", appId);
        o.addProperty("partnerid", PARTNER_ID);
        o.addProperty("prepayid", p.prepayId);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", nonce);
        o.addProperty("timestamp", timestamp);
        o.addProperty("sign", md5Hex("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + PARTNER_ID + "&prepayid=" + p.prepayId + "&timestamp=" + timestamp + "&key=" + SIGN_KEY).toUpperCase());
        return o;
    }

    static String md5Hex(String text) {
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5Hex(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
