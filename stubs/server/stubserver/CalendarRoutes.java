/*
 * Stand-in server: routes of the calendar area (school events, the parents' events, lesson plans).
 * Seeded events give "month_offset" + "day" + "time"/"end_time" and lesson plans "day_offset";
 * they are pinned to real dates (server time zone) when first read after a reset. Attachment
 * paths starting with "/" are served by this server.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.Store.wrap;

public class CalendarRoutes {

    /** Offsets as "-0500": the app's SimpleDateFormat ("...SSSZZZZZ") reads these on the JVM, not "-05:00". */
    static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
    /** Reads "-05:00", "-0500" and "Z" offsets, with or without milliseconds. */
    static final DateTimeFormatter PARSE = new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss")
            .optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true).optionalEnd()
            .appendPattern("[XXX][XX][X]").toFormatter();
    private static final String[] EVENT_KEYS = {"id", "title", "description", "starts_at", "ends_at", "section_ids", "staff_only", "send_notify"};

    static void register(StubServer s) {
        Store st = s.store;
        s.api("GET", "school/events", req -> {
            String school = staff(st, req);
            String section = req.q("filters[event][section_id]");
            return Store.page("events", inRange(st, req, e -> school.equals(str(e, "school_id"))
                    && (section == null || ids(e, "section_ids").contains(section))), req, 40);
        });
        s.api("POST", "school/events", req -> {
            String school = staff(st, req);
            JsonObject e = new JsonObject();
            e.addProperty("school_id", school);
            e.addProperty("created_by", str(AuthRoutes.record(st, st.session(req)), "id"));
            apply(st, school, e, req.body("event"));
            st.insert("events", e);
            notifyParents(st, e);
            return wrap("event", out(e));
        });
        s.api("PATCH", "school/events/{event_id}", req -> {
            String school = staff(st, req);
            JsonObject e = event(st, school, req.p("event_id"));
            JsonObject changed = e.deepCopy();
            apply(st, school, changed, req.body("event"));
            for (var f : changed.entrySet()) e.add(f.getKey(), f.getValue());
            notifyParents(st, e);
            return wrap("event", out(e));
        });
        s.api("DELETE", "school/events/{event_id}", req -> {
            String school = staff(st, req);
            st.delete("events", event(st, school, req.p("event_id")).get("id").getAsString());
            return StubServer.status(204);
        });
        s.api("GET", "parent/events", req -> {
            JsonObject session = st.session(req);
            if (!"carer".equals(str(session, "role"))) throw new Fail(403, "Only parents see this calendar");
            JsonObject carer = AuthRoutes.record(st, session);
            Set<String> sections = new HashSet<>();
            for (String kidId : ids(carer, "kid_ids")) {
                JsonObject kid = st.find("kids", kidId);
                if (kid != null && str(kid, "section_id") != null) sections.add(str(kid, "section_id"));
            }
            return Store.page("events", inRange(st, req, e -> str(carer, "school_id").equals(str(e, "school_id"))
                    && !bool(e, "staff_only") && ids(e, "section_ids").stream().anyMatch(sections::contains)), req, 40);
        });
        s.api("GET", "school/lessons/plans", req -> {
            String school = staff(st, req);
            LocalDate from = req.q("date_from") == null ? null : localDate(req.q("date_from"), "date_from");
            LocalDate to = req.q("date_to") == null ? null : localDate(req.q("date_to"), "date_to");
            String section = req.q("section_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : lessonPlans(st)) {
                if (!school.equals(str(l, "school_id"))) continue;
                LocalDate date = LocalDate.parse(str(l, "date"));
                if (from != null && date.isBefore(from) || to != null && date.isAfter(to)) continue;
                List<String> sectionIds = ids(l, "section_ids");
                if (section != null && !"allRoomsId".equals(section) && !sectionIds.isEmpty() && !sectionIds.contains(section)) continue;
                JsonObject o = l.deepCopy();
                o.remove("school_id");
                o.remove("section_ids");
                JsonArray sections = new JsonArray();
                for (String id : sectionIds) if (st.find("sections", id) != null) sections.add(st.find("sections", id));
                o.add("sections", sections);
                for (JsonElement a : o.getAsJsonArray("attachments")) {
                    String url = str(a.getAsJsonObject(), "file_url");
                    if (url != null && url.startsWith("/")) a.getAsJsonObject().addProperty("file_url", s.url() + url);
                }
                rows.add(o);
            }
            rows.sort(Comparator.comparing(o -> str(o, "name")));
            return wrap("lessons", Store.array(rows));
        });
    }

    /** The school of a staff session; 403 for parents. */
    static String staff(Store st, Req req) {
        JsonObject session = st.session(req);
        if (!"teacher".equals(str(session, "role"))) throw new Fail(403, "Only staff may do this");
        return str(session, "school_id");
    }

    static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    static OffsetDateTime time(String value, String field) {
        try {
            return OffsetDateTime.parse(value, PARSE);
        } catch (DateTimeParseException | NullPointerException e) {
            throw new Fail(422, field + " is not a valid date");
        }
    }

    /** A date-time or a plain date as a date in the server's time zone. */
    static LocalDate localDate(String value, String field) {
        if (value != null && value.length() == 10) {
            try {
                return LocalDate.parse(value);
            } catch (DateTimeParseException e) {
                throw new Fail(422, field + " is not a valid date");
            }
        }
        return time(value, field).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonObject event(Store st, String school, String id) {
        JsonObject e = st.find("events", id);
        if (e == null || !school.equals(str(e, "school_id"))) throw new Fail(404, "Not found");
        return e;
    }

    /** Copies the sent fields into the event and checks the result. */
    private static void apply(Store st, String school, JsonObject e, JsonObject in) {
        for (String key : EVENT_KEYS) {
            if (!key.equals("id") && in.has(key) && !in.get(key).isJsonNull()) e.add(key, in.get(key));
        }
        if (str(e, "title") == null || str(e, "title").trim().isEmpty()) throw new Fail(422, "Enter the event name");
        OffsetDateTime start = time(str(e, "starts_at"), "starts_at");
        e.addProperty("starts_at", start.format(FORMAT));
        if (str(e, "ends_at") != null) {
            OffsetDateTime end = time(str(e, "ends_at"), "ends_at");
            if (end.isBefore(start)) throw new Fail(422, "The event ends before it starts");
            e.addProperty("ends_at", end.format(FORMAT));
        }
        List<String> sections = ids(e, "section_ids");
        if (sections.isEmpty()) throw new Fail(422, "Choose at least one room");
        for (String id : sections) {
            JsonObject section = st.find("sections", id);
            if (section == null || !school.equals(str(section, "school_id"))) throw new Fail(422, "Unknown room " + id);
        }
        e.addProperty("staff_only", bool(e, "staff_only"));
        e.addProperty("send_notify", bool(e, "send_notify"));
    }

    /** A push for every parent of a kid in the event's rooms, when asked and not staff only. */
    private static void notifyParents(Store st, JsonObject e) {
        if (!bool(e, "send_notify") || bool(e, "staff_only")) return;
        List<String> sections = ids(e, "section_ids");
        for (JsonObject c : st.where("carers", c -> "parent".equals(str(c, "relation")) && str(e, "school_id").equals(str(c, "school_id")))) {
            boolean hasKid = false;
            for (String kidId : ids(c, "kid_ids")) {
                JsonObject kid = st.find("kids", kidId);
                hasKid |= kid != null && sections.contains(str(kid, "section_id"));
            }
            if (!hasKid) continue;
            JsonObject push = new JsonObject();
            push.addProperty("school_id", str(e, "school_id"));
            push.addProperty("carer_id", str(c, "id"));
            push.addProperty("category", "event_created");
            push.addProperty("event_id", str(e, "id"));
            push.addProperty("title", str(e, "title"));
            st.insert("pushes", push);
        }
    }

    private static JsonObject out(JsonObject e) {
        JsonObject o = new JsonObject();
        for (String key : EVENT_KEYS) o.add(key, e.get(key));
        return o;
    }

    /** Events overlapping filters[event][date_from..date_to], latest first. */
    private static List<JsonObject> inRange(Store st, Req req, java.util.function.Predicate<JsonObject> test) {
        OffsetDateTime from = req.q("filters[event][date_from]") == null ? null : time(req.q("filters[event][date_from]"), "date_from");
        OffsetDateTime to = req.q("filters[event][date_to]") == null ? null : time(req.q("filters[event][date_to]"), "date_to");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : events(st)) {
            if (!test.test(e)) continue;
            OffsetDateTime start = time(str(e, "starts_at"), "starts_at");
            OffsetDateTime end = str(e, "ends_at") == null ? start : time(str(e, "ends_at"), "ends_at");
            if (to != null && start.isAfter(to) || from != null && end.isBefore(from)) continue;
            rows.add(out(e));
        }
        rows.sort(Comparator.comparing((JsonObject o) -> time(str(o, "starts_at"), "starts_at")).reversed());
        return rows;
    }

    /** The events table, seeded rows pinned to dates of the current month first. */
    static List<JsonObject> events(Store st) {
        List<JsonObject> rows = st.all("events");
        for (JsonObject e : rows) {
            if (!e.has("month_offset")) continue;
            LocalDate day = LocalDate.now().withDayOfMonth(1).plusMonths(e.get("month_offset").getAsInt()).withDayOfMonth(e.get("day").getAsInt());
            e.addProperty("starts_at", at(day, str(e, "time")));
            e.addProperty("ends_at", at(day, str(e, "end_time")));
            for (String k : new String[]{"month_offset", "day", "time", "end_time"}) e.remove(k);
        }
        return rows;
    }

    static List<JsonObject> lessonPlans(Store st) {
        List<JsonObject> rows = st.all("lesson_plans");
        for (JsonObject l : rows) {
            if (!l.has("day_offset")) continue;
            l.addProperty("date", LocalDate.now().plusDays(l.get("day_offset").getAsInt()).toString());
            l.remove("day_offset");
        }
        return rows;
    }

    static String at(LocalDate day, String time) {
        return day.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).format(FORMAT);
    }
}
