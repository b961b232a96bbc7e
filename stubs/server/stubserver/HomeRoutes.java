/*
 * Stand-in server: routes of the home area: the kid roster and its filters, kid search and kid
 * records, tags, rooms (sections) with their ratios and dashboards, switching school and the
 * school's counts.
 */
package stubserver;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.Store.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

public class HomeRoutes {

    private static final String KID_FILTER = "filters[kid][";
    private static final DateTimeFormatter API_TIME = ActivitiesRoutes.ISO;
    /** Dashboard tiles, by the activity type rooms' settings and activities use. */
    private static final String[] TILE_TYPES = {"nap_activity", "bottle_activity", "bathroom_activity"};

    static void register(StubServer s) {
        Store st = s.store;

        // ---- kids: lists (the named lists before school/kids/{kid_id}, which would match them)
        s.api("GET", "school/kids", req -> wrap("kids", kidList(st, req, true)));
        s.api("GET", "school/kids/v2_kids", req -> wrap("kids", kidList(st, req, true)));
        s.api("GET", "school/kids/add_student_kids", req -> wrap("kids", kidList(st, req, true)));
        s.api("GET", "school/kids/parent_kiosk_kids", req -> wrap("kids", kidList(st, req, true)));
        s.api("GET", "school/kids/attendance_kids", req -> wrap("kids", kidList(st, req, true)));
        s.api("GET", "school/search/kids", req -> {
            String name = req.q(KID_FILTER + "name]");
            if (name == null || name.trim().length() < 3) throw new Fail(422, "Type at least 3 characters");
            String needle = name.trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement k : kidList(st, req, false)) {
                if (str(k.getAsJsonObject(), "name").toLowerCase().contains(needle)) found.add(k.getAsJsonObject());
            }
            JsonObject page = Store.page("kids", found, req, 20);
            JsonObject pagination = new JsonObject();
            for (String key : new String[]{"page", "perPage", "total"}) pagination.add(key, page.remove(key));
            page.add("meta", wrap("pagination", pagination));
            return page;
        });

        // ---- kids: one record
        s.api("POST", "school/kids", req -> {
            String school = st.schoolId(req);
            JsonObject in = req.body("kid");
            String first = trimmed(in, "first_name");
            if (first == null) throw new Fail(422, "First name can't be blank");
            String section = str(in, "section_id");
            if (section == null || room(st, school, section) == null) throw new Fail(422, "Choose a room for the kid");
            JsonObject row = new JsonObject();
            row.addProperty("school_id", school);
            row.addProperty("family_id", st.newId());
            row.addProperty("section_id", section);
            row.add("signed_in_section_id", null);
            row.addProperty("registration_status", "active");
            for (String k : new String[]{"dob", "allergy", "medications", "note"}) row.addProperty(k, str(in, k) == null ? "" : str(in, k));
            for (String k : new String[]{"is_signed_in", "is_absent", "is_napping"}) row.addProperty(k, false);
            row.add("hide_messages", new JsonArray());
            row.add("time_schedule", new JsonArray());
            row.add("tag_ids", new JsonArray());
            setName(row, first, trimmed(in, "last_name"));
            row.addProperty("color", "#9575CD");
            st.insert("kids", row);
            return wrap("kid", kid(st, row));
        });
        s.api("GET", "school/kids/{kid_id}", req -> wrap("kid", kid(st, kidRow(st, req))));
        s.api("PATCH", "school/kids/{kid_id}", req -> {
            String school = st.schoolId(req);
            JsonObject row = kidRow(st, req);
            JsonObject in = req.body("kid");
            if (in.has("first_name") || in.has("last_name")) {
                String first = in.has("first_name") ? trimmed(in, "first_name") : str(row, "first_name");
                if (first == null) throw new Fail(422, "First name can't be blank");
                setName(row, first, in.has("last_name") ? trimmed(in, "last_name") : str(row, "last_name"));
            }
            if (str(in, "section_id") != null) {
                if (room(st, school, str(in, "section_id")) == null) throw new Fail(422, "Unknown room");
                row.addProperty("section_id", str(in, "section_id"));
            }
            if (in.has("tag_ids") && in.get("tag_ids").isJsonArray()) {
                for (JsonElement id : in.getAsJsonArray("tag_ids")) {
                    JsonObject tag = st.find("tags", id.getAsString());
                    if (tag == null || !school.equals(str(tag, "school_id"))) throw new Fail(422, "Unknown tag");
                }
                row.add("tag_ids", in.get("tag_ids"));
            }
            for (String k : new String[]{"dob", "allergy", "medications", "note", "street_address", "city", "state", "zip", "time_schedule"}) {
                if (in.has(k) && !in.get(k).isJsonNull()) row.add(k, in.get(k));
            }
            if (str(in, "new_profile_pic_url") != null) row.addProperty("profile_pic_url", str(in, "new_profile_pic_url"));
            return wrap("kid", kid(st, row));
        });
        s.api("DELETE", "school/kids/{kid_id}", req -> {
            JsonObject row = kidRow(st, req);
            st.all("kids").remove(row);
            for (JsonObject carer : st.all("carers")) {
                if (carer.has("kid_ids")) carer.getAsJsonArray("kid_ids").remove(row.get("id"));
            }
            return StubServer.status(204);
        });

