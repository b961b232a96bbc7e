/*
 * Covers the staff form reached from admin tools. Adding a member first checks the name and the
 * e-mail format on the device. The server then refuses an e-mail already in use, and no teacher is
 * added. Opening the signed-in admin's own profile from the staff list shows the admin checkbox
 * disabled. The hub activity from the start is reused for the second part.
 */
package com.zalvevel.screens.admin_tools.staff;

import static com.zalvevel.jobs.ScreenSteps.clickRow;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.AppTestCase.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.admin_tools.AdminToolsActivity;
import com.zalvevel.screens.admin_tools.admin_panel.StaffListActivity;

import org.junit.Test;

/** The staff form's checks, a taken e-mail and an admin's own profile. */
public class StaffProfileActivityTest extends AppTestCase {

    @Test
    public void requiredNameValidAndFreeEmailAndOwnProfile() {
        click(signInStaff(), R.id.my_school_btn);
        AdminToolsActivity hub = next(AdminToolsActivity.class);
        click(hub, R.id.invite_staff_btn);
        StaffProfileActivity add = next(StaffProfileActivity.class);
        // The deactivate section is hidden when adding a new member.
        assertEquals(android.view.View.GONE, add.findViewById(R.id.deactivate_btn_layout).getVisibility());
        // The name is left empty and the e-mail is malformed, so one save shows both field errors
        // at once.
        type(add, R.id.email_let, "not-an-email");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        assertTrue(texts(add.findViewById(R.id.staff_name_let)).contains(add.getString(R.string.validation_enter_name)));
        assertTrue(texts(add.findViewById(R.id.email_let)).contains(add.getString(R.string.validation_incorrect_email)));
        type(add, R.id.staff_name_let, "Tom Twin");
        type(add, R.id.email_let, "tom@example.com");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        // This e-mail is the one the second seeded teacher signs in with elsewhere, so the server
        // refuses it and the form stays open.
        waitUntil(() -> "A staff member with this e-mail already exists".equals(toast()));
        assertFalse(add.isFinishing());
        // The teacher count stays at its seeded four.
        assertEquals(4, server.store.all("teachers").size());

        click(hub, R.id.staff_btn);
        StaffListActivity staff = next(StaffListActivity.class);
        // Staff rows load asynchronously. Clicking before they appear would find no row.
        waitUntil(() -> listTexts(staff, R.id.recycler_view).contains("Ann Adams"));
        clickRow(staff, R.id.recycler_view, "Ann Adams");
        StaffProfileActivity own = next(StaffProfileActivity.class);
        // On the admin's own profile the admin checkbox is disabled, so the admin cannot remove
        // their own admin rights here.
        assertFalse(own.findViewById(R.id.is_admin_checkbox).isEnabled());
    }
}
