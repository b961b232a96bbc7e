/*
 * Stand-in server: the auth host (sessions, sites, MFA, password reset) and the account endpoints
 * of the school API (user profile, device, school data, list options, log-out).
 */
package stubserver;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.Store.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

public class AuthRoutes {

    private static final String[] PERMISSIONS = {"kids", "sections", "carers", "carers_info", "teachers", "teachers_siso",
            "billing", "lead_crm", "reports", "school_settings", "subscription", "teachers_messaging", "parents_messaging",
            "parent_relation", "meals", "room_visibility"};
    /** What a staff member who is no admin may do, by permission. */
    private static final String[] STAFF = {"write", "read", "write", "read", "read", "write", "none", "none", "none", "none",
            "none", "write", "write", "write", "read", "write"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        Store st = s.store;
        s.root("POST", "/sessions", req -> signIn(st, req));
        s.root("GET", "/sites", req -> sites(st, st.session(req)));
        s.root("POST", "/sessions/switch_role", req -> {
            JsonObject session = st.session(req);
            JsonObject account = st.account(session);
            String role = str(req.body(), "role");
            if (!account.getAsJsonArray("roles").contains(new com.google.gson.JsonPrimitive(role == null ? "" : role))) {
                throw new Fail(422, "This account has no " + role + " role");
            }
            // the new session stays at the current school where the account has the role there
            String school = str(session, "school_id");
            boolean there = "teacher".equals(role) ? teacherId(st, account, school) != null : carerId(st, account, school) != null;
            return regular(st, account, role, there ? school : str(account, "school_id"));
        });
        s.root("POST", "/sessions/password_reset", req -> {
            JsonObject account = st.account(str(req.body(), "email"));
            if (account != null) st.mails.add(str(account, "email") + ": password reset link");
            return StubServer.status(204);
        });
        s.root("PUT", "/passwords", req -> {
            JsonObject reset = st.sessions.get(Store.token(req.auth));
            if (reset == null || !bool(reset, "reset")) throw new Fail(401, "The reset link has expired");
            String password = str(req.body(), "password");
            if (password == null || password.length() < 6) throw new Fail(422, "Password is too short");
            st.account(str(reset, "account")).addProperty("password", password);
            st.sessions.remove(Store.token(req.auth));
            return wrap("message", new com.google.gson.JsonPrimitive("Your password has been changed"));
        });

        // MFA of the signed-in user
        s.root("GET", "/mfa/methods", req -> methods(st.account(st.session(req))));
        s.root("PUT", "/mfa/user_setting", req -> {
            JsonObject account = st.account(st.session(req));
            boolean on = bool(req.body(), "mfa_enabled");
            if (on && account.getAsJsonArray("mfa_methods").size() == 0) throw new Fail(422, "Add a method first");
            account.addProperty("mfa_enabled", on);
            return StubServer.status(204);
        });
        s.root("DELETE", "/mfa/methods/{method_id}", req -> {
            JsonArray methods = st.account(st.session(req)).getAsJsonArray("mfa_methods");
            for (JsonElement m : methods) {
                if (req.p("method_id").equals(str(m.getAsJsonObject(), "id"))) {
                    methods.remove(m);
                    return StubServer.status(204);
                }
            }
            throw new Fail(404, "Not found");
        });
        s.root("POST", "/mfa/methods", req -> {
            JsonObject account = st.account(st.session(req));
            JsonObject pending = req.body().deepCopy();
            String secret = code() + code();
            pending.addProperty("otp_secret", secret);
            account.add("pending_method", pending);
            send(st, account);
            return wrap("otp_secret", new com.google.gson.JsonPrimitive(secret));
        });
        s.root("POST", "/mfa/methods/verify", req -> {
            JsonObject account = st.account(st.session(req));
            JsonObject pending = account.getAsJsonObject("pending_method");
            checkCode(st, account, str(req.body(), "otp_code"));
            if (pending == null || !str(pending, "kind").equals(str(req.body(), "kind"))) throw new Fail(422, "Nothing to verify");
            String id = str(pending, "identifier");
            JsonObject method = new JsonObject();
            method.addProperty("id", st.newId());
            method.addProperty("kind", str(pending, "kind"));
            method.addProperty("identifier", id);
            method.addProperty("prompt", id == null ? "Authenticator app" : "***" + id.substring(Math.max(0, id.length() - 4)));
            account.getAsJsonArray("mfa_methods").add(method);
            account.remove("pending_method");
            return StubServer.status(204);
        });

        // the MFA challenge at sign-in: the header holds the challenge token
        s.root("POST", "/mfa/one_time_passwords/send_otp", req -> {
            send(st, st.account(challenge(st, req)));
            return StubServer.status(204);
        });
        s.root("POST", "/mfa/one_time_passwords/verify", req -> {
            JsonObject session = challenge(st, req);
            JsonObject account = st.account(session);
            checkCode(st, account, str(req.body(), "otp_code"));
            st.sessions.remove(Store.token(req.auth));
            return regular(st, account, str(session, "role"));
        });

        // password reset by MFA code
        s.root("GET", "/password_reset/mfa/methods", req -> {
            JsonObject account = st.account(req.q("email"));
            return account == null || !bool(account, "mfa_enabled") ? methods(null) : methods(account);
        });
        s.root("POST", "/password_reset/one_time_passwords", req -> {
            JsonObject account = st.account(str(req.body(), "email"));
            if (account == null) throw new Fail(404, "No account with this e-mail");
            send(st, account);
            return StubServer.status(204);
        });
        s.root("POST", "/password_reset/validations", req -> {
            JsonObject account = st.account(str(req.body(), "email"));
            if (account == null) throw new Fail(404, "No account with this e-mail");
            checkCode(st, account, str(req.body(), "otp_code"));
            String token = st.open(account, "teacher", false);
            st.sessions.get(token).addProperty("reset", true);
            JsonObject o = new JsonObject();
            o.addProperty("valid", true);
            o.addProperty("auth_token", token);
            return o;
        });

        // school API: account
        s.api("POST", "passwords", req -> {
            JsonObject account = st.account(str(req.body(), "email"));
            if (account == null) throw new Fail(404, "No account with this e-mail");
            st.mails.add(str(account, "email") + ": password reset link");
            return StubServer.status(204);
        });
        s.api("DELETE", "logout", req -> {
            st.session(req);
            st.sessions.remove(Store.token(req.auth));
            return StubServer.status(204);
        });
        s.api("GET", "v3/user", req -> wrap("user", user(st, st.session(req), Store.token(req.auth))));
        s.api("GET", "v2/user", req -> wrap("user", user(st, st.session(req), Store.token(req.auth))));
        s.api("PATCH", "users/update_profile", req -> {
            JsonObject session = st.session(req);
            JsonObject account = st.account(session);
            JsonObject changes = req.body("user");
            JsonObject record = record(st, session);
            for (String key : new String[]{"name", "phone"}) {
                if (changes.has(key) && !changes.get(key).isJsonNull()) record.add(key, changes.get(key));
            }
            if (changes.has("new_profile_pic_url") && !changes.get("new_profile_pic_url").isJsonNull()) {
                record.add("profile_pic_url", changes.get("new_profile_pic_url"));
            }
            if (changes.has("settings") && changes.get("settings").isJsonObject()) {
                for (var e : changes.getAsJsonObject("settings").entrySet()) account.getAsJsonObject("settings").add(e.getKey(), e.getValue());
            }
            return wrap("user", user(st, session, Store.token(req.auth)));
        });
        s.api("GET", "users/schools", req -> {
            JsonObject sites = sites(st, st.session(req));
            JsonObject o = new JsonObject();
            o.add("teacher_schools", sites.get("staff_sites"));
            o.add("carer_schools", sites.get("parent_sites"));
            return o;
        });
        s.api("PATCH", "device", req -> {
            JsonObject account = st.account(st.session(req));
            account.add("device", req.body("device"));
            return StubServer.status(204);
        });
        s.api("GET", "list_options", req -> {
            st.session(req);
            return wrap("list_options", st.objects.get("list_options"));
        });
        s.api("GET", "v2/school/data", req -> {
            String school = st.schoolId(req);
            JsonObject data = new JsonObject();
            data.add("sections", Store.array(st.where("sections", o -> school.equals(str(o, "school_id")))));
            data.add("tags", Store.array(st.where("tags", o -> school.equals(str(o, "school_id")))));
            data.add("teachers", Store.array(st.where("teachers", o -> school.equals(str(o, "school_id")))));
            JsonObject learning = new JsonObject();
            learning.add("names", Store.array(st.where("learning_names", o -> school.equals(str(o, "school_id")))));
            learning.add("categories", Store.array(st.where("learning_categories", o -> school.equals(str(o, "school_id")))));
            data.add("learning_activity", learning);
            return wrap("data", data);
        });
        // uploads: content_upload hands out a URL on this server; the PUT there stores the bytes
        s.api("POST", "content_upload", req -> {
            st.session(req);
            JsonObject body = req.body();
            String name = st.newId() + "." + (str(body, "dot_file_type") == null ? "bin" : str(body, "dot_file_type").replace(".", ""));
            JsonObject o = new JsonObject();
            o.addProperty("file_name", name);
            o.addProperty("file_path", "uploads/" + name);
            o.addProperty("url", s.url() + "/uploads/" + name);
            o.addProperty("reference_url", s.url() + "/uploads/" + name);
            o.addProperty("expires_at", "2099-01-01T00:00:00.000Z");
            return o;
        });
        s.root("PUT", "/uploads/{name}", req -> {
            st.uploads.put(req.p("name"), req.bytes);
            return StubServer.status(200);
        });
        s.root("GET", "/uploads/{name}", req -> {
            byte[] b = st.uploads.get(req.p("name"));
            if (b == null) throw new Fail(404, "Not found");
            String type = java.net.URLConnection.guessContentTypeFromName(req.p("name"));
            return StubServer.bytes(200, b, type == null ? "application/octet-stream" : type);
        });
        s.root("GET", "/flags", req -> StubServer.GSON.toJsonTree(st.flags));
        s.root("GET", "/web/{page}", req -> StubServer.page(req.p("page")));
    }

