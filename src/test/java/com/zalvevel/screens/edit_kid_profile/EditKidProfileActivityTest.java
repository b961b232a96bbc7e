/*
 * Checks refusals in the kid screens against the stub server's store. A blank name typed into the
 * add-kid search creates no kid. A blank first name on the profile form puts an error on that
 * field, keeps the screen open and leaves the stored name as it was. When the school has
 * procare_sync_enabled set, tapping the date of birth opens no date picker.
 */
package com.zalvevel.screens.edit_kid_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalvevel.R;
import com.zalvevel.jobs.KidsTestCase;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.add_kid.AddKidActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** A kid is neither added nor saved without a first name; a synced school's date of birth stays. */
public class EditKidProfileActivityTest extends KidsTestCase {

    @Test
    public void kidNeedsAFirstName() {
        Activity home = signInStaff();
        tap(home, "Toddlers");
        int kids = server.store.all("kids").size();
        AddKidActivity add = (AddKidActivity) launch(AddKidActivity.getIntent(RuntimeEnvironment.getApplication()));
        // Waiting for Mia in the feed means the kid list has loaded before the blank add is tried.
        waitUntil(() -> feedOf(add).contains("Mia Brown"));
        // Three spaces only, so the kids count taken above must not change.
        type(add, R.id.search_et, "   ");
        click(add, R.id.add_kid_btn);
        settle();
        assertEquals(kids, server.store.all("kids").size());

        Kid mia = new Kid();
        mia.setId("k1");
        mia.setName("Mia Brown");
        EditKidProfileActivity edit = (EditKidProfileActivity) launch(EditKidProfileActivity.getIntent(RuntimeEnvironment.getApplication(), mia));
        // The edit waits until "Half day" shows, so the blank name is typed into a form that has
        // finished loading.
        waitUntil(() -> find(edit.getWindow().getDecorView(), "Half day") != null);
        enter(edit.findViewById(R.id.first_name_let), " ");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        settle();
        assertTrue(texts(edit.findViewById(R.id.first_name_let)).contains("Enter the first name"));
        assertFalse(edit.isFinishing());
        // The name for k1 is read back from the store to show that the refused save changed
        // nothing there.
        assertEquals("Mia Brown", Store.str(server.store.find("kids", "k1"), "name"));
    }

    @Test
    public void aSyncedSchoolsDateOfBirthCannotBePicked() {
        // The flag is set on the stored school before sign-in, so the school the app loads already
        // has sync on.
        server.store.find("schools", "s1").addProperty("procare_sync_enabled", true);
        signInStaff();
        Kid mia = new Kid();
        mia.setId("k1");
        mia.setName("Mia Brown");
        EditKidProfileActivity edit = (EditKidProfileActivity) launch(EditKidProfileActivity.getIntent(RuntimeEnvironment.getApplication(), mia));
        waitUntil(() -> find(edit.getWindow().getDecorView(), "Half day") != null);
        edit.findViewById(R.id.dob_ltv).performClick();
        settle();
        // instanceof is false for null, so this passes both when no dialog opened and when some
        // other dialog did.
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog);
    }
}
