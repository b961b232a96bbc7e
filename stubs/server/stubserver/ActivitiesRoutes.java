/*
 * Stand-in server: routes of the activities area. The kids' activity feed lives in the table
 * "daily_activities": one row per activity, with kid_id (the first kid) and activity_participants
 * (every kid it is for). The V1 endpoints (school/daily_activities, incidents, learnings, photos,
 * videos) write one row per kid; the V2 ones (school/activities) one shared row. Also learning
 * names and categories, milestones, labels, meal plans, the photo cloud, videos and parents' likes.
 */
package stubserver;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.Store.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Registers the activity-area HTTP routes on the stub server and runs them against the shared
 * Store. Each handler first resolves who is asking (a teacher or a carer session) and checks that
 * kids, rows and values belong to the same school. It then builds or edits rows through newRow,
 * applyActivity and the type-specific apply methods, and shapes the reply with out. Edits work on
 * a deep copy that commit writes back only after every check has passed, so a refused request
 * leaves the stored row unchanged. list and photos filter, sort newest first by comparing
 * timestamp strings, and paginate.
 */
public class ActivitiesRoutes {

    static final String TABLE = "daily_activities";
    /**
     * Millisecond timestamps with an offset written without a colon ("xx" gives +0100). Their
     * first ten characters are the date, which day() relies on, and list and photos order rows by
     * comparing these strings.
     */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
    /**
     * The only activity types the V1 and V2 create routes accept; any other type gets 422 before
     * any kid is checked.
     */
    static final List<String> TYPES = Arrays.asList("photo_activity", "video_activity", "bottle_activity", "meal_activity",
            "nap_activity", "bathroom_activity", "mood_activity", "medication_activity", "note_activity", "incident_activity",
            "learning_activity", "name_to_face_activity", "observation_activity");
    /**
     * The reactions parent/likes accepts; any other emoji is refused with 422.
     */
    static final List<String> EMOJIS = Arrays.asList("heart", "like", "smile", "laughing", "hands");