    private static Object signIn(Store st, Req req) {
        JsonObject body = req.body();
        JsonObject account = st.account(str(body, "email"));
        if (account == null || !str(account, "password").equals(str(body, "password"))) {
            throw new Fail(422, "Invalid e-mail or password");
        }
        String role = str(body, "role");
        if (!account.getAsJsonArray("roles").contains(new com.google.gson.JsonPrimitive(role == null ? "" : role))) {
            throw new Fail(422, "There is no " + ("carer".equals(role) ? "parent" : "staff") + " account with this e-mail");
        }
        if (bool(account, "mfa_enabled")) {
            JsonObject o = new JsonObject();
            o.addProperty("access_to", "mfa_challenge");
            o.addProperty("role", role);
            o.addProperty("auth_token", st.open(account, role, true));
            o.add("mfa_methods", account.get("mfa_methods"));
            // an authenticator app would show this code now
            st.otps.put(str(account, "email"), code());
            return o;
        }
        return regular(st, account, role);
    }

    /** The sign-in answer that opens a session: user, sites and token. */
    static JsonObject regular(Store st, JsonObject account, String role) {
        return regular(st, account, role, str(account, "school_id"));
    }

    static JsonObject regular(Store st, JsonObject account, String role, String school) {
        String token = st.open(account, role, false);
        JsonObject session = st.sessions.get(token);
        session.addProperty("school_id", school);
        JsonObject o = new JsonObject();
        o.addProperty("access_to", "regular_requests");
        o.addProperty("role", role);
        o.addProperty("auth_token", token);
        o.add("user", user(st, session, token));
        o.add("sites", sites(st, session).get("teacher".equals(role) ? "staff_sites" : "parent_sites"));
        return o;
    }

