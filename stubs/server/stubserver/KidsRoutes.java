/*
 * Stand-in server: routes of the kids area: a kid's parents and pickup people (school/carers) and
 * the parents' relation types. A carer row links to its kids by kid_ids; a parent's relation type
 * per kid is in carer_kid_relations. Table "relation_types" {school_id, name}.
 * The parent app's versions of these calls (parent/carers) share the helpers here.
 */
package stubserver;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.Store.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

public class KidsRoutes {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        Store st = s.store;
        s.api("POST", "school/carers", req -> {
            String school = staffSchool(st, req);
            JsonObject in = req.body("carer");
            JsonObject kid = kidOfSchool(st, school, str(in, "kid_id"));
            return wrap("carer", out(createCarer(st, school, kid, in)));
        });
        s.api("PATCH", "school/carers/{carer_id}", req -> {
            String school = staffSchool(st, req);
            return wrap("carer", out(editCarer(st, school, carerOfSchool(st, school, req.p("carer_id")), req.body("carer"))));
        });
        s.api("DELETE", "school/carers/{carer_id}", req -> {
            String school = staffSchool(st, req);
            deleteCarer(st, carerOfSchool(st, school, req.p("carer_id")));
            return StubServer.status(204);
        });
        s.api("GET", "school/relation_types", req -> relationTypes(st, staffSchool(st, req)));
    }

    // ---- shared with the parent app's routes

    /** The school of a staff session; parents are refused. */
    static String staffSchool(Store st, Req req) {
        if (!"teacher".equals(str(st.session(req), "role"))) throw new Fail(403, "Only staff may do this");
        return st.schoolId(req);
    }

    static JsonObject relationTypes(Store st, String school) {
        return wrap("relation_types", Store.array(st.where("relation_types", r -> school.equals(str(r, "school_id")))));
    }

    static JsonObject kidOfSchool(Store st, String school, String kidId) {
        JsonObject kid = kidId == null ? null : st.find("kids", kidId);
        if (kid == null || !school.equals(str(kid, "school_id"))) throw new Fail(422, "Choose a kid of the school");
        return kid;
    }

    static JsonObject carerOfSchool(Store st, String school, String carerId) {
        JsonObject carer = st.get("carers", carerId);
        if (!school.equals(str(carer, "school_id"))) throw new Fail(404, "Not found");
        return carer;
    }

    /** A carer as the app reads it (CarerFull): the row without its kid links. */
    static JsonObject out(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("kid_ids");
        return o;
    }

    /**
     * A new parent ("parent") or pickup person ("family") of the kid, in the kid's family. A parent
     * needs a unique e-mail; with send_invite it is mailed an invitation to the parent app.
     */
    static JsonObject createCarer(Store st, String school, JsonObject kid, JsonObject in) {
        String relation = str(in, "relation");
        if (!"parent".equals(relation) && !"family".equals(relation)) throw new Fail(422, "Relation must be parent or family");
        JsonObject row = new JsonObject();
        row.addProperty("school_id", school);
        row.addProperty("relation", relation);
        row.addProperty("family_id", str(kid, "family_id"));
        row.addProperty("pin", newPin(st, school));
        row.addProperty("emergency_contact", false);
        row.add("profile_pic_url", null);
        JsonArray kids = new JsonArray();
        kids.add(kid.get("id"));
        row.add("kid_ids", kids);
        row.add("carer_kid_relations", new JsonArray());
        row.addProperty("id", st.newId());
        apply(st, school, row, in, true);
        if ("parent".equals(relation) && trimmed(row, "email") == null) throw new Fail(422, "Enter the parent's e-mail");
        st.insert("carers", row);
        if ("parent".equals(relation) && bool(in, "send_invite")) {
            st.mails.add(str(row, "email") + ": invitation to the parent app for " + str(kid, "name"));
        }
        return row;
    }

    static JsonObject editCarer(Store st, String school, JsonObject row, JsonObject in) {
        apply(st, school, row, in, false);
        return row;
    }

    /** A carer who signs in to the parent app keeps their record. */
    static void deleteCarer(Store st, JsonObject row) {
        for (JsonObject a : st.all("accounts")) {
            if (str(row, "id").equals(str(a, "carer_id"))) throw new Fail(422, str(row, "name") + " uses the parent app and can't be deleted");
        }
        st.all("carers").remove(row);
    }

    /** Copies the body's fields onto the row, checking names, e-mail and relation types. */
    private static void apply(Store st, String school, JsonObject row, JsonObject in, boolean creating) {
        if (creating || in.has("first_name")) {
            String first = trimmed(in, "first_name");
            if (first == null) throw new Fail(422, "First name can't be blank");
            row.addProperty("first_name", first);
        }
        if (in.has("last_name")) row.addProperty("last_name", trimmed(in, "last_name"));
        if (in.has("first_name") || in.has("last_name")) {
            String last = str(row, "last_name");
            row.addProperty("name", last == null ? str(row, "first_name") : str(row, "first_name") + " " + last);
        }
        if (str(in, "email") != null) {
            String email = str(in, "email").trim().toLowerCase();
            if (!email.isEmpty()) {
                if (!EMAIL.matcher(email).matches()) throw new Fail(422, "E-mail is not valid");
                for (JsonObject c : st.where("carers", c -> school.equals(str(c, "school_id")))) {
                    if (email.equalsIgnoreCase(str(c, "email")) && !str(c, "id").equals(str(row, "id"))) {
                        throw new Fail(422, "E-mail has already been taken");
                    }
                }
            }
            row.addProperty("email", email);
        }
        for (String key : new String[]{"mobile_phone", "actual_relation"}) {
            if (str(in, key) != null) row.addProperty(key, str(in, key).trim());
        }
        if (in.has("emergency_contact") && !in.get("emergency_contact").isJsonNull()) row.add("emergency_contact", in.get("emergency_contact"));
        if (str(in, "new_profile_pic_url") != null) row.addProperty("profile_pic_url", str(in, "new_profile_pic_url"));
        if (in.has("carer_kid_relations_attributes") && in.get("carer_kid_relations_attributes").isJsonArray()) {
            JsonArray relations = row.has("carer_kid_relations") ? row.getAsJsonArray("carer_kid_relations") : new JsonArray();
            for (JsonElement e : in.getAsJsonArray("carer_kid_relations_attributes")) {
                JsonObject attrs = e.getAsJsonObject();
                JsonObject type = st.find("relation_types", str(attrs, "relation_type_id"));
                if (type == null || !school.equals(str(type, "school_id"))) throw new Fail(422, "Unknown relation type");
                JsonObject existing = null;
                for (JsonElement r : relations) {
                    JsonObject rel = r.getAsJsonObject();
                    if (str(rel, "kid_id").equals(str(attrs, "kid_id"))) existing = rel;
                }
                if (existing == null) {
                    existing = new JsonObject();
                    existing.addProperty("id", st.newId());
                    existing.addProperty("kid_id", str(attrs, "kid_id"));
                    relations.add(existing);
                }
                existing.addProperty("relation_type_id", str(type, "id"));
            }
            row.add("carer_kid_relations", relations);
        }
    }

    /** A 4-digit PIN no one else of the school signs in with. */
    private static String newPin(Store st, String school) {
        while (true) {
            String pin = String.format("%04d", RANDOM.nextInt(10_000));
            boolean taken = false;
            for (String table : new String[]{"carers", "teachers"}) {
                for (JsonObject o : st.where(table, o -> school.equals(str(o, "school_id")))) taken |= pin.equals(str(o, "pin"));
            }
            if (!taken) return pin;
        }
    }

    static String trimmed(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    static boolean links(JsonObject carer, String kidId) {
        return carer.has("kid_ids") && carer.getAsJsonArray("kid_ids").contains(new JsonPrimitive(kidId == null ? "" : kidId));
    }
}
