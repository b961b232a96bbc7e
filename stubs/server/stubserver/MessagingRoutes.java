/*
 * Stand-in server: routes of the messaging area: parent-staff conversations per kid (classroom
 * and front-office channels, private threads with one parent), their unread flags, staff-to-staff
 * messages, the older messages list, and the parents' drop-off notes.
 * Tables: "messages" {id, school_id, kid_id, message_type (general|alert|parent_admin_com), text,
 * posted_at, sender_type (Teacher|Carer), sender_id, carer_id (private thread's parent or null),
 * archived, sent_as_sms, read_by: ["t:id"|"c:id"]}, "staff_messages" {id, school_id, sender_id, teacher_ids, text,
 * posted_at, read_by}, "drop_off_notes" {id, school_id, kid_id, created_at, read, answers}.
 */
package stubserver;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.Store.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

public class MessagingRoutes {

    static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
    private static final String OFFICE = "parent_admin_com";
    private static final String DELETED_TEXT = "This message was deleted";

    static void register(StubServer s) {
        Store st = s.store;

        // ---- conversations, staff side
        s.api("GET", "school/message_channels", req -> {
            Viewer v = viewer(st, req);
            refreshUnread(st, v.school);
            return channels(st, v, req.q("section_id"));
        });
        s.api("GET", "school/conversations", req -> {
            Viewer v = viewer(st, req);
            String section = req.q("filters[kid][current_section_id]");
            List<String> tags = req.qs("filters[kid][tag_names][]");
            String name = req.q("filters[kid][name]");
            List<JsonObject> rows = conversations(st, v, req.q("filters[message][message_type]"), kid -> {
                if (section != null && !section.equals(str(kid, "section_id"))) return false;
                if (!tags.isEmpty() && !hasTag(st, kid, tags)) return false;
                return name == null || str(kid, "name").toLowerCase().contains(name.toLowerCase());
            });
            if ("true".equals(req.q("filters[message][unread]"))) rows.removeIf(m -> !bool(m, "unread"));
            return Store.page("messages", rows, req, ConversationsPerPage);
        });
        s.api("GET", "school/conversation", req -> thread(st, viewer(st, req), req, req.q("carer_id")));
        s.api("POST", "school/conversations", req -> post(st, viewer(st, req), req.body("message")));
        s.api("DELETE", "school/messages/{message_id}", req -> delete(st, viewer(st, req), req.p("message_id")));
        s.api("GET", "school/conversations/staff_messages", req -> {
            Viewer v = viewer(st, req);
            String thread = req.q("thread");
            if (!"inbox".equals(thread) && !"sent".equals(thread)) throw new Fail(422, "Choose the inbox or the sent messages");
            boolean inbox = "inbox".equals(thread);
            List<JsonObject> rows = st.where("staff_messages", m -> v.school.equals(str(m, "school_id"))
                    && (inbox ? has(m, "teacher_ids", v.id) : v.id.equals(str(m, "sender_id"))));
            rows.sort(byTime("posted_at").reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : rows) out.add(staffMessage(st, m, v));
            JsonObject page = Store.page("messages", out, req, ConversationsPerPage);
            // what was listed counts as seen
            for (JsonElement m : page.getAsJsonArray("messages")) markRead(st.find("staff_messages", str(m.getAsJsonObject(), "id")), v);
            refreshUnread(st, v.school);
            return page;
        });

        // ---- conversations, parent side
        s.api("GET", "parent/message_channels", req -> {
            Viewer v = viewer(st, req);
            refreshUnread(st, v.school);
            return channels(st, v, null);
        });
        s.api("GET", "parent/conversations", req -> Store.page("messages",
                conversations(st, viewer(st, req), req.q("filters[message][message_type]"), kid -> true), req, ConversationsPerPage));
        s.api("GET", "parent/conversation", req -> thread(st, viewer(st, req), req, null));
        s.api("POST", "parent/conversations", req -> post(st, viewer(st, req), req.body("message")));
        s.api("DELETE", "parent/messages/{message_id}", req -> delete(st, viewer(st, req), req.p("message_id")));

        // ---- older message lists (one row per kid message)
        s.api("GET", "school/messages", req -> legacyList(st, viewer(st, req), req, true));
        s.api("GET", "school/messages/sent", req -> legacyList(st, viewer(st, req), req, false));
        s.api("POST", "school/messages", req -> legacyPost(st, viewer(st, req), req.body()));
        s.api("GET", "parent/messages", req -> legacyList(st, viewer(st, req), req, true));
        s.api("GET", "parent/messages/sent", req -> legacyList(st, viewer(st, req), req, false));
        s.api("POST", "parent/messages", req -> legacyPost(st, viewer(st, req), req.body()));

        // ---- drop-off notes
        s.api("GET", "school/drop_off_notes", req -> {
            Viewer v = viewer(st, req);
            String section = req.q("filters[current_section_id]");
            JsonArray notes = new JsonArray();
            for (JsonObject kid : st.where("kids", k -> v.school.equals(str(k, "school_id"))
                    && (section == null || section.equals(str(k, "section_id"))))) {
                JsonObject note = currentNote(st, kid);
                if (note != null) notes.add(noteJson(st, note, kid));
            }
            return wrap("drop_off_notes", notes);
        });
        s.api("PATCH", "school/drop_off_notes/{id}/mark_read", req -> {
            Viewer v = viewer(st, req);
            JsonObject note = st.get("drop_off_notes", req.p("id"));
            if (!v.school.equals(str(note, "school_id"))) throw new Fail(404, "Not found");
            note.addProperty("read", true);
            refreshUnread(st, v.school);
            return StubServer.status(204);
        });
        s.api("GET", "parent/kids/drop_off_notes", req -> {
            Viewer v = viewer(st, req);
            JsonArray kids = new JsonArray();
            for (JsonObject kid : kidsOf(st, v.record)) {
                JsonObject k = kidLite(kid);
                JsonObject note = currentNote(st, kid);
                k.add("drop_off_note", note == null ? null : noteJson(st, note, kid));
                kids.add(k);
            }
            return wrap("kids", kids);
        });
        s.api("POST", "parent/kids/{kid_id}/drop_off_notes", req -> {
            Viewer v = viewer(st, req);
            JsonObject kid = carerKid(st, v, req.p("kid_id"));
            if (bool(kid, "is_signed_in")) throw new Fail(422, str(kid, "first_name") + " is already signed in; add a note before drop-off");
            if (currentNote(st, kid) != null) throw new Fail(422, "A drop-off note was already added for " + str(kid, "first_name"));
            JsonObject answers = req.body().has("answers") && req.body().get("answers").isJsonObject()
                    ? req.body().getAsJsonObject("answers") : new JsonObject();
            JsonObject clean = new JsonObject();
            for (String q : new String[]{"1", "2", "3", "0"}) {
                String a = str(answers, q);
                if (a != null && !a.trim().isEmpty()) clean.addProperty(q, a.trim());
            }
            if (clean.size() == 0) throw new Fail(422, "Fill in at least one answer");
            JsonObject note = new JsonObject();
            note.addProperty("school_id", v.school);
            note.addProperty("kid_id", str(kid, "id"));
            note.addProperty("created_at", now());
            note.addProperty("read", false);
            note.add("answers", clean);
            st.insert("drop_off_notes", note);
            refreshUnread(st, v.school);
            return wrap("drop_off_note", noteJson(st, note, kid));
        });
    }

