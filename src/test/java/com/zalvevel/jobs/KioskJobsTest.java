/*
 * Robolectric tests that drive the kiosk screens against the stub server's store and then check
 * the records the store holds. Each test first calls kioskSettings for school s1 and then moves
 * screen by screen: PIN entry, person choice, the health form, then the signature pad. Each child
 * screen's result is handed back to its parent with returnResult before the next screen is
 * awaited, so that order must be kept. enterPin and sign stand in for the keypad and a finger on
 * the pad.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvevel.R;
import com.zalvevel.screens.kiosk.KioskConfirmByPinActivity;
import com.zalvevel.screens.kiosk.KioskSearchPinActivity;
import com.zalvevel.screens.kiosk.parent_kiosk.KioskPickupListActivity;
import com.zalvevel.screens.kiosk.parent_kiosk.ParentKioskActivity;
import com.zalvevel.screens.kiosk.person_selection.KioskPersonSelectionActivity;
import com.zalvevel.screens.kiosk.siso.IncidentReportActivity;
import com.zalvevel.screens.kiosk.siso.KioskFormActivity;
import com.zalvevel.screens.kiosk.siso.SignInOutActivity;
import com.zalvevel.screens.kiosk.siso.SignatureConfirmationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The sign-in kiosk, the person list and the parent kiosk, the unlock dialog, incident reports. */
public class KioskJobsTest extends MessagingSisoTestCase {

    /**
     * Indexed by digit value, so that CONFIRM_DIGITS[5] is the button for 5; the confirm-by-PIN
     * screen uses these ids, unlike the search screen.
     */
    static final int[] CONFIRM_DIGITS = {R.id.digit0_btn, R.id.digit1_btn, R.id.digit2_btn, R.id.digit3_btn, R.id.digit4_btn,
            R.id.digit5_btn, R.id.digit6_btn, R.id.digit7_btn, R.id.digit8_btn, R.id.digit9_btn};
    /**
     * Digit buttons of the PIN search screen, also indexed by digit value.
     */
    static final int[] DIGITS = {R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6, R.id.digit7, R.id.digit8, R.id.digit9};

    /** School settings of s1 (signature at sign-in/out, a health form question, a protected kiosk). */
    public static void kioskSettings() {
        server.store.setPaid("s1");
        // Replaces s1's settings outright. The form window runs from 12:00 AM to 11:59 PM, so the
        // form is asked whatever the test clock reads. The single question offers "No", which the
        // tests tick.
        server.store.find("schools", "s1").add("settings", new JsonParser().parse("{\"is_signature\": true, \"is_kids_list_password_protected\": true, \"qr_siso_enabled\": false, \"teacher_qr_siso_enabled\": false,"
                + "\"kiosk_form\": {\"sisoMode\": \"both\", \"start_at\": \"12:00 AM\", \"end_at\": \"11:59 PM\", \"questions\": ["
                + "{\"question\": \"Any fever in the last 24 hours?\", \"answers\": [\"No\", \"Yes\"], \"selection\": \"single\"}]}}"));
    }

    public static void enterPin(Activity kiosk, String pin) {
        // The keypad is chosen by screen type: a KioskConfirmByPinActivity gets CONFIRM_DIGITS and
        // any other activity gets DIGITS.
        boolean confirm = kiosk instanceof KioskConfirmByPinActivity;
        // c - '0' turns '5' into index 5, so the pin may hold only the characters 0 to 9; any
        // other character gives an index outside the array.
        for (char c : pin.toCharArray()) click(kiosk, (confirm ? CONFIRM_DIGITS : DIGITS)[c - '0']);
        click(kiosk, R.id.next_btn);
        settle();
    }

    /**
     * Draws a stroke on the signature pad, presses done and waits for the pad to finish; the
     * caller must then return the pad's result to the screen that opened it.
     */
    public static void sign(Activity pad) {
        View v = pad.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        // All events share downTime t. The stroke starts at (20, 20) and moves ten times, 20 ms
        // apart, by 15 px right and 8 px down each. The tenth move lands at (170, 100) at t + 200,
        // and the lift comes there at t + 240.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 100, 0));
        // Lets the main looper handle the stroke before done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(pad, R.id.done_btn);
        waitUntil(pad::isFinishing);
    }