        // ---- tags
        s.api("GET", "school/tags", req -> wrap("tags", Store.array(inSchool(st, "tags", st.schoolId(req)))));
        s.api("POST", "school/tags", req -> {
            String school = st.schoolId(req);
            JsonObject row = new JsonObject();
            row.addProperty("school_id", school);
            row.addProperty("name", uniqueName(st, "tags", school, req.body("tag"), null, "tag"));
            return wrap("tag", st.insert("tags", row));
        });
        s.api("PATCH", "school/tags/{tag_id}", req -> {
            String school = st.schoolId(req);
            JsonObject row = owned(st, "tags", req.p("tag_id"), school);
            row.addProperty("name", uniqueName(st, "tags", school, req.body("tag"), str(row, "id"), "tag"));
            return wrap("tag", row);
        });
        s.api("DELETE", "school/tags/{tag_id}", req -> {
            JsonObject row = owned(st, "tags", req.p("tag_id"), st.schoolId(req));
            st.all("tags").remove(row);
            for (JsonObject k : st.all("kids")) {
                if (k.has("tag_ids")) k.getAsJsonArray("tag_ids").remove(row.get("id"));
            }
            return StubServer.status(204);
        });

        // ---- rooms
        s.api("GET", "school/sections", req -> wrap("sections", Store.array(inSchool(st, "sections", st.schoolId(req)))));
        s.api("GET", "school/sections/ratios", req -> {
            String school = st.schoolId(req);
            JsonArray ratios = new JsonArray();
            for (JsonObject room : inSchool(st, "sections", school)) {
                JsonObject r = room.deepCopy();
                r.add("attendance", attendance(st, school, str(room, "id")));
                ratios.add(r);
            }
            JsonObject total = new JsonObject();
            total.addProperty("id", "total");
            total.addProperty("name", "Total");
            total.add("attendance", attendance(st, school, null));
            ratios.add(total);
            return wrap("ratios", ratios);
        });
        s.api("POST", "school/sections", req -> {
            String school = st.schoolId(req);
            JsonObject row = new JsonObject();
            row.addProperty("school_id", school);
            row.addProperty("name", uniqueName(st, "sections", school, req.body("section"), null, "room"));
            row.addProperty("group_entity", false);
            row.addProperty("dashboard_enabled", false);
            row.add("dashboard_settings", new JsonArray());
            return wrap("section", st.insert("sections", row));
        });
        s.api("PATCH", "school/sections/{section_id}", req -> {
            String school = st.schoolId(req);
            JsonObject row = owned(st, "sections", req.p("section_id"), school);
            if (bool(row, "group_entity")) throw new Fail(422, "This room is managed by the corporate account");
            JsonObject in = req.body("section");
            if (in.has("name")) row.addProperty("name", uniqueName(st, "sections", school, in, str(row, "id"), "room"));
            if (in.has("dashboard_enabled") && !in.get("dashboard_enabled").isJsonNull()) row.add("dashboard_enabled", in.get("dashboard_enabled"));
            if (in.has("dashboard_settings") && in.get("dashboard_settings").isJsonArray()) row.add("dashboard_settings", in.get("dashboard_settings"));
            return wrap("section", row);
        });
        s.api("DELETE", "school/sections/{section_id}", req -> {
            String school = st.schoolId(req);
            JsonObject row = owned(st, "sections", req.p("section_id"), school);
            String id = str(row, "id");
            if (bool(row, "group_entity")) throw new Fail(422, "This room is managed by the corporate account");
            if (!signedInKids(st, school, id).isEmpty()) throw new Fail(422, "Kids are signed in to this room; sign them out or move them first");
            for (JsonObject k : inSchool(st, "kids", school)) if (id.equals(str(k, "section_id"))) k.add("section_id", null);
            for (JsonObject t : inSchool(st, "teachers", school)) if (id.equals(str(t, "section_id"))) t.add("section_id", null);
            st.all("sections").remove(row);
            return StubServer.status(204);
        });
        s.api("GET", "school/sections/{id}/signed_in_kids", req -> {
            String school = st.schoolId(req);
            String id = roomOrTotal(st, school, req.p("id"));
            JsonArray kids = new JsonArray();
            for (JsonObject k : signedInKids(st, school, id)) kids.add(kid(st, k));
            return wrap("kids", kids);
        });
        s.api("GET", "school/sections/{id}/signed_in_teachers", req -> {
            String school = st.schoolId(req);
            return wrap("teachers", Store.array(signedInStaff(st, school, roomOrTotal(st, school, req.p("id")))));
        });
        s.api("GET", "school/sections/{id}/dashboard_activities", req -> {
            String school = st.schoolId(req);
            JsonObject room = owned(st, "sections", req.p("id"), school);
            JsonArray kids = new JsonArray();
            for (JsonObject k : signedInKids(st, school, str(room, "id"))) {
                JsonObject d = new JsonObject();
                for (String key : new String[]{"id", "first_name", "last_name", "name", "profile_pic_url", "initials", "color", "allergy"}) {
                    d.add(key, k.has(key) ? k.get(key) : null);
                }
                d.addProperty("is_napping", bool(k, "is_napping"));
                d.add("dashboard_activities", dashboardActivities(st, school, room, str(k, "id")));
                kids.add(d);
            }
            return wrap("kids", kids);
        });
        s.api("GET", "school/sections/{id}/daily_activity_reminders", req -> {
            String school = st.schoolId(req);
            JsonObject room = owned(st, "sections", req.p("id"), school);
            JsonArray reminders = new JsonArray();
            for (JsonObject k : signedInKids(st, school, str(room, "id"))) {
                for (JsonElement a : dashboardActivities(st, school, room, str(k, "id"))) {
                    JsonObject activity = a.getAsJsonObject();
                    if (str(activity, "reminder_time") == null) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("kid_id", str(k, "id"));
                    r.addProperty("activity_type", str(activity, "activity_type"));
                    r.addProperty("time", str(activity, "reminder_time"));
                    reminders.add(r);
                }
            }
            return wrap("daily_activity_reminders", reminders);
        });
        s.api("GET", "school/teachers/{teacher_id}/sections", req -> {
            String school = st.schoolId(req);
            JsonObject teacher = owned(st, "teachers", req.p("teacher_id"), school);
            // the room worked in now, then the own room, then the others
            List<JsonObject> rooms = new ArrayList<>();
            JsonObject siso = teacher.has("siso_teacher") && teacher.get("siso_teacher").isJsonObject() ? teacher.getAsJsonObject("siso_teacher") : null;
            for (String id : new String[]{bool(teacher, "is_signed_in") ? str(siso, "section_id") : null, str(teacher, "section_id")}) {
                JsonObject room = id == null ? null : room(st, school, id);
                if (room != null && !rooms.contains(room)) rooms.add(room);
            }
            for (JsonObject room : inSchool(st, "sections", school)) if (!rooms.contains(room)) rooms.add(room);
            int page = Math.max(1, req.q("page") == null ? 1 : Integer.parseInt(req.q("page")));
            int per = req.q("per_page") == null ? 20 : Integer.parseInt(req.q("per_page"));
            int from = Math.min(rooms.size(), (page - 1) * per);
            return wrap("sections", Store.array(rooms.subList(from, Math.min(rooms.size(), from + per))));
        });

