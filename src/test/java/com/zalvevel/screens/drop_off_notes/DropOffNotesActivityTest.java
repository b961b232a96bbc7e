/*
 * Drives the kid selection and drop-off note screens against the stub server held by the base test
 * case. A kid flagged as signed in must show a lock instead of the arrow, and tapping that kid
 * must start no screen. A second note for the same kid, sent through a relaunched form, must be
 * refused with a toast while the server's drop_off_notes count stays the same.
 */
package com.zalvevel.screens.drop_off_notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.zalvevel.R;
import com.zalvevel.jobs.DropOffNotesJobsTest;
import com.zalvevel.jobs.MessagingSisoTestCase;
import com.zalvevel.network.models.Kid;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drop-off note rules: none for a kid already signed in, one per visit. */
public class DropOffNotesActivityTest extends MessagingSisoTestCase {

    @Test
    public void aSignedInKidIsLockedAndASecondNoteIsRefused() {
        signInParent();
        ArrayList<Kid> kids = DropOffNotesJobsTest.paulasKids();
        kids.get(1).setIs_signed_in(true);   // Leo is at school already
        KidSelectionActivity selection = (KidSelectionActivity) launch(KidSelectionActivity.getIntent(RuntimeEnvironment.getApplication(), kids));
        settle();
        // findText returns the name's own text view, so the loop below climbs through the parents
        // until it reaches the row view that holds lock_img.
        View leo = findText(laidOut(selection), "Leo Brown");
        while (leo.findViewById(R.id.lock_img) == null) leo = (View) leo.getParent();
        assertEquals(View.VISIBLE, leo.findViewById(R.id.lock_img).getVisibility());
        assertEquals(View.GONE, leo.findViewById(R.id.arrow_img).getVisibility());
        leo.performClick();
        settle();
        // A null from nextStarted shows that tapping the locked row opened no screen.
        assertNull(nextStarted());

        // a note for Mia exists already: a second one is refused and the screen closes
        tapText(selection, "Mia Brown");
        DropOffNotesActivity first = next(DropOffNotesActivity.class);
        type(first, R.id.additional_notes_let, "Teething today.");
        click(first, R.id.submit_btn);
        waitUntil(first::isFinishing);
        // The count is taken after the first note is stored, so the last assertion checks only
        // that the second submit added nothing.
        int notes = server.store.all("drop_off_notes").size();
        // Relaunching with the first screen's own intent opens the form again for the same kid,
        // Mia, so the server gets a duplicate.
        DropOffNotesActivity second = (DropOffNotesActivity) launch(first.getIntent());
        type(second, R.id.additional_notes_let, "Another note.");
        click(second, R.id.submit_btn);
        waitUntil(second::isFinishing);
        assertEquals("A drop-off note was already added for Mia", ShadowToast.getTextOfLatestToast());
        assertEquals(notes, server.store.all("drop_off_notes").size());
    }
}
