// Part of the stand-in for the app's backend server (stubs/server): one parsed request.
package com.oblavo.backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A request to an API path: its form fields (and query fields), its body and the Host it was sent to. */
public final class Req {
    public final String method;
    public final String path;
    public final String host;
    public final String contentType;
    public final byte[] body;
    private final Map<String, String> fields;

    Req(String method, String path, String host, String contentType, byte[] body, Map<String, String> fields) {
        this.method = method;
        this.path = path;
        this.host = host;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        this.fields = Collections.unmodifiableMap(fields);
    }

    /** The value sent, or null when the field is absent. */
    public String get(String name) {
        return fields.get(name);
    }

    /** The value sent, trimmed; null when absent or blank. */
    public String opt(String name) {
        String v = fields.get(name);
        if (v == null) {
            return null;
        }
        v = v.trim();
        return v.isEmpty() ? null : v;
    }

    /** The value sent (trimmed); an error with the given text when absent or blank. */
    public String require(String name, String errorText) {
        String v = opt(name);
        if (v == null) {
            throw new ApiError(errorText);
        }
        return v;
    }

    public Integer optInt(String name) {
        String v = opt(name);
        if (v == null) {
            return null;
        }
        try {
            return Integer.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** pageNumber, counted from 1; 1 when absent or not a positive number. */
    public int page() {
        Integer p = optInt("pageNumber");
        return p == null || p < 1 ? 1 : p;
    }

    /** "http://" + Host + path for a path of this server (seed images, videos, downloads). */
    public String url(String pathOrUrl) {
        return Media.url(host, pathOrUrl);
    }

    public Map<String, String> fields() {
        return fields;
    }

    static Map<String, String> parseForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return into;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
        return into;
    }

    static Map<String, String> newFields() {
        return new HashMap<String, String>();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
