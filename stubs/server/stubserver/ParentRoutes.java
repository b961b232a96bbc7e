/*
 * Stand-in server: routes of the parent app's own data: the signed-in carer's kids and their
 * profiles, the family's parents and pickup people (when the school lets parents edit them),
 * documents and electronic documents, registering a child by code, the signed incident report (of
 * the incident activities of the feed), and
 * the web pages the app opens for e-documents and payments.
 * Tables: "documents" {school_id, kid_id, title, description, file_url, sender_name, expiry_date,
 * status (uploaded|pending|saved|submitted), electronic, modified_by_signer, created_at},
 * "registration_codes" {school_id, code, kid_id, used}.
 */
package stubserver;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.Store.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

public class ParentRoutes {

    private static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
    private static final String[] PROFILE_FIELDS = {"dob", "allergy", "medications", "street_address", "city", "state", "zip"};
    private static final String CARER_PAGES = "/web/mobile/auth/carer/{token}/";

    static void register(StubServer s) {
        Store st = s.store;

        // ---- kids
        s.api("GET", "parent/kids", req -> {
            JsonObject carer = carer(st, req);
            JsonArray kids = new JsonArray();
            for (JsonObject kid : ownKids(st, carer)) kids.add(HomeRoutes.kid(st, kid));
            return wrap("kids", kids);
        });
        s.api("GET", "parent/kids/{kid_id}", req -> wrap("kid", HomeRoutes.kid(st, ownKid(st, carer(st, req), req.p("kid_id")))));
        s.api("PUT", "parent/kids/{kid_id}", req -> wrap("kid", editKid(st, req)));
        s.api("PATCH", "parent/kids/{kid_id}", req -> wrap("kid", editKid(st, req)));

        // ---- parents and pickup people of the family
        s.api("POST", "parent/carers", req -> {
            JsonObject carer = parentAdmin(st, req);
            JsonObject in = req.body("carer");
            JsonObject kid = ownKid(st, carer, str(in, "kid_id"));
            return wrap("carer", KidsRoutes.out(KidsRoutes.createCarer(st, str(carer, "school_id"), kid, in)));
        });
        s.api("PATCH", "parent/carers/{carer_id}", req -> {
            JsonObject carer = parentAdmin(st, req);
            JsonObject target = familyCarer(st, carer, req.p("carer_id"));
            return wrap("carer", KidsRoutes.out(KidsRoutes.editCarer(st, str(carer, "school_id"), target, req.body("carer"))));
        });
        s.api("DELETE", "parent/carers/{carer_id}", req -> {
            JsonObject carer = parentAdmin(st, req);
            JsonObject target = familyCarer(st, carer, req.p("carer_id"));
            if (target == carer) throw new Fail(422, "You can't delete yourself");
            KidsRoutes.deleteCarer(st, target);
            return StubServer.status(204);
        });
        s.api("GET", "parent/relation_types", req -> KidsRoutes.relationTypes(st, str(carer(st, req), "school_id")));

        // ---- documents
        s.api("GET", "parent/documents", req -> {
            List<JsonObject> docs = documents(st, carer(st, req), req.q("filters[document][kid_id]"), false);
            return Store.page("documents", withUrls(s, docs, true), req, 30);
        });
        s.api("POST", "parent/documents", req -> {
            JsonObject carer = carer(st, req);
            JsonObject in = req.body("document");
            JsonObject kid = ownKid(st, carer, str(in, "kid_id"));
            if (KidsRoutes.trimmed(in, "file_url") == null) throw new Fail(422, "Choose a file to upload");
            JsonObject row = new JsonObject();
            row.addProperty("school_id", str(carer, "school_id"));
            row.addProperty("kid_id", str(kid, "id"));
            row.addProperty("title", KidsRoutes.trimmed(in, "title") == null ? "Document" : KidsRoutes.trimmed(in, "title"));
            row.add("description", null);
            row.addProperty("file_url", str(in, "file_url"));
            row.addProperty("sender_name", str(carer, "name"));
            row.add("expiry_date", null);
            row.addProperty("status", "uploaded");
            row.addProperty("electronic", false);
            row.addProperty("modified_by_signer", false);
            row.addProperty("created_at", OffsetDateTime.now().format(API_TIME));
            st.insert("documents", row);
            return wrap("document", row.deepCopy());
        });
        s.api("GET", "parent/electronic_documents", req -> {
            List<JsonObject> docs = documents(st, carer(st, req), req.q("filters[document][kid_id]"), true);
            return Store.page("documents", withUrls(s, docs, false), req, 60);
        });
        s.api("GET", "parent/electronic_documents/{document_id}", req ->
                wrap("document", withUrl(s, ownDocument(st, carer(st, req), req.p("document_id"), true))));
        s.root("GET", "/files/documents/{document_id}", req -> {
            JsonObject doc = st.get("documents", req.p("document_id"));
            return StubServer.bytes(200, pdf(str(doc, "title"), str(doc, "description")), "application/pdf");
        });

        // ---- registering a child by code
        s.api("POST", "parent/schools", req -> {
            JsonObject session = st.session(req);
            JsonObject carer = carer(st, req);
            String code = KidsRoutes.trimmed(req.body(), "code");
            JsonObject row = null;
            for (JsonObject c : st.all("registration_codes")) if (code != null && code.equalsIgnoreCase(str(c, "code"))) row = c;
            if (row == null) throw new Fail(422, "This code is not valid");
            if (bool(row, "used")) throw new Fail(422, "This code has already been used");
            if (!str(row, "school_id").equals(str(carer, "school_id"))) throw new Fail(422, "This code is for a school you are not a parent at");
            if (KidsRoutes.links(carer, str(row, "kid_id"))) throw new Fail(422, "This child is already registered to you");
            carer.getAsJsonArray("kid_ids").add(new JsonPrimitive(str(row, "kid_id")));
            row.addProperty("used", true);
            return wrap("user", AuthRoutes.user(st, session, Store.token(req.auth)));
        });
        s.api("POST", "parent/schools/resend", req -> {
            carer(st, req);
            String email = KidsRoutes.trimmed(req.body(), "email");
            List<JsonObject> invited = st.where("carers", c -> "parent".equals(str(c, "relation")) && email != null && email.equalsIgnoreCase(str(c, "email")));
            if (invited.isEmpty()) throw new Fail(404, "There is no invitation for this e-mail");
            st.mails.add(email.toLowerCase() + ": invitation to the parent app (sent again)");
            return StubServer.status(204);
        });

        // ---- the signed incident report
        s.api("GET", "parent/incidents/{incident_id}/report", req -> {
            JsonObject carer = carer(st, req);
            JsonObject row = null;
            for (JsonObject r : ActivitiesRoutes.rows(st)) {
                if ("incident_activity".equals(str(r, "activity_type")) && r.get("activiable").isJsonObject()
                        && req.p("incident_id").equals(str(r.getAsJsonObject("activiable"), "id"))) row = r;
            }
            if (row == null || !str(carer, "school_id").equals(str(row, "school_id")) || !KidsRoutes.links(carer, str(row, "kid_id"))
                    || bool(row, "is_staff_only")) throw new Fail(404, "Not found");
            JsonObject a = row.getAsJsonObject("activiable");
            JsonObject signature = a.has("signature") && a.get("signature").isJsonObject() ? a.getAsJsonObject("signature") : null;
            if (str(signature, "signed_at") == null) throw new Fail(422, "The report is not signed yet");
            JsonObject kid = st.get("kids", str(row, "kid_id"));
            return StubServer.bytes(200, pdf("Incident report: " + str(kid, "name"),
                    str(row, "activity_time") + " - " + str(a, "injuryNature") + " - " + str(a, "firstAid")), "application/pdf");
        });

        // ---- web pages: electronic documents and the family's payments
        s.root("GET", CARER_PAGES + "edoc-webview", req -> {
            JsonObject carer = pageCarer(st, req);
            JsonObject doc = ownDocument(st, carer, req.q("document_id"), true);
            String action = CARER_PAGES.replace("{token}", req.p("token")) + "edoc/" + str(doc, "id") + "/";
            return html(str(doc, "title"), "<p>" + esc(str(doc, "description")) + "</p>"
                    + button("Save", "fetch('" + action + "save',{method:'POST'}).then(function(){mobileJsInterface.carerEdocSaved();})")
                    + button("Submit", "fetch('" + action + "submit',{method:'POST'}).then(function(){mobileJsInterface.carerEdocSubmitted();})"));
        });
        s.root("POST", CARER_PAGES + "edoc/{document_id}/{action}", req -> {
            JsonObject doc = ownDocument(st, pageCarer(st, req), req.p("document_id"), true);
            if ("submit".equals(req.p("action"))) doc.addProperty("status", "submitted");
            else if (!"save".equals(req.p("action"))) throw new Fail(404, "Not found");
            doc.addProperty("modified_by_signer", true);
            return StubServer.status(204);
        });
        s.root("GET", CARER_PAGES + "billing", req -> {
            pageCarer(st, req);
            return html("Payments", "<p>Family " + esc(req.q("familyId")) + "</p>"
                    + button("Pay now", "mobileJsInterface.parentPaymentComplete()"));
        });
        s.root("GET", CARER_PAGES + "payments-overview", req -> {
            pageCarer(st, req);
            return html("Transactions", "<p>Family " + esc(req.q("family_id")) + "</p>");
        });
    }