    static final int ConversationsPerPage = 20;

    /** Who is asking: a staff member ("t:") or a carer ("c:"), in the session's school. */
    static class Viewer {
        final boolean staff;
        final String id, key, school;
        final JsonObject record;

        Viewer(boolean staff, JsonObject record, String school) {
            this.staff = staff;
            this.record = record;
            this.id = str(record, "id");
            this.key = (staff ? "t:" : "c:") + id;
            this.school = school;
        }
    }

    static Viewer viewer(Store st, Req req) {
        JsonObject session = st.session(req);
        return new Viewer("teacher".equals(str(session, "role")), AuthRoutes.record(st, session), str(session, "school_id"));
    }

    static String now() {
        return OffsetDateTime.now().format(API_TIME);
    }

    static Comparator<JsonObject> byTime(String key) {
        return Comparator.comparing(o -> OffsetDateTime.parse(str(o, key) == null ? "1970-01-01T00:00:00.000Z" : str(o, key), API_TIME));
    }

    static boolean has(JsonObject o, String key, String value) {
        return o.has(key) && o.get(key).isJsonArray() && o.getAsJsonArray(key).contains(new JsonPrimitive(value));
    }

    private static boolean hasTag(Store st, JsonObject kid, List<String> names) {
        if (!kid.has("tag_ids")) return false;
        for (JsonElement id : kid.getAsJsonArray("tag_ids")) {
            JsonObject tag = st.find("tags", id.getAsString());
            if (tag != null && names.contains(str(tag, "name"))) return true;
        }
        return false;
    }

