/*
 * Stand-in server: routes of the sign-in/out area: group attendance, the kiosk (PIN search, kids'
 * and staff sign-in/out, unlock, pickup list, the school's QR code), absences, the live sign-in
 * feed, incident reports and their signatures, and the parent app's own sign-in by code or place.
 * Tables: "siso_kids" (one row per visit of a kid to a room), "siso_teachers" (the same for staff),
 * "siso_messages" {carer_id, message, kid_ids}, "siso_codes" {school_id, code,
 * expires_at}, "absent_notes". Kids and teachers keep is_signed_in, signed_in_section_id and their
 * last visit (siso_kid / siso_teacher). Incident reports are the incident activities of the kids'
 * feed ("daily_activities", see ActivitiesRoutes); a parent's signature sets activiable.signature.signed_at.
 */
package stubserver;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.Store.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.MessagingRoutes.Viewer;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

public class SisoRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        Store st = s.store;

        // ---- group attendance (staff)
        s.api("POST", "school/siso/kids/signin", req -> group(st, staff(st, req), req.body(), "signin"));
        s.api("POST", "school/siso/kids/signout", req -> group(st, staff(st, req), req.body(), "signout"));
        s.api("POST", "school/siso/kids/transfer", req -> group(st, staff(st, req), req.body(), "transfer"));
        s.api("POST", "school/absent_kids/mark_absent", req -> {
            Viewer v = staff(st, req);
            List<JsonObject> kids = kids(st, v.school, req.body());
            for (JsonObject k : kids) if (bool(k, "is_signed_in")) throw new Fail(422, str(k, "name") + " is signed in");
            JsonArray out = new JsonArray();
            for (JsonObject k : kids) {
                k.addProperty("is_absent", true);
                JsonObject note = new JsonObject();
                note.addProperty("school_id", v.school);
                note.addProperty("kid_id", str(k, "id"));
                note.addProperty("note", str(req.body(), "note"));
                note.addProperty("created_at", MessagingRoutes.now());
                note.addProperty("teacher_id", v.id);
                st.insert("absent_notes", note);
                out.add(kidFull(st, k));
            }
            return wrap("kids", out);
        });

        // ---- kiosk
        s.api("POST", "school/siso/pins/search", req -> {
            Viewer v = staff(st, req);
            String pin = req.q("pin");
            if (pin == null || !pin.matches("\\d{4}")) throw new Fail(422, "Enter a 4-digit PIN");
            String kidId = req.q("kid_id"), teacherId = req.q("teacher_id");
            if (teacherId == null) {
                for (JsonObject c : st.where("carers", c -> v.school.equals(str(c, "school_id")) && pin.equals(str(c, "pin"))
                        && (kidId == null || MessagingRoutes.has(c, "kid_ids", kidId)))) {
                    return pinSearch(st, c, null);
                }
            }
            if (kidId == null) {
                for (JsonObject t : st.where("teachers", t -> v.school.equals(str(t, "school_id")) && pin.equals(str(t, "pin"))
                        && (teacherId == null || teacherId.equals(str(t, "id"))))) {
                    return pinSearch(st, null, t);
                }
            }
            throw new Fail(422, "Wrong PIN");
        });
        s.api("POST", "school/siso/kiosk/kid_attendance", req -> {
            Viewer v = staff(st, req);
            JsonObject in = req.body("kid_attendance");
            JsonObject carer = st.find("carers", str(in, "carer_id"));
            if (carer == null || !v.school.equals(str(carer, "school_id"))) throw new Fail(422, "Choose who picks up or drops off");
            return kidAttendance(st, v.school, carer, in, str(req.body(), "code") != null ? "qr_code" : req.body().has("geo_data")
                    && req.body().get("geo_data").isJsonObject() ? "geo" : "pin");
        });
        s.api("POST", "school/siso/kiosk/teacher_attendance", req -> {
            Viewer v = staff(st, req);
            JsonObject in = req.body("teacher_attendance");
            JsonObject t = st.find("teachers", str(in, "teacher_id"));
            if (t == null || !v.school.equals(str(t, "school_id"))) throw new Fail(422, "Choose a staff member");
            String action = str(in, "siso_action"), time = MessagingRoutes.now();
            boolean in_ = bool(t, "is_signed_in");
            JsonObject last = t.has("siso_teacher") && t.get("siso_teacher").isJsonObject() ? t.getAsJsonObject("siso_teacher") : null;
            if ("signin".equals(action)) {
                if (in_) throw new Fail(422, str(t, "name") + " is already clocked in");
                String room = str(in, "section_id") != null ? room(st, v.school, str(in, "section_id")) : str(t, "section_id");
                teacherVisit(st, t, room, time, in.get("questions"));
            } else if ("signout".equals(action) || "transfer".equals(action)) {
                if (!in_) throw new Fail(422, str(t, "name") + " is not clocked in");
                String room = "transfer".equals(action) ? room(st, v.school, str(in, "section_id")) : null;
                if (room != null && room.equals(str(last, "section_id"))) throw new Fail(422, str(t, "name") + " is already in this room");
                JsonObject visit = st.find("siso_teachers", str(last, "id"));
                if (visit != null) visit.addProperty("sign_out_time", time);
                last.addProperty("sign_out_time", time);
                t.addProperty("is_signed_in", false);
                if (room != null) teacherVisit(st, t, room, time, in.get("questions"));
            } else {
                throw new Fail(422, "Unknown action");
            }
            return wrap("teacher", teacherJson(t));
        });
        s.api("POST", "school/siso/kiosk/auth", req -> {
            JsonObject account = st.account(st.session(req));
            String email = req.q("email"), password = req.q("password");
            if (email == null || !email.trim().equalsIgnoreCase(str(account, "email")) || !str(account, "password").equals(password)) {
                throw new Fail(422, "Wrong email or password");
            }
            return StubServer.status(204);
        });
        s.api("POST", "school/siso/kids/search", req -> {
            Viewer v = staff(st, req);
            JsonObject kid = st.find("kids", req.q("kid_id"));
            if (kid == null || !v.school.equals(str(kid, "school_id"))) throw new Fail(404, "Not found");
            JsonArray carers = new JsonArray();
            for (JsonObject c : st.where("carers", c -> MessagingRoutes.has(c, "kid_ids", str(kid, "id")))) carers.add(carerJson(st, c, false));
            JsonObject o = wrap("kid", kidFull(st, kid));
            o.add("carers", carers);
            return o;
        });
        s.api("POST", "school/siso/codes", req -> {
            Viewer v = staff(st, req);
            JsonObject row = new JsonObject();
            row.addProperty("school_id", v.school);
            row.addProperty("code", "KLP-" + v.school + "-" + Long.toHexString(RANDOM.nextLong() & 0xffffffffL));
            row.addProperty("expires_at", OffsetDateTime.now().plusHours(2).format(MessagingRoutes.API_TIME));
            st.insert("siso_codes", row);
            JsonObject code = new JsonObject();
            code.addProperty("data", Base64.getEncoder().encodeToString(Qr.png(str(row, "code"))));
            code.addProperty("expires_at", str(row, "expires_at"));
            return wrap("code", code);
        });

        // ---- live sign-in feed
        s.api("GET", "school/siso/kids", req -> {
            Viewer v = staff(st, req);
            String room = req.q("section_id");
            boolean out = "sign_out_time".equals(req.q("sort_by"));
            String key = out ? "sign_out_time" : "sign_in_time";
            List<JsonObject> rows = st.where("siso_kids", r -> v.school.equals(str(r, "school_id"))
                    && (room == null || room.equals(str(r, "section_id"))) && str(r, key) != null);
            rows.sort(MessagingRoutes.byTime(key).reversed());
            List<JsonObject> json = new ArrayList<>();
            for (JsonObject r : rows) json.add(sisoKidJson(st, r));
            return Store.page("siso_kids", json, req, 20);
        });
        s.api("GET", "school/siso/kids/{id}", req -> {
            Viewer v = staff(st, req);
            JsonObject r = st.find("siso_kids", req.p("id"));
            if (r == null || !v.school.equals(str(r, "school_id"))) throw new Fail(404, "Not found");
            return wrap("siso_kid", sisoKidJson(st, r));
        });

        // ---- incident reports (the incident activities of the kids' feed)
        s.api("GET", "school/siso/kids/{kid_id}/incidents/{incident_id}", req -> {
            Viewer v = staff(st, req);
            return wrap("incident", incidentJson(incident(st, v.school, req), req.p("kid_id")));
        });
        s.api("PATCH", "school/siso/kids/{kid_id}/incidents/{incident_id}/sign", req -> {
            Viewer v = staff(st, req);
            JsonObject incident = incident(st, v.school, req);
            JsonObject carer = st.find("carers", str(req.body(), "carer_id"));
            if (carer == null || !MessagingRoutes.has(carer, "kid_ids", req.p("kid_id"))) throw new Fail(422, "Choose the kid's parent");
            return sign(incident, carer, req.body());
        });
        s.api("GET", "parent/kids/{kid_id}/incidents/{incident_id}", req -> {
            Viewer v = carer(st, req);
            JsonObject incident = incident(st, v.school, req);
            if (!MessagingRoutes.has(v.record, "kid_ids", req.p("kid_id")) || bool(incident, "is_staff_only")) throw new Fail(404, "Not found");
            return wrap("incident", incidentJson(incident, req.p("kid_id")));
        });
        s.api("PATCH", "parent/kids/{kid_id}/incidents/{incident_id}/sign", req -> {
            Viewer v = carer(st, req);
            JsonObject incident = incident(st, v.school, req);
            if (!MessagingRoutes.has(v.record, "kid_ids", req.p("kid_id")) || bool(incident, "is_staff_only")) throw new Fail(404, "Not found");
            return sign(incident, v.record, req.body());
        });

        // ---- parent app sign-in/out
        s.api("POST", "parent/siso/codes/search", req -> {
            Viewer v = carer(st, req);
            source(st, v.school, req.body());
            return pinSearch(st, v.record, null);
        });
        s.api("POST", "parent/siso/kiosk/kid_attendance", req -> {
            Viewer v = carer(st, req);
            String source = source(st, v.school, req.body());
            JsonObject in = req.body("kid_attendance");
            in.addProperty("carer_id", v.id);
            return kidAttendance(st, v.school, v.record, in, source);
        });
    }

    private static Viewer staff(Store st, Req req) {
        Viewer v = MessagingRoutes.viewer(st, req);
        if (!v.staff) throw new Fail(403, "Only staff can do this");
        return v;
    }

    private static Viewer carer(Store st, Req req) {
        Viewer v = MessagingRoutes.viewer(st, req);
        if (v.staff) throw new Fail(403, "Only parents can do this");
        return v;
    }

    /** The room's id when it is a room of the school; 422 otherwise. */
    private static String room(Store st, String school, String id) {
        JsonObject room = st.find("sections", id);
        if (room == null || !school.equals(str(room, "school_id"))) throw new Fail(422, "Choose a room");
        return id;
    }

    private static List<JsonObject> kids(Store st, String school, JsonObject in) {
        List<JsonObject> kids = new ArrayList<>();
        if (in.has("kid_ids") && in.get("kid_ids").isJsonArray()) {
            for (JsonElement id : in.getAsJsonArray("kid_ids")) {
                JsonObject k = st.find("kids", id.getAsString());
                if (k == null || !school.equals(str(k, "school_id"))) throw new Fail(422, "Choose kids of this school");
                kids.add(k);
            }
        }
        if (kids.isEmpty()) throw new Fail(422, "Choose at least one kid");
        return kids;
    }

    private static String time(JsonObject in) {
        String t = str(in, "time");
        try {
            return t == null ? MessagingRoutes.now() : OffsetDateTime.parse(t, MessagingRoutes.API_TIME).format(MessagingRoutes.API_TIME);
        } catch (DateTimeParseException e) {
            throw new Fail(422, "Invalid time");
        }
    }

    /** Sign-in, sign-out or transfer of several kids by staff; all are checked before any changes. */
    private static JsonObject group(Store st, Viewer v, JsonObject in, String action) {
        List<JsonObject> kids = kids(st, v.school, in);
        String time = time(in);
        String by = str(in, "siso_by") != null && !str(in, "siso_by").trim().isEmpty() ? str(in, "siso_by").trim() : str(v.record, "name");
        String room = null;
        if ("transfer".equals(action) || ("signin".equals(action) && str(in, "section_id") != null)) room = room(st, v.school, str(in, "section_id"));
        for (JsonObject k : kids) {
            boolean in_ = bool(k, "is_signed_in");
            if ("signin".equals(action) && in_) throw new Fail(422, str(k, "name") + " is already signed in");
            if (!"signin".equals(action) && !in_) throw new Fail(422, str(k, "name") + " is not signed in");
            if ("transfer".equals(action) && room.equals(str(k, "signed_in_section_id"))) throw new Fail(422, str(k, "name") + " is already in this room");
        }
        JsonArray out = new JsonArray();
        for (JsonObject k : kids) {
            if (!"signin".equals(action)) signOut(st, k, time, by, null, null, null);
            if (!"signout".equals(action)) signIn(st, k, room == null ? str(k, "section_id") : room, time, by, null, null, null);
            out.add(kidFull(st, k));
        }
        return wrap("kids", out);
    }

    /** A carer signs some of their kids (own or carpool) in or out at the kiosk or from the phone. */
    private static JsonObject kidAttendance(Store st, String school, JsonObject carer, JsonObject in, String source) {
        List<JsonObject> kids = kids(st, school, in);
        String action = str(in, "siso_action");
        if (!"signin".equals(action) && !"signout".equals(action)) throw new Fail(422, "Unknown action");
        for (JsonObject k : kids) {
            if (!MessagingRoutes.has(carer, "kid_ids", str(k, "id"))) throw new Fail(422, str(carer, "name") + " may not pick up " + str(k, "name"));
            if ("signin".equals(action) == bool(k, "is_signed_in")) {
                throw new Fail(422, str(k, "name") + ("signin".equals(action) ? " is already signed in" : " is not signed in"));
            }
        }
        String time = MessagingRoutes.now();
        JsonElement forms = in.get("questions");
        JsonArray out = new JsonArray();
        for (JsonObject k : kids) {
            if ("signin".equals(action)) signIn(st, k, str(k, "section_id"), time, str(carer, "name"), source, forms, str(in, "signature_url"));
            else signOut(st, k, time, str(carer, "name"), source, forms, str(in, "signature_url"));
            out.add(kidFull(st, k));
        }
        return wrap("kids", out);
    }

    private static void signIn(Store st, JsonObject k, String room, String time, String by, String source, JsonElement forms, String signature) {
        JsonObject visit = new JsonObject();
        visit.addProperty("school_id", str(k, "school_id"));
        visit.addProperty("kid_id", str(k, "id"));
        visit.addProperty("section_id", room);
        visit.addProperty("sign_in_time", time);
        visit.add("sign_out_time", null);
        visit.addProperty("signed_in_by", by);
        visit.addProperty("sign_in_source", source);
        visit.addProperty("sign_in_signature_url", signature);
        visit.add("kiosk_forms", new JsonArray());
        addForms(visit, forms);
        st.insert("siso_kids", visit);
        k.addProperty("is_signed_in", true);
        k.addProperty("is_absent", false);
        k.addProperty("signed_in_section_id", room);
        k.add("siso_kid", summary(visit));
    }

    private static void signOut(Store st, JsonObject k, String time, String by, String source, JsonElement forms, String signature) {
        JsonObject last = k.has("siso_kid") && k.get("siso_kid").isJsonObject() ? k.getAsJsonObject("siso_kid") : null;
        JsonObject visit = last == null ? null : st.find("siso_kids", str(last, "id"));
        if (visit != null) {
            visit.addProperty("sign_out_time", time);
            visit.addProperty("signed_out_by", by);
            visit.addProperty("sign_out_source", source);
            visit.addProperty("sign_out_signature_url", signature);
            addForms(visit, forms);
            k.add("siso_kid", summary(visit));
        }
        k.addProperty("is_signed_in", false);
        k.addProperty("is_napping", false);
        k.add("signed_in_section_id", null);
    }

    private static void addForms(JsonObject visit, JsonElement forms) {
        if (forms != null && forms.isJsonArray()) visit.getAsJsonArray("kiosk_forms").addAll(forms.getAsJsonArray());
        visit.addProperty("has_kiosk_form", visit.getAsJsonArray("kiosk_forms").size() > 0);
    }

    private static JsonObject summary(JsonObject visit) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "section_id", "sign_in_time", "sign_out_time"}) o.add(key, visit.get(key));
        return o;
    }

    private static void teacherVisit(Store st, JsonObject t, String room, String time, JsonElement forms) {
        JsonObject visit = new JsonObject();
        visit.addProperty("school_id", str(t, "school_id"));
        visit.addProperty("teacher_id", str(t, "id"));
        visit.addProperty("section_id", room);
        visit.addProperty("sign_in_time", time);
        visit.add("sign_out_time", null);
        visit.add("kiosk_forms", forms != null && forms.isJsonArray() ? forms : new JsonArray());
        st.insert("siso_teachers", visit);
        t.addProperty("is_signed_in", true);
        t.add("siso_teacher", summary(visit));
    }

    private static JsonObject teacherJson(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("is_signed_in", bool(t, "is_signed_in"));
        o.addProperty("is_admin", bool(t, "is_admin"));
        return o;
    }

    /** KidFull with the incident reports its parents have yet to sign. */
    private static JsonObject kidFull(Store st, JsonObject kid) {
        JsonObject k = st.kid(kid);
        k.addProperty("is_signed_in", bool(kid, "is_signed_in"));
        JsonArray incidents = new JsonArray();
        for (JsonObject row : incidentRows(st, str(kid, "school_id"), str(kid, "id"))) {
            JsonObject signature = signature(row);
            if (!bool(row, "is_staff_only") && str(signature, "requested_at") != null && str(signature, "signed_at") == null) {
                incidents.add(incidentJson(row, str(kid, "id")));
            }
        }
        k.add("incidents", incidents);
        return k;
    }

    /** A carer with their kids, carpool kids and the school's messages for them; or a staff member. */
    private static JsonObject pinSearch(Store st, JsonObject carer, JsonObject teacher) {
        JsonObject o = new JsonObject();
        o.add("carer", carer == null ? null : carerJson(st, carer, true));
        o.add("teacher", teacher == null ? null : teacherJson(teacher));
        return o;
    }

    private static JsonObject carerJson(Store st, JsonObject carer, boolean withKids) {
        JsonObject c = carer.deepCopy();
        c.remove("kid_ids");
        JsonArray kids = new JsonArray(), carpool = new JsonArray(), messages = new JsonArray();
        if (withKids && carer.has("kid_ids")) {
            for (JsonElement id : carer.getAsJsonArray("kid_ids")) {
                JsonObject k = st.find("kids", id.getAsString());
                if (k != null) ("carpool".equals(str(carer, "relation")) ? carpool : kids).add(kidFull(st, k));
            }
        }
        for (JsonObject m : st.where("siso_messages", m -> str(carer, "id").equals(str(m, "carer_id")))) {
            JsonObject msg = new JsonObject();
            msg.addProperty("id", str(m, "id"));
            msg.addProperty("message", str(m, "message"));
            JsonArray names = new JsonArray();
            for (JsonElement id : m.getAsJsonArray("kid_ids")) {
                JsonObject k = st.find("kids", id.getAsString());
                if (k != null) names.add(str(k, "name"));
            }
            msg.add("kid_names", names);
            messages.add(msg);
        }
        c.add("kids", kids);
        c.add("carpool_kids", carpool);
        c.add("siso_messages", messages);
        return c;
    }

    private static JsonObject sisoKidJson(Store st, JsonObject r) {
        JsonObject o = r.deepCopy();
        o.remove("school_id");
        JsonObject kid = st.find("kids", str(r, "kid_id"));
        o.add("kid", kid == null ? null : MessagingRoutes.kidLite(kid));
        JsonObject room = st.find("sections", str(r, "section_id"));
        o.addProperty("section_name", room == null ? "" : str(room, "name"));
        o.addProperty("has_kiosk_form", bool(r, "has_kiosk_form"));
        return o;
    }

    /** The incident activities of a kid at a school. */
    private static List<JsonObject> incidentRows(Store st, String school, String kidId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : ActivitiesRoutes.rows(st)) {
            if ("incident_activity".equals(str(row, "activity_type")) && school.equals(str(row, "school_id"))
                    && row.get("activiable").isJsonObject() && ActivitiesRoutes.forKids(row, List.of(kidId))) out.add(row);
        }
        return out;
    }

    /** The incident activity of the path's kid whose incident has the path's id; 404 otherwise. */
    private static JsonObject incident(Store st, String school, Req req) {
        for (JsonObject row : incidentRows(st, school, req.p("kid_id"))) {
            if (req.p("incident_id").equals(str(row.getAsJsonObject("activiable"), "id"))) return row;
        }
        throw new Fail(404, "Not found");
    }

    private static JsonObject incidentJson(JsonObject row, String kidId) {
        JsonObject o = ActivitiesRoutes.incident(row);
        o.addProperty("kid_id", kidId);
        if (o.get("time") == null || o.get("time").isJsonNull()) o.add("time", row.get("activity_time"));
        return o;
    }

    private static JsonObject signature(JsonObject row) {
        JsonObject a = row.getAsJsonObject("activiable");
        if (!a.has("signature") || !a.get("signature").isJsonObject()) a.add("signature", new JsonObject());
        return a.getAsJsonObject("signature");
    }

    /** Signs once; a signed report answers 404, which the app reads as "already signed". */
    private static JsonObject sign(JsonObject row, JsonObject carer, JsonObject in) {
        JsonObject signature = signature(row);
        if (str(signature, "signed_at") != null) throw new Fail(404, "This incident is already signed");
        String url = str(in.has("signature") && in.get("signature").isJsonObject() ? in.getAsJsonObject("signature") : null, "signature_url");
        if (url == null || url.isEmpty()) throw new Fail(422, "Sign the report first");
        signature.addProperty("signed_at", MessagingRoutes.now());
        JsonObject a = row.getAsJsonObject("activiable");
        a.addProperty("parent_signature_url", url);
        a.addProperty("signed_by", str(carer, "id"));
        return wrap("signature", signature.deepCopy());
    }

    /** How a parent proves being at the school: the school's current code, or a position near it. */
    private static String source(Store st, String school, JsonObject in) {
        String code = str(in, "code");
        if (code != null) {
            OffsetDateTime now = OffsetDateTime.now();
            for (JsonObject c : st.where("siso_codes", c -> school.equals(str(c, "school_id")) && code.trim().equals(str(c, "code")))) {
                if (OffsetDateTime.parse(str(c, "expires_at"), MessagingRoutes.API_TIME).isAfter(now)) return "qr_code";
            }
            throw new Fail(422, "This code is not valid; scan the code shown at the school");
        }
        JsonObject geo = in.has("geo_data") && in.get("geo_data").isJsonObject() ? in.getAsJsonObject("geo_data") : null;
        JsonObject s = st.find("schools", school);
        if (geo == null || !geo.has("latitude") || !geo.has("longitude")) throw new Fail(422, "Scan the school's code or share your position");
        if (s == null || !s.has("latitude") || !s.has("longitude")) throw new Fail(422, "The school has no position");
        double d = metres(geo.get("latitude").getAsDouble(), geo.get("longitude").getAsDouble(),
                s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
        double radius = s.has("geo_distance") ? s.get("geo_distance").getAsDouble() : 150;
        if (d > radius) throw new Fail(422, "You are not at the school");
        return "geo";
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A QR code (version 2, error correction L, byte mode, mask 0) of up to 32 bytes, as a PNG. */
    static class Qr {
        private static final int SIZE = 25, DATA = 34, EC = 10;

        static byte[] png(String text) {
            boolean[][] m = matrix(text.getBytes(StandardCharsets.UTF_8));
            int scale = 8, border = 4, px = (SIZE + 2 * border) * scale;
            BufferedImage img = new BufferedImage(px, px, BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < px; y++) {
                for (int x = 0; x < px; x++) {
                    int r = y / scale - border, c = x / scale - border;
                    boolean dark = r >= 0 && c >= 0 && r < SIZE && c < SIZE && m[r][c];
                    img.setRGB(x, y, dark ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static boolean[][] matrix(byte[] text) {
            if (text.length > 32) throw new IllegalArgumentException("too long for a version 2 code");
            // data codewords: mode 0100, 8-bit length, bytes, terminator, then pad bytes
            int[] data = new int[DATA];
            int bit = 0;
            bit = put(data, bit, 0b0100, 4);
            bit = put(data, bit, text.length, 8);
            for (byte b : text) bit = put(data, bit, b & 0xFF, 8);
            int used = (bit + 4 + 7) / 8;
            for (int i = used, pad = 0xEC; i < DATA; i++, pad ^= 0xEC ^ 0x11) data[i] = pad;
            int[] all = new int[DATA + EC];
            System.arraycopy(data, 0, all, 0, DATA);
            System.arraycopy(ecc(data), 0, all, DATA, EC);

            boolean[][] m = new boolean[SIZE][SIZE], fn = new boolean[SIZE][SIZE];
            for (int i = 0; i < SIZE; i++) {
                set(m, fn, 6, i, i % 2 == 0);
                set(m, fn, i, 6, i % 2 == 0);
            }
            for (int[] c : new int[][]{{3, 3}, {3, SIZE - 4}, {SIZE - 4, 3}}) {
                for (int dy = -4; dy <= 4; dy++) for (int dx = -4; dx <= 4; dx++) {
                    int r = c[0] + dy, col = c[1] + dx, d = Math.max(Math.abs(dx), Math.abs(dy));
                    if (r >= 0 && r < SIZE && col >= 0 && col < SIZE) set(m, fn, r, col, d != 2 && d != 4);
                }
            }
            for (int dy = -2; dy <= 2; dy++) for (int dx = -2; dx <= 2; dx++) set(m, fn, 18 + dy, 18 + dx, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
            // format information: level L (01), mask 0
            int fmt = 1 << 3, rem = fmt;
            for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
            int bits = (fmt << 10 | rem) ^ 0x5412;
            for (int i = 0; i <= 5; i++) set(m, fn, i, 8, bit(bits, i));
            set(m, fn, 7, 8, bit(bits, 6));
            set(m, fn, 8, 8, bit(bits, 7));
            set(m, fn, 8, 7, bit(bits, 8));
            for (int i = 9; i < 15; i++) set(m, fn, 8, 14 - i, bit(bits, i));
            for (int i = 0; i < 8; i++) set(m, fn, 8, SIZE - 1 - i, bit(bits, i));
            for (int i = 8; i < 15; i++) set(m, fn, SIZE - 15 + i, 8, bit(bits, i));
            set(m, fn, SIZE - 8, 8, true);
            // codewords in the zigzag, masked with (row + column) % 2 == 0
            int i = 0;
            for (int right = SIZE - 1; right >= 1; right -= 2) {
                if (right == 6) right = 5;
                for (int vert = 0; vert < SIZE; vert++) {
                    for (int j = 0; j < 2; j++) {
                        int x = right - j, y = ((right + 1) & 2) == 0 ? SIZE - 1 - vert : vert;
                        if (fn[y][x]) continue;
                        boolean dark = i < all.length * 8 && bit(all[i >>> 3], 7 - (i & 7));
                        i++;
                        m[y][x] = dark ^ ((x + y) % 2 == 0);
                    }
                }
            }
            return m;
        }

        private static int put(int[] data, int bit, int value, int len) {
            for (int i = len - 1; i >= 0; i--, bit++) if (((value >>> i) & 1) != 0) data[bit >>> 3] |= 0x80 >>> (bit & 7);
            return bit;
        }

        private static boolean bit(int x, int i) {
            return ((x >>> i) & 1) != 0;
        }

        private static void set(boolean[][] m, boolean[][] fn, int row, int col, boolean dark) {
            m[row][col] = dark;
            fn[row][col] = true;
        }

        /** Reed-Solomon remainder over GF(256), polynomial 0x11D. */
        private static int[] ecc(int[] data) {
            int[] gen = new int[EC];
            gen[EC - 1] = 1;
            int root = 1;
            for (int i = 0; i < EC; i++) {
                for (int j = 0; j < EC; j++) {
                    gen[j] = mul(gen[j], root);
                    if (j + 1 < EC) gen[j] ^= gen[j + 1];
                }
                root = mul(root, 2);
            }
            int[] rem = new int[EC];
            for (int b : data) {
                int factor = b ^ rem[0];
                System.arraycopy(rem, 1, rem, 0, EC - 1);
                rem[EC - 1] = 0;
                for (int i = 0; i < EC; i++) rem[i] ^= mul(gen[i], factor);
            }
            return rem;
        }

        private static int mul(int x, int y) {
            int z = 0;
            for (int i = 7; i >= 0; i--) {
                z = (z << 1) ^ ((z >>> 7) * 0x11D);
                z ^= ((y >>> i) & 1) * x;
            }
            return z;
        }
    }
}