    // ---- who asks

    /** The carer record of a parent session; staff are refused. */
    static JsonObject carer(Store st, Req req) {
        JsonObject session = st.session(req);
        if (!"carer".equals(str(session, "role"))) throw new Fail(403, "Only parents may do this");
        return AuthRoutes.record(st, session);
    }

    /** A web page's carer, signed in by the token in its path. */
    private static JsonObject pageCarer(Store st, Req req) {
        return pageUser(st, req, "carer");
    }

    /** The carer or staff record of a web page in that role, signed in by the token in its path. */
    static JsonObject pageUser(Store st, Req req, String role) {
        JsonObject session = st.sessions.get(req.p("token"));
        if (session == null || bool(session, "mfa_pending") || !role.equals(str(session, "role"))) throw new Fail(401, "You need to sign in again");
        return AuthRoutes.record(st, session);
    }

    /** The carer of a parent allowed by the school to edit the family's people. */
    private static JsonObject parentAdmin(Store st, Req req) {
        JsonObject carer = carer(st, req);
        if (!bool(st.get("schools", str(carer, "school_id")), "enable_parent_admin")) {
            throw new Fail(403, "Your school does not let parents edit these details");
        }
        return carer;
    }

    private static List<JsonObject> ownKids(Store st, JsonObject carer) {
        return st.where("kids", k -> str(carer, "school_id").equals(str(k, "school_id")) && KidsRoutes.links(carer, str(k, "id")));
    }

