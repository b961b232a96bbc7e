package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.Geofence;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.screens.da_filter.DaFiltersActivity;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.screens.family_list.FamilyListActivity;
import com.zalvevel.screens.family_list.details.FamilyDetailsActivity;
import com.zalvevel.screens.kiosk.siso.IncidentReportActivity;
import com.zalvevel.screens.register_kid.RegisterKidActivity;
import com.zalvevel.screens.kiosk.siso.SignatureConfirmationActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.screens.parent_siso.GeofenceBroadcastReceiver;
import com.zalvevel.screens.parent_siso.InterimSisoActivity;
import com.zalvevel.screens.parent_siso.QrCodeScannerActivity;
import com.zalvevel.screens.kiosk.siso.SignInOutActivity;
import com.zalvevel.screens.documents_viewer.PdfViewerActivity;
import com.zalvevel.screens.webpage.WebPageActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The parent app's dashboard, self sign-in, family, registering a child and payments. */
public class ParentAppTest extends KidsTestCase {

    @Test
    public void dashboardFeedLikesAttachmentsAndIncidents() throws Exception {
        JsonObject incident = server.store.find("daily_activities", "da4").deepCopy();
        incident.remove("id");
        incident.addProperty("kid_id", "k1");
        incident.add("activity_participants", ids("k1"));
        incident.getAsJsonObject("activiable").addProperty("id", "in9");
        incident.getAsJsonObject("activiable").getAsJsonObject("signature").addProperty("requested_at", "2024-03-04T10:00:00.000-0600");
        server.store.insert("daily_activities", incident);
        JsonObject learning = server.store.find("daily_activities", "da5").deepCopy();
        learning.remove("id");
        learning.addProperty("kid_id", "k1");
        learning.add("activity_participants", ids("k1"));
        JsonObject file = new JsonObject();
        file.addProperty("title", "Counting sheet");
        file.addProperty("file_url", server.url() + "/files/documents/d1");
        JsonArray files = new JsonArray();
        files.add(file);
        learning.getAsJsonObject("activiable").add("attachments", files);
        server.store.insert("daily_activities", learning);

        ParentDashboardActivity home = (ParentDashboardActivity) signInParent();
        waitUntil(() -> feedIn(home).contains("Painting with fingers"));

        // like the photo
        View photo = row(home, "Painting with fingers");
        photo.findViewById(R.id.add_emoji_btn).performClick();
        photo.findViewById(R.id.emoji_happy_btn).performClick();
        waitUntil(() -> !server.store.where("likes", l -> "c1".equals(Store.str(l, "carer_id"))).isEmpty());

        // open the learning's attachment: a PDF, shown in the app
        clickIn(row(home, "Counting sheet"), "Counting sheet");
        assertTrue(pdfText(next(PdfViewerActivity.class)).contains("Immunization record"));

        // sign the incident, then get its signed report
        clickIn(row(home, "Scraped knee"), "Sign");
        IncidentReportActivity sign = next(IncidentReportActivity.class);
        waitUntil(() -> sign.findViewById(R.id.sign_incident_btn).isEnabled());
        click(sign, R.id.sign_incident_btn);
        Intent pad = next(SignatureConfirmationActivity.class).getIntent();
        shadowOf(sign).receiveResult(pad, Activity.RESULT_OK,
                new Intent().putExtra(SignatureConfirmationActivity.KEY_SIGNATURE_URL, server.url() + "/uploads/signature.png"));
        waitUntil(sign::isFinishing);
        assertTrue(Store.str(incident.getAsJsonObject("activiable").getAsJsonObject("signature"), "signed_at") != null);
        returnResult(home, sign);
        clickIn(row(home, "Scraped knee"), "View signed report");
        assertTrue(pdfText(next(PdfViewerActivity.class)).contains("Incident report: Mia Brown"));

        // the type filter: photos only
        click(home, R.id.filters_btn);
        DaFiltersActivity filters = next(DaFiltersActivity.class);
        ((LabeledSpinner) filters.findViewById(R.id.da_type_ls)).setSelection("photo_activity");
        click(filters, R.id.apply_btn);
        returnResult(home, filters);
        waitUntil(() -> !feedIn(home).toString().contains("Counting sheet"));
        assertTrue(feedIn(home).contains("Painting with fingers"));
    }

