/*
 * The stand-in server's in-memory state: tables of JSON objects seeded from seed/*.json (one file
 * per area, merged), the sign-in sessions, sent one-time codes, uploads and feature flags.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

public class Store {

    private final StubServer server;
    /** Tables by name; each row is a JSON object with a string "id". */
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Seeded objects that are no table (e.g. "list_options"). */
    public final Map<String, JsonObject> objects = new LinkedHashMap<>();
    /** Feature flags served at /flags; a flag that is not here reads its default in the app. */
    public final Map<String, Object> flags = new LinkedHashMap<>();
    /** Bearer token -> session {account (e-mail), role, school_id, mfa_pending, reset}. */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** E-mail -> the last one-time code sent to that account. */
    public final Map<String, String> otps = new HashMap<>();
    /** Messages the server "sent" by e-mail (password resets, invites), as "to: subject". */
    public final List<String> mails = new ArrayList<>();
    /** Stored uploads by key. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId;

    Store(StubServer server) {
        this.server = server;
        reset();
    }

    /** Back to the seeded school. */
    public synchronized void reset() {
        tables.clear();
        objects.clear();
        flags.clear();
        sessions.clear();
        otps.clear();
        mails.clear();
        uploads.clear();
        nextId = 1000;
        for (String area : Routes.SEEDS) {
            JsonObject seed = new JsonParser().parse(resource("seed/" + area + ".json")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = tables.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                    for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                } else {
                    JsonObject into = objects.computeIfAbsent(e.getKey(), k -> new JsonObject());
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) into.add(f.getKey(), f.getValue());
                }
            }
        }
    }

    private static String resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("no seed " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- tables

    public List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) if (test.test(o)) out.add(o);
        return out;
    }

    public synchronized JsonObject find(String table, String id) {
        for (JsonObject o : all(table)) if (id != null && id.equals(str(o, "id"))) return o;
        return null;
    }

    /** The row, or a 404 answer. */
    public JsonObject get(String table, String id) {
        JsonObject o = find(table, id);
        if (o == null) throw new Fail(404, "Not found");
        return o;
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id") || row.get("id").isJsonNull()) row.addProperty("id", newId());
        all(table).add(row);
        return row;
    }

    /** Copies the non-null fields of changes into the row. */
    public JsonObject update(String table, String id, JsonObject changes) {
        JsonObject row = get(table, id);
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) row.add(e.getKey(), e.getValue());
        }
        return row;
    }

    public void delete(String table, String id) {
        if (!all(table).remove(get(table, id))) throw new Fail(404, "Not found");
    }

    // ---- sessions

    /** Opens a session for the account and returns its token. */
    public String open(JsonObject account, String role, boolean mfaPending) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject s = new JsonObject();
        s.addProperty("account", str(account, "email"));
        s.addProperty("role", role);
        s.addProperty("school_id", str(account, "school_id"));
        s.addProperty("mfa_pending", mfaPending);
        sessions.put(token, s);
        return token;
    }

    public static String token(String header) {
        if (header == null) return null;
        int i = Math.max(header.lastIndexOf(' '), header.lastIndexOf('='));
        return header.substring(i + 1);
    }

    /** The signed-in session of a request; 401 without one. */
    public JsonObject session(Req req) {
        JsonObject s = sessions.get(token(req.auth));
        if (s == null || s.get("mfa_pending").getAsBoolean()) throw new Fail(401, "You need to sign in again");
        return s;
    }

    public JsonObject account(JsonObject session) {
        return account(str(session, "account"));
    }

    public JsonObject account(String email) {
        for (JsonObject a : all("accounts")) if (str(a, "email").equalsIgnoreCase(email == null ? "" : email.trim())) return a;
        return null;
    }

    /** The current school's id of the request's session. */
    public String schoolId(Req req) {
        return str(session(req), "school_id");
    }

    /** The school, with its URLs pointing at this server. */
    public JsonObject school(String id) {
        JsonObject s = get("schools", id).deepCopy();
        s.addProperty("base_url", server.url());
        s.addProperty("web_url", server.url() + "/web");
        return s;
    }

    /**
     * A kid row as the app reads it (KidFull): its tags, room, and the carers that name it in
     * kid_ids, split by relation into parents ("parent"), carers ("family") and carpools.
     */
    public JsonObject kid(JsonObject row) {
        JsonObject k = row.deepCopy();
        k.remove("tag_ids");
        JsonArray tags = new JsonArray();
        if (row.has("tag_ids")) for (JsonElement id : row.getAsJsonArray("tag_ids")) {
            JsonObject t = find("tags", id.getAsString());
            if (t != null) tags.add(t);
        }
        k.add("tags", tags);
        JsonObject section = find("sections", str(row, "section_id"));
        if (section != null) k.add("section", section);
        JsonArray parents = new JsonArray(), carers = new JsonArray(), carpools = new JsonArray();
        for (JsonObject c : where("carers", c -> c.has("kid_ids") && c.getAsJsonArray("kid_ids").contains(row.get("id")))) {
            JsonObject copy = c.deepCopy();
            copy.remove("kid_ids");
            String relation = str(c, "relation");
            ("parent".equals(relation) ? parents : "carpool".equals(relation) ? carpools : carers).add(copy);
        }
        k.add("parents", parents);
        k.add("carers", carers);
        k.add("carpools", carpools);
        return k;
    }

    /** Test code only: put the seeded school on the paid plan. */
    public synchronized void setPaid(String schoolId) {
        get("schools", schoolId).addProperty("subscription_plan", "premium");
    }

    // ---- helpers

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A one-key object {key: value}, the wrapper most answers use. */
    public static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** {key: page of rows, page, perPage, total}; page counts from 1. */
    public static JsonObject page(String key, List<JsonObject> rows, Req req, int defaultPerPage) {
        int page = req.q("page") == null ? 1 : Integer.parseInt(req.q("page"));
        int per = req.q("per_page") == null ? defaultPerPage : Integer.parseInt(req.q("per_page"));
        int from = Math.min(rows.size(), (page - 1) * per);
        JsonObject o = wrap(key, array(rows.subList(from, Math.min(rows.size(), from + per))));
        o.addProperty("page", page);
        o.addProperty("perPage", per);
        o.addProperty("total", rows.size());
        return o;
    }

    public List<String> accountLines() {
        List<String> out = new ArrayList<>();
        for (JsonObject a : all("accounts")) out.add(str(a, "email") + " / " + str(a, "password") + " / " + a.get("roles"));
        return out;
    }
}
