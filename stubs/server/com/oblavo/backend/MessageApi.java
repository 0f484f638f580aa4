// Part of the stand-in for the app's backend server (stubs/server): messages and their read state.
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.oblavo.backend.Model.Message;
import com.oblavo.backend.Model.User;

/** /listMessages, /getMessage, /read. The read state is kept per user. */
final class MessageApi {
    private final Store store;

    MessageApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/listMessages", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                String readStatus = req.opt("readStatus");
                List<Message> list = new ArrayList<Message>();
                for (Message m : store.messages.values()) {
                    String status = store.isRead(u, m) ? "1" : "0";
                    if (readStatus == null || readStatus.equals(status)) {
                        list.add(m);
                    }
                }
                Collections.sort(list, new Comparator<Message>() {
                    @Override
                    public int compare(Message a, Message b) {
                        if (a.updateTime != b.updateTime) {
                            return a.updateTime > b.updateTime ? -1 : 1;
                        }
                        return b.id - a.id;
                    }
                });
                if (req.opt("pageNumber") != null) {
                    list = Store.page(list, req.page());
                }
                JsonArray a = new JsonArray();
                for (Message m : list) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(m.id));
                    o.addProperty("title", m.title);
                    o.addProperty("updateTime", String.valueOf(m.updateTime));
                    o.addProperty("readStatus", store.isRead(u, m) ? "1" : "0");
                    a.add(o);
                }
                return Reply.ok(a);
            }
        });
        r.add("/getMessage", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                Auth.require(store, req);
                Message m = messageOf(req);
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(m.id));
                o.addProperty("type", m.type);
                o.addProperty("title", m.title);
                o.addProperty("introduction", m.introduction);
                o.addProperty("content", m.content);
                o.addProperty("updateTime", String.valueOf(m.updateTime));
                return Reply.ok(o);
            }
        });
        r.add("/read", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                store.markRead(u, messageOf(req));
                return Reply.text("已读");
            }
        });
    }

    private Message messageOf(Req req) {
        Message m = store.message(req.opt("messageId"));
        if (m == null) {
            throw new ApiError("消息不存在");
        }
        return m;
    }
}