    /** A kid as the Kid model reads it (no tags or carers). */
    static JsonObject kidLite(JsonObject row) {
        JsonObject k = row.deepCopy();
        k.remove("tag_ids");
        return k;
    }

    /** The kids a carer may write about: their own and their family's, not carpool kids. */
    static List<JsonObject> kidsOf(Store st, JsonObject carer) {
        List<JsonObject> out = new ArrayList<>();
        if ("carpool".equals(str(carer, "relation")) || !carer.has("kid_ids")) return out;
        for (JsonElement id : carer.getAsJsonArray("kid_ids")) {
            JsonObject k = st.find("kids", id.getAsString());
            if (k != null) out.add(k);
        }
        return out;
    }

    private static JsonObject carerKid(Store st, Viewer v, String kidId) {
        for (JsonObject k : kidsOf(st, v.record)) if (str(k, "id").equals(kidId)) return k;
        throw new Fail(404, "Not found");
    }

    private static String channel(String type) {
        return OFFICE.equals(type) ? OFFICE : "general";
    }

    /** Staff see every message of their school's kids; a carer those of their kids, private ones only if theirs. */
    private static boolean visible(Store st, Viewer v, JsonObject m) {
        if (!v.school.equals(str(m, "school_id"))) return false;
        if (v.staff) return true;
        if (bool(m, "staff_only") || !has(v.record, "kid_ids", str(m, "kid_id")) || "carpool".equals(str(v.record, "relation"))) return false;
        return str(m, "carer_id") == null || v.id.equals(str(m, "carer_id"));
    }

    /** Unread: from the other side (parents for staff, staff for parents) and not yet read by the viewer. */
    private static boolean unread(JsonObject m, Viewer v) {
        if (m.has("sender_type") && "Teacher".equals(str(m, "sender_type")) == v.staff) return false;
        return !has(m, "read_by", v.key);
    }

    private static void markRead(JsonObject m, Viewer v) {
        if (m != null && !has(m, "read_by", v.key)) m.getAsJsonArray("read_by").add(v.key);
    }

    private static JsonObject sender(Store st, JsonObject m) {
        JsonObject r = st.find("Teacher".equals(str(m, "sender_type")) ? "teachers" : "carers", str(m, "sender_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "sender_id"));
        o.addProperty("name", r == null ? "" : str(r, "name"));
        o.add("profile_pic_url", r == null ? null : r.get("profile_pic_url"));
        return o;
    }

    /** A message as ConversationMessage reads it. */
    private static JsonObject messageJson(Store st, JsonObject m, Viewer v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "id"));
        o.addProperty("text", bool(m, "archived") ? DELETED_TEXT : str(m, "text"));
        o.addProperty("posted_at", str(m, "posted_at"));
        o.addProperty("siso_message", false);
        o.addProperty("unread", unread(m, v));
        o.addProperty("sender_type", str(m, "sender_type"));
        o.add("sender", sender(st, m));
        o.addProperty("user_id", str(m, "sender_id"));
        JsonObject kid = st.find("kids", str(m, "kid_id"));
        o.add("kid", kid == null ? null : kidLite(kid));
        o.addProperty("recipient_carer_id", str(m, "carer_id"));
        o.addProperty("archived", bool(m, "archived"));
        o.addProperty("message_type", str(m, "message_type"));
        return o;
    }

    /**
     * The latest message of each thread (kid, channel, private parent) the viewer sees, newest
     * first; unread when any message of the thread is unread. A missing type means the classroom.
     */
    private static List<JsonObject> conversations(Store st, Viewer v, String type, java.util.function.Predicate<JsonObject> kidFilter) {
        String wanted = channel(type);
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        Map<String, Boolean> anyUnread = new LinkedHashMap<>();
        List<JsonObject> rows = st.where("messages", m -> visible(st, v, m) && wanted.equals(channel(str(m, "message_type"))));
        rows.sort(byTime("posted_at"));
        for (JsonObject m : rows) {
            JsonObject kid = st.find("kids", str(m, "kid_id"));
            if (kid == null || !kidFilter.test(kid)) continue;
            String key = str(m, "kid_id") + "|" + str(m, "carer_id");
            latest.put(key, m);
            anyUnread.merge(key, unread(m, v), Boolean::logicalOr);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : latest.entrySet()) {
            JsonObject o = messageJson(st, e.getValue(), v);
            o.addProperty("unread", anyUnread.get(e.getKey()));
            out.add(o);
        }
        out.sort(byTime("posted_at").reversed());
        return out;
    }