    private static JsonObject challenge(Store st, Req req) {
        JsonObject s = st.sessions.get(Store.token(req.auth));
        if (s == null || !bool(s, "mfa_pending")) throw new Fail(401, "Sign in again");
        return s;
    }

    private static String code() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    private static void send(Store st, JsonObject account) {
        st.otps.put(str(account, "email"), code());
    }

    private static void checkCode(Store st, JsonObject account, String code) {
        String expected = st.otps.get(str(account, "email"));
        if (expected == null || !expected.equals(code)) throw new Fail(422, "The code is not valid");
        st.otps.remove(str(account, "email"));
    }

    private static JsonObject methods(JsonObject account) {
        JsonObject o = new JsonObject();
        o.add("mfa_methods", account == null ? new JsonArray() : account.get("mfa_methods"));
        o.addProperty("mfa_enabled", account != null && bool(account, "mfa_enabled"));
        return o;
    }

    /** {staff_sites, parent_sites}: the account's schools per role, the session's school as default. */
    static JsonObject sites(Store st, JsonObject session) {
        JsonObject account = st.account(session);
        JsonArray staff = new JsonArray(), parent = new JsonArray();
        for (JsonElement id : account.getAsJsonArray("school_ids")) {
            JsonObject school = st.school(id.getAsString());
            school.addProperty("is_default", id.getAsString().equals(str(session, "school_id")));
            school.add("permissions", permissions(st, account, id.getAsString()));
            if (st.find("teachers", teacherId(st, account, id.getAsString())) != null) staff.add(school);
            if (carerId(st, account, id.getAsString()) != null) parent.add(school);
        }
        JsonObject o = new JsonObject();
        o.add("staff_sites", staff);
        o.add("parent_sites", parent);
        return o;
    }

