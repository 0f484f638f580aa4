// Part of the stand-in for the app's backend server (stubs/server): the HTTP server and its Java API for tests.
package com.oblavo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import com.oblavo.backend.Model.Crowd;
import com.oblavo.backend.Model.Order;
import com.oblavo.backend.Model.User;

/**
 * A small working stand-in for the shop's backend: JDK HTTP server, form-encoded POSTs, JSON answers in the
 * {status, errorCode, message, data} envelope, all state in memory (seeded from stubs/server/seed.json).
 * Start it with {@link #start()}; tests drive the outside world through the public methods below.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8765;

    private static BackendServer running;

    private final Object lock = new Object();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final Store store = new Store();
    private final Router router = new Router();
    private final Media media = new Media();
    private final OssStore oss;
    private final HttpServer http;
    private final ExecutorService executor;

    private BackendServer(String bindHost, int port) throws IOException {
        seed = Seed.read(Seed.locate());
        store.load(seed);
        oss = new OssStore(store, lock);
        new AccountApi(store).register(router);
        new ProfileApi(store).register(router);
        new HomeSystemApi(store).register(router);
        new GoodsApi(store).register(router);
        new CartOrderApi(store).register(router);
        new AddressApi(store).register(router);
        new CrowdApi(store).register(router);
        new SchoolApi(store).register(router);
        new MessageApi(store).register(router);
        new FundsApi(store).register(router);
        new TeamApi(store).register(router);
        oss.register(router);

        http = HttpServer.create(new InetSocketAddress(bindHost, port), 50);
        final AtomicInteger n = new AtomicInteger();
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
    }

    // ===================== Java API for tests and the launcher =====================

    /** Starts the server once per JVM (port 8765, or system property backend.port); later calls return it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            int port = Integer.parseInt(System.getProperty("backend.port", String.valueOf(DEFAULT_PORT)).trim());
            String host = System.getProperty("backend.host", "127.0.0.1").trim();
            // another build on this machine may hold the port for its test run: wait for it
            long deadline = System.currentTimeMillis() + 20 * 60 * 1000;
            while (running == null) {
                try {
                    running = new BackendServer(host, port);
                } catch (IOException e) {
                    if (!(e instanceof java.net.BindException) || System.currentTimeMillis() > deadline) {
                        throw new IllegalStateException("cannot start the backend stand-in on " + host + ":" + port, e);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interrupted) {
                        throw new IllegalStateException(interrupted);
                    }
                }
            }
        }
        return running;
    }

    /** Brings every state back to the seed (users, tokens, codes, carts, orders, favourites, objects...). */
    public synchronized void reset() {
        synchronized (lock) {
            store.load(seed);
            payment.Payments.reset();
        }
    }

    /** The SMS gateway stand-in: the last code sent to this mobile (any purpose), or null. */
    public String smsCode(String mobile) {
        synchronized (lock) {
            return store.lastCodeByMobile.get(mobile);
        }
    }

    /** Back office: ships a paid order (status 2 → 3) with SF Express. */
    public void ship(int orderId) {
        synchronized (lock) {
            store.applyPaidPrepays();
            Order o = store.orders.get(orderId);
            if (o == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            if (o.status != Model.ORDER_PAID) {
                throw new IllegalStateException("order " + orderId + " is not waiting for shipping (status " + o.status + ")");
            }
            o.status = Model.ORDER_SHIPPED;
            o.logisticsCompany = "顺丰速运";
            o.logisticsCode = "shunfeng";
            o.logisticsNumber = "SF" + store.randomDigits(12);
            o.logisticsTime = System.currentTimeMillis();
        }
    }

    /** Someone (the user with this mobile) backs a crowdfunding project with an amount. */
    public void backProject(String mobile, int crowdId, String amount) {
        synchronized (lock) {
            store.applyPaidPrepays();
            User u = store.userByMobile(mobile);
            if (u == null) {
                throw new IllegalArgumentException("no user with mobile " + mobile);
            }
            Crowd c = store.crowds.get(crowdId);
            if (c == null) {
                throw new IllegalArgumentException("no crowdfunding project " + crowdId);
            }
            if (c.ended) {
                throw new IllegalStateException("crowdfunding project " + crowdId + " has ended");
            }
            BigDecimal a = Money.parse(amount);
            if (a == null || a.signum() <= 0) {
                throw new IllegalArgumentException("amount must be > 0: " + amount);
            }
            c.raisedAmount = Money.round(c.raisedAmount.add(a));
            c.subscribed++;
            Store.addLatest(store.backedCrowds, u.id, c.id);
        }
    }

    /** The shop publishes a new Android app version (answered by /system/getParameter). */
    public void publishAndroidVersion(String version) {
        synchronized (lock) {
            store.androidVersion = version;
        }
    }

    public void stop() {
        synchronized (BackendServer.class) {
            http.stop(0);
            executor.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    // ===================== HTTP =====================

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String rawPath = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
        }
        if (oss.handle(ex, method, host, rawPath)) {
            return;
        }
        if (("GET".equals(method) || "HEAD".equals(method)) && serveStatic(ex, method, rawPath)) {
            return;
        }
        String path = OssStore.percentDecode(rawPath);
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = Req.newFields();
        Req.parseForm(ex.getRequestURI().getRawQuery(), fields);
        if (contentType == null || contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            Req.parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        Req req = new Req(method, path, host, contentType, body, fields);

        JsonObject answer;
        synchronized (lock) {
            store.applyPaidPrepays();
            Router.Endpoint endpoint = router.find(path);
            if (endpoint == null) {
                if ("GET".equals(method) || "HEAD".equals(method)) {
                    send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8), method);
                    return;
                }
                answer = Reply.error("接口不存在：" + path);
            } else {
                try {
                    answer = endpoint.handle(req).toJson();
                } catch (ApiError e) {
                    answer = Reply.error(e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = Reply.error("服务器内部错误");
                }
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8), method);
    }

    private boolean serveStatic(HttpExchange ex, String method, String rawPath) throws IOException {
        if (rawPath.startsWith("/images/")) {
            send(ex, 200, "image/png", media.png, method);
            return true;
        }
        if (rawPath.startsWith("/videos/")) {
            send(ex, 200, "video/mp4", media.video, method);
            return true;
        }
        if (rawPath.startsWith("/download/")) {
            send(ex, 200, "application/vnd.android.package-archive", media.apk, method);
            return true;
        }
        return false;
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] bytes, String method) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
        }
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