    /** One thread's messages, newest first and paged, with the kid and its parents; reading marks them read. */
    private static JsonObject thread(Store st, Viewer v, Req req, String carerId) {
        String kidId = req.q("kid_id");
        JsonObject kid = st.find("kids", kidId);
        if (kid == null || !v.school.equals(str(kid, "school_id")) || (!v.staff && kidsOf(st, v.record).stream().noneMatch(k -> kidId.equals(str(k, "id"))))) {
            throw new Fail(404, "Not found");
        }
        String thread = v.staff ? carerId : privateCarer(kid, v);
        String wanted = channel(req.q("filters[message][message_type]"));
        List<JsonObject> rows = st.where("messages", m -> kidId.equals(str(m, "kid_id")) && visible(st, v, m)
                && wanted.equals(channel(str(m, "message_type"))) && java.util.Objects.equals(thread, str(m, "carer_id")));
        rows.sort(byTime("posted_at").reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) out.add(messageJson(st, m, v));
        JsonObject page = Store.page("messages", out, req, ConversationsPerPage);
        for (JsonObject m : rows) markRead(m, v);
        refreshUnread(st, v.school);
        page.add("kid", st.kid(kid));
        return page;
    }

    /** A carer who keeps conversations about the kid private writes in their own thread. */
    private static String privateCarer(JsonObject kid, Viewer v) {
        return !v.staff && has(kid, "hide_messages", v.id) ? v.id : null;
    }

    /** Posts to staff (teacher_ids) or, one message per kid, to the kids' parents. */
    private static JsonObject post(Store st, Viewer v, JsonObject in) {
        String text = str(in, "text") == null ? "" : str(in, "text").trim();
        if (text.isEmpty()) throw new Fail(422, "Message can't be blank");
        JsonArray out = new JsonArray();
        List<String> teacherIds = ids(in, "teacher_ids");
        if (!teacherIds.isEmpty()) {
            if (!v.staff) throw new Fail(422, "Only staff can message staff");
            JsonArray to = new JsonArray();
            for (String id : teacherIds) {
                JsonObject t = st.find("teachers", id);
                if (t == null || !v.school.equals(str(t, "school_id"))) throw new Fail(422, "Choose staff of this school");
                if (!to.contains(new JsonPrimitive(id))) to.add(id);
            }
            JsonObject m = new JsonObject();
            m.addProperty("school_id", v.school);
            m.addProperty("sender_id", v.id);
            m.add("teacher_ids", to);
            m.addProperty("text", text);
            m.addProperty("posted_at", now());
            JsonArray readBy = new JsonArray();
            readBy.add(v.key);
            m.add("read_by", readBy);
            st.insert("staff_messages", m);
            out.add(staffMessage(st, m, v));
        } else {
            List<String> kidIds = ids(in, "kid_ids");
            if (kidIds.isEmpty()) throw new Fail(422, "Choose at least one kid");
            String type = str(in, "message_type") == null ? "general" : str(in, "message_type");
            if (!type.equals("general") && !type.equals("alert") && !type.equals(OFFICE)) throw new Fail(422, "Unknown message type");
            if (OFFICE.equals(type) && v.staff && !bool(v.record, "is_admin")) throw new Fail(422, "Only admins write in the front office chat");
            if (bool(in, "send_as_sms") && !"premium".equals(str(st.find("schools", v.school), "subscription_plan"))) {
                throw new Fail(422, "Text messages need a paid plan");
            }
            List<JsonObject> kids = new ArrayList<>();
            for (String id : kidIds) {
                JsonObject kid = st.find("kids", id);
                if (kid == null || !v.school.equals(str(kid, "school_id"))) throw new Fail(422, "Choose kids of this school");
                if (!v.staff) kid = carerKid(st, v, id);
                kids.add(kid);
            }
            String carerId = v.staff ? str(in, "carer_id") : null;
            for (JsonObject kid : kids) {
                JsonObject m = new JsonObject();
                m.addProperty("school_id", v.school);
                m.addProperty("kid_id", str(kid, "id"));
                m.addProperty("message_type", type);
                m.addProperty("text", text);
                m.addProperty("posted_at", now());
                m.addProperty("sender_type", v.staff ? "Teacher" : "Carer");
                m.addProperty("sender_id", v.id);
                m.addProperty("carer_id", v.staff ? carerId : privateCarer(kid, v));
                m.addProperty("archived", false);
                m.addProperty("sent_as_sms", bool(in, "send_as_sms"));
                JsonArray readBy = new JsonArray();
                readBy.add(v.key);
                m.add("read_by", readBy);
                st.insert("messages", m);
                out.add(messageJson(st, m, v));
            }
        }
        refreshUnread(st, v.school);
        JsonObject holder = wrap("messages", out);
        JsonObject firstKid = out.size() > 0 && out.get(0).getAsJsonObject().has("kid") && out.get(0).getAsJsonObject().get("kid").isJsonObject()
                ? st.find("kids", str(out.get(0).getAsJsonObject().getAsJsonObject("kid"), "id")) : null;
        holder.add("kid", firstKid == null ? null : st.kid(firstKid));
        holder.addProperty("page", 1);
        holder.addProperty("perPage", ConversationsPerPage);
        holder.addProperty("total", out.size());
        return holder;
    }

