/*
 * Stand-in for the app's backend, for the tests and the start (not shipped with the app).
 *
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). Its state is one mutable Gson
 * JsonObject tree loaded from backend.json beside this file (class path resource
 * /com/pritator/gzl/host/backend.json). Each path the app calls gets one Handler in HANDLERS that
 * computes its answer from the request and the state, in the envelope the app's entities parse
 * (com.pritator.gzl.base.bean.BaseResultEntity: success, message, statusCode, code, + data).
 *
 * Use: Backend.start() (sets system property gzl.server.url), Backend.reset() between tests.
 * Adding a path: write a method  static JsonElement name(Request r, JsonObject state)  and add
 * HANDLERS.put("/exact/path", Backend::name) in the static block below.
 */
package com.pritator.gzl.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritator.gzl.base.utils.AESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** The system property that holds the app's server address. */
    public static final String URL_PROPERTY = "gzl.server.url";
    /** The data file, as a class path resource. */
    public static final String DATA_RESOURCE = "/com/pritator/gzl/host/backend.json";

    /** Answers one path. Returns the whole JSON answer, usually ok(..) or fail(..). */
    @FunctionalInterface
    public interface Handler {
        JsonElement handle(Request request, JsonObject state) throws Exception;
    }

    /** One request as the handlers see it. */
    public static final class Request {
        public final String method;
        /** Path without the query string, "//" collapsed to "/". */
        public final String path;
        /** Query parameters, URL-decoded (first value wins). */
        public final Map<String, String> query;
        /** Request headers, names case-insensitive (first value). */
        public final Map<String, String> headers;
        /** Raw body, UTF-8. */
        public final String body;
        /** The body parsed as a JSON object, or null when it is not one. */
        public final JsonObject json;
        /** Form parameters when the body is form-encoded, else empty. */
        public final Map<String, String> form;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers,
                String body, JsonObject json, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.json = json;
            this.form = form;
        }

        public String header(String name) {
            return headers.get(name);
        }

        /** A string field of the JSON body, or null when absent, null or not a primitive. */
        public String jsonString(String name) {
            if (json == null) return null;
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        /** A parameter looked up in the JSON body, then the form, then the query string. */
        public String param(String name) {
            String v = jsonString(name);
            if (v == null) v = form.get(name);
            if (v == null) v = query.get(name);
            return v;
        }
    }

    // ------------------------------------------------------------------ registry

    /** The data files, backend.json first; an area adds its own (its top-level keys join the state; arrays under one key are joined).
     * Declared before the static block below, whose register() calls may add files. */
    private static final List<String> DATA_FILES = new ArrayList<>(Collections.singletonList(DATA_RESOURCE));

    /** Exact request path (no query string) to its handler. */
    static final Map<String, Handler> HANDLERS = new LinkedHashMap<>();

    /** Exact request path to a static HTML page (the server's own pages that the app's web views load). */
    static final Map<String, String> PAGES = new LinkedHashMap<>();

    /** Exact request path to a picture (PNG bytes) that the app downloads. */
    static final Map<String, byte[]> PICTURES = new LinkedHashMap<>();

    static {
        HANDLERS.put("/sisp/iface/user/checkLogin", Backend::checkLogin);
        // each area's paths (a class beside this one with a static register())
        ConveniencePaths.register();
        CardPaths.register();
        ShellPaths.register();
        ElectronicPaths.register();
        LoginPaths.register();
        InsurancePaths.register();
        JobsPaths.register();
        MinePaths.register();
        ApplyPaths.register();
        FacePaths.register();
    }

    /** Registers (or replaces) a handler, e.g. from a test. */
    public static synchronized void register(String path, Handler handler) {
        HANDLERS.put(path, handler);
    }

    /** Serves a PNG picture at the path. */
    public static synchronized void picture(String path, byte[] png) {
        PICTURES.put(path, png);
    }

    /** Serves a page as text/html at the path (any method). */
    public static synchronized void page(String path, String html) {
        PAGES.put(path, html);
    }

    // ------------------------------------------------------------------ envelope

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** {"success":true,"statusCode":"200","code":"200","message":"成功","data":data} (data left out when null). */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("statusCode", "200");
        o.addProperty("code", "200");
        o.addProperty("message", "成功");
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    /** Marks an answer that is an HTML page (see html(..)). */
    private static final String HTML_PAGE = "__html_page";

    /** An HTML page as the answer: written as text/html instead of JSON. */
    public static JsonObject html(String page) {
        JsonObject o = new JsonObject();
        o.addProperty(HTML_PAGE, page);
        return o;
    }

    /** {"success":false,"statusCode":statusCode,"code":statusCode,"message":message}. */
    public static JsonObject fail(String statusCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("statusCode", statusCode);
        o.addProperty("code", statusCode);
        o.addProperty("message", message);
        return o;
    }

    // ------------------------------------------------------------------ AES (the app's own class)

    /** Decrypts a field the app sent through AESUtil.encrypt; null for null or undecryptable input. */
    public static String decrypt(String cipher) {
        if (cipher == null) return null;
        try {
            return AESUtil.decrypt(cipher);
        } catch (Exception e) { // Kotlin may throw checked exceptions undeclared
            return null;
        }
    }

    /** Encrypts a field the app will AESUtil.decrypt. */
    public static String encrypt(String plain) {
        try {
            return plain == null ? null : AESUtil.encrypt(plain);
        } catch (Exception e) { // AESUtil declares the cipher's checked exceptions
            throw new IllegalStateException(e);
        }
    }

    /** For fields some callers send encrypted and others plain: the decrypted text, else the input. */
    public static String decryptOrPlain(String value) {
        String d = decrypt(value);
        return d == null || d.isEmpty() ? value : d;
    }

    // ------------------------------------------------------------------ state

    private static JsonObject state;
    private static HttpServer server;
    private static String url;

    /** The live state (handlers get it passed; tests may read or change it). */
    public static synchronized JsonObject state() {
        if (state == null) state = load();
        return state;
    }

    /** Reloads the state from the data file. */
    public static synchronized void reset() {
        state = load();
    }

    public static synchronized void addData(String resource) {
        if (!DATA_FILES.contains(resource)) {
            DATA_FILES.add(resource);
            state = null;
        }
    }

    private static JsonObject load() {
        JsonObject all = new JsonObject();
        for (String file : DATA_FILES) {
            InputStream in = Backend.class.getResourceAsStream(file);
            if (in == null) throw new IllegalStateException("missing class path resource " + file);
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                    JsonElement before = all.get(e.getKey());
                    if (before != null && before.isJsonArray() && e.getValue().isJsonArray()) {
                        before.getAsJsonArray().addAll(e.getValue().getAsJsonArray()); // e.g. each area's notices
                    } else {
                        all.add(e.getKey(), e.getValue());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        return all;
    }

    /** The person whose login name (sfzh) is given, or null. */
    public static JsonObject person(JsonObject state, String sfzh) {
        if (sfzh == null) return null;
        for (JsonElement e : state.getAsJsonArray("persons")) {
            JsonObject p = e.getAsJsonObject();
            if (sfzh.equalsIgnoreCase(p.get("sfzh").getAsString())) return p;
        }
        return null;
    }

    /** o[key] as a string, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The answer with its message set. */
    static JsonObject message(JsonObject answer, String message) {
        answer.addProperty("message", message);
        return answer;
    }

    /** The great-circle distance in km between two points given in degrees. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ server

    /**
     * Starts the server once (per class loader, normally once per JVM) on a free port of
     * 127.0.0.1, points system property gzl.server.url at it and returns that URL. Later calls
     * return the same URL (and set the property again, in case another copy moved it).
     */
    public static synchronized String start() {
        if (server == null) {
            state();
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                s.createContext("/", Backend::exchange);
                ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "gzl-backend");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(pool);
                // The JDK's dispatcher thread inherits daemon status from the thread that calls
                // start(), so start it from a daemon thread: the server never keeps the JVM alive.
                Thread starter = new Thread(s::start, "gzl-backend-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                url = "http://127.0.0.1:" + s.getAddress().getPort();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("cannot start the backend stand-in", e);
            }
        }
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement answer = null;
        String html = null;
        byte[] picture = null;
        try {
            Request req = read(ex);
            if (Boolean.getBoolean("gzl.backend.log")) {
                System.out.println("[backend] " + req.method + " " + ex.getRequestURI() + " " + req.body);
            }
            synchronized (Backend.class) {
                Handler h = HANDLERS.get(req.path);
                html = PAGES.get(req.path);
                picture = PICTURES.get(req.path);
                if (html != null || picture != null) {
                    // a page, not a JSON answer
                } else if (h == null) {
                    status = 404;
                    answer = fail("404", "未找到: " + req.path);
                } else {
                    answer = h.handle(req, state());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail("500", "服务器错误: " + e);
        }
        if (answer != null && answer.isJsonObject() && answer.getAsJsonObject().has(HTML_PAGE)) {
            html = answer.getAsJsonObject().get(HTML_PAGE).getAsString();
        }
        byte[] out = picture != null ? picture : (html != null ? html : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", picture != null ? "image/png" : (html != null ? "text/html" : "application/json") + ";charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Request read(HttpExchange ex) throws IOException {
        // From the request target as sent: URI.getPath() would read "//a/b" as authority "a".
        String target = ex.getRequestURI().toString();
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        String rawPath = q < 0 ? target : target.substring(0, q);
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8)
                .replaceAll("/{2,}", "/");
        Map<String, String> query = parseForm(q < 0 ? null : target.substring(q + 1));
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.putIfAbsent(h.getKey(), h.getValue().get(0));
        }
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = headers.getOrDefault("Content-Type", "").toLowerCase();
        JsonObject json = null;
        Map<String, String> form = Collections.emptyMap();
        if (type.contains("x-www-form-urlencoded")) {
            form = parseForm(body);
        } else if (type.contains("json") || body.trim().startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: handlers see json == null
            }
        }
        return new Request(ex.getRequestMethod(), path, query, headers, body, json, form);
    }

    /** Parses a=b&c=d (URL-decoded, UTF-8; the first value of a repeated name wins). */
    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    // ------------------------------------------------------------------ handlers

    /**
     * /sisp/iface/user/checkLogin (APPSignUtils.signApp): body SignParam {channelcode "App",
     * deviceid, ...}; the URL carries ?deviceid=&tokenid=. Answers a fresh sign token in data and
     * remembers it in state.signTokens; without channelcode it fails with "201".
     */
    static JsonElement checkLogin(Request r, JsonObject state) {
        String channel = r.jsonString("channelcode");
        if (channel == null) channel = r.form.get("channelcode");
        if (channel == null || channel.isEmpty()) {
            return fail("201", "签名失败");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonArray tokens = state.getAsJsonArray("signTokens");
        if (tokens == null) {
            tokens = new JsonArray();
            state.add("signTokens", tokens);
        }
        tokens.add(token);
        return ok(token);
    }

    private Backend() {
    }
}
