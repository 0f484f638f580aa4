// Part of the stand-in for the app's backend server (stubs/server): the response envelope.
package com.oblavo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** What an endpoint answers on success: {"status":"success","errorCode":0,"message":..,"data":..}. */
public final class Reply {
    final JsonElement data;
    final String message;

    private Reply(JsonElement data, String message) {
        this.data = data;
        this.message = message;
    }

    public static Reply ok(JsonElement data) {
        return new Reply(data, "ok");
    }

    public static Reply ok(JsonElement data, String message) {
        return new Reply(data, message);
    }

    /** A text answer: the same text in data and in message (clients read one or the other). */
    public static Reply text(String text) {
        return new Reply(new JsonPrimitive(text), text);
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("errorCode", 0);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static JsonObject error(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("errorCode", 1);
        o.addProperty("message", text);
        o.addProperty("data", text);
        return o;
    }
}