    /**
     * Opens the PIN search kiosk from the sign-in kiosk button reached through AttendanceJobsTest.
     */
    public static KioskSearchPinActivity openSignInKiosk() {
        AttendanceJobsTest.fromSisoButton(R.id.view_k_button_sign_in_kiosk_btn);
        KioskSearchPinActivity kiosk = next(KioskSearchPinActivity.class);
        settle();
        return kiosk;
    }

    @Test
    public void pinKioskSignsAKidInWithHealthFormAndSignature() {
        kioskSettings();
        KioskSearchPinActivity kiosk = openSignInKiosk();
        enterPin(kiosk, "9999");
        // An unknown PIN shows this toast, and the assertion below checks that no activity was
        // started.
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertTrue(nextStarted() == null);

        enterPin(kiosk, "5555");   // Gary, Ella's father
        SignInOutActivity siso = next(SignInOutActivity.class);
        settle();
        assertTrue(screenTexts(siso).contains("Ella Green"));
        click(siso, R.id.siso_btn);
        KioskFormActivity form = next(KioskFormActivity.class);
        assertTrue(screenTexts(form).contains("Any fever in the last 24 hours?"));
        ((RadioButton) findText(laidOut(form), "No")).setChecked(true);
        click(form, R.id.submit_btn);
        // The form's result goes back to the sign-in screen, and the signature pad is awaited only
        // after that.
        returnResult(siso, form);
        SignatureConfirmationActivity pad = next(SignatureConfirmationActivity.class);
        sign(pad);
        // The pad's result also goes back to the sign-in screen, which must then finish for the
        // sign-in to count.
        returnResult(siso, pad);
        waitUntil(siso::isFinishing);

        JsonObject ella = server.store.find("kids", "k3");
        assertTrue(ella.get("is_signed_in").getAsBoolean());
        // The visit row is found through the id stored in the kid's siso_kid object.
        JsonObject visit = server.store.find("siso_kids", Store.str(ella.getAsJsonObject("siso_kid"), "id"));
        assertEquals("Gary Green", Store.str(visit, "signed_in_by"));
        // The source is "pin" because Gary was found by PIN on the search kiosk.
        assertEquals("pin", Store.str(visit, "sign_in_source"));
        assertNotNull(Store.str(visit, "sign_in_signature_url"));
        JsonArray forms = visit.getAsJsonArray("kiosk_forms");
        assertEquals(1, forms.size());
        assertTrue(forms.toString(), forms.toString().contains("No"));
    }

    @Test
    public void parentSignsTheIncidentReportAtPickup() {
        kioskSettings();
        KioskSearchPinActivity kiosk = openSignInKiosk();
        enterPin(kiosk, "4444");   // Paula: Mia has an incident report to sign
        SignInOutActivity siso = next(SignInOutActivity.class);
        settle();
        tapText(siso, "Mia Brown");
        // Because Mia has a report to sign, the action button reads the view-incident label
        // instead of a sign-in action.
        assertEquals(siso.getString(R.string.screen_sign_in_out_view_incident), ((android.widget.TextView) siso.findViewById(R.id.siso_btn)).getText().toString());
        click(siso, R.id.siso_btn);
        IncidentReportActivity report = next(IncidentReportActivity.class);
        waitUntil(() -> screenTexts(report).contains("Scraped knee on the playground"));
        click(report, R.id.sign_incident_btn);
        SignatureConfirmationActivity pad = next(SignatureConfirmationActivity.class);
        sign(pad);
        returnResult(report, pad);
        waitUntil(report::isFinishing);
        // The signature is read from the activiable of activity da20, the report that Paula signs.
        JsonObject signature = server.store.find("daily_activities", "da20").getAsJsonObject("activiable").getAsJsonObject("signature");
        assertNotNull(Store.str(signature, "signed_at"));
        assertEquals("c1", Store.str(server.store.find("daily_activities", "da20").getAsJsonObject("activiable"), "signed_by"));
        // Handing the finished report back to the sign-in screen moves Mia's sign-in on to the
        // health form.
        returnResult(siso, report);
        next(KioskFormActivity.class);   // then on with Mia's sign-in
    }

