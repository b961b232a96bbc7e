/*
 * Checks that the attendance screen shows the server's reason and applies nothing when the server
 * refuses two changes. The first is signing in a kid the list still shows as out. The second is
 * moving a signed-in kid to the room they are already in. The store is changed directly between
 * loading the list and acting on it.
 */
package com.zalvevel.screens.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.jobs.AttendanceJobsTest;
import com.zalvevel.jobs.MessagingSisoTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Attendance rules: a change the server refuses (stale list, same room) is shown and not applied. */
public class AttendanceActivityTest extends MessagingSisoTestCase {

    @Test
    public void refusedSignInAndTransferShowTheReason() {
        // The school is put on a paid plan, and kid k1 is marked signed in to room r1, before the
        // screen opens.
        server.store.setPaid("s1");
        JsonObject mia = server.store.find("kids", "k1");
        mia.addProperty("is_signed_in", true);
        mia.addProperty("signed_in_section_id", "r1");
        AttendanceJobsTest.fromSisoButton(R.id.view_k_button_attendance_btn);
        AttendanceActivity attendance = next(AttendanceActivity.class);
        settle();

        // Ella was signed in elsewhere meanwhile: this list is stale
        server.store.find("kids", "k3").addProperty("is_signed_in", true);
        // The store already has this kid signed in, but the loaded list still shows them as out.
        tapText(attendance, "Ella…");
        click(attendance, R.id.sign_in_btn);
        AttendanceSignInActivity signIn = next(AttendanceSignInActivity.class);
        click(signIn, R.id.sign_in_btn);
        settle();
        // The toast carries the server's reason, and the sign-in screen stays open.
        assertEquals("Ella Green is already signed in", ShadowToast.getTextOfLatestToast());
        assertFalse(signIn.isFinishing());

        ((ViewPager) attendance.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        tapText(attendance, "Mia…");
        click(attendance, R.id.transfer_btn);
        // The room chosen is the one the kid is already in, so the server refuses the transfer.
        tapDialogItem("Toddlers");
        settle();
        assertEquals("Mia Brown is already in this room", ShadowToast.getTextOfLatestToast());
        // k1's signed-in state was set only on the kid row. A count of zero open siso_kids rows
        // shows the refused transfer opened no sign-in record.
        assertEquals(0, server.store.all("siso_kids").stream().filter(r -> "k1".equals(Store.str(r, "kid_id")) && Store.str(r, "sign_out_time") == null).count());
    }
}