    @Test
    public void dashboardDocumentsUploadAndSign() throws Exception {
        ParentDashboardActivity home = (ParentDashboardActivity) signInParent();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitUntil(() -> find(home.findViewById(R.id.documents_recycler_view), "Immunization record") != null);

        // a file picked on the device is uploaded for the kid
        grantStorage();
        click(home, R.id.upload_btn);
        menuItem("Browse files");
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vaccines.pdf");
        Files.write(doc.toPath(), "%PDF-1.4 vaccines".getBytes("ISO-8859-1"));
        shadowOf(home).receiveResult(startedForResult(home, Intent.ACTION_GET_CONTENT).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(doc)));
        waitUntil(() -> !server.store.where("documents", d -> "vaccines.pdf".equals(Store.str(d, "title"))).isEmpty());
        assertEquals("k1", Store.str(server.store.where("documents", d -> "vaccines.pdf".equals(Store.str(d, "title"))).get(0), "kid_id"));
        waitUntil(() -> find(home.findViewById(R.id.documents_recycler_view), "vaccines.pdf") != null);

        // the electronic document is filled in on its web page and submitted
        click(home, R.id.e_doc_get_started_btn);
        WebPageActivity page = next(WebPageActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("edoc-webview?document_id=d2"));
        String html = http("GET", url);
        String submit = html.substring(html.indexOf("fetch('") + 7);
        submit = submit.substring(submit.indexOf("fetch('") + 7, submit.indexOf("submit'") + 6);
        http("POST", server.url() + submit);
        callBack(web, "carerEdocSubmitted");
        assertEquals("submitted", Store.str(server.store.find("documents", "d2"), "status"));
        returnResult(home, page);
        waitUntil(() -> home.findViewById(R.id.e_doc_container).getVisibility() == View.GONE);
        assertTrue(find(home.findViewById(R.id.e_doc_card_view), "All documents are signed") != null);
    }

    @Test
    public void dashboardCarouselKidProfileAndCarers() throws Exception {
        ParentDashboardActivity home = (ParentDashboardActivity) signInParent();
        RecyclerView carousel = home.findViewById(R.id.kids_images_rv);
        waitUntil(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 2);
        find(carousel, "\u0000");
        carousel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.avatar_img).performClick();
        waitUntil(() -> "Leo Brown".contentEquals(((android.widget.TextView) home.findViewById(R.id.kid_name_tv)).getText()));

        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitUntil(() -> "Leo".equals(((com.zalvevel.custom_widgets.labeled.LabeledEditText) home.findViewById(R.id.first_name_let)).getText()));
        enter(home.findViewById(R.id.allergies_let), "Pollen");
        enter(home.findViewById(R.id.first_name_let), "Max");   // as long as "Leo": still a change to save
        click(home, R.id.save_btn);
        waitUntil(() -> "Pollen".equals(Store.str(server.store.find("kids", "k2"), "allergy")));
        assertEquals("Max", Store.str(server.store.find("kids", "k2"), "first_name"));

        // a new photo of Leo, after the note about profile photos
        grantStorage();
        click(home, R.id.change_avatar_btn);
        okDialog();
        menuItem("Choose from gallery");
        pickPhoto(home);
        waitUntil(() -> Store.str(server.store.find("kids", "k2"), "profile_pic_url") != null);

        // the pickup person's phone, changed from the profile
        tap(home, "Grace Brown");
        ParentCarerActivity grace = next(ParentCarerActivity.class);
        enter(grace.findViewById(R.id.carer_phone_let), "555-0398");
        shadowOf(grace).clickMenuItem(R.id.menu_save);
        waitUntil(grace::isFinishing);
        assertEquals("555-0398", Store.str(server.store.find("carers", "c4"), "mobile_phone"));
        returnResult(home, grace);
        settle();   // the profile's own refresh lands before the next change

        // a new pickup person for Leo
        click(home, R.id.add_pickup_btn);
        ParentCarerActivity nina = next(ParentCarerActivity.class);
        enter(nina.findViewById(R.id.first_name_let), "Nina");
        enter(nina.findViewById(R.id.relation_let), "Aunt");
        shadowOf(nina).clickMenuItem(R.id.menu_save);
        waitUntil(nina::isFinishing);
        JsonObject added = server.store.where("carers", c -> "Nina".equals(Store.str(c, "first_name"))).get(0);
        assertEquals("[\"k2\"]", added.get("kid_ids").toString());
        returnResult(home, nina);
        waitUntil(() -> find(home.getWindow().getDecorView(), "Nina") != null);
    }

    @Test
    public void familyListAndDetailsWithNewCarer() {
        ParentDashboardActivity home = (ParentDashboardActivity) signInParent();
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.kids_images_rv)).getAdapter() != null);
        click(home, R.id.children_btn);
        FamilyListActivity families = next(FamilyListActivity.class);
        tap(families, "Brown family");
        FamilyDetailsActivity details = next(FamilyDetailsActivity.class);
        waitUntil(() -> find(details.getWindow().getDecorView(), "Grace Brown") != null);
        assertTrue(find(details.getWindow().getDecorView(), "Paula Brown") != null);

        click(details, R.id.add_carer_btn);
        ParentCarerActivity carer = next(ParentCarerActivity.class);
        enter(carer.findViewById(R.id.first_name_let), "Olga");
        shadowOf(carer).clickMenuItem(R.id.menu_save);
        waitUntil(carer::isFinishing);
        assertEquals("family", Store.str(server.store.where("carers", c -> "Olga".equals(Store.str(c, "first_name"))).get(0), "relation"));
        returnResult(details, carer);
        waitUntil(() -> find(details.getWindow().getDecorView(), "Olga") != null);
    }

    @Test
    public void registerChildByCodeAndResendInvite() {
        ParentDashboardActivity home = (ParentDashboardActivity) signInParent();
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.kids_images_rv)).getAdapter() != null);
        click(home, R.id.add_your_child_btn);
        RegisterKidActivity register = next(RegisterKidActivity.class);

        click(register, R.id.resend_btn);
        okDialog();
        waitUntil(() -> server.store.mails.contains("paula@example.com: invitation to the parent app (sent again)"));

        type(register, R.id.pin_indicator_et, "SUNNYK3EG1");
        waitUntil(register::isFinishing);
        assertTrue(Store.bool(server.store.find("registration_codes", "rc1"), "used"));
        returnResult(home, register);
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.kids_images_rv)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void paymentsAndTransactionsPages() throws Exception {
        ParentDashboardActivity home = (ParentDashboardActivity) signInParent();
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.kids_images_rv)).getAdapter() != null);
        click(home, R.id.transactions_btn);
        WebPageActivity transactions = next(WebPageActivity.class);
        String url = shadowOf((WebView) transactions.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, http("GET", url).contains("<h1>Transactions</h1>"));

        click(home, R.id.payments_btn);
        WebPageActivity payments = next(WebPageActivity.class);
        url = shadowOf((WebView) payments.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, http("GET", url).contains("Pay now"));
        callBack(payments.findViewById(R.id.web_view), "parentPaymentComplete");
        assertTrue(payments.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payments).getResultCode());
    }

    @Test
    public void selfSignInByQrCodeAfterGeofenceArrival() {
        JsonObject settings = new JsonObject();
        for (String key : new String[]{"is_signature", "is_kids_list_password_protected", "teacher_qr_siso_enabled",
                "daily_activity_staff_name_enabled", "enable_dashboard_reminders", "room_transfer_activity_enabled"}) settings.addProperty(key, false);
        settings.addProperty("qr_siso_enabled", true);
        settings.addProperty("geo_siso_enabled", true);
        server.store.find("schools", "s1").add("settings", settings);
        JsonObject code = new JsonObject();
        code.addProperty("school_id", "s1");
        code.addProperty("code", "KLP-s1-5e1f");
        code.addProperty("expires_at", java.time.OffsetDateTime.now().plusHours(2).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx")));
        server.store.insert("siso_codes", code);
        ParentDashboardActivity home = (ParentDashboardActivity) signInParent();
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.kids_images_rv)).getAdapter() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);

        // the phone is put away; entering the school's geofence posts a notification
        Application app = RuntimeEnvironment.getApplication();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        new GeofenceBroadcastReceiver().onReceive(app, geofenceEntered(39.7817, -89.6501));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("You are near the school", n.extras.getString(Notification.EXTRA_TITLE));
        launch(shadowOf(n.contentIntent).getSavedIntent());
        ParentDashboardActivity opened = next(ParentDashboardActivity.class);
        InterimSisoActivity siso = next(InterimSisoActivity.class);
        assertEquals("4444", ((android.widget.TextView) siso.findViewById(R.id.bottom_pin_pin_tv)).getText().toString());

        // the school's code is scanned (the camera is a stand-in here, so the scanner's result is handed back)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        click(siso, R.id.qr_siso_root);
        Intent scanner = startedForResult(siso, QrCodeScannerActivity.class.getName()).intent;
        shadowOf(siso).receiveResult(scanner, QrCodeScannerActivity.RESULT_QR_CODE, new Intent().putExtra(QrCodeScannerActivity.KEY_QR_CODE, "KLP-s1-5e1f"));
        assertTrue(siso.isFinishing());
        returnResult(opened, siso);
        SignInOutActivity signIn = next(SignInOutActivity.class);
        tap(signIn, "Leo Brown");
        click(signIn, R.id.siso_btn);
        waitUntil(() -> Store.bool(server.store.find("kids", "k2"), "is_signed_in"));
        assertEquals(false, Store.bool(server.store.find("kids", "k1"), "is_signed_in"));
    }

    /** What Play services hands the geofence receiver when the device enters the school's circle. */
    static Intent geofenceEntered(double lat, double lng) {
        Geofence fence = new Geofence.Builder().setRequestId("s1").setCircularRegion(lat, lng, 150)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        Parcel p = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(p, 0);
        java.util.ArrayList<byte[]> fences = new java.util.ArrayList<>();
        fences.add(p.marshall());
        p.recycle();
        Location at = new Location("fused");
        at.setLatitude(lat);
        at.setLongitude(lng);
        return new Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", at);
    }

    /** What a web page's script would send to its server. */
    static String http(String method, String url) throws Exception {
        HttpURLConnection c = connect(method, url, null);
        assertTrue(method + " " + url + ": " + c.getResponseCode(), c.getResponseCode() < 300);
        try (java.io.InputStream in = c.getResponseCode() == 204 ? java.io.InputStream.nullInputStream() : c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** What a web page's script sends to its server, with a form when not null: the answer's status. */
    public static int status(String method, String url, String form) throws Exception {
        return connect(method, url, form).getResponseCode();
    }

    private static HttpURLConnection connect(String method, String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        return c;
    }

    /** What a page's button does once its server took the form: calls the app's JS interface. */
    public static void callBack(WebView web, String method) throws Exception {
        Object js = shadowOf(web).getJavascriptInterface("mobileJsInterface");
        java.lang.reflect.Method m = js.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(js);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String pdfText(PdfViewerActivity viewer) throws Exception {
        return new String(Files.readAllBytes(((File) viewer.getIntent().getSerializableExtra("keyFilePath")).toPath()), "ISO-8859-1");
    }

    static JsonArray ids(String... ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(id);
        return a;
    }

    static java.util.List<String> feedIn(Activity home) {
        View list = home.findViewById(R.id.activities_recycler_view);
        find(list, "\u0000");
        return texts(list);
    }

    /** The feed row showing the text. */
    static View row(Activity home, String text) {
        View list = home.findViewById(R.id.activities_recycler_view);
        View[] found = new View[1];
        waitUntil(() -> {
            find(list, "\u0000");
            for (android.widget.TextView t : textViews(list)) if (t.getText().toString().contains(text) && t.isShown()) found[0] = t;
            return found[0] != null;
        });
        View v = found[0];
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Clicks the view under root showing the text (or its clickable parent). */
    static void clickIn(View root, String text) {
        View v = null;
        for (android.widget.TextView t : textViews(root)) if (t.getText().toString().contains(text) && t.isShown()) v = t;
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }
}