    /** The account's staff record at a school (the seed keys it by e-mail and school). */
    static String teacherId(Store st, JsonObject account, String schoolId) {
        List<JsonObject> t = st.where("teachers", o -> str(account, "email").equalsIgnoreCase(str(o, "email"))
                && schoolId.equals(str(o, "school_id")));
        return t.isEmpty() ? null : str(t.get(0), "id");
    }

    /** The account's carer record at a school: by e-mail and school, as staff records are found. */
    static String carerId(Store st, JsonObject account, String schoolId) {
        if (!account.has("carer_id")) return null;
        List<JsonObject> c = st.where("carers", o -> str(account, "email").equalsIgnoreCase(str(o, "email"))
                && schoolId.equals(str(o, "school_id")));
        return c.isEmpty() ? null : str(c.get(0), "id");
    }

    private static JsonObject permissions(Store st, JsonObject account, String schoolId) {
        JsonObject teacher = st.find("teachers", teacherId(st, account, schoolId));
        JsonObject p = new JsonObject();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            p.addProperty(PERMISSIONS[i], teacher == null ? "none" : bool(teacher, "is_admin") ? "write" : STAFF[i]);
        }
        return p;
    }

    /** The staff or carer record the session acts as. */
    static JsonObject record(Store st, JsonObject session) {
        JsonObject account = st.account(session);
        return "teacher".equals(str(session, "role"))
                ? st.get("teachers", teacherId(st, account, str(session, "school_id")))
                : st.get("carers", carerId(st, account, str(session, "school_id")));
    }

    /** The User of a session, as v3/user and sign-in answer it. */
    static JsonObject user(Store st, JsonObject session, String token) {
        JsonObject account = st.account(session);
        String role = str(session, "role");
        String schoolId = str(session, "school_id");
        JsonObject record = record(st, session);
        JsonObject u = new JsonObject();
        u.addProperty("id", str(record, "id"));
        u.addProperty("name", str(record, "name"));
        u.addProperty("email", str(account, "email"));
        u.add("phone", record.has("phone") ? record.get("phone") : record.get("mobile_phone"));
        u.add("profile_pic_url", record.get("profile_pic_url"));
        u.addProperty("auth_token", token);
        u.addProperty("current_role", role);
        JsonObject school = st.school(schoolId);
        school.addProperty("is_default", true);
        school.add("permissions", permissions(st, account, schoolId));
        u.add("current_school", school);
        if ("teacher".equals(role)) u.add("teacher", record);
        else u.add("carer", record);
        JsonObject sites = sites(st, session);
        u.add("teacher_schools", sites.get("staff_sites"));
        u.add("carer_schools", sites.get("parent_sites"));
        u.add("permissions", permissions(st, account, schoolId));
        JsonObject families = new JsonObject();
        if ("carer".equals(role)) {
            JsonObject f = new JsonObject();
            f.addProperty("id", str(record, "family_id"));
            f.addProperty("family_id", str(record, "family_id"));
            f.addProperty("name", str(record, "last_name") + " family");
            f.addProperty("active", true);
            families.add(str(record, "family_id"), f);
        }
        u.add("families", families);
        if (!account.has("settings")) {
            JsonObject settings = new JsonObject();
            for (String k : new String[]{"teacherPushNotification_ParentMessages", "teacherPushNotification_StaffMessages",
                    "teacherPushNotification_ParentSiso", "teacherEmailNotification_StaffMessages", "parentPushNotification_StaffMessages",
                    "parentPushNotification_Siso", "parentPushNotification_Events", "parentPushNotification_Transfer",
                    "parentPushNotification_PhotosVideos", "parentPushNotification_NotesLearning", "parentPushNotification_NapsMood",
                    "parentPushNotification_MealsBottle", "parentPushNotification_MedsIncident", "parentPushNotification_Bathroom",
                    "parentEmailNotification_Siso", "parentEmailNotification_StaffMessages"}) {
                settings.addProperty(k, true);
            }
            account.add("settings", settings);
        }
        u.add("settings", account.get("settings"));
        return u;
    }
}