    private static JsonObject ownKid(Store st, JsonObject carer, String kidId) {
        JsonObject kid = kidId == null ? null : st.find("kids", kidId);
        if (kid == null || !KidsRoutes.links(carer, kidId)) throw new Fail(404, "Not found");
        return kid;
    }

    /** Another parent or pickup person of one of the carer's kids, or the carer; carpools are not the family's. */
    private static JsonObject familyCarer(Store st, JsonObject carer, String carerId) {
        JsonObject target = KidsRoutes.carerOfSchool(st, str(carer, "school_id"), carerId);
        boolean shared = target == carer;
        if (target.has("kid_ids")) for (JsonElement id : target.getAsJsonArray("kid_ids")) shared |= KidsRoutes.links(carer, id.getAsString());
        if (!shared) throw new Fail(404, "Not found");
        if ("carpool".equals(str(target, "relation"))) throw new Fail(403, "Carpool people are managed by the school");
        return target;
    }

    // ---- kid profile

    /**
     * Any parent may keep their conversations about the kid private (hide_messages); the other
     * fields change only where the school lets parents edit profiles.
     */
    private static JsonObject editKid(Store st, Req req) {
        JsonObject carer = carer(st, req);
        JsonObject row = ownKid(st, carer, req.p("kid_id"));
        JsonObject in = req.body("kid");
        boolean admin = bool(st.get("schools", str(carer, "school_id")), "enable_parent_admin");
        List<String> changes = new ArrayList<>();
        for (String key : new String[]{"first_name", "last_name", "dob", "allergy", "medications", "street_address", "city", "state", "zip", "new_profile_pic_url"}) {
            String value = str(in, key);
            if (value != null && !value.equals(str(row, key.equals("new_profile_pic_url") ? "profile_pic_url" : key))) changes.add(key);
        }
        if (!changes.isEmpty() && !admin) throw new Fail(403, "Your school does not let parents edit the profile");
        if (changes.contains("first_name") || changes.contains("last_name")) {
            String first = in.has("first_name") ? KidsRoutes.trimmed(in, "first_name") : str(row, "first_name");
            if (first == null) throw new Fail(422, "First name can't be blank");
            String last = in.has("last_name") ? KidsRoutes.trimmed(in, "last_name") : str(row, "last_name");
            row.addProperty("first_name", first);
            row.addProperty("last_name", last);
            row.addProperty("name", last == null ? first : first + " " + last);
        }
        for (String key : PROFILE_FIELDS) if (str(in, key) != null) row.addProperty(key, str(in, key));
        if (str(in, "new_profile_pic_url") != null) row.addProperty("profile_pic_url", str(in, "new_profile_pic_url"));
        if (in.has("hide_messages") && !in.get("hide_messages").isJsonNull()) {
            if (!row.has("hide_messages")) row.add("hide_messages", new JsonArray());
            JsonArray hidden = row.getAsJsonArray("hide_messages");
            hidden.remove(new JsonPrimitive(str(carer, "id")));
            if (in.get("hide_messages").getAsBoolean()) hidden.add(str(carer, "id"));
        }
        return HomeRoutes.kid(st, row);
    }

