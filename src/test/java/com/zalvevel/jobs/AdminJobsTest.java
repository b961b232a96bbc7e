/*
 * Drives the admin hub end to end against the stub server. Each test opens the hub through a fresh
 * staff sign-in, walks one admin screen, and checks both what the screen lists and what
 * server.store holds afterwards. Screens are reached by clicking and then taking the expected
 * activity with next. A child screen hands its outcome back to its parent with returnResult before
 * the parent's list is checked again. Several checks keep a store row from before an edit and read
 * it afterwards, so they rely on the store changing rows in place. waitUntil covers the screens'
 * asynchronous reloads.
 */
package com.zalvevel.jobs;

import static com.zalvevel.jobs.ScreenSteps.clickRow;
import static com.zalvevel.jobs.ScreenSteps.dialog;
import static com.zalvevel.AppTestCase.first;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.jobs.ScreenSteps.ok;
import static com.zalvevel.jobs.ScreenSteps.popup;
import static com.zalvevel.AppTestCase.returnResult;
import static com.zalvevel.AppTestCase.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.admin_tools.AdminToolsActivity;
import com.zalvevel.screens.admin_tools.SchoolProfileActivity;
import com.zalvevel.screens.admin_tools.admin_panel.AdminKidsListActivity;
import com.zalvevel.screens.admin_tools.admin_panel.InviteParentsActivity;
import com.zalvevel.screens.admin_tools.admin_panel.SectionsListActivity;
import com.zalvevel.screens.admin_tools.admin_panel.StaffListActivity;
import com.zalvevel.screens.admin_tools.staff.StaffProfileActivity;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.screens.settings.SettingsActivity;

import org.junit.Test;

/** The admin hub, from the staff home's my-school button. */
public class AdminJobsTest extends AppTestCase {

    /**
     * Every test starts here, so each one begins from its own staff sign-in with the hub opened by
     * the my-school button.
     */
    static AdminToolsActivity openHub() {
        click(signInStaff(), R.id.my_school_btn);
        return next(AdminToolsActivity.class);
    }

    /**
     * Only fills the newest dialog's text field and leaves confirming to the caller's ok(), so the
     * same step serves both the create and the rename dialogs. Idling first lets the dialog appear
     * before it is looked up.
     */
    private static void typeInDialog(String text) {
        ScreenSteps.idle();
        EditText e = first(dialog().getWindow().getDecorView(), EditText.class);
        e.setText(text);
    }

    @Test
    public void roomsCreateRenameDelete() {
        AdminToolsActivity hub = openHub();
        click(hub, R.id.rooms_btn);
        SectionsListActivity rooms = next(SectionsListActivity.class);
        assertTrue(listTexts(rooms, R.id.recycler_view).containsAll(java.util.List.of("Toddlers", "Preschool")));
        // The new-item menu opens a name dialog rather than a screen, so no next call follows it.
        shadowOf(rooms).clickMenuItem(R.id.new_item);
        typeInDialog("Infants");
        ok();
        waitUntil(() -> listTexts(rooms, R.id.recycler_view).contains("Infants"));
        // Kept before the rename and the delete so both later checks can follow the same row, by
        // its name object and by its id.
        JsonObject room = server.store.where("sections", s -> "Infants".equals(s.get("name").getAsString())).get(0);

        clickRow(rooms, R.id.recycler_view, "Infants");
        popup(rooms.getString(R.string.menu_popup_edit));
        typeInDialog("Babies");
        ok();
        waitUntil(() -> listTexts(rooms, R.id.recycler_view).contains("Babies"));
        // Reads the object held from before the rename, so this passes only if the store updated
        // that row in place.
        assertEquals("Babies", room.get("name").getAsString());

        clickRow(rooms, R.id.recycler_view, "Babies");
        popup(rooms.getString(R.string.menu_popup_delete));
        ok();
        waitUntil(() -> !listTexts(rooms, R.id.recycler_view).contains("Babies"));
        // find returning null shows the row is gone from the server, not just hidden from the
        // list.
        assertNull(server.store.find("sections", room.get("id").getAsString()));
    }

    @Test
    public void staffListAddEditDeactivate() {
        AdminToolsActivity hub = openHub();
        click(hub, R.id.staff_btn);
        StaffListActivity staff = next(StaffListActivity.class);
        waitUntil(() -> listTexts(staff, R.id.recycler_view).contains("Tom Baker"));
        // Adds a member first, so the list holds more than the fixture rows before the edit and
        // the deactivation.
        invite(staff, "Zoe Hart", "zoe@example.com");

        clickRow(staff, R.id.recycler_view, "Tom Baker");
        StaffProfileActivity edit = next(StaffProfileActivity.class);
        type(edit, R.id.phone_let, "555-0177");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        waitUntil(edit::isFinishing);
        // t2 is the fixture row behind the edited list entry. The phone is checked only once the
        // profile screen has finished after saving.
        assertEquals("555-0177", server.store.find("teachers", "t2").get("phone").getAsString());
        // Hands the edit screen's result back so the list is the active screen again before the
        // same row is clicked a second time.
        returnResult(staff, edit);

        clickRow(staff, R.id.recycler_view, "Tom Baker");
        StaffProfileActivity deactivate = next(StaffProfileActivity.class);
        click(deactivate, R.id.deactivate_btn);
        ok();
        waitUntil(deactivate::isFinishing);
        // Deactivating removes the teacher row from the store entirely.
        assertNull(server.store.find("teachers", "t2"));
        returnResult(staff, deactivate);
        waitUntil(() -> !listTexts(staff, R.id.recycler_view).contains("Tom Baker"));

        // A second invite makes the list reload, and the deactivated member must stay absent after
        // that reload, not only until the next refresh.
        invite(staff, "Yan Lee", "yan@example.com");
        assertFalse(listTexts(staff, R.id.recycler_view).contains("Tom Baker"));
    }