        // ---- school
        s.api("POST", "schools/change", req -> {
            JsonObject session = st.session(req);
            JsonObject account = st.account(session);
            String school = str(req.body(), "school_id");
            String role = str(req.body(), "auth_for") == null ? str(session, "role") : str(req.body(), "auth_for");
            boolean member = school != null && account.getAsJsonArray("school_ids").contains(new JsonPrimitive(school));
            boolean hasRole = "teacher".equals(role) ? AuthRoutes.teacherId(st, account, school == null ? "" : school) != null
                    : AuthRoutes.carerId(st, account, school == null ? "" : school) != null;
            if (!member || !hasRole || !role.equals(str(session, "role"))) throw new Fail(422, "You have no access to this school");
            session.addProperty("school_id", school);
            return wrap("user", AuthRoutes.user(st, session, Store.token(req.auth)));
        });
        s.api("GET", "school/dashboard", req -> {
            String school = st.schoolId(req);
            JsonObject stats = new JsonObject();
            stats.addProperty("kids", String.valueOf(inSchool(st, "kids", school).size()));
            stats.addProperty("carers", String.valueOf(inSchool(st, "carers", school).size()));
            stats.addProperty("teachers", String.valueOf(inSchool(st, "teachers", school).size()));
            stats.addProperty("sections", String.valueOf(inSchool(st, "sections", school).size()));
            return wrap("stats", stats);
        });
    }

    // ---- kids

    /**
     * The school's kids matching the roster filters, by name. A kid has a tag filter's match when it
     * carries any of the named tags.
     */
    private static JsonArray kidList(Store st, Req req, boolean rosterFilters) {
        String school = st.schoolId(req);
        String current = req.q(KID_FILTER + "current_section_id]"), either = req.q(KID_FILTER + "current_or_signed_in_section_id]");
        String signedInRoom = req.q(KID_FILTER + "signed_in_section_id]"), status = req.q(KID_FILTER + "registration_status]");
        String signedIn = req.q(KID_FILTER + "signed_in]");
        List<String> tagNames = req.qs(KID_FILTER + "tag_names][]");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : inSchool(st, "kids", school)) {
            String room = str(k, "section_id"), inRoom = bool(k, "is_signed_in") ? str(k, "signed_in_section_id") : null;
            if (current != null && !current.equals(room)) continue;
            if (either != null && !either.equals(room) && !either.equals(inRoom)) continue;
            if (signedInRoom != null && !signedInRoom.equals(inRoom)) continue;
            if (status != null && !status.equals(str(k, "registration_status"))) continue;
            if (signedIn != null && Boolean.parseBoolean(signedIn) != bool(k, "is_signed_in")) continue;
            if (rosterFilters && !tagNames.isEmpty() && !hasTag(st, k, tagNames)) continue;
            rows.add(k);
        }
        rows.sort(Comparator.comparing(k -> String.valueOf(str(k, "name")).toLowerCase()));
        JsonArray out = new JsonArray();
        for (JsonObject k : rows) out.add(kid(st, k));
        return out;
    }

    private static boolean hasTag(Store st, JsonObject kid, List<String> names) {
        if (!kid.has("tag_ids")) return false;
        for (JsonElement id : kid.getAsJsonArray("tag_ids")) {
            JsonObject tag = st.find("tags", id.getAsString());
            if (tag != null && names.contains(str(tag, "name"))) return true;
        }
        return false;
    }

    /** The kid as the app reads it; has_parents follows the carers. */
    static JsonObject kid(Store st, JsonObject row) {
        JsonObject k = st.kid(row);
        k.addProperty("has_parents", k.getAsJsonArray("parents").size() > 0);
        return k;
    }

    private static JsonObject kidRow(Store st, Req req) {
        return owned(st, "kids", req.p("kid_id"), st.schoolId(req));
    }

    private static void setName(JsonObject row, String first, String last) {
        row.addProperty("first_name", first);
        row.addProperty("last_name", last);
        row.addProperty("name", last == null ? first : first + " " + last);
        row.addProperty("initials", (first.substring(0, 1) + (last == null ? "" : last.substring(0, 1))).toUpperCase());
    }

    // ---- rooms

    private static JsonObject room(Store st, String school, String id) {
        JsonObject room = st.find("sections", id);
        return room != null && school.equals(str(room, "school_id")) ? room : null;
    }

    /** A room of the school, or null for the "total" pseudo room. */
    private static String roomOrTotal(Store st, String school, String id) {
        return "total".equals(id) ? null : str(owned(st, "sections", id, school), "id");
    }

    /** Kids signed in to the room, or anywhere for a null room. */
    private static List<JsonObject> signedInKids(Store st, String school, String room) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : inSchool(st, "kids", school)) {
            if (bool(k, "is_signed_in") && (room == null || room.equals(str(k, "signed_in_section_id")))) out.add(k);
        }
        return out;
    }

    /** Staff signed in to the room (the room of their sign-in, else their own), or anywhere. */
    private static List<JsonObject> signedInStaff(Store st, String school, String room) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : inSchool(st, "teachers", school)) {
            if (!bool(t, "is_signed_in")) continue;
            JsonObject siso = t.has("siso_teacher") && t.get("siso_teacher").isJsonObject() ? t.getAsJsonObject("siso_teacher") : null;
            String in = str(siso, "section_id") != null ? str(siso, "section_id") : str(t, "section_id");
            if (room == null || room.equals(in)) out.add(t);
        }
        return out;
    }

    /** {kids: "signed in/assigned", teachers: "signed in/assigned"} of a room, or of the school. */
    private static JsonObject attendance(Store st, String school, String room) {
        int kids = 0, staff = 0;
        for (JsonObject k : inSchool(st, "kids", school)) {
            if ("active".equals(str(k, "registration_status")) && (room == null || room.equals(str(k, "section_id")))) kids++;
        }
        for (JsonObject t : inSchool(st, "teachers", school)) if (room == null || room.equals(str(t, "section_id"))) staff++;
        JsonObject a = new JsonObject();
        a.addProperty("kids", signedInKids(st, school, room).size() + "/" + kids);
        a.addProperty("teachers", signedInStaff(st, school, room).size() + "/" + staff);
        return a;
    }

    /**
     * The kid's latest activity of today for each tile the room shows (activities area's
     * "daily_activities" table), with the next reminder when the room asks for one.
     */
    private static JsonArray dashboardActivities(Store st, String school, JsonObject room, String kidId) {
        JsonArray out = new JsonArray();
        String today = LocalDate.now().toString();
        for (String type : TILE_TYPES) {
            JsonObject setting = null;
            if (room.has("dashboard_settings")) for (JsonElement e : room.getAsJsonArray("dashboard_settings")) {
                if (type.equals(str(e.getAsJsonObject(), "activity_type"))) setting = e.getAsJsonObject();
            }
            if (setting == null || !bool(setting, "tile_enabled")) continue;
            JsonObject latest = null;
            for (JsonObject a : ActivitiesRoutes.rows(st)) {
                if (!school.equals(str(a, "school_id"))) continue;
                String time = str(a, "activity_time");
                if (!type.equals(str(a, "activity_type")) || time == null || !time.startsWith(today) || !participates(a, kidId)) continue;
                if (latest == null || time.compareTo(str(latest, "activity_time")) > 0) latest = a;
            }
            if (latest == null) continue;
            JsonObject d = new JsonObject();
            d.addProperty("id", str(latest, "id"));
            d.addProperty("kid_id", kidId);
            d.addProperty("activity_time", str(latest, "activity_time"));
            d.addProperty("activity_date", today);
            d.addProperty("activity_type", type);
            d.add("data", latest.has("data") ? latest.get("data") : new JsonObject());
            d.addProperty("reminder_time", bool(setting, "reminders_enabled") ? reminderTime(latest, setting) : null);
            out.add(d);
        }
        return out;
    }

    private static boolean participates(JsonObject activity, String kidId) {
        if (kidId.equals(str(activity, "kid_id"))) return true;
        JsonElement p = activity.get("activity_participants");
        return p != null && p.isJsonArray() && p.getAsJsonArray().contains(new JsonPrimitive(kidId));
    }

    /** interval hours after the activity (a nap counts from its end, or its start while running). */
    private static String reminderTime(JsonObject activity, JsonObject setting) {
        JsonObject data = activity.has("data") && activity.get("data").isJsonObject() ? activity.getAsJsonObject("data") : new JsonObject();
        String base = str(data, "end_time") != null ? str(data, "end_time")
                : str(data, "start_time") != null ? str(data, "start_time") : str(activity, "activity_time");
        try {
            double hours = setting.get("interval").getAsDouble();
            return OffsetDateTime.parse(base, API_TIME).plusMinutes(Math.round(hours * 60)).format(API_TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- helpers

    private static List<JsonObject> inSchool(Store st, String table, String school) {
        return st.where(table, o -> school.equals(str(o, "school_id")));
    }

    /** The row if it belongs to the school, else a 404. */
    private static JsonObject owned(Store st, String table, String id, String school) {
        JsonObject row = st.get(table, id);
        if (!school.equals(str(row, "school_id"))) throw new Fail(404, "Not found");
        return row;
    }

    private static String trimmed(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** The body's name, refused when blank or when another row of the school has it. */
    private static String uniqueName(Store st, String table, String school, JsonObject in, String ownId, String what) {
        String name = trimmed(in, "name");
        if (name == null) throw new Fail(422, "Enter a " + what + " name");
        for (JsonObject o : inSchool(st, table, school)) {
            if (name.equalsIgnoreCase(str(o, "name")) && !str(o, "id").equals(ownId)) throw new Fail(422, "A " + what + " with this name exists");
        }
        return name;
    }
}