    private static List<String> ids(JsonObject in, String key) {
        List<String> out = new ArrayList<>();
        if (in.has(key) && in.get(key).isJsonArray()) for (JsonElement e : in.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    /** The sender or a school admin deletes a message; it stays in the thread as deleted. */
    private static JsonObject delete(Store st, Viewer v, String id) {
        JsonObject m = st.find("messages", id);
        if (m == null || !visible(st, v, m)) throw new Fail(404, "Not found");
        boolean admin = v.staff && bool(v.record, "is_admin");
        if (!admin && (!v.id.equals(str(m, "sender_id")) || !(v.staff ? "Teacher" : "Carer").equals(str(m, "sender_type")))) {
            throw new Fail(422, "You can delete only your own messages");
        }
        m.addProperty("archived", true);
        return wrap("message", messageJson(st, m, v));
    }

    private static JsonObject staffMessage(Store st, JsonObject m, Viewer v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "id"));
        o.addProperty("text", str(m, "text"));
        o.addProperty("posted_at", str(m, "posted_at"));
        o.addProperty("unread", unread(m, v));
        o.addProperty("sender_type", "Teacher");
        JsonObject sender = new JsonObject();
        JsonObject t = st.find("teachers", str(m, "sender_id"));
        sender.addProperty("id", str(m, "sender_id"));
        sender.addProperty("name", t == null ? "" : str(t, "name"));
        sender.add("profile_pic_url", t == null ? null : t.get("profile_pic_url"));
        o.add("sender", sender);
        JsonArray teachers = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("teacher_ids")) {
            JsonObject r = st.find("teachers", id.getAsString());
            if (r != null) teachers.add(r);
        }
        o.add("teachers", teachers);
        return o;
    }

    /** The viewer's unread flags per channel, within a room when one is given. */
    private static JsonObject channels(Store st, Viewer v, String section) {
        JsonObject o = new JsonObject();
        boolean classroom = false, office = false;
        for (JsonObject m : st.where("messages", m -> visible(st, v, m) && unread(m, v))) {
            JsonObject kid = st.find("kids", str(m, "kid_id"));
            if (kid == null || (section != null && !section.equals(str(kid, "section_id")))) continue;
            if (OFFICE.equals(channel(str(m, "message_type")))) office = true;
            else classroom = true;
        }
        boolean notes = false;
        if (v.staff) {
            for (JsonObject kid : st.where("kids", k -> v.school.equals(str(k, "school_id")) && (section == null || section.equals(str(k, "section_id"))))) {
                JsonObject note = currentNote(st, kid);
                if (note != null && !bool(note, "read")) notes = true;
            }
        }
        o.addProperty("unread_messages", classroom);
        o.addProperty("unread_parent_admin_messages", office);
        o.addProperty("unread_drop_off_notes", notes);
        return o;
    }

    /** Keeps the unread flags that the user record carries in step with the messages. */
    static void refreshUnread(Store st, String school) {
        for (JsonObject t : st.where("teachers", t -> school.equals(str(t, "school_id")))) {
            Viewer v = new Viewer(true, t, school);
            JsonObject c = channels(st, v, null);
            for (Map.Entry<String, JsonElement> e : c.entrySet()) t.add(e.getKey(), e.getValue());
            t.addProperty("unread_staff_messages", !st.where("staff_messages", m -> has(m, "teacher_ids", v.id) && unread(m, v)).isEmpty());
        }
        for (JsonObject carer : st.where("carers", c -> school.equals(str(c, "school_id")))) {
            Viewer v = new Viewer(false, carer, school);
            carer.addProperty("unread_messages", !st.where("messages", m -> visible(st, v, m) && unread(m, v)).isEmpty());
        }
    }

    // ---- older message lists

    private static JsonObject legacyMessage(Store st, JsonObject m, Viewer v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "id"));
        o.addProperty("message", bool(m, "archived") ? DELETED_TEXT : str(m, "text"));
        o.addProperty("message_type", str(m, "message_type"));
        boolean mine = v.id.equals(str(m, "sender_id")) && (v.staff ? "Teacher" : "Carer").equals(str(m, "sender_type"));
        o.addProperty("thread", mine ? "sent" : "inbox");
        o.addProperty("posted_at", str(m, "posted_at"));
        o.addProperty("created_at", str(m, "posted_at"));
        o.addProperty("staff_only", bool(m, "staff_only"));
        JsonArray kids = new JsonArray();
        JsonObject kid = st.find("kids", str(m, "kid_id"));
        if (kid != null) kids.add(kidLite(kid));
        o.add("kids", kids);
        o.add("sender", sender(st, m));
        return o;
    }

    /** Inbox: messages from the other side; sent: the viewer's own. Staff lists follow the room and tag filters. */
    private static JsonObject legacyList(Store st, Viewer v, Req req, boolean inbox) {
        String section = req.q("section_id");
        List<String> tags = req.qs("tag_ids[]");
        List<JsonObject> rows = st.where("messages", m -> {
            if (!visible(st, v, m) || OFFICE.equals(str(m, "message_type"))) return false;
            boolean mine = v.id.equals(str(m, "sender_id")) && (v.staff ? "Teacher" : "Carer").equals(str(m, "sender_type"));
            boolean fromOtherSide = (v.staff ? "Carer" : "Teacher").equals(str(m, "sender_type"));
            if (inbox ? !fromOtherSide : !mine) return false;
            JsonObject kid = st.find("kids", str(m, "kid_id"));
            if (kid == null || (section != null && !section.equals(str(kid, "section_id")))) return false;
            return tags.isEmpty() || hasTag(st, kid, tags);
        });
        rows.sort(byTime("posted_at").reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) out.add(legacyMessage(st, m, v));
        return Store.page("messages", out, req, ConversationsPerPage);
    }

    private static JsonObject legacyPost(Store st, Viewer v, JsonObject in) {
        JsonObject body = new JsonObject();
        body.add("text", in.get("message"));
        body.add("kid_ids", in.get("kid_ids"));
        body.add("message_type", in.get("message_type"));
        body.add("send_as_sms", in.get("send_as_sms"));
        JsonObject created = post(st, v, body);
        JsonArray kids = new JsonArray();
        JsonObject first = null;
        for (JsonElement e : created.getAsJsonArray("messages")) {
            JsonObject m = st.find("messages", str(e.getAsJsonObject(), "id"));
            if (v.staff && bool(in, "staff_only")) m.addProperty("staff_only", true);
            if (first == null) first = m;
            kids.add(kidLite(st.find("kids", str(m, "kid_id"))));
        }
        JsonObject message = legacyMessage(st, first, v);
        message.add("kids", kids);
        return wrap("message", message);
    }

    // ---- drop-off notes

    /** The kid's note for the coming or current visit: written after the kid last left. */
    static JsonObject currentNote(Store st, JsonObject kid) {
        JsonObject siso = kid.has("siso_kid") && kid.get("siso_kid").isJsonObject() ? kid.getAsJsonObject("siso_kid") : null;
        String left = str(siso, "sign_out_time");
        List<JsonObject> notes = st.where("drop_off_notes", n -> str(kid, "id").equals(str(n, "kid_id"))
                && (left == null || OffsetDateTime.parse(str(n, "created_at"), API_TIME).isAfter(OffsetDateTime.parse(left, API_TIME))));
        notes.sort(byTime("created_at"));
        return notes.isEmpty() ? null : notes.get(notes.size() - 1);
    }

    private static JsonObject noteJson(Store st, JsonObject note, JsonObject kid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(note, "id"));
        o.addProperty("created_at", str(note, "created_at"));
        o.addProperty("read", bool(note, "read"));
        o.add("kid", kidLite(kid));
        o.add("answers", note.get("answers"));
        return o;
    }
}