    /**
     * Expects exactly one teacher with the email afterwards, so an invite that saved twice or not
     * at all fails here. It then waits for the name in the reloaded list.
     */
    private static void invite(StaffListActivity staff, String name, String email) {
        shadowOf(staff).clickMenuItem(R.id.new_item);
        StaffProfileActivity add = next(StaffProfileActivity.class);
        type(add, R.id.staff_name_let, name);
        type(add, R.id.email_let, email);
        shadowOf(add).clickMenuItem(R.id.menu_save);
        waitUntil(add::isFinishing);
        assertEquals(1, server.store.where("teachers", t -> email.equals(t.get("email").getAsString())).size());
        returnResult(staff, add);
        waitUntil(() -> listTexts(staff, R.id.recycler_view).contains(name));
    }

    @Test
    public void inviteParentsForKidAndPrintable() {
        AdminToolsActivity hub = openHub();
        click(hub, R.id.invite_parents_btn);
        InviteParentsActivity invite = next(InviteParentsActivity.class);
        click(invite, R.id.send_printable_invites_btn);
        // The expected mail text carries the fixture's student count of four, so changing the
        // fixture kids changes this string.
        waitUntil(() -> server.store.mails.contains("ann@example.com: printable parent invitations for 4 students"));
        waitUntil(() -> invite.getString(R.string.screen_invite_parents_invitation_sent_successfully).equals(toast()));

        click(invite, R.id.invite_parent_btn);
        AdminKidsListActivity kids = next(AdminKidsListActivity.class);
        waitUntil(() -> listTexts(kids, R.id.recycler_view).contains("Sam Adams"));
        // Clicks the invite button inside the matching row rather than the row itself, and the
        // parent/carer screen must open from it.
        ScreenSteps.row(kids, R.id.recycler_view, "Sam Adams").findViewById(R.id.invite_parents_btn).performClick();
        ParentCarerActivity parent = next(ParentCarerActivity.class);
        assertFalse(parent.isFinishing());
    }

    @Test
    public void schoolProfileViewAndEdit() {
        AdminToolsActivity hub = openHub();
        click(hub, R.id.school_profile_btn);
        SchoolProfileActivity profile = next(SchoolProfileActivity.class);
        waitUntil(() -> texts(profile.findViewById(R.id.name_let)).contains("Sunny Days Childcare"));
        assertTrue(texts(profile.findViewById(R.id.city_let)).contains("Springfield"));
        type(profile, R.id.name_let, "Sunny Days Academy");
        // Enrollment is typed as text and compared through getAsString, which gives "30" whether
        // the server keeps it as a string or as a number.
        type(profile, R.id.enrollment_let, "30");
        shadowOf(profile).clickMenuItem(R.id.menu_save);
        waitUntil(profile::isFinishing);
        JsonObject school = server.store.get("schools", "s1");
        assertEquals("Sunny Days Academy", school.get("name").getAsString());
        assertEquals("30", school.get("enrollment").getAsString());
        // Once the result is back, the hub's own window must show the new name among all its
        // texts.
        returnResult(hub, profile);
        assertTrue(texts(hub.getWindow().getDecorView()).contains("Sunny Days Academy"));
    }

    @Test
    public void schoolSettingsSwitches() {
        AdminToolsActivity hub = openHub();
        click(hub, R.id.settings_btn);
        SettingsActivity settings = next(SettingsActivity.class);
        waitUntil(() -> settings.findViewById(R.id.views_layout).getVisibility() == android.view.View.VISIBLE);
        // Held before the toggles and read in the wait below, so this depends on the settings
        // object being updated in place.
        JsonObject stored = server.store.get("schools", "s1").getAsJsonObject("settings");
        // toggle flips each switch. The wait below needs all three stored flags true, so the
        // fixture must start with each of them off.
        for (int id : new int[]{R.id.is_signature_check, R.id.password_protect_kiosk_check, R.id.qr_scan_check}) {
            ((CompoundButton) settings.findViewById(id)).toggle();
        }
        waitUntil(() -> stored.get("is_signature").getAsBoolean() && stored.get("is_kids_list_password_protected").getAsBoolean()
                && stored.get("qr_siso_enabled").getAsBoolean());
    }
}
