// Part of the stand-in for the app's backend server (stubs/server): delivery addresses.
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import com.oblavo.backend.Model.Address;
import com.oblavo.backend.Model.User;

/** /user/listAddress, /user/saveAddress, /user/deleteAddress. province/city/county are region ids, kept as sent. */
final class AddressApi {
    private static Map<String, String> regionNames;

    private final Store store;

    AddressApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/user/listAddress", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                JsonArray a = new JsonArray();
                for (Address ad : store.addressesOf(u)) {
                    a.add(item(ad));
                }
                return Reply.ok(a);
            }
        });
        r.add("/user/saveAddress", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                String contact = req.require("contact", "请填写收货人");
                String mobile = req.require("mobile", "请填写联系电话");
                String province = req.require("province", "请选择省份");
                String city = req.require("city", "请选择城市");
                String county = req.require("county", "请选择区县");
                String detail = req.require("address", "请填写详细地址");
                Address a;
                if (req.opt("id") != null) {
                    a = store.addressOf(u, req.opt("id"));
                    if (a == null) {
                        throw new ApiError("收货地址不存在");
                    }
                } else {
                    a = new Address();
                    a.id = store.nextAddressId++;
                    a.userId = u.id;
                    a.isDefault = store.addressesOf(u).isEmpty() ? 1 : 0;
                    store.addresses.put(a.id, a);
                }
                a.contact = contact;
                a.mobile = mobile;
                if (req.get("zipCode") != null || a.zipCode == null) {
                    a.zipCode = req.get("zipCode") == null ? "" : req.get("zipCode").trim();
                }
                a.province = province;
                a.city = city;
                a.county = county;
                a.address = detail;
                return Reply.ok(item(a), "保存成功");
            }
        });
        r.add("/user/deleteAddress", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                String id = req.opt("id") != null ? req.opt("id") : req.opt("addressId");
                Address a = store.addressOf(u, id);
                if (a == null) {
                    throw new ApiError("收货地址不存在");
                }
                store.addresses.remove(a.id);
                List<Address> rest = store.addressesOf(u);
                if (a.isDefault == 1 && !rest.isEmpty()) {
                    rest.get(0).isDefault = 1;
                }
                return Reply.text("删除成功");
            }
        });
    }

    static JsonObject item(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("userId", String.valueOf(a.userId));
        o.addProperty("contact", a.contact);
        o.addProperty("mobile", a.mobile);
        o.addProperty("zipCode", a.zipCode);
        o.addProperty("province", a.province);
        o.addProperty("city", a.city);
        o.addProperty("county", a.county);
        o.addProperty("address", a.address);
        o.addProperty("wholeAddress", wholeAddress(a));
        o.addProperty("isDefault", a.isDefault);
        return o;
    }

    /** Region names (from the app's assets/address/*.json when present) followed by the street address. */
    static String wholeAddress(Address a) {
        Map<String, String> names = regionNames();
        StringBuilder sb = new StringBuilder();
        String[][] parts = {{"p", a.province}, {"c", a.city}, {"a", a.county}};
        for (String[] part : parts) {
            String name = names.get(part[0] + part[1]);
            if (name != null) {
                sb.append(name);
            }
        }
        return sb.append(a.address).toString();
    }

    private static synchronized Map<String, String> regionNames() {
        if (regionNames == null) {
            regionNames = new HashMap<String, String>();
            collect(new File("src/main/assets/address/province.json"), "p", regionNames);
            collect(new File("src/main/assets/address/city.json"), "c", regionNames);
            collect(new File("src/main/assets/address/area.json"), "a", regionNames);
        }
        return regionNames;
    }

    private static void collect(File f, String prefix, Map<String, String> into) {
        if (!f.isFile()) {
            return;
        }
        try {
            Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8);
            try {
                walk(JsonParser.parseReader(r), prefix, into);
            } finally {
                r.close();
            }
        } catch (Exception e) {
            // names are a nicety: without them wholeAddress is the street address
        }
    }

    private static void walk(JsonElement e, String prefix, Map<String, String> into) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                walk(item, prefix, into);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.has("name") && o.get("id").isJsonPrimitive() && o.get("name").isJsonPrimitive()) {
                into.put(prefix + o.get("id").getAsString(), o.get("name").getAsString());
            }
            for (Entry<String, JsonElement> m : o.entrySet()) {
                if (m.getValue().isJsonArray() || m.getValue().isJsonObject()) {
                    walk(m.getValue(), prefix, into);
                }
            }
        }
    }
}
