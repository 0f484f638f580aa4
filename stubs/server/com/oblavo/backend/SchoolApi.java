// Part of the stand-in for the app's backend server (stubs/server): "Pony College" video lessons.
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.oblavo.backend.Model.Lesson;
import com.oblavo.backend.Model.User;

/** /ponyCollege/* and /my/videoList, /my/videoCollect. A free lesson counts as bought. */
final class SchoolApi {
    private final Store store;

    SchoolApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/ponyCollege/index", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                JsonArray banner = new JsonArray();
                for (String b : store.schoolBanners) {
                    banner.add(req.url(b));
                }
                JsonArray free = new JsonArray();
                JsonArray pay = new JsonArray();
                for (Lesson l : store.lessons.values()) {
                    (l.paid ? pay : free).add(bean(l, req));
                }
                JsonObject o = new JsonObject();
                o.add("banner", banner);
                o.add("free", free);
                o.add("pay", pay);
                return Reply.ok(o);
            }
        });
        r.add("/ponyCollege/listPonyCollege", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                String pay = req.opt("pay");
                List<Lesson> list = new ArrayList<Lesson>();
                for (Lesson l : store.lessons.values()) {
                    if (pay == null || ("1".equals(pay) == l.paid)) {
                        list.add(l);
                    }
                }
                return Reply.ok(infos(Store.page(list, req.page()), null, req));
            }
        });
        r.add("/ponyCollege/getPoneCollege", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.optional(store, req);
                Lesson l = lessonOf(req);
                l.hits++;
                return Reply.ok(info(l, u, req));
            }
        });
        r.add("/ponyCollege/collect", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Store.addLatest(store.lessonFavourites, u.id, lessonOf(req).id);
                return Reply.text("收藏成功");
            }
        });
        r.add("/ponyCollege/cancelCollect", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Store.setOf(store.lessonFavourites, u.id).remove(lessonOf(req).id);
                return Reply.text("已取消收藏");
            }
        });
        r.add("/ponyCollege/isPaid", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                return Reply.ok(new JsonPrimitive(store.hasLesson(u, lessonOf(req))));
            }
        });
        r.add("/ponyCollege/pay", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Lesson l = lessonOf(req);
                if (!l.paid) {
                    throw new ApiError("免费课程无需购买");
                }
                if (store.hasLesson(u, l)) {
                    throw new ApiError("您已购买该课程");
                }
                String payType = Billing.payType(req);
                if (Billing.BALANCE.equals(payType)) {
                    store.debit(u, l.price, "购买课程");
                    store.grantLesson(u, l);
                    return Reply.ok(Billing.balancePaid("balance-lesson-" + l.id), Billing.BALANCE_PAID);
                }
                return Reply.ok(Billing.prepare(store, Model.PREPAY_LESSON, u, l.id, payType, l.price));
            }
        });
        r.add("/my/videoList", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return mine(req, store.boughtLessons);
            }
        });
        r.add("/my/videoCollect", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return mine(req, store.lessonFavourites);
            }
        });
    }

    private Reply mine(Req req, Map<Integer, LinkedHashSet<Integer>> sets) {
        User u = Auth.require(store, req);
        List<Lesson> list = Store.newestFirst(sets, u.id, store.lessons);
        return Reply.ok(infos(Store.page(list, req.page()), u, req));
    }

    private Lesson lessonOf(Req req) {
        Lesson l = store.lesson(req.opt("ponyCollegeId"));
        if (l == null) {
            throw new ApiError("课程不存在");
        }
        return l;
    }

    private JsonArray infos(List<Lesson> list, User u, Req req) {
        JsonArray a = new JsonArray();
        for (Lesson l : list) {
            a.add(info(l, u, req));
        }
        return a;
    }

    /** SchoolPayInfo: pay "1" = a paid lesson, collected "1"/"0" for the user. */
    private JsonObject info(Lesson l, User u, Req req) {
        JsonObject o = bean(l, req);
        o.addProperty("collected", Store.contains(store.lessonFavourites, u == null ? null : u.id, l.id) ? "1" : "0");
        return o;
    }

    private static JsonObject bean(Lesson l, Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(l.id));
        o.addProperty("title", l.title);
        o.addProperty("thumb", req.url(l.thumb));
        o.addProperty("author", l.author);
        o.addProperty("hits", String.valueOf(l.hits));
        o.addProperty("price", Money.format(l.price));
        o.addProperty("video", req.url(l.video));
        o.addProperty("pay", l.paid ? "1" : "0");
        o.addProperty("content", l.content);
        o.addProperty("introduction", l.introduction);
        return o;
    }
}
