// Part of the stand-in for the app's backend server (stubs/server): my team (invited users, two levels).
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.oblavo.backend.Model.Order;
import com.oblavo.backend.Model.User;

/**
 * /my/team/teamList and /my/team/teamMemberList. Level 1 = users I invited (parentUser = me), level 2 = the
 * users they invited (grandParentUser = me). A team's id is userId × 10 + level.
 */
final class TeamApi {
    private final Store store;

    TeamApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/my/team/teamList", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                JsonArray a = new JsonArray();
                for (int level = 1; level <= 2; level++) {
                    List<User> members = members(u, level);
                    int paidOrders = 0;
                    for (User m : members) {
                        for (Order o : store.orders.values()) {
                            if (o.userId == m.id && o.status != Model.ORDER_UNPAID && o.status != Model.ORDER_CANCELLED) {
                                paidOrders++;
                            }
                        }
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("id", u.id * 10 + level);
                    o.addProperty("userId", String.valueOf(u.id));
                    o.addProperty("level", String.valueOf(level));
                    o.addProperty("memberCount", String.valueOf(members.size()));
                    o.addProperty("orderNumber", String.valueOf(paidOrders));
                    o.addProperty("levelName", level == 1 ? "一级团队" : "二级团队");
                    a.add(o);
                }
                return Reply.ok(a);
            }
        });
        r.add("/my/team/teamMemberList", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Integer teamId = Store.parseId(req.opt("teamId"));
                if (teamId == null || teamId / 10 != u.id || (teamId % 10 != 1 && teamId % 10 != 2)) {
                    throw new ApiError("团队不存在");
                }
                List<User> members = members(u, teamId % 10);
                Collections.reverse(members);
                JsonArray a = new JsonArray();
                for (User m : members) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", String.valueOf(m.id));
                    o.addProperty("nickname", m.nickname);
                    o.addProperty("photo", m.photo == null ? "" : req.url(m.photo));
                    o.addProperty("updateTime", String.valueOf(m.createTime));
                    a.add(o);
                }
                return Reply.ok(a);
            }
        });
    }

    private List<User> members(User u, int level) {
        List<User> list = new ArrayList<User>();
        for (User m : store.users.values()) {
            Integer up = level == 1 ? m.parentUser : m.grandParentUser;
            if (up != null && up == u.id) {
                list.add(m);
            }
        }
        return list;
    }
}
