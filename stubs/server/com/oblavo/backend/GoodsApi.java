// Part of the stand-in for the app's backend server (stubs/server): goods types, goods, favourite goods.
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.oblavo.backend.Model.Goods;
import com.oblavo.backend.Model.GoodsType;
import com.oblavo.backend.Model.User;

/** /goods/* and /my/goodsCollect. */
final class GoodsApi {
    private final Store store;

    GoodsApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/goods/listGoodsType", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                JsonArray a = new JsonArray();
                for (GoodsType t : store.goodsTypes) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", t.id);
                    o.addProperty("name", t.name);
                    a.add(o);
                }
                return Reply.ok(a);
            }
        });
        r.add("/goods/listGoods", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(kinds(Store.page(find(req), req.page()), req));
            }
        });
        r.add("/goods/getGoods", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                String ids = req.opt("goodsIds");
                if (ids == null) {
                    throw new ApiError("商品编号不能为空");
                }
                User u = store.user(req.opt("userId"));
                JsonArray a = new JsonArray();
                for (String id : ids.split(",")) {
                    Goods g = store.goods(id);
                    if (g != null) {
                        a.add(goodsInfo(g, u, req));
                    }
                }
                return Reply.ok(a);
            }
        });
        r.add("/goods/getGoods1", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = store.user(req.opt("userId"));
                JsonArray a = new JsonArray();
                for (String id : idsFromJson(req)) {
                    Goods g = store.goods(id);
                    if (g != null) {
                        a.add(goodsInfo(g, u, req));
                    }
                }
                return Reply.ok(a);
            }
        });
        r.add("/goods/collect", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Goods g = goodsOf(req);
                Store.addLatest(store.goodsFavourites, u.id, g.id);
                return Reply.text("收藏成功");
            }
        });
        r.add("/goods/cancelCollect", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Goods g = goodsOf(req);
                Store.setOf(store.goodsFavourites, u.id).remove(g.id);
                return Reply.text("已取消收藏");
            }
        });
        r.add("/my/goodsCollect", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                List<Goods> list = Store.newestFirst(store.goodsFavourites, u.id, store.goods);
                return Reply.ok(kinds(Store.page(list, req.page()), req));
            }
        });
    }

    private Goods goodsOf(Req req) {
        Goods g = store.goods(req.opt("goodsId"));
        if (g == null) {
            throw new ApiError("商品不存在");
        }
        return g;
    }

    /** goodsType = a type id, or search = a word in the title; neither = every goods. */
    private List<Goods> find(Req req) {
        String type = req.opt("goodsType");
        String search = req.opt("search");
        Integer typeId = Store.parseId(type);
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : store.goods.values()) {
            if (type != null && (typeId == null || g.typeId != typeId)) {
                continue;
            }
            if (search != null && !g.title.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                continue;
            }
            list.add(g);
        }
        return list;
    }

    private static List<String> idsFromJson(Req req) {
        List<String> ids = new ArrayList<String>();
        try {
            JsonElement e = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
            if (e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    if (item.isJsonPrimitive()) {
                        ids.add(item.getAsString());
                    } else if (item.isJsonObject()) {
                        JsonObject o = item.getAsJsonObject();
                        JsonElement id = o.has("goodsId") ? o.get("goodsId") : o.get("id");
                        if (id != null && id.isJsonPrimitive()) {
                            ids.add(id.getAsString());
                        }
                    }
                }
            }
        } catch (RuntimeException ignored) {
            throw new ApiError("请求格式错误");
        }
        return ids;
    }

    static JsonArray kinds(List<Goods> list, Req req) {
        JsonArray a = new JsonArray();
        for (Goods g : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(g.id));
            o.addProperty("thumb", req.url(g.thumb));
            o.addProperty("title", g.title);
            o.addProperty("price", Money.format(g.price));
            a.add(o);
        }
        return a;
    }

    /** GoodsInfo; collected "1"/"0" for the given user (none = "0"). */
    JsonObject goodsInfo(Goods g, User u, Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(g.id));
        o.addProperty("typeId", String.valueOf(g.typeId));
        o.addProperty("title", g.title);
        o.addProperty("thumb", req.url(g.thumb));
        o.addProperty("price", Money.format(g.price));
        o.addProperty("specification", g.specification);
        o.addProperty("salesVolume", String.valueOf(g.salesVolume));
        o.addProperty("collected", Store.contains(store.goodsFavourites, u == null ? null : u.id, g.id) ? "1" : "0");
        o.addProperty("content", g.content);
        o.addProperty("showInBanner", g.showInBanner ? "1" : "0");
        o.addProperty("photo", req.url(g.thumb));
        JsonArray images = new JsonArray();
        for (String img : g.images) {
            images.add(req.url(img));
        }
        o.add("image", images);
        return o;
    }
}
