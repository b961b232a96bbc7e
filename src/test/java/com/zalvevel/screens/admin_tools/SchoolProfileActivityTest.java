/*
 * Checks that the school profile form, opened from the home screen through the admin tools hub,
 * refuses a blank name and a non-numeric enrollment, and that the school stored on the server
 * keeps its name.
 */
package com.zalvevel.screens.admin_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalvevel.AppTestCase;
import com.zalvevel.R;

import org.junit.Test;

/** The school profile needs a name and a numeric enrollment. */
public class SchoolProfileActivityTest extends AppTestCase {

    @Test
    public void emptyNameAndWrongEnrollmentAreNotSent() {
        click(signInStaff(), R.id.my_school_btn);
        click(next(AdminToolsActivity.class), R.id.school_profile_btn);
        SchoolProfileActivity profile = next(SchoolProfileActivity.class);
        // The form fills in from the server asynchronously. Waiting for the stored name makes sure
        // the typing below is not overwritten by that load.
        waitUntil(() -> texts(profile.findViewById(R.id.name_let)).contains("Sunny Days Childcare"));
        // A single space counts as an empty name.
        type(profile, R.id.name_let, " ");
        type(profile, R.id.enrollment_let, "twenty");
        shadowOf(profile).clickMenuItem(R.id.menu_save);
        assertTrue(texts(profile.findViewById(R.id.name_let)).contains(profile.getString(R.string.validation_enter_school_name)));
        assertTrue(texts(profile.findViewById(R.id.enrollment_let)).contains(profile.getString(R.string.validation_enrollment)));
        assertFalse(profile.isFinishing());
        // The stored name is unchanged, so no update reached the server.
        assertEquals("Sunny Days Childcare", server.store.get("schools", "s1").get("name").getAsString());
    }
}
