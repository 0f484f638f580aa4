// Part of the stand-in for the app's backend server (stubs/server): the home page and the system parameter.
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.oblavo.backend.Model.Goods;
import com.oblavo.backend.Model.GoodsType;

/** /index (HomeInfo built from the catalogue) and /system/getParameter (app versions and download URLs). */
final class HomeSystemApi {
    private final Store store;

    HomeSystemApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/index", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(home(req));
            }
        });
        r.add("/system/getParameter", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                JsonObject android = new JsonObject();
                android.addProperty("version", store.androidVersion);
                android.addProperty("url", req.url(store.androidUrl));
                JsonObject ios = new JsonObject();
                ios.addProperty("version", store.iosVersion);
                ios.addProperty("url", req.url(store.iosUrl));
                JsonObject o = new JsonObject();
                o.add("android", android);
                o.add("ios", ios);
                return Reply.ok(o);
            }
        });
    }

    /**
     * banner = goods marked for the banner; goodsTypes in the order of /goods/listGoodsType (the app uses a
     * tile's index into that list); goods = featured goods, video "" or a URL.
     */
    private JsonObject home(Req req) {
        JsonArray banner = new JsonArray();
        JsonArray goods = new JsonArray();
        for (Goods g : store.goods.values()) {
            if (g.showInBanner) {
                JsonObject b = new JsonObject();
                b.addProperty("id", String.valueOf(g.id));
                b.addProperty("image", req.url(g.images.isEmpty() ? g.thumb : g.images.get(0)));
                banner.add(b);
            }
            if (g.featured) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(g.id));
                o.addProperty("name", g.title);
                o.addProperty("image", req.url(g.thumb));
                o.addProperty("video", g.video == null || g.video.isEmpty() ? "" : req.url(g.video));
                goods.add(o);
            }
        }
        JsonArray types = new JsonArray();
        for (GoodsType t : store.goodsTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("image", req.url(t.image));
            o.addProperty("name", t.name);
            types.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("banner", banner);
        o.add("goodsTypes", types);
        o.add("goods", goods);
        return o;
    }
}