    // ---- documents

    /** Uploaded and submitted documents, or the electronic ones still to fill in; newest first. */
    private static List<JsonObject> documents(Store st, JsonObject carer, String kidId, boolean pendingElectronic) {
        if (kidId != null) ownKid(st, carer, kidId);
        List<JsonObject> docs = st.where("documents", d -> str(carer, "school_id").equals(str(d, "school_id"))
                && (kidId == null ? KidsRoutes.links(carer, str(d, "kid_id")) : kidId.equals(str(d, "kid_id")))
                && pendingElectronic == (bool(d, "electronic") && !"submitted".equals(str(d, "status"))));
        if (pendingElectronic && bool(st.get("schools", str(carer, "school_id")), "electronic_documents_enabled") == false) docs.clear();
        docs.sort(Comparator.comparing((JsonObject d) -> String.valueOf(str(d, "created_at"))).reversed());
        return docs;
    }

    private static JsonObject ownDocument(Store st, JsonObject carer, String documentId, boolean electronic) {
        JsonObject doc = documentId == null ? null : st.find("documents", documentId);
        if (doc == null || !KidsRoutes.links(carer, str(doc, "kid_id")) || bool(doc, "electronic") != electronic) throw new Fail(404, "Not found");
        return doc;
    }

    /** Copies with a file URL: seeded files are served here; electronic ones only in their detail. */
    private static List<JsonObject> withUrls(StubServer s, List<JsonObject> docs, boolean listed) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : docs) {
            JsonObject copy = listed && bool(d, "electronic") ? d.deepCopy() : withUrl(s, d);
            if (bool(d, "electronic")) copy.add("file_url", null);
            out.add(copy);
        }
        return out;
    }

    private static JsonObject withUrl(StubServer s, JsonObject doc) {
        JsonObject copy = doc.deepCopy();
        if (str(copy, "file_url") == null) copy.addProperty("file_url", s.url() + "/files/documents/" + str(doc, "id"));
        return copy;
    }

    // ---- pages and files

    static StubServer.Res html(String title, String body) {
        String page = "<html><head><meta name='viewport' content='width=device-width'><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return StubServer.bytes(200, page.getBytes(StandardCharsets.UTF_8), "text/html");
    }

    static String button(String label, String onClick) {
        return "<p><button onclick=\"" + onClick + "\">" + label + "</button></p>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A one-page PDF with a title and a line of text. */
    static byte[] pdf(String title, String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + pdfText(title) + ") Tj /F1 11 Tf 0 -28 Td (" + pdfText(text) + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        String ascii = s == null ? "" : s.replaceAll("[^\\x20-\\x7E]", "?");
        return ascii.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
