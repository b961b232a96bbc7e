/*
 * Covers group attendance and staff clock in and out against the stub server, with school s1
 * marked paid at the start of each test. The group test runs one sequence on a single attendance
 * screen. It signs in k1 and k3, moves to the second pager page to transfer k1 and sign out k3,
 * then returns to the first page to mark k2 absent. It calls settle after each pager change or
 * returned result so the lists redraw before the next tap. The kiosk test uses KioskJobsTest's
 * helpers to enter the same PIN twice.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalvevel.R;
import stubserver.Store;
import com.zalvevel.screens.attendance.AttendanceActivity;
import com.zalvevel.screens.attendance.AttendanceSignInActivity;
import com.zalvevel.screens.attendance.AttendanceSignOutActivity;
import com.zalvevel.screens.kiosk.KioskSearchPinActivity;
import com.zalvevel.screens.kiosk.siso.SignInOutActivity;

import org.junit.Test;

/** Group attendance (sign in, sign out, transfer, absent) and staff attendance. */
public class AttendanceJobsTest extends MessagingSisoTestCase {

    /**
     * Looks the kid up afresh on each call, so assertions see the store as it stands once a screen
     * has finished.
     */
    static JsonObject kid(String id) {
        return server.store.find("kids", id);
    }

    /** Opens a choice of the sign-in/out button on the staff home (attendance, kiosk, sign-in kiosk). */
    public static Activity fromSisoButton(int choice) {
        Activity home = signInStaff();
        settle();
        click(home, R.id.sign_in_out_btn);
        settle();
        click(home, choice);
        return home;
    }

    @Test
    public void signInTransferSignOutAndMarkAbsentInGroups() {
        server.store.setPaid("s1");
        fromSisoButton(R.id.view_k_button_attendance_btn);
        AttendanceActivity attendance = next(AttendanceActivity.class);
        settle();
        tapText(attendance, "Mia…");
        tapText(attendance, "Ella…");
        click(attendance, R.id.sign_in_btn);
        AttendanceSignInActivity signIn = next(AttendanceSignInActivity.class);
        click(signIn, R.id.sign_in_btn);
        waitUntil(signIn::isFinishing);
        assertTrue(kid("k1").get("is_signed_in").getAsBoolean() && kid("k3").get("is_signed_in").getAsBoolean());
        returnResult(attendance, signIn);
        settle();

        ((ViewPager) attendance.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        tapText(attendance, "Mia…");
        click(attendance, R.id.transfer_btn);
        tapDialogItem("Preschool");
        // The transfer target shown as Preschool is stored as section r2, which is checked through
        // the kid's signed-in section id.
        waitUntil(() -> "r2".equals(Store.str(kid("k1"), "signed_in_section_id")));
        settle();
        tapText(attendance, "Ella…");
        click(attendance, R.id.sign_out_btn);
        AttendanceSignOutActivity signOut = next(AttendanceSignOutActivity.class);
        click(signOut, R.id.sign_out_btn);
        waitUntil(signOut::isFinishing);
        assertFalse(kid("k3").get("is_signed_in").getAsBoolean());
        // The sign-out record is reached through the id in k3's siso_kid link, and its
        // signed_out_by must hold the signed-in staff member's name.
        assertEquals("Ann Adams", Store.str(server.store.find("siso_kids", Store.str(kid("k3").getAsJsonObject("siso_kid"), "id")), "signed_out_by"));
        returnResult(attendance, signOut);
        settle();

        ((ViewPager) attendance.findViewById(R.id.view_pager)).setCurrentItem(0);
        settle();
        tapText(attendance, "Leo…");
        click(attendance, R.id.sign_in_btn);
        AttendanceSignInActivity absent = next(AttendanceSignInActivity.class);
        ((CheckBox) absent.findViewById(R.id.absent_check)).setChecked(true);
        type(absent, R.id.absent_note_let, "Has a fever");
        click(absent, R.id.sign_in_btn);
        waitUntil(absent::isFinishing);
        assertTrue(kid("k2").get("is_absent").getAsBoolean());
        // Takes the first absent note, so this expects no other notes in the store before this
        // test writes one.
        assertEquals("Has a fever", Store.str(server.store.all("absent_notes").get(0), "note"));
    }

    @Test
    public void staffClockInAndOutAtTheKiosk() {
        server.store.setPaid("s1");
        KioskSearchPinActivity kiosk = KioskJobsTest.openSignInKiosk();
        KioskJobsTest.enterPin(kiosk, "2222");   // Tom
        SignInOutActivity clockIn = next(SignInOutActivity.class);
        settle();
        assertTrue(screenTexts(clockIn).contains(clockIn.getString(R.string.screen_sign_in_out_clock_in)));
        click(clockIn, R.id.siso_btn);
        waitUntil(clockIn::isFinishing);
        // The same row is asserted again after clock-out, so the store must update it in place.
        JsonObject tom = server.store.find("teachers", "t2");
        assertTrue(tom.get("is_signed_in").getAsBoolean());
        assertEquals("r1", Store.str(tom.getAsJsonObject("siso_teacher"), "section_id"));

        // Entering the same PIN while the teacher is signed in opens the sign-in/out screen again,
        // now to clock out.
        KioskJobsTest.enterPin(kiosk, "2222");
        SignInOutActivity clockOut = next(SignInOutActivity.class);
        settle();
        click(clockOut, R.id.siso_btn);
        waitUntil(clockOut::isFinishing);
        assertFalse(tom.get("is_signed_in").getAsBoolean());
        // The closing record is found through the id in the teacher's siso_teacher link and must
        // carry a sign-out time.
        assertTrue(Store.str(server.store.find("siso_teachers", Store.str(tom.getAsJsonObject("siso_teacher"), "id")), "sign_out_time") != null);
    }
}
