/*
 * Covers drop-off notes from both sides: a parent filling in the form for one kid and reopening it
 * read-only, and staff reading the notes from the messaging channels. The parent test builds the
 * kid list from server.store rows through Gson and starts the selection screen with the intent
 * that screen's getIntent builds; the note form's result reaches the selection screen only through
 * returnResult. The staff test turns on the drop-off-notes flag in the store and signs in through
 * MessagingJobsTest.openChannels.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.conversations.MessagingChannelsActivity;
import com.zalvevel.screens.drop_off_notes.DropOffNotesActivity;
import com.zalvevel.screens.drop_off_notes.KidSelectionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A parent writes and views a drop-off note; staff read the notes and mark them read. */
public class DropOffNotesJobsTest extends MessagingSisoTestCase {

    /** The parent's kids as the app's Kid model, the list the note screen is started with. */
    public static ArrayList<Kid> paulasKids() {
        // Converts the store rows k1 and k2 through Gson into the Kid model, so the screen is
        // started with the same kind of objects as the app passes.
        ArrayList<Kid> kids = new ArrayList<>();
        for (String id : new String[]{"k1", "k2"}) kids.add(new Gson().fromJson(server.store.find("kids", id), Kid.class));
        return kids;
    }

    @Test
    public void parentWritesANoteAndViewsItAfterwards() {
        signInParent();
        // nothing in the parent app starts the note screens: they open with the intent their API builds
        KidSelectionActivity kids = (KidSelectionActivity) launch(KidSelectionActivity.getIntent(RuntimeEnvironment.getApplication(), paulasKids()));
        settle();
        assertTrue(screenTexts(kids).containsAll(List.of("Mia Brown", "Leo Brown")));
        tapText(kids, "Mia Brown");
        DropOffNotesActivity note = next(DropOffNotesActivity.class);
        assertTrue(screenTexts(note).containsAll(List.of("Wake-up time", "Last meal", "Last potty")));
        // Submit starts disabled while the form has no answers.
        assertFalse(note.findViewById(R.id.submit_btn).isEnabled());
        note.findViewById(R.id.wake_up_ltv).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 6:45 on the picker; the stored answer later contains T06:45 and the view-only
        // screen shows 6:45 AM.
        picker.updateTime(6, 45);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        type(note, R.id.additional_notes_let, "She slept well.");
        click(note, R.id.submit_btn);
        waitUntil(note::isFinishing);

        // The newest note is the last row of the drop_off_notes table.
        JsonObject row = server.store.all("drop_off_notes").get(server.store.all("drop_off_notes").size() - 1);
        assertEquals("k1", row.get("kid_id").getAsString());
        // Answers are keyed by question index as strings; here key 0 holds the free-text notes and
        // key 1 the wake-up time.
        assertEquals("She slept well.", row.getAsJsonObject("answers").get("0").getAsString());
        assertTrue(row.getAsJsonObject("answers").get("1").getAsString().contains("T06:45"));
        returnResult(kids, note);
        settle();
        // Climbs from the name text to the first ancestor that holds the note button, which is the
        // kid's row.
        View rowView = findText(laidOut(kids), "Mia Brown");
        while (rowView.findViewById(R.id.drop_off_note_btn) == null) rowView = (View) rowView.getParent();
        rowView.findViewById(R.id.drop_off_note_btn).performClick();
        DropOffNotesActivity view = next(DropOffNotesActivity.class);
        settle();
        List<String> texts = screenTexts(view);
        assertTrue(texts.toString(), texts.contains("She slept well.") && texts.contains("6:45 AM"));
        // Reopened on an existing note, the screen is view-only, so the submit container is gone.
        assertEquals(View.GONE, view.findViewById(R.id.submit_btn_container).getVisibility());
    }

    @Test
    public void staffReadTheNotesAndMarkThemRead() {
        // Turns on the drop-off-notes flag the stub server reports, before the channels screen
        // opens.
        server.store.flags.put("drop-off-notes", true);
        MessagingChannelsActivity channels = MessagingJobsTest.openChannels();
        tapText(channels, "Drop-off notes");
        settle();
        List<String> texts = screenTexts(channels);
        assertTrue(texts.toString(), texts.contains("Ella Green") && texts.contains("Sam Adams"));
        // Note n1 starts unread, so the wait below shows that opening it marks it read on the
        // server.
        assertFalse(server.store.find("drop_off_notes", "n1").get("read").getAsBoolean());
        tapText(channels, "Ella Green");
        waitUntil(() -> server.store.find("drop_off_notes", "n1").get("read").getAsBoolean());
        settle();
        texts = screenTexts(channels);
        assertTrue(texts.toString(), texts.contains("Notes: She has a runny nose."));
        // Climbs from the entry text to the ancestor holding the unread dot; once all notes are
        // read the dot is INVISIBLE, not GONE.
        View unread = findText(laidOut(channels), "Drop-off notes");
        while (unread.findViewById(R.id.unread_indicator) == null) unread = (View) unread.getParent();
        assertEquals(View.INVISIBLE, unread.findViewById(R.id.unread_indicator).getVisibility());
    }
}
