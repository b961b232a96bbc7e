/*
 * Tests the rooms list under admin tools. One teacher account can add rooms but is refused an
 * empty name and a name already taken. A second account sees the rooms read-only, with no add
 * entry and no row menu. The rooms helper walks from sign-in to the list, so each test only picks
 * the account whose permissions it checks.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import static com.zalvevel.jobs.ScreenSteps.dialog;
import static com.zalvevel.AppTestCase.first;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.jobs.ScreenSteps.ok;
import static com.zalvevel.jobs.ScreenSteps.row;
import static com.zalvevel.AppTestCase.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.jobs.ScreenSteps;
import com.zalvevel.screens.admin_tools.AdminToolsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Room names: empty and taken names, and staff without write access to rooms. */
public class SectionsListActivityTest extends AppTestCase {

    /**
     * Signs in as a teacher with the given credentials, then goes home, admin tools, rooms. Each
     * step takes the activity started by the one before.
     */
    private static SectionsListActivity rooms(String email, String password) {
        click(signIn("teacher", email, password), R.id.my_school_btn);
        click(next(AdminToolsActivity.class), R.id.rooms_btn);
        return next(SectionsListActivity.class);
    }

    @Test
    public void emptyAndTakenNamesAreRefused() {
        SectionsListActivity rooms = rooms("ann@example.com", "secret1");
        // This account has the add entry in the toolbar menu.
        assertTrue(first(rooms.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.new_item) != null);
        shadowOf(rooms).clickMenuItem(R.id.new_item);
        ScreenSteps.idle();
        // Confirming the new-room dialog with no text leaves the dialog open, as the next line
        // checks.
        ok();
        assertTrue(dialog().isShowing());
        // The lowercase name differs from the existing room only in case and is still refused.
        first(dialog().getWindow().getDecorView(), EditText.class).setText("toddlers");
        ok();
        waitUntil(() -> "A room with this name exists".equals(toast()));
        // The store still holds its three seeded sections.
        assertEquals(3, server.store.all("sections").size());
        // Exactly one room matches the name ignoring case, so the refused name was not added to
        // the list either.
        assertEquals(1, listTexts(rooms, R.id.recycler_view).stream().filter(t -> t.equalsIgnoreCase("toddlers")).count());
    }

    @Test
    public void staffWithoutRoomsPermissionOnlyReads() {
        SectionsListActivity rooms = rooms("tom@example.com", "secret2");
        // The add entry is missing for this account.
        assertNull(first(rooms.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.new_item));
        row(rooms, R.id.recycler_view, "Toddlers").performClick();
        ScreenSteps.idle();
        // Clicking a row opens no popup menu, so no edit or delete actions are offered.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