    @Test
    public void parentKioskPickupListSignsInAndTheLockNeedsThePassword() {
        kioskSettings();
        AttendanceJobsTest.fromSisoButton(R.id.view_k_button_kiosk_btn);
        ParentKioskActivity kiosk = next(ParentKioskActivity.class);
        settle();
        // Locks the kiosk, so the back press below must leave it open.
        shadowOf(kiosk).clickMenuItem(R.id.siso_kiosk_lock);
        kiosk.onBackPressed();
        assertFalse(kiosk.isFinishing());   // locked: back does not leave the kiosk

        // The kiosk shows the kid's name shortened with an ellipsis, so the tap must match that
        // exact text.
        tapText(kiosk, "Ella…");
        KioskPickupListActivity pickup = next(KioskPickupListActivity.class);
        settle();
        tapText(pickup, "Gary Green");
        SignInOutActivity siso = next(SignInOutActivity.class);
        settle();
        click(siso, R.id.siso_btn);
        KioskFormActivity form = next(KioskFormActivity.class);
        ((RadioButton) findText(laidOut(form), "No")).setChecked(true);
        click(form, R.id.submit_btn);
        returnResult(siso, form);
        SignatureConfirmationActivity pad = next(SignatureConfirmationActivity.class);
        sign(pad);
        returnResult(siso, pad);
        waitUntil(siso::isFinishing);
        assertTrue(server.store.find("kids", "k3").get("is_signed_in").getAsBoolean());

        // unlocking asks for the account's password; a wrong one is refused
        shadowOf(kiosk).clickMenuItem(R.id.siso_kiosk_lock);
        settle();
        unlockWith("wrong-password");
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(kiosk.isFinishing());
        shadowOf(kiosk).clickMenuItem(R.id.siso_kiosk_lock);
        settle();
        // Only the correct password finishes the kiosk; after the wrong one it stays open.
        unlockWith("secret1");
        waitUntil(kiosk::isFinishing);
    }

    /**
     * Needs a showing dialog with a password_et field. It types the password, presses the positive
     * button and settles.
     */
    static void unlockWith(String password) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.password_et)).setText(password);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        settle();
    }

    @Test
    public void personListKioskConfirmsTheCarerByPin() {
        kioskSettings();
        // Sets s1's siso_mode to pin_id_only before staff sign in, so the carer must prove who
        // they are by PIN on the confirm screen.
        server.store.find("schools", "s1").addProperty("siso_mode", "pin_id_only");
        signInStaff();
        settle();
        // nothing in the app opens the person list: it starts with the intent its API builds
        KioskPersonSelectionActivity kiosk = (KioskPersonSelectionActivity) launch(KioskPersonSelectionActivity.getIntent(RuntimeEnvironment.getApplication()));
        settle();
        tapText(kiosk, "Ella…");
        KioskConfirmByPinActivity confirm = next(KioskConfirmByPinActivity.class);
        // 4444 is a valid kiosk PIN, but it belongs to no carer of Ella, so the confirm screen
        // refuses it and stays open.
        enterPin(confirm, "4444");   // Paula's PIN is not one of Ella's carers
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        enterPin(confirm, "5555");
        waitUntil(confirm::isFinishing);
        // Only after the confirm screen's result returns does the person list open the sign-in
        // screen for Ella.
        returnResult(kiosk, confirm);
        SignInOutActivity siso = next(SignInOutActivity.class);
        settle();
        assertTrue(screenTexts(siso).contains("Ella Green"));
    }
}
