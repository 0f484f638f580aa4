// Part of the stand-in for the app's backend server (stubs/server): crowdfunding projects.
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashSet;

import com.oblavo.backend.Model.Crowd;
import com.oblavo.backend.Model.User;

/** /crowdFunding/* and /my/crowdFundingList, /my/crowdFundingCollect. Backings come from BackendServer.backProject. */
final class CrowdApi {
    private final Store store;

    CrowdApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/crowdFunding/listCrowdFunding", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(infos(Store.page(new ArrayList<Crowd>(store.crowds.values()), req.page()), req));
            }
        });
        r.add("/crowdFunding/getCrowdFunding", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.optional(store, req);
                Crowd c = crowdOf(req);
                JsonObject o = info(c, req);
                o.addProperty("collected", Store.contains(store.crowdFavourites, u == null ? null : u.id, c.id) ? "1" : "0");
                o.addProperty("content", c.content);
                o.addProperty("targetAmount", Money.format(c.targetAmount));
                return Reply.ok(o);
            }
        });
        r.add("/crowdFunding/collect", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Store.addLatest(store.crowdFavourites, u.id, crowdOf(req).id);
                return Reply.text("收藏成功");
            }
        });
        r.add("/crowdFunding/cancelCollect", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Store.setOf(store.crowdFavourites, u.id).remove(crowdOf(req).id);
                return Reply.text("已取消收藏");
            }
        });
        r.add("/my/crowdFundingList", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return mine(req, store.backedCrowds);
            }
        });
        r.add("/my/crowdFundingCollect", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return mine(req, store.crowdFavourites);
            }
        });
    }

    private Reply mine(Req req, Map<Integer, LinkedHashSet<Integer>> sets) {
        User u = Auth.require(store, req);
        List<Crowd> list = Store.newestFirst(sets, u.id, store.crowds);
        return Reply.ok(infos(Store.page(list, req.page()), req));
    }

    private Crowd crowdOf(Req req) {
        Crowd c = store.crowd(req.opt("crowdFundingId"));
        if (c == null) {
            throw new ApiError("众筹项目不存在");
        }
        return c;
    }

    private static JsonArray infos(List<Crowd> list, Req req) {
        JsonArray a = new JsonArray();
        for (Crowd c : list) {
            a.add(info(c, req));
        }
        return a;
    }

    /** CrowdInfo: percentage "NN%" = raised / target, status text. */
    static JsonObject info(Crowd c, Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(c.id));
        o.addProperty("title", c.title);
        o.addProperty("thumb", req.url(c.thumb));
        o.addProperty("raisedAmount", Money.format(c.raisedAmount));
        o.addProperty("percentage", percentage(c) + "%");
        o.addProperty("subscribed", String.valueOf(c.subscribed));
        o.addProperty("status", status(c));
        return o;
    }

    static int percentage(Crowd c) {
        if (c.targetAmount.signum() <= 0) {
            return 100;
        }
        return c.raisedAmount.multiply(new BigDecimal(100)).divide(c.targetAmount, 0, RoundingMode.DOWN).intValue();
    }

    static String status(Crowd c) {
        if (c.raisedAmount.compareTo(c.targetAmount) >= 0) {
            return "已成功";
        }
        return c.ended ? "已结束" : "众筹中";
    }
}
