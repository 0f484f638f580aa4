// Part of the stand-in for the app's backend server (stubs/server): reads seed.json into the store.
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.oblavo.backend.Model.BalanceRecord;
import com.oblavo.backend.Model.Crowd;
import com.oblavo.backend.Model.Goods;
import com.oblavo.backend.Model.GoodsType;
import com.oblavo.backend.Model.Lesson;
import com.oblavo.backend.Model.Message;
import com.oblavo.backend.Model.User;

/** The seed document: catalogue, system parameter, membership fee and the demo user(s). */
final class Seed {
    static final String DEFAULT_PATH = "stubs/server/seed.json";

    private Seed() {
    }

    /**
     * The seed file: system property backend.seed, else stubs/server/seed.json relative to the working
     * directory (the project root), also looked for in the parent directories.
     */
    static File locate() {
        String configured = System.getProperty("backend.seed");
        if (configured != null && !configured.trim().isEmpty()) {
            return new File(configured.trim());
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, DEFAULT_PATH);
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        return new File(DEFAULT_PATH);
    }

    static JsonObject read(File file) {
        Reader r = null;
        try {
            r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + file.getAbsolutePath(), e);
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    static void apply(JsonObject seed, Store s) {
        for (JsonElement e : seed.getAsJsonArray("goodsTypes")) {
            JsonObject o = e.getAsJsonObject();
            GoodsType t = new GoodsType();
            t.id = o.get("id").getAsInt();
            t.name = str(o, "name");
            t.image = str(o, "image");
            s.goodsTypes.add(t);
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = o.get("id").getAsInt();
            g.typeId = o.get("typeId").getAsInt();
            g.title = str(o, "title");
            g.thumb = str(o, "thumb");
            for (JsonElement img : o.getAsJsonArray("images")) {
                g.images.add(img.getAsString());
            }
            g.price = Money.of(str(o, "price"));
            g.specification = str(o, "specification");
            g.salesVolume = o.get("salesVolume").getAsInt();
            g.content = str(o, "content");
            g.showInBanner = bool(o, "showInBanner");
            g.featured = bool(o, "featured");
            g.video = o.has("video") ? str(o, "video") : "";
            s.goods.put(g.id, g);
        }
        for (JsonElement e : seed.getAsJsonArray("crowdFunding")) {
            JsonObject o = e.getAsJsonObject();
            Crowd c = new Crowd();
            c.id = o.get("id").getAsInt();
            c.title = str(o, "title");
            c.thumb = str(o, "thumb");
            c.targetAmount = Money.of(str(o, "targetAmount"));
            c.raisedAmount = Money.of(str(o, "raisedAmount"));
            c.subscribed = o.get("subscribed").getAsInt();
            c.content = str(o, "content");
            c.ended = bool(o, "ended");
            s.crowds.put(c.id, c);
        }
        JsonObject school = seed.getAsJsonObject("school");
        for (JsonElement e : school.getAsJsonArray("banner")) {
            s.schoolBanners.add(e.getAsString());
        }
        for (JsonElement e : school.getAsJsonArray("lessons")) {
            JsonObject o = e.getAsJsonObject();
            Lesson l = new Lesson();
            l.id = o.get("id").getAsInt();
            l.title = str(o, "title");
            l.thumb = str(o, "thumb");
            l.author = str(o, "author");
            l.hits = o.get("hits").getAsInt();
            l.paid = bool(o, "pay");
            l.price = Money.of(str(o, "price"));
            l.video = str(o, "video");
            l.introduction = str(o, "introduction");
            l.content = str(o, "content");
            s.lessons.put(l.id, l);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            Message m = new Message();
            m.id = o.get("id").getAsInt();
            m.type = str(o, "type");
            m.title = str(o, "title");
            m.introduction = str(o, "introduction");
            m.content = str(o, "content");
            m.updateTime = o.get("updateTime").getAsLong();
            s.messages.put(m.id, m);
        }
        JsonObject system = seed.getAsJsonObject("system");
        s.androidVersion = str(system.getAsJsonObject("android"), "version");
        s.androidUrl = str(system.getAsJsonObject("android"), "url");
        s.iosVersion = str(system.getAsJsonObject("ios"), "version");
        s.iosUrl = str(system.getAsJsonObject("ios"), "url");
        s.membershipFee = Money.of(str(seed, "membershipFee"));

        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            u.nickname = str(o, "nickname");
            u.createTime = o.get("createTime").getAsLong();
            u.balance = Money.of(str(o, "balance"));
            u.hasCoupon = str(o, "hasCoupon");
            u.isMember = str(o, "isMember");
            u.invitationCode = str(o, "invitationCode");
            u.platform = o.has("platform") ? o.get("platform").getAsInt() : 1;
            u.parentUser = o.has("parentUser") ? Integer.valueOf(o.get("parentUser").getAsInt()) : null;
            u.grandParentUser = o.has("grandParentUser") ? Integer.valueOf(o.get("grandParentUser").getAsInt()) : null;
            u.photo = o.has("photo") ? str(o, "photo") : null;
            u.name = o.has("name") ? str(o, "name") : null;
            s.users.put(u.id, u);
            s.nextUserId = Math.max(s.nextUserId, u.id + 1);
            addRecords(s, u, o.has("balanceRecords") ? o.getAsJsonArray("balanceRecords") : new JsonArray());
        }
    }

    /** The seed lists records oldest first with signed amounts; "balance after" is worked back from the balance. */
    private static void addRecords(Store s, User u, JsonArray records) {
        List<BalanceRecord> list = new ArrayList<BalanceRecord>();
        BigDecimal after = u.balance;
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject o = records.get(i).getAsJsonObject();
            BalanceRecord r = new BalanceRecord();
            r.userId = u.id;
            r.amount = Money.of(str(o, "amount"));
            r.balance = after;
            r.remark = str(o, "remark");
            r.updateTime = o.get("updateTime").getAsLong();
            list.add(0, r);
            after = after.subtract(r.amount);
        }
        for (BalanceRecord r : list) {
            r.id = s.nextRecordId++;
            s.balanceRecords.add(r);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            throw new IllegalStateException("seed: missing \"" + name + "\" in " + o);
        }
        return e.getAsString();
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return false;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        return "1".equals(e.getAsString()) || "true".equalsIgnoreCase(e.getAsString());
    }
}
