/*
 * Stand-in server for the tests and the start command: the app's auth host, its school REST API
 * (<base>/api/mobile/...), the presigned upload URL, the web pages and the feature-flag service
 * all answer here, from in-memory state (Store) seeded with one small school.
 * It listens on 127.0.0.1 only. Run alone: java -cp <test class path> stubserver.StubServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String API = "/api/mobile/";

    /** A request as the routes see it. */
    public static class Req {
        public final String method, path;
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] bytes;
        public final String auth;
        final HttpExchange exchange;
        JsonObject json;

        Req(HttpExchange ex, byte[] bytes) {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.bytes = bytes;
            this.auth = ex.getRequestHeaders().getFirst("Authorization");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        public String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public List<String> qs(String key) {
            List<String> v = query.get(key);
            return v == null ? new ArrayList<>() : v;
        }

        public String p(String name) {
            return params.get(name);
        }

        /** The JSON body, or the form fields of a url-encoded body, as an object. */
        public JsonObject body() {
            if (json == null) {
                String s = new String(bytes, StandardCharsets.UTF_8);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    json = new JsonObject();
                    for (String pair : s.split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) json.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                } else {
                    json = s.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(s).getAsJsonObject();
                }
            }
            return json;
        }

        /** The body's object under key (e.g. {"kid": {...}} -> the kid), or the body itself. */
        public JsonObject body(String key) {
            JsonObject b = body();
            return b.has(key) && b.get(key).isJsonObject() ? b.getAsJsonObject(key) : b;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** What a route answers: a status and a JSON body, raw bytes or a page. */
    public static class Res {
        final int status;
        final byte[] body;
        final String type;

        Res(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    public interface Route {
        Object handle(Req req);
    }

    /** Thrown by routes to answer with an error status and {"errors": [message]}. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static class Entry {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Route route;

        Entry(String method, String path, Route route) {
            this.method = method;
            this.route = route;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    public final Store store;
    private final List<Entry> routes = new ArrayList<>();
    private HttpServer http;

    public StubServer() {
        store = new Store(this);
        Routes.registerAll(this);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The root URL, e.g. http://127.0.0.1:4567 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A route on the school API, below /api/mobile/. */
    public void api(String method, String path, Route route) {
        routes.add(new Entry(method, API + path, route));
    }

    /** A route at the host root (auth host, uploads, pages, flags). */
    public void root(String method, String path, Route route) {
        routes.add(new Entry(method, path, route));
    }

    public static Res bytes(int status, byte[] body, String type) {
        return new Res(status, body, type);
    }

    public static Res page(String title) {
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
        return new Res(200, html.getBytes(StandardCharsets.UTF_8), "text/html");
    }

    public static Res status(int status) {
        return new Res(status, new byte[0], "application/json");
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            Req req = new Req(ex, buf.toByteArray());
            res = dispatch(req);
        } catch (Fail f) {
            res = error(f.status, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private Res dispatch(Req req) {
        boolean pathKnown = false;
        for (Entry e : routes) {
            Matcher m = e.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!e.method.equals(req.method)) continue;
            for (int i = 0; i < e.names.size(); i++) req.params.put(e.names.get(i), m.group(i + 1));
            Object out;
            synchronized (store) {
                out = e.route.handle(req);
            }
            if (out instanceof Res) return (Res) out;
            if (out == null) return status(204);
            JsonElement json = out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out);
            return new Res(200, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json");
        }
        return error(pathKnown ? 405 : 404, req.method + " " + req.path + " is not served");
    }

    static Res error(int status, String message) {
        JsonObject o = new JsonObject();
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        a.add(message);
        o.add("errors", a);
        return new Res(status, GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + s.url());
        System.out.println("Accounts (e-mail / password / role):");
        for (String line : s.store.accountLines()) System.out.println("  " + line);
    }
}