    static void register(StubServer s) {
        Store st = s.store;

        // ---- V1: daily activities, one row per kid
        s.api("GET", "school/daily_activities", req -> {
            JsonObject t = teacher(st, req);
            String kid = req.q("filters[daily_activity][kid_id]");
            List<String> kids = kid == null ? null : List.of(schoolKid(st, t, kid));
            return list(st, s, req, str(t, "school_id"), kids, types(req.q("filters[daily_activity][activity_type]")),
                    req.q("filters[daily_activity][date_from]"), req.q("filters[daily_activity][date_to]"), null);
        });
        // Inserts one row per distinct kid, each built from the same body. The meta reports page 1
        // with perPage and total both equal to the number of rows created.
        s.api("POST", "school/daily_activities", req -> {
            JsonObject t = teacher(st, req);
            JsonObject body = req.body();
            JsonObject da = obj(body, "daily_activity");
            String type = str(da, "activity_type");
            if (!TYPES.contains(type)) throw new Fail(422, "Activity type is not valid");
            JsonArray out = new JsonArray();
            for (JsonObject kid : kids(st, t, body.get("kid_ids"))) {
                JsonObject row = newRow(st, t, type, List.of(str(kid, "id")));
                applyV1(st, row, body);
                // out is given no carer, so photo rows in the reply carry no current_carer_emoji.
                out.add(out(st, s, st.insert(TABLE, row), null));
            }
            JsonObject o = wrap("daily_activities", out);
            o.add("meta", meta(1, out.size(), out.size()));
            return o;
        });
        s.api("PATCH", "school/daily_activities/{id}", req -> {
            JsonObject t = teacher(st, req);
            // The edit is applied to a deep copy. If applyV1 throws a Fail, the stored row is
            // never touched. commit then replaces the stored object's contents in place.
            JsonObject row = row(st, t, req.p("id")), work = row.deepCopy();
            applyV1(st, work, req.body());
            return wrap("daily_activity", out(st, s, commit(row, work), null));
        });
        s.api("DELETE", "school/daily_activities/{id}", req -> {
            // row() checks the school before anything is deleted, so an id from another school
            // gives 404.
            st.delete(TABLE, str(row(st, teacher(st, req), req.p("id")), "id"));
            return StubServer.status(204);
        });
        // Maps the Incident body onto DailyActivity keys (photo_url to new_photo_url, time to
        // activity_time, teacher_id to staff_present_id) and inserts one incident row per kid.
        // Only the first kid's incident is returned.
        s.api("POST", "school/incidents", req -> {
            JsonObject t = teacher(st, req);
            JsonObject incident = obj(req.body(), "incident");
            JsonObject first = null;
            for (JsonObject kid : kids(st, t, req.body().get("kid_ids"))) {
                JsonObject row = newRow(st, t, "incident_activity", List.of(str(kid, "id")));
                JsonObject da = new JsonObject();
                // When a field is missing, get returns null and Gson stores it as JSON null.
                // present() treats that as not given, so applyActivity skips those keys.
                da.add("is_staff_only", incident.get("is_staff_only"));
                da.add("new_photo_url", incident.get("photo_url"));
                da.add("activity_time", incident.get("time"));
                da.add("staff_present_id", incident.get("teacher_id"));
                applyActivity(st, row, da);
                applyIncident(st, row, incident);
                st.insert(TABLE, row);
                if (first == null) first = row;
            }
            // kids() throws on an empty list, so first is always set by this point.
            return wrap("incident", incident(first));
        });
        s.api("POST", "school/learnings", req -> {
            JsonObject t = teacher(st, req);
            JsonObject body = req.body();
            JsonObject learning = obj(body, "learning");
            JsonArray out = new JsonArray();
            for (JsonObject kid : kids(st, t, body.get("kid_ids"))) {
                JsonObject row = newRow(st, t, "learning_activity", List.of(str(kid, "id")));
                // Each kid gets a fresh copy, so the learning's activity_time, comment,
                // new_photo_url and is_staff_only override daily_activity without changing the
                // shared body.
                JsonObject da = obj(body, "daily_activity").deepCopy();
                for (String k : new String[]{"activity_time", "comment", "new_photo_url", "is_staff_only"}) {
                    if (learning.has(k)) da.add(k, learning.get(k));
                }
                applyActivity(st, row, da);
                applyLearning(st, row, learning);
                st.insert(TABLE, row);
                JsonObject l = new JsonObject();
                // The reply's learning id is the id of the row's activiable (the learning record),
                // not the id of the activity row.
                l.addProperty("id", str(row.getAsJsonObject("activiable"), "id"));
                l.add("lesson_id", row.getAsJsonObject("activiable").get("lesson_id"));
                l.add("activity_time", row.get("activity_time"));
                l.add("comment", row.get("comment"));
                out.add(l);
            }
            return wrap("learnings", out);
        });

        // ---- V2: activities shared by their participants
        s.api("GET", "school/activities", req -> {
            JsonObject t = teacher(st, req);
            List<String> kids = new ArrayList<>();
            // Kid ids come as a repeated query key. An empty list turns into null, meaning every
            // kid of the school.
            for (String id : req.qs("kids_filter[kid_ids][]")) kids.add(schoolKid(st, t, id));
            return list(st, s, req, str(t, "school_id"), kids.isEmpty() ? null : kids, types(req.q("activities_filter[activity_type]")),
                    req.q("activities_filter[date_from]"), req.q("activities_filter[date_to]"), null);
        });
        s.api("POST", "school/activities", req -> {
            JsonObject t = teacher(st, req);
            // V2 creates one shared row whose participants are every distinct kid named, with
            // kid_id set to the first of them.
            JsonObject row = createV2(st, t, req.body(), ids(kids(st, t, req.body().get("kid_ids"))));
            return wrap("daily_activity", out(st, s, st.insert(TABLE, row), null));
        });
        s.api("POST", "school/activities/bulk_create", req -> {
            JsonObject t = teacher(st, req);
            JsonObject first = null;
            // Inserts one row per distinct kid and returns only the first one inserted.
            for (JsonObject kid : kids(st, t, req.body().get("kid_ids"))) {
                JsonObject row = st.insert(TABLE, createV2(st, t, req.body(), List.of(str(kid, "id"))));
                if (first == null) first = row;
            }
            return wrap("daily_activity", out(st, s, first, null));
        });
        s.api("PUT", "school/activities/{id}", req -> {
            JsonObject t = teacher(st, req);
            // Same copy-then-commit pattern as the V1 PATCH. Through applyV2, kid_ids and
            // teacher_ids can replace the participants and the staff present.
            JsonObject row = row(st, t, req.p("id")), work = row.deepCopy();
            applyV2(st, t, work, req.body());
            return wrap("daily_activity", out(st, s, commit(row, work), null));
        });
        // Moves the named kids onto a new copy of the activity and keeps the rest on the original.
        // Example: participants [a,b,c] with kid_ids [b] gives a copy for [b] and leaves the
        // original as [a,c] with kid_id a.
        s.api("POST", "school/activities/{id}/split", req -> {
            JsonObject t = teacher(st, req);
            JsonObject row = row(st, t, req.p("id"));
            List<String> moved = ids(kids(st, t, req.body().get("kid_ids")));
            JsonArray left = new JsonArray();
            for (JsonElement k : row.getAsJsonArray("activity_participants")) if (!moved.contains(k.getAsString())) left.add(k);
            JsonObject copy = row.deepCopy();
            // The copy drops the original's id before it is inserted as a separate row.
            copy.remove("id");
            // Incident and learning records get a fresh activiable id so the two rows do not share
            // one record. Photo and video rows keep theirs, because there the id names the cloud
            // photo or video that out looks up.
            if (copy.get("activiable").isJsonObject() && !"photo_activity".equals(str(row, "activity_type"))
                    && !"video_activity".equals(str(row, "activity_type"))) {
                copy.getAsJsonObject("activiable").addProperty("id", st.newId());
            }
            // applyV2 runs before the original is touched, so a refused body leaves the original
            // intact. The body's kid_ids become the copy's participants.
            applyV2(st, t, copy, req.body());
            // If every participant was moved (for example kid_ids [a,b,c] for [a,b,c]), the
            // original is deleted instead of being left with no participants.
            if (left.size() == 0) {
                st.delete(TABLE, str(row, "id"));
            } else {
                row.add("activity_participants", left);
                row.addProperty("kid_id", left.get(0).getAsString());
            }
            return wrap("daily_activity", out(st, s, st.insert(TABLE, copy), null));
        });
        s.api("DELETE", "school/activities/{id}", req -> {
            st.delete(TABLE, str(row(st, teacher(st, req), req.p("id")), "id"));
            return StubServer.status(204);
        });

        // ---- parent app: the signed-in carer's kids only, without staff-only activities
        s.api("GET", "parent/daily_activities", req -> {
            // A parent must name one of their own kids. carerKid gives 404 for any other kid.
            // Passing the carer hides staff-only and hidden rows and fills in the carer's own
            // emoji.
            JsonObject c = carer(st, req);
            String kid = req.q("kid_id");
            if (kid == null) throw new Fail(422, "Kid is required");
            return list(st, s, req, str(c, "school_id"), List.of(carerKid(c, kid)), types(req.q("filters[daily_activity][activity_type]")),
                    req.q("filters[daily_activity][date_from]"), req.q("filters[daily_activity][date_to]"), c);
        });
        s.api("GET", "parent/activities", req -> {
            JsonObject c = carer(st, req);
            List<String> kids = new ArrayList<>();
            for (String id : req.qs("kids_filter[kid_ids][]")) kids.add(carerKid(c, id));
            // With no kid filter, the listing covers every kid on the carer's record.
            if (kids.isEmpty()) for (JsonElement k : c.getAsJsonArray("kid_ids")) kids.add(k.getAsString());
            List<String> types = req.qs("activities_filter[activity_types][]");
            return list(st, s, req, str(c, "school_id"), kids, types.isEmpty() ? null : types,
                    req.q("activities_filter[date_from]"), req.q("activities_filter[date_to]"), c);
        });
        s.api("POST", "parent/likes", req -> {
            JsonObject c = carer(st, req);
            JsonObject body = req.body();
            String emoji = str(body, "emoji");
            if (!EMOJIS.contains(emoji)) throw new Fail(422, "Unknown emoji");
            JsonObject photo = likable(st, c, str(body, "likable_type"), str(body, "likable_id"));
            // A carer has at most one like per photo, so liking again only changes the emoji.
            JsonObject like = myLike(st, c, str(photo, "id"));
            if (like == null) {
                like = new JsonObject();
                like.addProperty("school_id", str(c, "school_id"));
                like.addProperty("likable_type", "Photo");
                like.addProperty("likable_id", str(photo, "id"));
                like.addProperty("carer_id", str(c, "id"));
                st.insert("likes", like);
            }
            // The emoji is set after the new-or-existing branch, on the same object in both cases.
            like.addProperty("emoji", emoji);
            return StubServer.status(204);
        });
        s.api("DELETE", "parent/like", req -> {
            JsonObject c = carer(st, req);
            JsonObject photo = likable(st, c, req.q("likable_type"), req.q("likable_id"));
            JsonObject like = myLike(st, c, str(photo, "id"));
            // Unliking a photo the carer never liked gives 404.
            if (like == null) throw new Fail(404, "Not found");
            st.delete("likes", str(like, "id"));
            return StubServer.status(204);
        });

        // ---- learning names and categories
        values(s, st, "names", "learning_names", "learning_activity_name", "learning_activity_names");
        values(s, st, "categories", "learning_categories", "learning_activity_category", "learning_activity_categories");

        // ---- milestones
        s.api("GET", "school/categories/milestone", req -> {
            String school = str(teacher(st, req), "school_id");
            JsonArray out = new JsonArray();
            // strip returns copies, so school_id never reaches the reply and the stored records
            // are not changed.
            for (JsonObject c : st.where("milestone_categories", o -> school.equals(str(o, "school_id")))) out.add(strip(c));
            return wrap("categories", out);
        });
        s.api("GET", "school/milestones/standards", req -> {
            String school = str(teacher(st, req), "school_id");
            // With no category filter, every standard of the school is listed.
            String category = req.q("filters[standard][category_id]");
            JsonArray out = new JsonArray();
            for (JsonObject o : st.where("standards", o -> school.equals(str(o, "school_id"))
                    && (category == null || category.equals(str(o, "category_id"))))) {
                JsonObject standard = strip(o);
                // The removal and the measure_id added to each indicator below work on strip's
                // deep copy, so only the reply changes, not the stored standard.
                standard.remove("category_id");
                for (JsonElement m : standard.getAsJsonArray("measures")) {
                    for (JsonElement i : m.getAsJsonObject().getAsJsonArray("indicators")) {
                        i.getAsJsonObject().addProperty("measure_id", str(m.getAsJsonObject(), "id"));
                    }
                }
                out.add(standard);
            }
            return wrap("standards", out);
        });
        s.api("GET", "school/milestones/progresses", req -> {
            String school = str(teacher(st, req), "school_id");
            JsonArray out = new JsonArray();
            for (JsonObject p : st.where("progresses", o -> school.equals(str(o, "school_id")))) out.add(strip(p));
            return wrap("progresses", out);
        });

        // ---- labels (e.g. meal items) and meal plans
        s.api("GET", "school/labels/{label_type}", req -> {
            String school = str(teacher(st, req), "school_id");
            return wrap("labels", Store.array(labels(st, school, req.p("label_type"))));
        });
        s.api("POST", "school/labels/{label_type}", req -> {
            JsonObject t = teacher(st, req);
            // newLabel trims the name and refuses an empty one or a case-insensitive duplicate for
            // this school and label type.
            return wrap("label", newLabel(st, str(t, "school_id"), req.p("label_type"), str(obj(req.body(), "label"), "name")));
        });
        s.api("POST", "school/labels/{label_type}/batch_create", req -> {
            JsonObject t = teacher(st, req);
            JsonElement list = req.body().get("labels");
            // A missing, non-array or empty labels list gives 422 before anything is inserted.
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new Fail(422, "No labels given");
            JsonArray out = new JsonArray();
            // Names are checked one by one against the store, so a name repeated within the same
            // list fails as already existing when its second copy is reached.
            for (JsonElement l : list.getAsJsonArray()) {
                out.add(newLabel(st, str(t, "school_id"), req.p("label_type"), str(l.getAsJsonObject(), "name")));
            }
            return wrap("labels", out);
        });
        s.api("DELETE", "school/labels/{label_type}/{label_id}", req -> {
            String school = str(teacher(st, req), "school_id");
            JsonObject label = st.get("labels", req.p("label_id"));
            // The label must belong to the teacher's school and have the label type in the path;
            // otherwise the reply is 404.
            if (!school.equals(str(label, "school_id")) || !req.p("label_type").equals(str(label, "label_type"))) {
                throw new Fail(404, "Not found");
            }
            st.delete("labels", req.p("label_id"));
            return StubServer.status(204);
        });
        s.api("GET", "school/meals/plans", req -> mealPlans(st, req, str(teacher(st, req), "school_id")));

        // ---- the school's photo cloud and videos
        s.api("GET", "school/photos", req -> photos(st, s, req));
        s.api("GET", "v2/school/photos", req -> photos(st, s, req));
        s.api("POST", "school/photos", req -> {
            JsonObject t = teacher(st, req);
            JsonObject body = req.body();
            JsonObject p = obj(body, "photo");
            String url = str(p, "photo_url");
            // The URL is both the main and the thumbnail URL of the new cloud photo.
            if (url == null || url.isEmpty()) throw new Fail(422, "Photo URL is required");
            // kid_ids is optional here. With none, the photo stays unsent in the teacher's
            // section. With kids, send marks it sent, moves it to the first kid's room and creates
            // one activity per kid.
            List<JsonObject> kids = body.has("kid_ids") && body.get("kid_ids").isJsonArray()
                    && body.getAsJsonArray("kid_ids").size() > 0 ? kids(st, t, body.get("kid_ids")) : new ArrayList<>();
            JsonObject photo = new JsonObject();
            photo.addProperty("school_id", str(t, "school_id"));
            // section() prefers the room the kid is signed in to over the kid's own section.
            photo.addProperty("section_id", kids.isEmpty() ? str(t, "section_id") : section(kids.get(0)));
            photo.addProperty("mainUrl", url);
            photo.addProperty("thumbUrl", url);
            photo.addProperty("sent", false);
            photo.add("kid_ids", new JsonArray());
            photo.addProperty("created_at", now());
            st.insert("photos", photo);
            send(st, t, photo, kids, body);
            return wrap("photo", photo(s, photo));
        });
        s.api("PATCH", "school/photos", req -> {
            JsonObject t = teacher(st, req);
            JsonObject body = req.body();
            // Here kids() is always called, so an empty kid_ids gives 422 even though the photo
            // ids are valid.
            List<JsonObject> kids = kids(st, t, body.get("kid_ids"));
            JsonElement ids = body.get("photo_ids");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new Fail(422, "No photos given");
            JsonArray out = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject photo = st.get("photos", id.getAsString());
                // Every photo must belong to the teacher's school. The school is checked while
                // looping, so photos before a foreign one have already been sent.
                if (!str(t, "school_id").equals(str(photo, "school_id"))) throw new Fail(404, "Not found");
                send(st, t, photo, kids, body);
                out.add(photo(s, photo));
            }
            JsonObject o = wrap("photos", out);
            o.add("meta", meta(1, out.size(), out.size()));
            return o;
        });
        s.api("POST", "school/videos", req -> {
            JsonObject t = teacher(st, req);
            JsonObject body = req.body();
            JsonObject v = obj(body, "video");
            String url = str(v, "video_url");
            if (url == null || url.isEmpty()) throw new Fail(422, "Video URL is required");
            List<JsonObject> kids = kids(st, t, body.get("kid_ids"));
            JsonObject video = new JsonObject();
            video.addProperty("school_id", str(t, "school_id"));
            video.addProperty("videoFileUrl", url);
            video.add("kid_ids", Store.array(new ArrayList<>()));
            video.addProperty("created_at", now());
            st.insert("videos", video);
            // The video record lists each kid, and each kid gets their own video_activity row
            // pointing at the same video id.
            for (JsonObject kid : kids) {
                video.getAsJsonArray("kid_ids").add(str(kid, "id"));
                JsonObject row = newRow(st, t, "video_activity", List.of(str(kid, "id")));
                mediaActivity(st, row, str(video, "id"), body, v);
                st.insert(TABLE, row);
            }
            return wrap("video", video(s, video));
        });

