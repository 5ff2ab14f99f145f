/*
 * ReplacementServer: a small working replacement for the company's business server, for runs and
 * tests on this machine. The real server can't be had; this one answers the routes the app really
 * calls (business prefixes mobile/pad/inven/visit/channel, the pay routes and the open-api routes,
 * the Qiniu upload and file routes and the few web pages the app shows), keeping its rows in
 * memory, seeded from a plain data file (stubs/server-data.json by default).
 *
 * One port serves every base: {B} = http://127.0.0.1:<port> (AppConfig.debug_business_url),
 * {PAY} = http://127.0.0.1:<port> (debug_new_pay_url), {OPEN} = http://127.0.0.1:<port>/open-api
 * (debug_open_api_url). Replies use the envelope {status, message, data, hasErrors, success}.
 *
 * Start: java -cp <classes>:fastjson.jar com.syvorio.server.ReplacementServer [port] [data file]
 * (defaults 8090 and stubs/server-data.json; the system property server.data also names the file).
 * In tests: ReplacementServer.start(0) and getPort().
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ReplacementServer {

    public static final int DEFAULT_PORT = 8090;
    public static final String DEFAULT_DATA = "stubs/server-data.json";

    /** A route's work: returns the envelope's data, a {@link Raw} reply, or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error: answered as HTTP 200 with hasErrors true, the given status and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }

        Fail(String message) {
            this(300, message);
        }
    }

    /** A reply outside the envelope (pre-order code, pages, files, Qiniu answers). */
    static final class Raw {
        final int code;
        final String type;
        final byte[] body;

        Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Raw text(String s) {
            return new Raw(200, "text/plain;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Raw html(String s) {
            return new Raw(200, "text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Raw json(int code, Object o) {
            return new Raw(code, "application/json;charset=UTF-8", toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String method;
        final String base;
        final String[] parts;
        final Handler handler;

        Route(String method, String base, String pattern, Handler handler) {
            this.method = method;
            this.base = base;
            this.parts = pattern.isEmpty() ? new String[0] : pattern.split("/");
            this.handler = handler;
        }

        int literals() {
            int n = 0;
            for (String p : parts) if (!p.startsWith("{") && !p.equals("**")) n++;
            return n;
        }

        /** Path variables if the segments match ("{x}" = one segment, "**" = the rest), else null. */
        List<String> match(List<String> segs) {
            List<String> vars = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("**")) {
                    if (i >= segs.size()) return null;
                    vars.add(String.join("/", segs.subList(i, segs.size())));
                    return vars;
                }
                if (i >= segs.size()) return null;
                if (parts[i].startsWith("{")) vars.add(segs.get(i));
                else if (!parts[i].equals(segs.get(i))) return null;
            }
            return parts.length == segs.size() ? vars : null;
        }
    }

    final Db db;
    final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private GpsListener gps;

    private ReplacementServer(HttpServer http, Db db) {
        this.http = http;
        this.db = db;
        CoreRoutes.register(this);
        OrderRoutes.register(this);
        BottleRoutes.register(this);
        TaskRoutes.register(this);
        CheckRoutes.register(this);
        StockRoutes.register(this);
        OpenRoutes.register(this);
    }

    /** Starts on the loopback port (0 = any free port) with the data file named by server.data. */
    public static ReplacementServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("server.data", DEFAULT_DATA)));
    }

    public static ReplacementServer start(int port, Path dataFile) throws IOException {
        Db db = Db.load(dataFile);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReplacementServer s = new ReplacementServer(http, db);
        http.createContext("/", s::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The stored rows of a table, live (a run may read them, or change them as the back office does). */
    public List<JSONObject> rows(String table) {
        synchronized (db) {
            return db.t(table);
        }
    }

    /** Listens for the app's GPS datagrams on the given UDP port and stores the points. */
    public void startGps(int udpPort) throws IOException {
        if (gps == null) gps = new GpsListener(db, udpPort);
    }

    public void stop() {
        if (gps != null) gps.close();
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : System.getProperty("server.data", DEFAULT_DATA));
        ReplacementServer s = start(port, data);
        int gpsPort = Integer.getInteger("server.gps.port", 3344);
        if (gpsPort > 0) {
            try {
                s.startGps(gpsPort);
            } catch (IOException e) {
                System.out.println("GPS listener not started: " + e.getMessage());
            }
        }
        System.out.println("Replacement server on http://127.0.0.1:" + s.getPort() + " with " + data);
    }

    void on(String method, String base, String pattern, Handler handler) {
        routes.add(new Route(method, base, pattern, handler));
    }

    void get(String base, String pattern, Handler h) {
        on("GET", base, pattern, h);
    }

    void post(String base, String pattern, Handler h) {
        on("POST", base, pattern, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        try {
            reply = dispatch(ex);
        } catch (Fail f) {
            reply = envelope(f.status, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, "服务器错误: " + e, null);
        }
        Raw raw = reply instanceof Raw ? (Raw) reply : Raw.json(200, reply);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) segs.add(decode(s));
        }
        String base = "-";
        String rn = null;
        String sn = null;
        String corpCode = null;
        if (segs.size() >= 6 && segs.get(0).equals("rest") && segs.get(1).equals("yqdj") && segs.get(3).equals("v1")) {
            base = prefixBase(segs.get(2));
            rn = segs.get(4);
            sn = segs.get(5);
            segs = segs.subList(6, segs.size());
        } else if (segs.size() >= 2 && segs.get(0).equals("pay")) {
            base = "N";
            corpCode = segs.get(1);
            segs = segs.subList(2, segs.size());
        } else if (!segs.isEmpty() && segs.get(0).equals("open-api")) {
            base = "O";
            segs = segs.subList(1, segs.size());
        }
        String method = ex.getRequestMethod();
        Route best = null;
        List<String> bestVars = null;
        for (Route route : routes) {
            if (!route.base.equals(base) || !route.method.equals(method)) continue;
            List<String> vars = route.match(segs);
            if (vars != null && (best == null || route.literals() > best.literals())) {
                best = route;
                bestVars = vars;
            }
        }
        if (best != null) {
            Req r = new Req(this, ex, base, bestVars, ex.getRequestBody().readAllBytes());
            synchronized (db) {
                if (rn != null && !(base.equals("M") && segs.size() == 1 && segs.get(0).equals("login"))) {
                    r.bindCorp(db.corpBySn(sn, rn));
                } else if (corpCode != null) {
                    r.bindCorp(db.corpByCode(corpCode));
                }
                Object data = best.handler.handle(r);
                return data instanceof Raw ? data : envelope(200, r.message, data);
            }
        }
        return new Raw(404, "text/plain;charset=UTF-8",
                ("no route " + method + " " + ex.getRequestURI()).getBytes(StandardCharsets.UTF_8));
    }

    private static String prefixBase(String prefix) {
        switch (prefix) {
            case "mobile": return "M";
            case "pad": return "P";
            case "inven": return "I";
            case "visit": return "V";
            case "channel": return "C";
            default: return "?";
        }
    }

    static JSONObject envelope(int status, String message, Object data) {
        JSONObject env = new JSONObject(true);
        env.put("status", status);
        env.put("message", message == null ? "" : message);
        env.put("data", data);
        env.put("hasErrors", status != 200);
        env.put("success", status == 200);
        return env;
    }

    static String toJson(Object o) {
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** One request: path variables, query, body and the company it is scoped to. */
    static final class Req {
        final ReplacementServer server;
        final String base;
        final List<String> vars;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final String body;
        final String host;
        final String contentType;
        JSONObject corp;
        int sn;
        String message = "";
        private Object parsed;

        Req(ReplacementServer server, HttpExchange ex, String base, List<String> vars, byte[] raw) {
            this.server = server;
            this.base = base;
            this.vars = vars;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            this.contentType = Db.str(ex.getRequestHeaders().getFirst("Content-Type"));
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h != null ? h : "127.0.0.1:" + server.getPort();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                    else if (!kv.isEmpty()) query.put(decode(kv), "");
                }
            }
        }

        void bindCorp(JSONObject c) {
            if (c == null) throw new Fail(4001, "公司信息无效,请重新登录");
            corp = c;
            sn = c.getIntValue("corpSN");
        }

        String var(int i) {
            return vars.get(i);
        }

        int ivar(int i) {
            return (int) Db.lng(vars.get(i));
        }

        String q(String k) {
            return query.get(k);
        }

        private Object parsed() {
            if (parsed == null) {
                try {
                    parsed = body.isBlank() ? new JSONObject() : JSON.parse(body);
                } catch (Exception e) {
                    parsed = new JSONObject();
                }
                if (parsed == null || !(parsed instanceof JSONObject || parsed instanceof JSONArray)) parsed = new JSONObject();
            }
            return parsed;
        }

        /** The body as an object ({} when it is empty, junk or an array). */
        JSONObject j() {
            Object p = parsed();
            return p instanceof JSONObject ? (JSONObject) p : new JSONObject();
        }

        /** The body as an array (an object body is taken as one element). */
        JSONArray arr() {
            Object p = parsed();
            if (p instanceof JSONArray) return (JSONArray) p;
            JSONArray a = new JSONArray();
            if (!((JSONObject) p).isEmpty()) a.add(p);
            return a;
        }

        /** The user of this company with that id; an unknown id forces a new login (4001). */
        JSONObject user(Object userId) {
            JSONObject u = server.db.find("users", sn, "userId", userId);
            if (u == null) throw new Fail(4001, "用户信息无效,请重新登录");
            return u;
        }

        String url(String path) {
            return "http://" + host + path;
        }
    }

    static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String p : s.split("[,;]")) {
            if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    static List<String> strings(Object o) {
        if (o instanceof List) {
            List<String> out = new ArrayList<>();
            for (Object x : (List<?>) o) if (x != null && !x.toString().isEmpty()) out.add(x.toString());
            return out;
        }
        return o == null ? new ArrayList<>() : csv(o.toString());
    }
}
