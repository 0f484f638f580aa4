// Part of the stand-in for the app's backend server (stubs/server): the Aliyun OSS object store (bucket "pony").
package com.oblavo.backend;

import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import com.oblavo.backend.Model.StoredObject;

/**
 * The object store the app's OSS SDK uploads avatars to. Accepts path-style (PUT /pony/&lt;key&gt;, what the SDK
 * sends to an IP endpoint), virtual-host style (Host "pony.&lt;host&gt;", PUT /&lt;key&gt;) and custom-domain style
 * (PUT /&lt;key&gt; to this host, what the SDK sends to a non-IP, non-Aliyun endpoint); GET/HEAD read an object
 * back, DELETE removes it. The SDK's signature is not checked. Also serves the app's multipart /upload.
 */
final class OssStore {
    static final String BUCKET = "pony";

    private static final long[] CRC64_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long crc = i;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
            CRC64_TABLE[i] = crc;
        }
    }

    private final Store store;
    private final Object lock;
    private int uploads;

    OssStore(Store store, Object lock) {
        this.store = store;
        this.lock = lock;
    }

    void register(Router router) {
        router.add("/upload", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return upload(req);
            }
        });
    }

    /** Handles the request when it is addressed to the bucket; false when it is not an OSS request. */
    boolean handle(HttpExchange ex, String method, String host, String rawPath) throws IOException {
        String hostName = host.toLowerCase(Locale.ROOT);
        int colon = hostName.lastIndexOf(':');
        if (colon > 0 && hostName.indexOf(']') < colon) {
            hostName = hostName.substring(0, colon);
        }
        String key;
        if (hostName.startsWith(BUCKET + ".")) {
            key = percentDecode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
        } else if (rawPath.startsWith("/" + BUCKET + "/") && isObjectMethod(method)) {
            key = percentDecode(rawPath.substring(BUCKET.length() + 2));
        } else if ("PUT".equals(method) || "DELETE".equals(method) || (("GET".equals(method) || "HEAD".equals(method))
                && hasObject(percentDecode(rawPath.substring(1))))) {
            // a custom domain (CNAME) bound to the bucket: the SDK sends /<key> to this host
            key = percentDecode(rawPath.substring(1));
        } else {
            return false;
        }
        // Only virtual-host requests reach this with a method such as POST, since the other two
        // routes never match it; this stub answers 405 to them, unlike OSS, which accepts POST for
        // appends, multipart uploads and form uploads.
        if (!isObjectMethod(method)) {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", method);
            return true;
        }
        if (key.isEmpty()) {
            error(ex, 400, "InvalidObjectName", "The object key is empty.", method);
            return true;
        }
        if ("PUT".equals(method)) {
            byte[] bytes = BackendServer.readAll(ex.getRequestBody());
            StoredObject o = new StoredObject();
            o.bytes = bytes;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            o.contentType = type == null || type.isEmpty() ? "application/octet-stream" : type;
            synchronized (lock) {
                store.objects.put(key, o);
            }
            objectHeaders(ex, o);
            ex.sendResponseHeaders(200, -1);
            return true;
        }
        StoredObject o;
        synchronized (lock) {
            o = "DELETE".equals(method) ? store.objects.remove(key) : store.objects.get(key);
        }
        if ("DELETE".equals(method)) {
            requestId(ex);
            ex.sendResponseHeaders(204, -1);
            return true;
        }
        if (o == null) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.", method);
            return true;
        }
        objectHeaders(ex, o);
        BackendServer.send(ex, 200, o.contentType, o.bytes, method);
        return true;
    }

    private boolean hasObject(String key) {
        synchronized (lock) {
            return store.objects.containsKey(key);
        }
    }

    private static boolean isObjectMethod(String method) {
        return "PUT".equals(method) || "GET".equals(method) || "HEAD".equals(method) || "DELETE".equals(method);
    }

    private void objectHeaders(HttpExchange ex, StoredObject o) {
        ex.getResponseHeaders().set("ETag", "\"" + Billing.md5Hex(o.bytes).toUpperCase(Locale.ROOT) + "\"");
        ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(o.bytes)));
        ex.getResponseHeaders().set("Server", "AliyunOSS");
        requestId(ex);
    }

    private void requestId(HttpExchange ex) {
        String id;
        synchronized (lock) {
            id = store.randomHex(24).toUpperCase(Locale.ROOT);
        }
        ex.getResponseHeaders().set("x-oss-request-id", id);
    }

    private void error(HttpExchange ex, int status, String code, String text, String method) throws IOException {
        requestId(ex);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + text + "</Message>\n  <RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId>\n  <HostId>" + BUCKET + "</HostId>\n</Error>\n";
        BackendServer.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8), method);
    }

    /** /upload: a multipart body whose first part is the file; answers the object's URL as data. */
    private Reply upload(Req req) {
        byte[] bytes = firstPart(req.contentType, req.body);
        if (bytes == null || bytes.length == 0) {
            throw new ApiError("上传文件为空");
        }
        uploads++;
        String key = "uploads/upload-" + System.currentTimeMillis() + "-" + uploads;
        StoredObject o = new StoredObject();
        o.bytes = bytes;
        o.contentType = "application/octet-stream";
        store.objects.put(key, o);
        return Reply.ok(new JsonPrimitive(req.url("/" + BUCKET + "/" + key)), "上传成功");
    }

    static byte[] firstPart(String contentType, byte[] body) {
        int b = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0) {
            return body;
        }
        String boundary = contentType.substring(b + 9).trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delim, 0);
        if (start < 0) {
            return null;
        }
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headersEnd < 0) {
            return null;
        }
        int dataStart = headersEnd + 4;
        int end = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), dataStart);
        if (end < 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(body, dataStart, end - dataStart);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma. */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte x : bytes) {
            crc = CRC64_TABLE[(int) ((crc ^ x) & 0xff)] ^ (crc >>> 8);
        }
        return ~crc;
    }

    /** Decodes %XX escapes (UTF-8) of a URL path; '+' stays '+'. */
    static String percentDecode(String s) {
        if (s == null || s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                int hi = Character.digit(s.charAt(i + 1), 16);
                int lo = Character.digit(s.charAt(i + 2), 16);
                if (hi >= 0 && lo >= 0) {
                    out.write((hi << 4) | lo);
                    i += 2;
                    continue;
                }
            }
            byte[] raw = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            out.write(raw, 0, raw.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
