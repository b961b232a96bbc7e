/*
 * Tests the new event form. Saving with no name and no room shows both errors and no notification
 * question. An end time before the start time is refused. Choosing the dialog's neutral button
 * saves without notifying parents, and a staff-only event is saved without the question. The form
 * helper opens a new form and picks a room, and saved finds the stored event by title.
 */
package com.zalvevel.screens.calendar;

import static com.zalvevel.jobs.ScreenSteps.clickRow;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.jobs.ScreenSteps.pickTime;
import static com.zalvevel.jobs.ScreenSteps.press;
import static com.zalvevel.AppTestCase.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.jobs.ScreenSteps;

import org.junit.Test;

/** The event form's checks and the parent-notification question. */
public class CalendarEventActivityTest extends AppTestCase {

    /**
     * Launches a new event form and types the name unless it is null. It then picks the Toddlers
     * room on the room picker screen and hands the picker's result back to the form.
     */
    private static CalendarEventActivity form(Activity home, String name) {
        CalendarEventActivity form = (CalendarEventActivity) launch(CalendarEventActivity.getIntent(home, null));
        if (name != null) type(form, R.id.name_let, name);
        click(form, R.id.room_ltv);
        PickSectionActivity pick = next(PickSectionActivity.class);
        waitUntil(() -> listTexts(pick, R.id.recycler_view).contains("Toddlers"));
        clickRow(pick, R.id.recycler_view, "Toddlers");
        click(pick, R.id.done_btn);
        returnResult(form, pick);
        return form;
    }

    private static JsonObject saved(String title) {
        // Returns the first stored event with this exact title. get(0) throws if none was saved.
        return server.store.where("events", e -> title.equals(e.get("title").getAsString())).get(0);
    }

    @Test
    public void requiredFieldsEndTimeAndNotifyChoice() {
        Activity home = signInStaff();
        CalendarEventActivity form = (CalendarEventActivity) launch(CalendarEventActivity.getIntent(home, null));
        click(form, R.id.save_btn);
        assertTrue(texts(form.findViewById(R.id.name_let)).contains(form.getString(R.string.validation_event_name)));
        assertTrue(texts(form.findViewById(R.id.room_ltv)).contains(form.getString(R.string.validation_event_room)));
        // Without valid fields the push confirmation dialog never appears.
        assertNull(form.getFragmentManager().findFragmentByTag(SendEventPushConfirmationDialog.TAG));

        // A fresh form with a name and a room replaces the first one.
        form = form(home, "Bake sale");
        click(form, R.id.start_time_ltv);
        pickTime(10, 0);
        click(form, R.id.end_time_ltv);
        // The end at 9:00 falls before the start at 10:00, so saving is refused and the seeded
        // five events stay.
        pickTime(9, 0);
        click(form, R.id.save_btn);
        assertTrue(texts(form.findViewById(R.id.end_time_ltv)).contains(form.getString(R.string.validation_enter_valid_date)));
        assertEquals(5, server.store.all("events").size());

        click(form, R.id.end_time_ltv);
        pickTime(11, 0);
        click(form, R.id.save_btn);
        // The neutral button of the notify question saves the event without notifying. send_notify
        // is false and no push is stored.
        press(DialogInterface.BUTTON_NEUTRAL);
        waitUntil(form::isFinishing);
        JsonObject e = saved("Bake sale");
        assertFalse(e.get("send_notify").getAsBoolean());
        // The event is stored with its end at 11:00.
        assertTrue(e.get("ends_at").getAsString().contains("T11:00:"));
        assertTrue(server.store.all("pushes").isEmpty());
    }

    @Test
    public void staffOnlyEventSkipsTheQuestion() {
        Activity home = signInStaff();
        CalendarEventActivity form = form(home, "Staff meeting");
        ((CheckBox) form.findViewById(R.id.staff_only_check)).setChecked(true);
        click(form, R.id.save_btn);
        assertNull(form.getFragmentManager().findFragmentByTag(SendEventPushConfirmationDialog.TAG));
        waitUntil(form::isFinishing);
        JsonObject e = saved("Staff meeting");
        assertTrue(e.get("staff_only").getAsBoolean());
        assertFalse(e.get("send_notify").getAsBoolean());
        assertTrue(server.store.all("pushes").isEmpty());
    }
}