        // seeded pictures: a plain picture in a colour of the name
        s.root("GET", "/media/{name}", req -> {
            BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            // hashCode & 0xff keeps the low byte, 0 to 255, so the hue is one of 256 steps between
            // 0 and 1. For example, a hash ending in 128 gives hue 128/255 ≈ 0.502. The same name
            // always gives the same colour.
            g.setColor(new Color(Color.HSBtoRGB((req.p("name").hashCode() & 0xff) / 255f, 0.4f, 0.9f)));
            g.fillRect(0, 0, 320, 240);
            g.dispose();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", buf);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return StubServer.bytes(200, buf.toByteArray(), "image/png");
        });
    }

    // ---- who asks

    /** The staff record of a teacher session; 403 for a parent session. */
    static JsonObject teacher(Store st, Req req) {
        // A session whose role is not "teacher" is refused with 403 before the staff record is
        // read.
        JsonObject session = st.session(req);
        if (!"teacher".equals(str(session, "role"))) throw new Fail(403, "Only staff can do this");
        return AuthRoutes.record(st, session);
    }

    static JsonObject carer(Store st, Req req) {
        JsonObject session = st.session(req);
        if (!"carer".equals(str(session, "role"))) throw new Fail(403, "Only parents can do this");
        return AuthRoutes.record(st, session);
    }

    static String schoolKid(Store st, JsonObject teacher, String kidId) {
        JsonObject kid = st.find("kids", kidId);
        // A missing kid or a kid of another school gives 404 here, whereas kids() answers 422 for
        // the same case.
        if (kid == null || !str(teacher, "school_id").equals(str(kid, "school_id"))) throw new Fail(404, "Kid not found");
        return kidId;
    }

    static String carerKid(JsonObject carer, String kidId) {
        // The id is wrapped in a JsonPrimitive because JsonArray.contains compares elements by
        // value. A null id also gives 404.
        if (kidId == null || !carer.getAsJsonArray("kid_ids").contains(new JsonPrimitive(kidId))) throw new Fail(404, "Kid not found");
        return kidId;
    }

    /** The school's kids named by kid_ids; 422 when none is given or one is unknown. */
    static List<JsonObject> kids(Store st, JsonObject teacher, JsonElement kidIds) {
        // Duplicates are dropped, keeping the first occurrence, so ["k1","k1","k2"] gives [k1,
        // k2]. A JSON null entry is looked up as a null id.
        if (kidIds == null || !kidIds.isJsonArray() || kidIds.getAsJsonArray().size() == 0) throw new Fail(422, "Select at least one kid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : kidIds.getAsJsonArray()) {
            JsonObject kid = st.find("kids", id.isJsonNull() ? null : id.getAsString());
            if (kid == null || !str(teacher, "school_id").equals(str(kid, "school_id"))) throw new Fail(422, "Unknown kid " + id);
            if (!out.contains(kid)) out.add(kid);
        }
        return out;
    }

    static List<String> ids(List<JsonObject> rows) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(str(o, "id"));
        return out;
    }

    /** An activity of the teacher's school; 404 otherwise. */
    static JsonObject row(Store st, JsonObject teacher, String id) {
        // The lookup goes through rows(), which also turns seeded days_ago times into real
        // activity times.
        JsonObject row = rows(st).stream().filter(o -> id.equals(str(o, "id"))).findFirst().orElse(null);
        if (row == null || !str(teacher, "school_id").equals(str(row, "school_id"))) throw new Fail(404, "Not found");
        return row;
    }

    // ---- the activities table

    /**
     * All activity rows. Seeded rows give their time as days_ago and at ("09:30"); they get a real
     * activity_time when first read.
     */
    public static List<JsonObject> rows(Store st) {
        // The conversion writes into the stored rows and removes days_ago and at, so it happens
        // once per row. Example: days_ago 2 with at "09:30" becomes two days before today at 09:30
        // in the system zone, in the ISO format.
        List<JsonObject> rows = st.all(TABLE);
        for (JsonObject o : rows) {
            if (o.has("days_ago")) {
                LocalDate day = LocalDate.now().minusDays(o.get("days_ago").getAsInt());
                o.addProperty("activity_time", day.atTime(LocalTime.parse(str(o, "at")))
                        .atZone(ZoneId.systemDefault()).toOffsetDateTime().format(ISO));
                o.remove("days_ago");
                o.remove("at");
            }
        }
        return rows;
    }

    /**
     * For other areas (sign-in/out, transfers, absences): adds a kid's feed row of that type with
     * its activiable (e.g. {sign_in_time, section_name, signed_in_by}) and returns it.
     */
    static JsonObject addFeedRow(Store st, String schoolId, String kidId, String type, String time, JsonObject activiable) {
        JsonObject teacher = new JsonObject();
        teacher.addProperty("school_id", schoolId);
        JsonObject row = newRow(st, teacher, type, List.of(kidId));
        row.addProperty("activity_time", time == null ? now() : time);
        row.add("activity_staff", new JsonArray());
        row.add("activiable", activiable == null ? JsonNull.INSTANCE : activiable);
        return st.insert(TABLE, row);
    }

    static String now() {
        return OffsetDateTime.now().format(ISO);
    }

    /**
     * Every row starts with these keys so later code can read them without checks. kidIds must not
     * be empty, because get(0) becomes kid_id. The teacher is recorded as the only staff present.
     */
    static JsonObject newRow(Store st, JsonObject teacher, String type, List<String> kidIds) {
        JsonObject row = new JsonObject();
        row.addProperty("id", st.newId());
        row.addProperty("school_id", str(teacher, "school_id"));
        row.addProperty("kid_id", kidIds.get(0));
        row.addProperty("activity_type", type);
        row.addProperty("activity_time", now());
        row.add("comment", JsonNull.INSTANCE);
        row.add("photo_url", JsonNull.INSTANCE);
        row.addProperty("staff_present_id", str(teacher, "id"));
        row.addProperty("staff_present_name", str(teacher, "name"));
        row.addProperty("is_staff_only", false);
        row.addProperty("approval_status", "approved");
        row.addProperty("hidden", false);
        row.add("data", new JsonObject());
        row.add("activiable", JsonNull.INSTANCE);
        JsonArray participants = new JsonArray();
        for (String id : kidIds) participants.add(id);
        row.add("activity_participants", participants);
        JsonArray staff = new JsonArray();
        staff.add(str(teacher, "id"));
        row.add("activity_staff", staff);
        return row;
    }

    /** Copies the fields of a sent DailyActivity; type, kids and ids are not changed this way. */
    static void applyActivity(Store st, JsonObject row, JsonObject da) {
        // Only keys that are present and not JSON null change the row, so a partial body edits
        // only what it names.
        if (present(da, "activity_time")) row.add("activity_time", da.get("activity_time"));
        if (present(da, "comment")) row.add("comment", da.get("comment"));
        if (present(da, "new_photo_url")) row.add("photo_url", da.get("new_photo_url"));
        if (present(da, "is_staff_only")) staffOnly(row, bool(da, "is_staff_only"));
        // This runs after is_staff_only and overrides it. For example, is_staff_only false with
        // approval_status "pending" leaves the row staff-only and pending.
        if (present(da, "approval_status")) staffOnly(row, "pending".equals(str(da, "approval_status")));
        if (present(da, "staff_present_id")) {
            String id = str(da, "staff_present_id");
            JsonArray staff = new JsonArray();
            // An empty staff_present_id clears the staff present, because staff() then receives an
            // empty array.
            if (!id.isEmpty()) staff.add(id);
            staff(st, row, staff);
        }
        if (da.has("data") && da.get("data").isJsonObject()) {
            // data is merged key by key into the row's existing data rather than replaced, so keys
            // the body does not send are kept.
            for (Map.Entry<String, JsonElement> e : da.getAsJsonObject("data").entrySet()) row.getAsJsonObject("data").add(e.getKey(), e.getValue());
        }
        for (String k : new String[]{"measure_ids", "indicator_ids", "kid_progresses"}) {
            if (present(da, k)) row.add(k, da.get(k));
        }
        // Gives every progress entry without an id a new one, and runs on every edit once the row
        // has kid_progresses.
        if (row.has("kid_progresses")) progressIds(st, row.getAsJsonArray("kid_progresses"));
        afterChange(st, row);
    }

    /** Puts the checked changes of an edit into the stored row, so a refused edit changes nothing. */
    static JsonObject commit(JsonObject row, JsonObject work) {
        // Removing every key before copying means keys missing from work disappear too. The stored
        // object stays the same instance, so the store sees the change.
        for (String k : new ArrayList<>(row.keySet())) row.remove(k);
        for (Map.Entry<String, JsonElement> e : work.entrySet()) row.add(e.getKey(), e.getValue());
        return row;
    }

    static boolean present(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static void staffOnly(JsonObject row, boolean staffOnly) {
        row.addProperty("is_staff_only", staffOnly);
        // A staff-only row is always pending and any other row approved, so the two fields never
        // disagree after this call.
        row.addProperty("approval_status", staffOnly ? "pending" : "approved");
    }

    /** The staff present: the first teacher named, whose name is kept with the activity. */
    static void staff(Store st, JsonObject row, JsonArray ids) {
        JsonArray teacherIds = new JsonArray();
        // Null and empty ids are dropped. Only the first remaining id is looked up and must be a
        // teacher of the row's school; the others are stored unchecked.
        for (JsonElement id : ids) if (!id.isJsonNull() && !id.getAsString().isEmpty()) teacherIds.add(id);
        row.add("activity_staff", teacherIds);
        JsonObject teacher = teacherIds.size() == 0 ? null : st.find("teachers", teacherIds.get(0).getAsString());
        if (teacherIds.size() > 0 && (teacher == null || !str(teacher, "school_id").equals(str(row, "school_id")))) {
            throw new Fail(422, "Unknown staff member");
        }
        // With no ids, both fields become JSON null.
        row.addProperty("staff_present_id", teacher == null ? null : str(teacher, "id"));
        row.addProperty("staff_present_name", teacher == null ? null : str(teacher, "name"));
    }

    static void progressIds(Store st, JsonArray progresses) {
        for (JsonElement p : progresses) {
            JsonObject o = p.getAsJsonObject();
            if (!present(o, "id")) o.addProperty("id", st.newId());
        }
    }

    /** What an activity tells about its kids: a nap without an end means napping; name to face. */
    static void afterChange(Store st, JsonObject row) {
        // Updates each participant's kid record; ids without a kid are skipped. Other activity
        // types change nothing here.
        String type = str(row, "activity_type");
        for (JsonElement k : row.getAsJsonArray("activity_participants")) {
            JsonObject kid = st.find("kids", k.getAsString());
            if (kid == null) continue;
            if ("nap_activity".equals(type)) {
                String start = str(row.getAsJsonObject("data"), "start_time"), end = str(row.getAsJsonObject("data"), "end_time");
                // A nap counts as ongoing when it has a start but no end. Example: start "09:00"
                // with an empty end sets is_napping true; adding an end later sets it false.
                kid.addProperty("is_napping", start != null && !start.isEmpty() && (end == null || end.isEmpty()));
            } else if ("name_to_face_activity".equals(type)) {
                // The kid keeps the time of the most recently applied name-to-face activity.
                kid.add("name_to_face_at", row.get("activity_time"));
            }
        }
    }

    /** The V1 bodies: daily_activity, plus incident, learning, photo or video for those types. */
    static void applyV1(Store st, JsonObject row, JsonObject body) {
        JsonObject da = obj(body, "daily_activity").deepCopy();
        da.remove("approval_status"); // V1 approves by is_staff_only; the status it echoes is stale
        applyActivity(st, row, da);
        String type = str(row, "activity_type");
        // A sub-body only applies to its own type, so an incident body sent with a meal activity
        // is ignored.
        if ("incident_activity".equals(type) && present(body, "incident")) applyIncident(st, row, body.getAsJsonObject("incident"));
        if ("learning_activity".equals(type) && present(body, "learning")) applyLearning(st, row, body.getAsJsonObject("learning"));
        if ("photo_activity".equals(type) && present(body, "photo")) caption(row, body.getAsJsonObject("photo"));
        if ("video_activity".equals(type) && present(body, "video")) caption(row, body.getAsJsonObject("video"));
        // If no record was made, the type's apply method runs with an empty body. It still checks
        // its rules, so an incident without an injury nature, or a learning without a name or
        // lesson, is refused with 422.
        if ("incident_activity".equals(type) && row.get("activiable").isJsonNull()) applyIncident(st, row, new JsonObject());
        if ("learning_activity".equals(type) && row.get("activiable").isJsonNull()) applyLearning(st, row, new JsonObject());
    }

    static JsonObject createV2(Store st, JsonObject teacher, JsonObject body, List<String> kidIds) {
        JsonObject activity = obj(body, "activity");
        // Type is validated before the row is built, and newRow then fixes it. applyV2 cannot
        // change it later.
        String type = str(activity, "activity_type");
        if (!TYPES.contains(type)) throw new Fail(422, "Activity type is not valid");
        JsonObject row = newRow(st, teacher, type, kidIds);
        applyV2(st, teacher, row, body);
        if ("incident_activity".equals(type) && row.get("activiable").isJsonNull()) applyIncident(st, row, new JsonObject());
        if ("learning_activity".equals(type) && row.get("activiable").isJsonNull()) applyLearning(st, row, new JsonObject());
        return row;
    }

    /** The V2 body: kid_ids (the participants), teacher_ids, activity and activiable. */
    static void applyV2(Store st, JsonObject teacher, JsonObject row, JsonObject body) {
        // When kid_ids is given, it replaces the participants and kid_id, which is how PUT and
        // split move kids.
        if (present(body, "kid_ids")) {
            List<String> ids = ids(kids(st, teacher, body.get("kid_ids")));
            JsonArray participants = new JsonArray();
            for (String id : ids) participants.add(id);
            row.add("activity_participants", participants);
            row.addProperty("kid_id", ids.get(0));
        }
        if (present(body, "teacher_ids")) staff(st, row, body.getAsJsonArray("teacher_ids"));
        JsonObject activity = obj(body, "activity").deepCopy();
        // Removing staff_present_id leaves the staff present to teacher_ids. If teacher_ids is
        // absent, the staff stays as it was.
        activity.remove("staff_present_id");
        applyActivity(st, row, activity);
        JsonObject a = obj(body, "activiable");
        String type = str(row, "activity_type");
        if ("incident_activity".equals(type) && present(a, "incident")) applyIncident(st, row, a.getAsJsonObject("incident"));
        // V2 sends the learning under the plural key "learnings", unlike V1's "learning".
        if ("learning_activity".equals(type) && present(a, "learnings")) applyLearning(st, row, a.getAsJsonObject("learnings"));
        if ("photo_activity".equals(type) && present(a, "photo")) caption(row, a.getAsJsonObject("photo"));
        if ("video_activity".equals(type) && present(a, "video")) caption(row, a.getAsJsonObject("video"));
        if ("observation_activity".equals(type) && present(a, "observations")) {
            JsonObject obs = a.getAsJsonObject("observations");
            // Observation fields come from the activiable and are applied after applyActivity, so
            // they override any measure_ids, indicator_ids or kid_progresses sent in activity.
            for (String k : new String[]{"measure_ids", "indicator_ids", "kid_progresses"}) if (present(obs, k)) row.add(k, obs.get(k));
            if (row.has("kid_progresses")) progressIds(st, row.getAsJsonArray("kid_progresses"));
        }
    }

    /**
     * The incident record of an incident activity (its activiable). A new one asks the parents for
     * a signature when the school has digital signatures on; the staff signature is then required.
     */
    static void applyIncident(Store st, JsonObject row, JsonObject in) {
        // The signature rules apply only when the record is first created; later edits never ask
        // for a signature again.
        boolean isNew = !row.get("activiable").isJsonObject();
        JsonObject a = isNew ? new JsonObject() : row.getAsJsonObject("activiable");
        if (isNew) {
            JsonObject school = st.get("schools", str(row, "school_id"));
            boolean signatures = bool(school, "incident_digital_signatures_enabled");
            String staffSignature = in.has("signature") && in.get("signature").isJsonObject() ? str(in.getAsJsonObject("signature"), "signature_url") : null;
            // Example: a school with digital signatures on and no signature.signature_url in the
            // body gives 422. With them off, requested_at stays null and no signature is needed.
            if (signatures && (staffSignature == null || staffSignature.isEmpty())) throw new Fail(422, "The staff signature is required");
            a.addProperty("id", st.newId());
            a.addProperty("staff_signature_url", staffSignature);
            JsonObject signature = new JsonObject();
            signature.addProperty("requested_at", signatures ? now() : null);
            signature.add("signed_at", JsonNull.INSTANCE);
            a.add("signature", signature);
        }
        // The body's injury_nature wins over the stored one. A nature that is blank after trimming
        // is refused even on an edit that does not send one.
        String nature = present(in, "injury_nature") ? str(in, "injury_nature") : str(a, "injuryNature");
        if (nature == null || nature.trim().isEmpty()) throw new Fail(422, "Nature of injury is required");
        a.addProperty("injuryNature", nature);
        if (present(in, "first_aid")) a.add("firstAid", in.get("first_aid"));
        if (present(in, "other_comments")) a.add("otherComments", in.get("other_comments"));
        if (present(in, "teacher_id")) a.add("teacherId", in.get("teacher_id"));
        if (present(in, "time")) a.add("time", in.get("time"));
        // A new incident without its own time takes the activity time as it stands after
        // applyActivity.
        if (!a.has("time")) a.add("time", row.get("activity_time"));
        a.addProperty("notifyParent", present(in, "notify_parent") ? bool(in, "notify_parent") : bool(a, "notifyParent"));
        row.add("activiable", a);
    }

    /** The Incident of an incident activity, as school/incidents answers it. */
    public static JsonObject incident(JsonObject row) {
        // Missing activiable keys come back as null from get, and JsonObject.add stores them as
        // JSON null, so every reply key is present.
        JsonObject a = row.getAsJsonObject("activiable");
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.add("kid_id", row.get("kid_id"));
        o.add("time", a.get("time"));
        o.add("injury_nature", a.get("injuryNature"));
        o.add("first_aid", a.get("firstAid"));
        o.add("other_comments", a.get("otherComments"));
        o.add("photo_url", row.get("photo_url"));
        o.add("teacher_id", a.get("teacherId"));
        o.add("staff_present_name", row.get("staff_present_name"));
        o.addProperty("notify_parent", bool(a, "notifyParent"));
        o.add("is_staff_only", row.get("is_staff_only"));
        JsonObject signature = new JsonObject();
        signature.add("signature_url", a.has("staff_signature_url") ? a.get("staff_signature_url") : JsonNull.INSTANCE);
        o.add("signature", signature);
        return o;
    }

    /** The learning record of a learning activity: name and category ids, lesson, links, files. */
    static void applyLearning(Store st, JsonObject row, JsonObject in) {
        // An existing learning record is edited in place; a new one gets an id.
        JsonObject a = row.get("activiable").isJsonObject() ? row.getAsJsonObject("activiable") : new JsonObject();
        if (!a.has("id")) a.addProperty("id", st.newId());
        String school = str(row, "school_id");
        // Sending the key with a null or empty value clears the name. A non-empty id must be a
        // learning name of the row's school.
        if (in.has("learning_activity_name_id")) {
            String nameId = str(in, "learning_activity_name_id");
            if (nameId != null && !nameId.isEmpty() && value(st, "learning_names", school, nameId) == null) {
                throw new Fail(422, "Unknown activity name");
            }
            a.addProperty("name_id", nameId == null || nameId.isEmpty() ? null : nameId);
        }
        if (present(in, "learning_activity_category_ids")) {
            // Every category id must belong to the school, or the whole edit is refused.
            for (JsonElement id : in.getAsJsonArray("learning_activity_category_ids")) {
                if (value(st, "learning_categories", school, id.getAsString()) == null) throw new Fail(422, "Unknown category");
            }
            a.add("category_ids", in.get("learning_activity_category_ids"));
        }
        for (String k : new String[]{"lesson_id", "urls", "attachments"}) if (present(in, k)) a.add(k, in.get(k));
        if (present(in, "comment")) row.add("comment", in.get("comment"));
        if (present(in, "activity_time")) row.add("activity_time", in.get("activity_time"));
        if (present(in, "new_photo_url")) row.add("photo_url", in.get("new_photo_url"));
        if (present(in, "is_staff_only")) staffOnly(row, bool(in, "is_staff_only"));
        // Checked last, after all changes, so clearing the name is allowed only while a lesson
        // remains.
        if (!present(a, "lesson_id") && !present(a, "name_id")) throw new Fail(422, "Select an activity name");
        row.add("activiable", a);
    }

    static void caption(JsonObject row, JsonObject media) {
        // A caption goes into the row's comment and, when there is a media record, into that
        // record too.
        if (!present(media, "caption")) return;
        row.add("comment", media.get("caption"));
        if (row.get("activiable").isJsonObject()) row.getAsJsonObject("activiable").add("caption", media.get("caption"));
    }

    static JsonObject value(Store st, String table, String school, String id) {
        JsonObject v = st.find(table, id);
        // Returns null both for an unknown id and for a value of another school, so callers answer
        // the same way in both cases.
        return v != null && school.equals(str(v, "school_id")) ? v : null;
    }

    // ---- listing

    static List<String> types(String type) {
        // Null or empty means no type filter.
        return type == null || type.isEmpty() ? null : List.of(type);
    }

    /** The day of an ISO time or date ("2024-03-05..." gives "2024-03-05"). */
    static String day(String time) {
        // Example: "2024-03-05T09:30:00.000+0100" gives "2024-03-05". Null or strings shorter than
        // ten characters give null.
        return time == null || time.length() < 10 ? null : time.substring(0, 10);
    }

    /**
     * A page of the school's activities, newest first, of the given kids (as kid or participant),
     * types and days. For a parent (carer set) staff-only ones are left out and likes are the
     * carer's.
     */
    static JsonObject list(Store st, StubServer s, Req req, String school, List<String> kids, List<String> types,
                           String from, String to, JsonObject carer) {
        String dayFrom = day(from), dayTo = day(to);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : rows(st)) {
            if (!school.equals(str(o, "school_id"))) continue;
            if (kids != null && !forKids(o, kids)) continue;
            if (types != null && !types.contains(str(o, "activity_type"))) continue;
            String d = day(str(o, "activity_time"));
            // Day bounds are inclusive and compared as yyyy-MM-dd strings. With any bound, a row
            // without a time is left out.
            if (dayFrom != null && (d == null || d.compareTo(dayFrom) < 0)) continue;
            if (dayTo != null && (d == null || d.compareTo(dayTo) > 0)) continue;
            // Parents also never see hidden rows.
            if (carer != null && (bool(o, "is_staff_only") || bool(o, "hidden"))) continue;
            found.add(o);
        }
        // A row without a time compares as "null", which sorts above digits, so it comes first in
        // this newest-first order.
        found.sort((a, b) -> String.valueOf(str(b, "activity_time")).compareTo(String.valueOf(str(a, "activity_time"))));
        // Example: 45 matches with page 3 and per_page 20 give fromIndex 40 and 5 rows. Page 4
        // gives fromIndex min(45, 60) = 45 and an empty page. A page below 1 counts as page 1.
        int page = Math.max(1, req.q("page") == null ? 1 : Integer.parseInt(req.q("page")));
        int per = req.q("per_page") == null ? 20 : Integer.parseInt(req.q("per_page"));
        int fromIndex = Math.min(found.size(), (page - 1) * per);
        JsonArray out = new JsonArray();
        for (JsonObject o : found.subList(fromIndex, Math.min(found.size(), fromIndex + per))) out.add(out(st, s, o, carer));
        JsonObject o = wrap("daily_activities", out);
        o.add("meta", meta(page, per, found.size()));
        return o;
    }

    public static boolean forKids(JsonObject row, List<String> kids) {
        // Matches on kid_id or on any participant.
        if (kids.contains(str(row, "kid_id"))) return true;
        if (row.has("activity_participants") && row.get("activity_participants").isJsonArray()) {
            for (JsonElement k : row.getAsJsonArray("activity_participants")) if (kids.contains(k.getAsString())) return true;
        }
        return false;
    }

    static JsonObject meta(int page, int per, int total) {
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("perPage", per);
        p.addProperty("total", total);
        return wrap("pagination", p);
    }

    /**
     * An activity as the app reads it: photos and videos with their URLs and likes, learnings with
     * their name and categories, observations with their measures, indicators and progresses.
     */
    static JsonObject out(Store st, StubServer s, JsonObject row, JsonObject carer) {
        // Decorations go on a deep copy, so nothing added for the reply reaches the store, and
        // school_id is removed.
        JsonObject o = row.deepCopy();
        o.remove("school_id");
        String type = str(o, "activity_type");
        JsonObject a = o.get("activiable") != null && o.get("activiable").isJsonObject() ? o.getAsJsonObject("activiable") : null;
        if (a != null && "photo_activity".equals(type)) {
            JsonObject photo = st.find("photos", str(a, "id"));
            if (photo != null) {
                // Relative stored URLs get the server base in front, so the device can load them.
                a.addProperty("mainUrl", url(s, str(photo, "mainUrl")));
                a.addProperty("thumbUrl", url(s, str(photo, "thumbUrl")));
            }
            a.addProperty("isVideo", false);
            JsonObject counts = new JsonObject();
            String mine = null;
            // Counts every like of the photo by emoji. For example, two hearts and one like give
            // {"heart":2,"like":1}.
            for (JsonObject like : st.where("likes", l -> "Photo".equals(str(l, "likable_type")) && str(a, "id").equals(str(l, "likable_id")))) {
                String emoji = str(like, "emoji");
                counts.addProperty(emoji, counts.has(emoji) ? counts.get(emoji).getAsInt() + 1 : 1);
                // Only set for a carer, so teachers get null.
                if (carer != null && str(carer, "id").equals(str(like, "carer_id"))) mine = emoji;
            }
            a.add("likes_counts", counts);
            a.addProperty("current_carer_emoji", mine);
        } else if (a != null && "video_activity".equals(type)) {
            JsonObject video = st.find("videos", str(a, "id"));
            if (video != null) {
                String url = url(s, str(video, "videoFileUrl"));
                a.addProperty("videoFileUrl", url);
                a.addProperty("mainUrl", url);
                a.addProperty("thumbUrl", url);
            }
            a.addProperty("isVideo", true);
        } else if (a != null && "learning_activity".equals(type)) {
            JsonObject name = a.has("name_id") && !a.get("name_id").isJsonNull() ? st.find("learning_names", str(a, "name_id")) : null;
            a.add("learning_activity_name", name == null ? JsonNull.INSTANCE : strip(name));
            JsonArray categories = new JsonArray();
            if (a.has("category_ids") && a.get("category_ids").isJsonArray()) {
                for (JsonElement id : a.getAsJsonArray("category_ids")) {
                    JsonObject c = st.find("learning_categories", id.getAsString());
                    if (c != null) categories.add(strip(c));
                }
            }
            a.add("learning_activity_categories", categories);
            if (!a.has("urls") || a.get("urls").isJsonNull()) a.add("urls", new JsonArray());
            if (!a.has("attachments") || a.get("attachments").isJsonNull()) a.add("attachments", new JsonArray());
            // The raw ids are removed after being expanded into the name and category objects
            // above.
            a.remove("name_id");
            a.remove("category_ids");
        } else if (a != null && "incident_activity".equals(type)) {
            // The staff signature URL is kept out of the activity feed; only school/incidents
            // returns it.
            a.remove("staff_signature_url");
        }
        if ("observation_activity".equals(type)) observation(st, o);
        return o;
    }

    static String url(StubServer s, String url) {
        // Example: "/media/a.png" gets the server's base URL in front. Absolute URLs and null pass
        // unchanged.
        return url != null && url.startsWith("/") ? s.url() + url : url;
    }

    /** Measures and indicators of an observation, each with its standard and the kids' progresses. */
    static void observation(Store st, JsonObject o) {
        Map<String, JsonObject> progresses = new LinkedHashMap<>();
        if (o.has("kid_progresses") && o.get("kid_progresses").isJsonArray()) {
            for (JsonElement p : o.getAsJsonArray("kid_progresses")) {
                JsonObject mp = p.getAsJsonObject();
                // Builds a map from measure_id to kid_id to progress_id. Both measures and
                // indicators look themselves up by their own id. A later entry for the same id and
                // kid replaces an earlier one.
                progresses.computeIfAbsent(str(mp, "measure_id"), k -> new JsonObject()).add(str(mp, "kid_id"), mp.get("progress_id"));
            }
        } else {
            o.add("kid_progresses", new JsonArray());
        }
        JsonArray measures = new JsonArray(), indicators = new JsonArray();
        List<String> measureIds = strings(o.get("measure_ids")), indicatorIds = strings(o.get("indicator_ids"));
        // Every standard in the store is scanned; only the ids named on the activity match.
        for (JsonObject standard : st.all("standards")) {
            JsonObject std = new JsonObject();
            for (String k : new String[]{"id", "name", "short_name", "description"}) std.add(k, standard.get(k));
            for (JsonElement me : standard.getAsJsonArray("measures")) {
                JsonObject m = me.getAsJsonObject();
                if (measureIds.contains(str(m, "id"))) {
                    JsonObject measure = new JsonObject();
                    for (String k : new String[]{"id", "name", "short_name", "description"}) measure.add(k, m.get(k));
                    measure.add("standard", std);
                    measure.add("progresses", progresses.getOrDefault(str(m, "id"), new JsonObject()));
                    measures.add(measure);
                }
                for (JsonElement ie : m.getAsJsonArray("indicators")) {
                    JsonObject i = ie.getAsJsonObject();
                    if (!indicatorIds.contains(str(i, "id"))) continue;
                    JsonObject indicator = new JsonObject();
                    for (String k : new String[]{"id", "name", "description"}) indicator.add(k, i.get(k));
                    indicator.addProperty("measure_id", str(m, "id"));
                    indicator.add("progresses", progresses.getOrDefault(str(i, "id"), new JsonObject()));
                    indicators.add(indicator);
                    // An indicator pulls in its measure even when that measure was not listed, and
                    // adds it to measureIds so it is added only once. Example: measure_ids [] with
                    // indicator_ids [i1] under m1 gives measures [m1] and indicators [i1].
                    if (!measureIds.contains(str(m, "id"))) {
                        // an indicator's measure is shown with it
                        measureIds.add(str(m, "id"));
                        JsonObject measure = new JsonObject();
                        for (String k : new String[]{"id", "name", "short_name", "description"}) measure.add(k, m.get(k));
                        measure.add("standard", std);
                        measure.add("progresses", progresses.getOrDefault(str(m, "id"), new JsonObject()));
                        measures.add(measure);
                    }
                }
            }
        }
        o.add("measures", measures);
        o.add("indicators", indicators);
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        // Each element is read with getAsString, so ids may be JSON strings or numbers.
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static JsonObject obj(JsonObject o, String key) {
        // A missing or non-object value gives a new empty object, so callers can read absent keys
        // without null checks. Writes into that object do not reach the body.
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** A copy without school_id. */
    static JsonObject strip(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("school_id");
        return o;
    }

    // ---- learning values

    /** Lists, creates (value in the query) and deletes the school's learning names or categories. */
    static void values(StubServer s, Store st, String path, String table, String key, String listKey) {
        s.api("GET", "school/learning_activities/" + path, req -> {
            String school = str(teacher(st, req), "school_id");
            JsonArray out = new JsonArray();
            for (JsonObject v : st.where(table, o -> school.equals(str(o, "school_id")))) out.add(strip(v));
            return wrap(listKey, out);
        });
        s.api("POST", "school/learning_activities/" + path, req -> {
            String school = str(teacher(st, req), "school_id");
            // The value may come as the query key, for example learning_activity_name[value], or
            // in the body under the same key.
            String value = req.q(key + "[value]");
            if (value == null) value = str(obj(req.body(), key), "value");
            if (value == null || value.trim().isEmpty()) throw new Fail(422, "Enter a name");
            String v = value.trim();
            // Duplicates are judged per school, case-insensitively, after trimming. Example: "
            // Painting " is stored as "Painting", and a later "painting" gets 422.
            if (!st.where(table, o -> school.equals(str(o, "school_id")) && v.equalsIgnoreCase(str(o, "value"))).isEmpty()) {
                throw new Fail(422, v + " already exists");
            }
            JsonObject row = new JsonObject();
            row.addProperty("school_id", school);
            row.addProperty("value", v);
            return wrap(key, strip(st.insert(table, row)));
        });
        s.api("DELETE", "school/learning_activities/" + path + "/{id}", req -> {
            String school = str(teacher(st, req), "school_id");
            if (value(st, table, school, req.p("id")) == null) throw new Fail(404, "Not found");
            st.delete(table, req.p("id"));
            return StubServer.status(204);
        });
    }

    // ---- labels and meal plans

    static List<JsonObject> labels(Store st, String school, String type) {
        List<JsonObject> out = new ArrayList<>();
        // Replies contain only id and name, through label().
        for (JsonObject l : st.where("labels", o -> school.equals(str(o, "school_id")) && type.equals(str(o, "label_type")))) {
            out.add(label(l));
        }
        return out;
    }

    static JsonObject label(JsonObject row) {
        JsonObject o = new JsonObject();
        o.add("id", row.get("id"));
        o.add("name", row.get("name"));
        return o;
    }

    static JsonObject newLabel(Store st, String school, String type, String name) {
        if (name == null || name.trim().isEmpty()) throw new Fail(422, "Enter a name");
        String n = name.trim();
        if (!st.where("labels", o -> school.equals(str(o, "school_id")) && type.equals(str(o, "label_type"))
                && n.equalsIgnoreCase(str(o, "name"))).isEmpty()) {
            throw new Fail(422, n + " already exists");
        }
        JsonObject row = new JsonObject();
        row.addProperty("school_id", school);
        row.addProperty("label_type", type);
        row.addProperty("name", n);
        return label(st.insert("labels", row));
    }

    /**
     * Meal plans repeat on their weekdays; each day of the range (at most 62) gets the plans of its
     * weekday for the room (or every room) with that date.
     */
    static JsonObject mealPlans(Store st, Req req, String school) {
        if (req.q("date_from") == null || req.q("date_to") == null) throw new Fail(422, "A date range is required");
        LocalDate from, to;
        try {
            from = LocalDate.parse(day(req.q("date_from")));
            to = LocalDate.parse(day(req.q("date_to")));
        } catch (RuntimeException e) {
            throw new Fail(422, "Dates are not valid");
        }
        // The range may be at most 62 days long, both ends included. Example: from 2024-03-01, to
        // 2024-05-02 passes, but 2024-05-03 is refused. A date shorter than ten characters makes
        // day() return null; parsing null throws, and that becomes 422 as well.
        if (to.isBefore(from) || from.plusDays(62).isBefore(to)) throw new Fail(422, "The date range is not valid");
        // An unknown or missing section id means no room filter.
        String section = st.find("sections", req.q("section_id")) == null ? null : req.q("section_id");
        JsonArray out = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            // Lower-case English weekday names, such as "monday", matched against each plan's
            // weekdays.
            String weekday = d.getDayOfWeek().name().toLowerCase(Locale.US);
            for (JsonObject p : st.where("meal_plans", o -> school.equals(str(o, "school_id")))) {
                if (!p.getAsJsonArray("weekdays").contains(new JsonPrimitive(weekday))) continue;
                String room = str(p, "section_id");
                // A plan without a room applies to every room. When filtering, only plans of other
                // rooms are dropped.
                if (room != null && section != null && !section.equals(room)) continue;
                JsonObject plan = new JsonObject();
                // Plans repeat, so the id joins the plan id and the date to make each day's entry
                // distinct.
                plan.addProperty("id", str(p, "id") + "-" + d);
                plan.addProperty("date", d.toString());
                plan.add("meal_type", p.get("meal_type"));
                JsonArray items = new JsonArray();
                for (JsonElement id : p.getAsJsonArray("item_ids")) {
                    JsonObject l = st.find("labels", id.getAsString());
                    if (l != null) items.add(label(l));
                }
                plan.add("items", items);
                out.add(plan);
            }
        }
        return wrap("meal_plans", out);
    }

    // ---- photos, videos, likes

    static String section(JsonObject kid) {
        String signedIn = str(kid, "signed_in_section_id");
        return signedIn != null ? signedIn : str(kid, "section_id");
    }

    /** The cloud's photos, newest first: sent or not, of a room, of kids with the named tags. */
    static JsonObject photos(Store st, StubServer s, Req req) {
        JsonObject t = teacher(st, req);
        String sent = req.q("filters[photo][sent]");
        String section = st.find("sections", req.q("filters[photo][section_id]")) == null ? null : req.q("filters[photo][section_id]");
        List<String> tags = req.qs("filters[photo][tag_names][]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : st.where("photos", o -> str(t, "school_id").equals(str(o, "school_id")))) {
            // The sent filter compares the parsed query value, so any value other than "true"
            // selects unsent photos.
            if (sent != null && Boolean.parseBoolean(sent) != bool(p, "sent")) continue;
            if (section != null && !section.equals(str(p, "section_id"))) continue;
            // The tag filter only narrows sent photos; unsent ones pass whatever tags are asked
            // for.
            if (!tags.isEmpty() && bool(p, "sent") && !tagged(st, p, tags)) continue;
            found.add(p);
        }
        found.sort((a, b) -> String.valueOf(str(b, "created_at")).compareTo(String.valueOf(str(a, "created_at"))));
        int page = Math.max(1, req.q("page") == null ? 1 : Integer.parseInt(req.q("page")));
        // Cloud photos come 40 per page by default, against 20 for activities; the paging is the
        // same as in list.
        int per = req.q("per_page") == null ? 40 : Integer.parseInt(req.q("per_page"));
        int from = Math.min(found.size(), (page - 1) * per);
        JsonArray out = new JsonArray();
        for (JsonObject p : found.subList(from, Math.min(found.size(), from + per))) out.add(photo(s, p));
        JsonObject o = wrap("photos", out);
        o.add("meta", meta(page, per, found.size()));
        return o;
    }

    static boolean tagged(Store st, JsonObject photo, List<String> tagNames) {
        for (JsonElement k : photo.getAsJsonArray("kid_ids")) {
            JsonObject kid = st.find("kids", k.getAsString());
            // A photo matches when any of its kids carries a tag with one of the asked names; kids
            // without tags are skipped.
            if (kid == null || !kid.has("tag_ids")) continue;
            for (JsonElement tagId : kid.getAsJsonArray("tag_ids")) {
                JsonObject tag = st.find("tags", tagId.getAsString());
                if (tag != null && tagNames.contains(str(tag, "name"))) return true;
            }
        }
        return false;
    }

    static JsonObject photo(StubServer s, JsonObject row) {
        JsonObject o = new JsonObject();
        o.add("id", row.get("id"));
        o.addProperty("mainUrl", url(s, str(row, "mainUrl")));
        o.addProperty("thumbUrl", url(s, str(row, "thumbUrl")));
        return o;
    }

    static JsonObject video(StubServer s, JsonObject row) {
        JsonObject o = new JsonObject();
        o.add("id", row.get("id"));
        o.addProperty("mainUrl", url(s, str(row, "videoFileUrl")));
        o.addProperty("thumbUrl", url(s, str(row, "videoFileUrl")));
        return o;
    }

    /** Sends a cloud photo to kids: it becomes sent and each kid gets a photo activity. */
    static void send(Store st, JsonObject teacher, JsonObject photo, List<JsonObject> kids, JsonObject body) {
        // With no kids, the photo stays exactly as it was.
        if (kids.isEmpty()) return;
        photo.addProperty("sent", true);
        photo.addProperty("section_id", section(kids.get(0)));
        for (JsonObject kid : kids) {
            // Kids are added to the photo only once, but each send creates a new photo activity
            // for every kid, even one already tagged.
            if (!photo.getAsJsonArray("kid_ids").contains(kid.get("id"))) photo.getAsJsonArray("kid_ids").add(kid.get("id"));
            JsonObject row = newRow(st, teacher, "photo_activity", List.of(str(kid, "id")));
            mediaActivity(st, row, str(photo, "id"), body, obj(body, "photo"));
            st.insert(TABLE, row);
        }
    }

    static void mediaActivity(Store st, JsonObject row, String mediaId, JsonObject body, JsonObject media) {
        JsonObject a = new JsonObject();
        a.addProperty("id", mediaId);
        // The activiable id is the media id, which out uses to find the photo or video. An absent
        // caption is stored as JSON null.
        a.add("caption", present(media, "caption") ? media.get("caption") : JsonNull.INSTANCE);
        row.add("activiable", a);
        JsonObject da = obj(body, "daily_activity").deepCopy();
        // The caption always replaces daily_activity's comment. With no caption it becomes JSON
        // null, which applyActivity skips, so the row's comment keeps its default null.
        da.add("comment", a.get("caption"));
        if (present(media, "activity_time")) da.add("activity_time", media.get("activity_time"));
        if (present(media, "is_staff_only")) da.add("is_staff_only", media.get("is_staff_only"));
        applyActivity(st, row, da);
    }

    /** A photo of one of the carer's kids, as likes name it. */
    static JsonObject likable(Store st, JsonObject carer, String type, String id) {
        if (!"Photo".equals(type)) throw new Fail(422, "Only photos can be liked");
        JsonObject photo = st.find("photos", id);
        if (photo == null || !str(carer, "school_id").equals(str(photo, "school_id"))) throw new Fail(404, "Not found");
        // The photo must be sent to at least one of the carer's kids; otherwise it is 404, the
        // same as an unknown photo.
        for (JsonElement k : photo.getAsJsonArray("kid_ids")) {
            if (carer.getAsJsonArray("kid_ids").contains(k)) return photo;
        }
        throw new Fail(404, "Not found");
    }

    static JsonObject myLike(Store st, JsonObject carer, String photoId) {
        List<JsonObject> mine = st.where("likes", l -> "Photo".equals(str(l, "likable_type")) && photoId.equals(str(l, "likable_id"))
                && str(carer, "id").equals(str(l, "carer_id")));
        // Returns the first like matching this carer and photo, or null when there is none.
        return mine.isEmpty() ? null : mine.get(0);
    }
}
