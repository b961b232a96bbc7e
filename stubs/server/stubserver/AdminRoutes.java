/*
 * Stand-in server: routes of the admin area (staff, school settings and profile, printable
 * invitations) and billing. School settings live in the school row's "settings" object
 * (settings() fills the defaults). Billing families are the school's kids grouped by family_id
 * (name and sub-families from "billing_families" when a row exists); balances are computed from
 * "billing_transactions" (invoices and refunds add, settled payments and credits subtract,
 * cancelled ones count for nothing). The staff web pages that WebPageActivity opens (card payment,
 * billing setup and details, the plan) are plain pages whose buttons call back into the app.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.CalendarRoutes.ids;
import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.Store.wrap;

public class AdminRoutes {

    static final String[] SETTINGS = {"is_signature", "is_kids_list_password_protected", "qr_siso_enabled", "teacher_qr_siso_enabled",
            "geo_siso_enabled", "daily_activity_staff_name_enabled", "enable_dashboard_reminders", "room_transfer_activity_enabled"};
    private static final String INVOICE = "parent_invoice", PAYMENT = "parent_payment", CREDIT = "parent_credit", REFUND = "parent_refund";
    private static final String SUCCESS = "state_success", PROCESS = "state_under_process", CANCELLED = "state_cancelled";
    private static final String STAFF_PAGES = "/web/mobile/auth/teacher/{token}";
    /** Posts the page's form to its own URL and calls the app back when the server took it. */
    private static final String POST_HERE = "fetch(location.href,{method:'POST',headers:{'Content-Type':'application/x-www-form-urlencoded'},body:%s})"
            + ".then(function(r){if(r.ok)mobileJsInterface.%s();else r.text().then(function(t){document.body.insertAdjacentText('beforeend',t);});})";

    static void register(StubServer s) {
        Store st = s.store;
        // ---- staff
        s.api("GET", "v2/school/teachers", req -> {
            String school = CalendarRoutes.staff(st, req);
            List<JsonObject> rows = st.where("teachers", t -> school.equals(str(t, "school_id")));
            rows.sort(Comparator.comparing(t -> str(t, "name")));
            return wrap("teachers", Store.array(rows));
        });
        s.api("POST", "school/teachers", req -> {
            JsonObject admin = admin(st, req);
            JsonObject t = new JsonObject();
            t.addProperty("school_id", str(admin, "school_id"));
            t.addProperty("pin", newPin(st));
            for (String k : new String[]{"is_signed_in", "unread_messages", "unread_parent_admin_messages", "unread_staff_messages", "unread_drop_off_notes"}) {
                t.addProperty(k, false);
            }
            applyTeacher(st, t, req.body("teacher"), null);
            st.insert("teachers", t);
            st.mails.add(str(t, "email") + ": invitation to join " + str(st.get("schools", str(admin, "school_id")), "name"));
            return wrap("teacher", t);
        });
        s.api("PATCH", "school/teachers/{teacher_id}", req -> {
            JsonObject admin = admin(st, req);
            JsonObject t = teacher(st, admin, req.p("teacher_id"));
            JsonObject changed = t.deepCopy();
            applyTeacher(st, changed, req.body("teacher"), str(t, "id"));
            for (var e : changed.entrySet()) t.add(e.getKey(), e.getValue());
            return wrap("teacher", t);
        });
        s.api("DELETE", "school/teachers/{teacher_id}", req -> {
            JsonObject admin = admin(st, req);
            JsonObject t = teacher(st, admin, req.p("teacher_id"));
            if (str(t, "id").equals(str(admin, "id"))) throw new Fail(422, "You cannot deactivate yourself");
            st.delete("teachers", str(t, "id"));
            return StubServer.status(204);
        });
        // ---- school settings and profile
        s.api("GET", "school/settings", req -> wrap("settings", settings(st, CalendarRoutes.staff(st, req))));
        s.api("PATCH", "school/settings/{setting_id}", req -> {
            String school = str(admin(st, req), "school_id");
            String id = req.p("setting_id");
            if (!List.of(SETTINGS).contains(id)) throw new Fail(422, "Unknown setting " + id);
            JsonElement value = req.body().get("value");
            if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) throw new Fail(422, "value must be true or false");
            JsonObject settings = settings(st, school);
            settings.add(id, value);
            return wrap("settings", settings);
        });
        s.api("GET", "schools/profile", req -> wrap("school", st.school(CalendarRoutes.staff(st, req))));
        s.api("PATCH", "schools/update_profile", req -> {
            String school = str(admin(st, req), "school_id");
            JsonObject in = req.body("school");
            JsonObject row = st.get("schools", school);
            if (in.has("name") && !in.get("name").isJsonNull() && in.get("name").getAsString().trim().isEmpty()) throw new Fail(422, "Enter the school name");
            if (in.has("enrollment") && !in.get("enrollment").isJsonNull()) {
                int enrollment;
                try {
                    enrollment = Integer.parseInt(in.get("enrollment").getAsString());
                } catch (NumberFormatException e) {
                    throw new Fail(422, "Enrollment must be a number");
                }
                if (enrollment < 0) throw new Fail(422, "Enrollment must be a number");
                row.addProperty("enrollment", String.valueOf(enrollment));
            }
            for (String k : new String[]{"name", "phone", "address_line_1", "city", "state", "zip", "country", "facility_type"}) {
                if (in.has(k) && !in.get(k).isJsonNull()) row.addProperty(k, in.get(k).getAsString().trim());
            }
            return wrap("school", st.school(school));
        });
        s.api("POST", "school/carers/generate_invitation", req -> {
            CalendarRoutes.staff(st, req);
            JsonObject t = AuthRoutes.record(st, st.session(req));
            long kids = st.where("kids", k -> str(t, "school_id").equals(str(k, "school_id")) && "active".equals(str(k, "registration_status"))).size();
            if (kids == 0) throw new Fail(422, "There are no students to invite parents for");
            st.mails.add(str(t, "email") + ": printable parent invitations for " + kids + " students");
            return StubServer.status(204);
        });
        // ---- billing families
        s.api("GET", "school/billing/families", req -> {
            String school = billing(st, req);
            String section = req.q("filters[kid][current_section_id]");
            List<String> tagNames = req.qs("filters[kid][tag_names][]");
            String status = req.q("filters[kid][registration_status]");
            List<JsonObject> families = new ArrayList<>();
            for (JsonObject f : families(st, school)) {
                boolean match = false;
                for (String kidId : ids(f, "kid_ids")) {
                    JsonObject k = st.find("kids", kidId);
                    match |= (section == null || "allRoomsId".equals(section) || section.equals(str(k, "section_id")))
                            && (status == null || status.equals(str(k, "registration_status")))
                            && (tagNames.isEmpty() || ids(k, "tag_ids").stream().anyMatch(id -> st.find("tags", id) != null && tagNames.contains(str(st.find("tags", id), "name"))));
                }
                if (match) families.add(f);
            }
            JsonObject page = page("families", families, req, 40);
            JsonArray kids = new JsonArray();
            for (JsonElement f : page.getAsJsonArray("families")) {
                for (String kidId : ids(f.getAsJsonObject(), "kid_ids")) kids.add(st.find("kids", kidId));
            }
            page.add("kids", kids);
            return page;
        });
        s.api("GET", "school/billing/families/{family_id}", req -> wrap("family", family(st, billing(st, req), req.p("family_id"))));
        s.api("GET", "school/billing/families/{family_id}/sub_families", req -> {
            String school = billing(st, req);
            family(st, school, req.p("family_id"));
            return wrap("sub_families", subFamilies(st, req.p("family_id")));
        });
        s.api("POST", "school/billing/families/{family_id}/send_reminder", req -> {
            String school = billing(st, req);
            JsonObject f = family(st, school, req.p("family_id"));
            String invoiceId = str(req.body(), "parent_invoice_id");
            if (invoiceId != null) {
                JsonObject t = transaction(st, school, invoiceId, INVOICE);
                if (!str(t, "family_id").equals(str(f, "id")) || cancelled(t)) throw new Fail(422, "This invoice is not open");
            }
            if (f.get("current_balance").getAsDouble() <= 0) throw new Fail(422, "Nothing is due");
            for (JsonObject c : st.where("carers", c -> "parent".equals(str(c, "relation")) && str(f, "id").equals(str(c, "family_id")))) {
                if (str(c, "email") != null && !str(c, "email").isEmpty()) st.mails.add(str(c, "email") + ": payment reminder");
            }
            return wrap("family", f);
        });
        // ---- billing transactions (named paths before the id path)
        s.api("GET", "school/billing/billing_transactions/family", req -> {
            String school = billing(st, req);
            JsonObject f = family(st, school, req.q("family_id"));
            JsonObject page = page("billing_transactions", ledger(st, school, t -> str(f, "id").equals(str(t, "family_id"))), req, 40);
            JsonArray kids = new JsonArray();
            for (String kidId : ids(f, "kid_ids")) kids.add(st.find("kids", kidId));
            page.add("kids", kids);
            return page;
        });
        s.api("GET", "school/billing/billing_transactions/stats", req -> {
            String school = billing(st, req);
            double process = 0, unpaid = 0;
            for (JsonObject t : st.where("billing_transactions", t -> school.equals(str(t, "school_id")) && PAYMENT.equals(str(t, "kind")))) {
                if (PROCESS.equals(state(t))) process += amount(t);
            }
            for (JsonObject f : families(st, school)) unpaid += Math.max(0, f.get("current_balance").getAsDouble());
            JsonObject stats = new JsonObject();
            stats.addProperty("under_process", round(process));
            stats.addProperty("unpaid", round(unpaid));
            return wrap("billing_stats", stats);
        });
        s.api("GET", "school/billing/billing_transactions", req -> {
            String school = billing(st, req);
            JsonObject page = page("billing_transactions", ledger(st, school, t -> true), req, 40);
            page.add("kids", new JsonArray());
            return page;
        });
        s.api("GET", "school/billing/billing_transactions/{transaction_id}", req -> {
            String school = billing(st, req);
            String id = req.p("transaction_id");
            for (JsonObject row : ledger(st, school, t -> id.equals(str(t, "id")))) return wrap("billing_transaction", row);
            throw new Fail(404, "Not found");
        });
        // ---- invoices
        s.api("POST", "school/billing/parent_invoices", req -> {
            String school = billing(st, req);
            JsonObject in = req.body();
            List<String> kidIds = ids(in, "kid_ids");
            if (kidIds.isEmpty()) throw new Fail(422, "Choose the students to invoice");
            Map<String, JsonArray> byFamily = new LinkedHashMap<>();
            for (String kidId : kidIds) {
                JsonObject k = st.find("kids", kidId);
                if (k == null || !school.equals(str(k, "school_id")) || str(k, "family_id") == null) throw new Fail(422, "Unknown student " + kidId);
                byFamily.computeIfAbsent(str(k, "family_id"), x -> new JsonArray()).add(kidId);
            }
            JsonObject invoice = in.has("parent_invoice") && in.get("parent_invoice").isJsonObject() ? in.getAsJsonObject("parent_invoice") : new JsonObject();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byFamily.entrySet()) {
                JsonObject p = new JsonObject();
                p.add("kid_ids", e.getValue());
                p.addProperty("is_posted", true);
                p.addProperty("state", SUCCESS);
                p.addProperty("posted_at", now());
                p.add("parent_invoice_items", new JsonArray());
                applyInvoice(st, p, invoice);
                JsonObject t = newTransaction(st, req, school, e.getKey(), INVOICE, p);
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "id"));
                for (String k : new String[]{"due_date", "invoice_start_date", "invoice_end_date"}) o.add(k, p.get(k));
                o.add("parent_invoice_items_attributes", p.get("parent_invoice_items"));
                out.add(o);
            }
            return wrap("parent_invoices", out);
        });
        s.api("PATCH", "school/billing/parent_invoices/{invoice_id}", req -> {
            String school = billing(st, req);
            JsonObject t = open(transaction(st, school, req.p("invoice_id"), INVOICE));
            JsonObject p = t.getAsJsonObject("transactable").deepCopy();
            JsonObject in = req.body();
            applyInvoice(st, p, in.has("parent_invoice") && in.get("parent_invoice").isJsonObject() ? in.getAsJsonObject("parent_invoice") : new JsonObject());
            t.add("transactable", p);
            return wrap(INVOICE, transactable(st, school, str(t, "id")));
        });
        // ---- payments, credits, refunds
        s.api("POST", "school/billing/parent_payments", req -> {
            String school = billing(st, req);
            JsonObject in = req.body(PAYMENT);
            JsonObject f = family(st, school, str(in, "family_id"));
            JsonObject p = new JsonObject();
            String mode = str(in, "mode") == null ? "" : str(in, "mode").trim().toLowerCase(Locale.US);
            if (!List.of("cash", "check", "other").contains(mode)) throw new Fail(422, "Choose cash, check or other");
            p.addProperty("payment_mode", mode);
            p.addProperty("state", SUCCESS);
            p.addProperty("paid_online", false);
            p.addProperty("auto_billing", false);
            applyPayment(st, p, in, str(f, "id"), true);
            JsonObject t = newTransaction(st, req, school, str(f, "id"), PAYMENT, p);
            t.addProperty("mode", mode);
            return wrap(PAYMENT, transactable(st, school, str(t, "id")));
        });
        s.api("POST", "school/billing/parent_credits", req -> {
            String school = billing(st, req);
            JsonObject in = req.body(CREDIT);
            JsonObject f = family(st, school, str(in, "family_id"));
            JsonObject p = new JsonObject();
            p.addProperty("state", SUCCESS);
            applyPayment(st, p, in, str(f, "id"), true);
            JsonObject t = newTransaction(st, req, school, str(f, "id"), CREDIT, p);
            return wrap(CREDIT, transactable(st, school, str(t, "id")));
        });
        for (String kind : new String[]{PAYMENT, CREDIT}) {
            s.api("PATCH", "school/billing/" + kind + "s/{id}", req -> {
                String school = billing(st, req);
                JsonObject t = open(transaction(st, school, req.p("id"), kind));
                JsonObject p = t.getAsJsonObject("transactable").deepCopy();
                if (PAYMENT.equals(kind) && online(p)) throw new Fail(422, "Online payments cannot be edited");
                applyPayment(st, p, req.body(kind), str(t, "family_id"), false);
                if (PAYMENT.equals(kind) && amount(p) < refunded(st, str(t, "id"))) throw new Fail(422, "The amount is less than what was refunded");
                if (req.body(kind).has("sub_family_id")) t.add("sub_family_id", p.get("sub_family_id"));
                t.add("transactable", p);
                return wrap(kind, transactable(st, school, str(t, "id")));
            });
        }
        s.api("POST", "school/billing/parent_refunds", req -> {
            String school = billing(st, req);
            JsonObject payment = open(transaction(st, school, str(req.body(), "parent_payment_id"), PAYMENT));
            if (!SUCCESS.equals(state(payment))) throw new Fail(422, "Only a settled payment can be refunded");
            JsonObject in = req.body(REFUND);
            JsonObject paid = payment.getAsJsonObject("transactable");
            String mode = str(in, "mode") == null ? "" : str(in, "mode").trim().toLowerCase(Locale.US);
            if (mode.equals("online") || mode.equals("card")) mode = str(paid, "payment_mode");
            else if (!List.of("cash", "check", "other").contains(mode)) throw new Fail(422, "Choose how the refund is paid");
            JsonObject p = new JsonObject();
            p.addProperty("mode", mode);
            p.addProperty("state", SUCCESS);
            p.addProperty("parent_payment_id", str(payment, "id"));
            applyPayment(st, p, in, str(payment, "family_id"), true);
            if (amount(p) > amount(payment) - refunded(st, str(payment, "id")) + 0.001) throw new Fail(422, "The refund is more than what is left of the payment");
            JsonObject t = newTransaction(st, req, school, str(payment, "family_id"), REFUND, p);
            t.addProperty("mode", mode);
            t.add("sub_family_id", payment.get("sub_family_id"));
            return wrap(REFUND, transactable(st, school, str(t, "id")));
        });
        s.api("PATCH", "school/billing/parent_refunds/{id}", req -> {
            String school = billing(st, req);
            JsonObject t = open(transaction(st, school, req.p("id"), REFUND));
            JsonObject p = t.getAsJsonObject("transactable").deepCopy();
            applyPayment(st, p, req.body(REFUND), str(t, "family_id"), false);
            String paymentId = str(p, "parent_payment_id");
            if (amount(p) > amount(st.get("billing_transactions", paymentId)) - refunded(st, paymentId) + amount(t) + 0.001) {
                throw new Fail(422, "The refund is more than what is left of the payment");
            }
            t.add("transactable", p);
            return wrap(REFUND, transactable(st, school, str(t, "id")));
        });
        // ---- cancel and delete, for every kind
        for (String kind : new String[]{INVOICE, PAYMENT, CREDIT, REFUND}) {
            s.api("DELETE", "school/billing/" + kind + "s/{id}/cancel", req -> {
                String school = billing(st, req);
                JsonObject t = open(transaction(st, school, req.p("id"), kind));
                checkNoRefunds(st, t);
                t.getAsJsonObject("transactable").addProperty("state", CANCELLED);
                return wrap(kind, transactable(st, school, str(t, "id")));
            });
            s.api("DELETE", "school/billing/" + kind + "s/{id}", req -> {
                String school = billing(st, req);
                JsonObject t = transaction(st, school, req.p("id"), kind);
                if (PAYMENT.equals(kind) && online(t.getAsJsonObject("transactable"))) throw new Fail(422, "Online payments cannot be deleted");
                checkNoRefunds(st, t);
                st.delete("billing_transactions", str(t, "id"));
                return StubServer.status(204);
            });
        }

        // ---- staff web pages
        s.root("GET", STAFF_PAGES + "/receive-payment", req -> {
            JsonObject f = family(st, billing(st, pageAdmin(st, req)), req.q("family_id"));
            return ParentRoutes.html("Card payment", "<p>" + ParentRoutes.esc(str(f, "name")) + ": $" + money(pageAmount(req)) + "</p>"
                    + "<p><input id='card' placeholder='Card number' inputmode='numeric'></p>"
                    + ParentRoutes.button("Take the payment", String.format(POST_HERE, "'card='+card.value", "receivedPayment")));
        });
        s.root("POST", STAFF_PAGES + "/receive-payment", req -> {
            JsonObject actor = pageAdmin(st, req);
            String school = billing(st, actor);
            JsonObject f = family(st, school, req.q("family_id"));
            double amount = pageAmount(req);
            String card = str(req.body(), "card") == null ? "" : str(req.body(), "card").replaceAll("[\\s-]", "");
            if (!card.matches("\\d{12,19}")) throw new Fail(422, "Enter the card number");
            JsonObject p = new JsonObject();
            p.addProperty("amount", round(amount));
            p.addProperty("description", "Card payment");
            p.addProperty("payment_mode", "card");
            p.addProperty("payment_method_sub_kind", "credit");
            p.addProperty("presentation_type", "in_person");
            p.addProperty("last4", card.substring(card.length() - 4));
            p.addProperty("state", SUCCESS);
            p.addProperty("paid_online", false);
            p.addProperty("auto_billing", false);
            JsonObject t = newTransaction(st, actor, school, str(f, "id"), PAYMENT, p);
            t.addProperty("mode", "card");
            t.addProperty("sub_mode", "credit");
            return StubServer.status(204);
        });
        s.root("GET", STAFF_PAGES, req -> {
            String school = str(pageAdmin(st, req), "school_id");
            if ("free".equals(str(st.get("schools", school), "subscription_plan"))) {
                return ParentRoutes.html("Billing setup", "<p>Billing needs the paid plan.</p>"
                        + ParentRoutes.button("See the plans", "mobileJsInterface.needsSubscription()"));
            }
            return ParentRoutes.html("Billing setup", "<p>Payout account</p>"
                    + "<p><input id='account' placeholder='Bank account number' inputmode='numeric'></p>"
                    + ParentRoutes.button("Finish setup", String.format(POST_HERE, "'account='+account.value", "billingSetupComplete")));
        });
        s.root("POST", STAFF_PAGES, req -> {
            JsonObject row = st.get("schools", str(pageAdmin(st, req), "school_id"));
            if ("free".equals(str(row, "subscription_plan"))) throw new Fail(402, "Billing needs the paid plan");
            String account = str(req.body(), "account") == null ? "" : str(req.body(), "account").replaceAll("\\s", "");
            if (!account.matches("\\d{4,17}")) throw new Fail(422, "Enter the bank account number");
            row.addProperty("billing_account_status", "pending");
            return StubServer.status(204);
        });
        s.root("GET", "/web/billing/family/", req -> ParentRoutes.html("Billing details",
                "<p>The payment processor needs more details about the school before payouts can start.</p>"));
        s.root("GET", STAFF_PAGES + "/subscribe/", req -> {
            JsonObject school = st.get("schools", str(pageStaff(st, req), "school_id"));
            return ParentRoutes.html("Plans", "<p>Your plan: " + ParentRoutes.esc(str(school, "subscription_plan")) + "</p>"
                    + ParentRoutes.button("Subscribe", String.format(POST_HERE, "''", "subscriptionSetupComplete")));
        });
        // A billing stand-in: subscriptions are not sold here, so the school keeps its plan.
        s.root("POST", STAFF_PAGES + "/subscribe/", req -> {
            pageStaff(st, req);
            throw new Fail(402, "Subscriptions cannot be bought here; the school stays on its plan");
        });
    }

    // ---- staff helpers

    /** The acting staff member, who must be an admin. */
    static JsonObject admin(Store st, Req req) {
        CalendarRoutes.staff(st, req);
        return admin(AuthRoutes.record(st, st.session(req)));
    }

    /** The staff record, which must be an admin's. */
    private static JsonObject admin(JsonObject t) {
        if (!bool(t, "is_admin")) throw new Fail(403, "Only admins may do this");
        return t;
    }

    private static JsonObject teacher(Store st, JsonObject admin, String id) {
        JsonObject t = st.find("teachers", id);
        if (t == null || !str(admin, "school_id").equals(str(t, "school_id"))) throw new Fail(404, "Not found");
        return t;
    }

    private static void applyTeacher(Store st, JsonObject t, JsonObject in, String selfId) {
        for (String k : new String[]{"name", "email", "phone", "section_id"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) t.addProperty(k, in.get(k).getAsString().trim());
        }
        if (in.has("is_admin") && !in.get("is_admin").isJsonNull()) t.add("is_admin", in.get("is_admin"));
        t.addProperty("is_admin", bool(t, "is_admin"));
        if (str(t, "name") == null || str(t, "name").isEmpty()) throw new Fail(422, "Enter the name");
        String email = str(t, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, "Enter a valid e-mail");
        if (!st.where("teachers", o -> str(t, "school_id").equals(str(o, "school_id")) && email.equalsIgnoreCase(str(o, "email"))
                && !str(o, "id").equals(selfId)).isEmpty()) throw new Fail(422, "A staff member with this e-mail already exists");
        String section = str(t, "section_id");
        if (section != null && !section.isEmpty()) {
            JsonObject r = st.find("sections", section);
            if (r == null || !str(t, "school_id").equals(str(r, "school_id"))) throw new Fail(422, "Unknown room " + section);
        }
    }

    private static String newPin(Store st) {
        for (int pin = 1000 + st.all("teachers").size(); ; pin++) {
            String p = String.valueOf(pin % 10000);
            if (st.where("teachers", t -> p.equals(str(t, "pin"))).isEmpty() && st.where("carers", c -> p.equals(str(c, "pin"))).isEmpty()) return p;
        }
    }

    /** The school's settings object, with false for every boolean setting it lacks. */
    static JsonObject settings(Store st, String schoolId) {
        JsonObject school = st.get("schools", schoolId);
        if (!school.has("settings") || !school.get("settings").isJsonObject()) school.add("settings", new JsonObject());
        JsonObject settings = school.getAsJsonObject("settings");
        for (String k : SETTINGS) if (!settings.has(k) || settings.get(k).isJsonNull()) settings.addProperty(k, false);
        return settings;
    }

    // ---- staff web page helpers

    private static JsonObject pageStaff(Store st, Req req) {
        return ParentRoutes.pageUser(st, req, "teacher");
    }

    private static JsonObject pageAdmin(Store st, Req req) {
        return admin(pageStaff(st, req));
    }

    private static double pageAmount(Req req) {
        String amount = req.q("amount");
        if (amount == null || !amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) throw new Fail(422, "The amount must be more than zero");
        return Double.parseDouble(amount);
    }

    // ---- billing helpers

    /** The school of a staff member with billing access (admins) at a school with billing on. */
    private static String billing(Store st, Req req) {
        return billing(st, admin(st, req));
    }

    /** The school of an admin, which must have billing on. */
    private static String billing(Store st, JsonObject admin) {
        if (!bool(st.get("schools", str(admin, "school_id")), "enable_mobile_billing")) throw new Fail(403, "Billing is turned off for this school");
        return str(admin, "school_id");
    }

    /** {id, name, current_balance, kid_ids} per family of the school's kids, in kid order. */
    private static List<JsonObject> families(Store st, String school) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject k : st.where("kids", k -> school.equals(str(k, "school_id")) && str(k, "family_id") != null)) {
            JsonObject f = byId.computeIfAbsent(str(k, "family_id"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                JsonObject row = st.find("billing_families", id);
                o.addProperty("name", row != null ? str(row, "name") : str(k, "last_name") + " family");
                o.add("kid_ids", new JsonArray());
                return o;
            });
            f.getAsJsonArray("kid_ids").add(str(k, "id"));
        }
        List<JsonObject> out = new ArrayList<>(byId.values());
        for (JsonObject f : out) {
            List<JsonObject> ledger = ledger(st, school, t -> str(f, "id").equals(str(t, "family_id")));
            f.addProperty("current_balance", ledger.isEmpty() ? 0 : Double.parseDouble(str(ledger.get(0), "balance")));
        }
        return out;
    }

    private static JsonObject family(Store st, String school, String id) {
        for (JsonObject f : families(st, school)) if (str(f, "id").equals(id)) return f;
        throw new Fail(id == null ? 422 : 404, id == null ? "family_id is required" : "Not found");
    }

    private static JsonArray subFamilies(Store st, String familyId) {
        JsonObject row = st.find("billing_families", familyId);
        return row != null && row.has("sub_families") ? row.getAsJsonArray("sub_families") : new JsonArray();
    }

    private static JsonObject transaction(Store st, String school, String id, String kind) {
        JsonObject t = id == null ? null : st.find("billing_transactions", id);
        if (t == null || !school.equals(str(t, "school_id")) || !kind.equals(str(t, "kind"))) throw new Fail(404, "Not found");
        return t;
    }

    private static JsonObject open(JsonObject t) {
        if (cancelled(t)) throw new Fail(422, "This transaction was cancelled");
        return t;
    }

    private static boolean cancelled(JsonObject t) {
        return CANCELLED.equals(state(t));
    }

    private static String state(JsonObject t) {
        return str(t.getAsJsonObject("transactable"), "state");
    }

    private static boolean online(JsonObject p) {
        return "card".equals(str(p, "payment_mode")) || "bank_account".equals(str(p, "payment_mode"));
    }

    private static double amount(JsonObject o) {
        JsonObject p = o.has("transactable") ? o.getAsJsonObject("transactable") : o;
        return p.has("amount") && !p.get("amount").isJsonNull() ? p.get("amount").getAsDouble() : 0;
    }

    /** What the not-cancelled refunds of a payment add up to. */
    private static double refunded(Store st, String paymentId) {
        double sum = 0;
        for (JsonObject r : st.where("billing_transactions", r -> REFUND.equals(str(r, "kind")) && !cancelled(r)
                && paymentId.equals(str(r.getAsJsonObject("transactable"), "parent_payment_id")))) sum += amount(r);
        return sum;
    }

    private static void checkNoRefunds(Store st, JsonObject t) {
        if (PAYMENT.equals(str(t, "kind")) && refunded(st, str(t, "id")) > 0) throw new Fail(422, "This payment has refunds; remove them first");
    }

    /** How a transaction moves the family's balance: invoices and refunds add, settled payments and credits subtract. */
    private static double effect(JsonObject t) {
        if (cancelled(t)) return 0;
        switch (str(t, "kind")) {
            case INVOICE:
            case REFUND:
                return amount(t);
            case CREDIT:
                return -amount(t);
            default:
                return SUCCESS.equals(state(t)) ? -amount(t) : 0;
        }
    }

    /**
     * The school's transactions that pass the test, latest first, each with its signed amount and
     * the family's balance after it.
     */
    private static List<JsonObject> ledger(Store st, String school, Predicate<JsonObject> test) {
        List<JsonObject> rows = st.where("billing_transactions", t -> school.equals(str(t, "school_id")));
        rows.sort(Comparator.comparing((JsonObject t) -> CalendarRoutes.time(str(t, "date"), "date")).thenComparing(t -> Long.parseLong(str(t, "id").replaceAll("\\D", "0"))));
        Map<String, Double> balances = new LinkedHashMap<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            double balance = balances.merge(str(t, "family_id"), effect(t), Double::sum);
            if (!test.test(t)) continue;
            JsonObject o = t.deepCopy();
            o.remove("school_id");
            String kind = str(t, "kind");
            double signed = INVOICE.equals(kind) || REFUND.equals(kind) ? amount(t) : -amount(t);
            o.addProperty("amount", money(signed));
            o.addProperty("balance", money(balance));
            JsonObject p = o.getAsJsonObject("transactable");
            p.addProperty("amount", money(amount(t)));
            if (PAYMENT.equals(kind)) p.addProperty("refundable", SUCCESS.equals(state(t)) && amount(t) - refunded(st, str(t, "id")) > 0.001);
            out.add(0, o);
        }
        return out;
    }

    /** One transaction's transactable as the ledger shows it. */
    private static JsonObject transactable(Store st, String school, String id) {
        return ledger(st, school, t -> id.equals(str(t, "id"))).get(0).getAsJsonObject("transactable");
    }

    private static JsonObject newTransaction(Store st, Req req, String school, String familyId, String kind, JsonObject p) {
        return newTransaction(st, AuthRoutes.record(st, st.session(req)), school, familyId, kind, p);
    }

    private static JsonObject newTransaction(Store st, JsonObject actor, String school, String familyId, String kind, JsonObject p) {
        JsonObject t = new JsonObject();
        t.addProperty("id", st.newId());
        p.addProperty("id", str(t, "id"));
        p.addProperty("transaction_date", now());
        t.addProperty("school_id", school);
        t.addProperty("family_id", familyId);
        t.addProperty("kind", kind);
        t.addProperty("date", now());
        t.add("sub_family_id", p.has("sub_family_id") ? p.get("sub_family_id") : null);
        JsonObject creator = new JsonObject();
        creator.addProperty("id", str(actor, "id"));
        creator.addProperty("name", str(actor, "name"));
        t.add("creator", creator);
        t.addProperty("creator_type", "Teacher");
        t.add("transactable", p);
        return st.insert("billing_transactions", t);
    }

    /** Dates, line items (an id updates or with _destroy removes its item, no id adds one) and the total. */
    private static void applyInvoice(Store st, JsonObject p, JsonObject in) {
        for (String k : new String[]{"due_date", "invoice_start_date", "invoice_end_date"}) {
            if (in.has(k) && !in.get(k).isJsonNull() && !in.get(k).getAsString().isEmpty()) {
                p.addProperty(k, CalendarRoutes.localDate(in.get(k).getAsString(), k).toString());
            }
        }
        if (in.has("notes") && !in.get("notes").isJsonNull()) p.add("notes", in.get("notes"));
        if (str(p, "due_date") == null) throw new Fail(422, "Enter the due date");
        if (str(p, "invoice_start_date") != null && str(p, "invoice_end_date") != null
                && LocalDate.parse(str(p, "invoice_end_date")).isBefore(LocalDate.parse(str(p, "invoice_start_date")))) {
            throw new Fail(422, "The service ends before it starts");
        }
        JsonArray items = p.getAsJsonArray("parent_invoice_items");
        if (in.has("parent_invoice_items_attributes") && in.get("parent_invoice_items_attributes").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("parent_invoice_items_attributes")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject existing = null;
                for (JsonElement old : items) if (str(item, "id") != null && str(item, "id").equals(str(old.getAsJsonObject(), "id"))) existing = old.getAsJsonObject();
                if (str(item, "id") != null && existing == null) throw new Fail(422, "Unknown line item " + str(item, "id"));
                if (bool(item, "_destroy")) {
                    if (existing != null) items.remove(existing);
                    continue;
                }
                JsonObject row = existing != null ? existing : new JsonObject();
                if (existing == null) {
                    row.addProperty("id", st.newId());
                    items.add(row);
                }
                String kind = str(item, "kind") == null ? "custom" : str(item, "kind");
                if (!List.of("custom", "discount", "subsidy", "preset").contains(kind)) throw new Fail(422, "Unknown line item kind " + kind);
                if (str(item, "description") == null || str(item, "description").trim().isEmpty()) throw new Fail(422, "Enter the line item description");
                if (!item.has("price") || item.get("price").isJsonNull()) throw new Fail(422, "Enter the line item amount");
                row.addProperty("kind", kind);
                row.addProperty("description", str(item, "description").trim());
                row.addProperty("price", item.get("price").getAsDouble());
            }
        }
        if (items.size() == 0) throw new Fail(422, "Add at least one line item");
        double total = 0;
        for (JsonElement e : items) total += e.getAsJsonObject().get("price").getAsDouble();
        p.addProperty("amount", round(total));
    }

    /** Amount, description, check number and sub-family of a payment, credit or refund. */
    private static void applyPayment(Store st, JsonObject p, JsonObject in, String familyId, boolean creating) {
        if (in.has("amount") && !in.get("amount").isJsonNull()) {
            double amount;
            try {
                amount = in.get("amount").getAsDouble();
            } catch (NumberFormatException e) {
                throw new Fail(422, "Enter a valid amount");
            }
            if (amount <= 0) throw new Fail(422, "The amount must be more than zero");
            p.addProperty("amount", round(amount));
        } else if (creating) {
            throw new Fail(422, "Enter the amount");
        }
        for (String k : new String[]{"description", "check_number"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) p.addProperty(k, in.get(k).getAsString().trim());
        }
        if (str(p, "description") == null || str(p, "description").isEmpty()) throw new Fail(422, "Enter a description");
        String mode = str(p, "payment_mode") != null ? str(p, "payment_mode") : str(p, "mode");
        if ("check".equals(mode) && (str(p, "check_number") == null || str(p, "check_number").isEmpty())) throw new Fail(422, "Enter the check number");
        if (p.has("parent_payment_id")) return;
        JsonArray subs = subFamilies(st, familyId);
        String sub = in.has("sub_family_id") && !in.get("sub_family_id").isJsonNull() && !in.get("sub_family_id").getAsString().isEmpty()
                ? in.get("sub_family_id").getAsString() : null;
        if (sub != null || creating) {
            boolean known = false;
            for (JsonElement e : subs) known |= str(e.getAsJsonObject(), "id").equals(sub);
            if (subs.size() > 0 && !known) throw new Fail(422, "Choose who pays");
            if (subs.size() == 0 && sub != null) throw new Fail(422, "This family has no sub-families");
            p.add("sub_family_id", sub == null ? null : new JsonPrimitive(sub));
        }
    }

    /** {key: page of rows, page, perPage, total}; a missing or zero page is page 1. */
    private static JsonObject page(String key, List<JsonObject> rows, Req req, int perPage) {
        int page = req.q("page") == null ? 1 : Math.max(1, Integer.parseInt(req.q("page")));
        int per = req.q("per_page") == null ? perPage : Integer.parseInt(req.q("per_page"));
        int from = Math.min(rows.size(), (page - 1) * per);
        JsonObject o = wrap(key, Store.array(rows.subList(from, Math.min(rows.size(), from + per))));
        o.addProperty("page", page);
        o.addProperty("perPage", per);
        o.addProperty("total", rows.size());
        return o;
    }

    private static String now() {
        return OffsetDateTime.now(ZoneId.systemDefault()).format(CalendarRoutes.FORMAT);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
