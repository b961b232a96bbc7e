/*
 * Drives the calendar screens under Robolectric against the stub server, checking both what the
 * event list shows and what lands in server.store. Most tests start from openCalendar, which signs
 * in the teacher account and returns the calendar only once the fixture event "Staff training" is
 * listed; later lookups of rows by title rely on that wait. A child screen's edits reach the
 * calendar only after returnResult hands the child's result back, so each edit test checks the
 * store first and the refreshed list after. The push test instead starts at the splash screen with
 * an event category extra and follows it through the parent dashboard into the calendar.
 */
package com.zalvevel.jobs;

import static com.zalvevel.jobs.ScreenSteps.clickRow;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.jobs.ScreenSteps.ok;
import static com.zalvevel.jobs.ScreenSteps.popup;
import static com.zalvevel.AppTestCase.returnResult;
import static com.zalvevel.jobs.ScreenSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.provider.CalendarContract;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.calendar.CalendarActivity;
import com.zalvevel.screens.calendar.CalendarEventActivity;
import com.zalvevel.screens.calendar.PickSectionActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.screens.start_screen.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The calendar of the current room, its events created, edited, deleted and copied. */
public class CalendarJobsTest extends AppTestCase {

    /** Tom works in the Toddlers room; Ann, an admin, sees all rooms. */
    private static CalendarActivity openCalendar() {
        // Signs in the teacher account whose room is Toddlers (r1), so the list holds that room's
        // events.
        Activity home = signIn("teacher", "tom@example.com", "secret2");
        click(home, R.id.calendar_btn);
        CalendarActivity calendar = next(CalendarActivity.class);
        // Rows are later found by title, so the calendar is returned only after the fixture event
        // has loaded; without this wait a row lookup could run before the first fetch.
        waitUntil(() -> listTexts(calendar, R.id.recycler_view).contains("Staff training"));
        return calendar;
    }

    @Test
    public void monthOfCurrentRoomAndDeleteEvent() {
        CalendarActivity calendar = openCalendar();
        List<String> shown = listTexts(calendar, R.id.recycler_view);
        assertTrue(shown.contains("Parent-teacher meeting"));
        // An event of another room must not appear for this teacher; the parent test below does
        // see it.
        assertFalse(shown.contains("Picture day"));
        row(calendar, R.id.recycler_view, "Staff training").findViewById(R.id.menu_btn).performClick();
        // The row's menu opens a popup; choosing delete brings up a dialog that ok() accepts
        // before the event is removed.
        popup(calendar.getString(R.string.menu_popup_delete));
        ok();
        // The stored row of "Staff training" is e2; the store check comes before the list check,
        // so a row only hidden on screen would not pass.
        waitUntil(() -> server.store.find("events", "e2") == null);
        waitUntil(() -> !listTexts(calendar, R.id.recycler_view).contains("Staff training"));
    }

    @Test
    public void createEventForChosenRoomsNotifiesParents() {
        CalendarActivity calendar = openCalendar();
        // The toolbar's new item opens the event form.
        shadowOf(calendar).clickMenuItem(R.id.new_item);
        CalendarEventActivity form = next(CalendarEventActivity.class);
        type(form, R.id.name_let, "Sports day");
        click(form, R.id.room_ltv);
        PickSectionActivity pick = next(PickSectionActivity.class);
        waitUntil(() -> listTexts(pick, R.id.recycler_view).contains("Preschool"));
        // Tapping both rows selects two rooms; the form learns of them only through the picker's
        // result, delivered by returnResult below.
        clickRow(pick, R.id.recycler_view, "Toddlers");
        clickRow(pick, R.id.recycler_view, "Preschool");
        click(pick, R.id.done_btn);
        returnResult(form, pick);
        click(form, R.id.save_btn);
        // ok() accepts the dialog the save brings up; the stored event below is then expected to
        // have send_notify set.
        ok();
        waitUntil(form::isFinishing);
        JsonObject e = server.store.where("events", o -> "Sports day".equals(o.get("title").getAsString())).get(0);
        // Compared as JSON text, so both the ids and their order count: r1 (Toddlers) before r2
        // (Preschool).
        assertEquals("[\"r1\",\"r2\"]", e.get("section_ids").toString());
        assertTrue(e.get("send_notify").getAsBoolean());
        // every parent with a kid in either room: Paula, Gary and Ann (Sam's mother)
        assertEquals(3, server.store.where("pushes", p -> e.get("id").getAsString().equals(p.get("event_id").getAsString())).size());
        // The calendar shows the new event only after it receives the form's result.
        returnResult(calendar, form);
        waitUntil(() -> listTexts(calendar, R.id.recycler_view).contains("Sports day"));
    }

    @Test
    public void editEventKeepsItsRooms() {
        CalendarActivity calendar = openCalendar();
        row(calendar, R.id.recycler_view, "Staff training").findViewById(R.id.menu_btn).performClick();
        popup(calendar.getString(R.string.menu_popup_edit));
        CalendarEventActivity form = next(CalendarEventActivity.class);
        // The edit form starts filled from the event, so its room field already names Toddlers.
        assertTrue(texts(form.findViewById(R.id.room_ltv)).contains("Toddlers"));
        type(form, R.id.name_let, "Staff first aid");
        click(form, R.id.save_btn);
        waitUntil(form::isFinishing);
        assertEquals("Staff first aid", server.store.find("events", "e2").get("title").getAsString());
        // Renaming must leave the event's single room r1 unchanged.
        assertEquals("[\"r1\"]", server.store.find("events", "e2").get("section_ids").toString());
        returnResult(calendar, form);
        waitUntil(() -> listTexts(calendar, R.id.recycler_view).contains("Staff first aid"));
    }

    @Test
    public void addEventToDeviceCalendar() {
        // Registers a fake app answering the calendar insert intent on the Robolectric package
        // manager, so the row's add button has an activity to start.
        Intent insert = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = app.activityInfo.name = "calendar.app";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(insert, app);
        CalendarActivity calendar = openCalendar();
        row(calendar, R.id.recycler_view, "Staff training").findViewById(R.id.add_to_calendar_btn).performClick();
        // Robolectric records started activities instead of running them; the next one must be the
        // insert intent.
        Intent started = shadowOf(calendar).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, started.getAction());
        assertEquals("Staff training", started.getStringExtra(CalendarContract.Events.TITLE));
        // Only the order of the times is checked, so the test does not depend on the event's
        // fixture times.
        assertTrue(started.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) > started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // Even a cancelled result from the calendar app is expected to mark the row as added to
        // the device calendar.
        shadowOf(calendar).receiveResult(started, Activity.RESULT_CANCELED, null);
        waitUntil(() -> texts(row(calendar, R.id.recycler_view, "Staff training"))
                .contains(calendar.getString(R.string.screen_calendar_added_to_device_calendar)));
    }

    @Test
    public void parentSeesKidsEventsFromPush() {
        signInParent();
        // A tapped push arrives as a splash-screen launch with category event_created, which leads
        // through the parent dashboard to the calendar.
        launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("category", "event_created"));
        next(ParentDashboardActivity.class);
        CalendarActivity calendar = next(CalendarActivity.class);
        waitUntil(() -> listTexts(calendar, R.id.recycler_view).contains("Picture day"));
        List<String> shown = listTexts(calendar, R.id.recycler_view);
        assertTrue(shown.contains("Parent-teacher meeting"));
        // Hidden from the parent although it shows in the teacher's view of Toddlers.
        assertFalse(shown.contains("Staff training"));
        // Parents get no row menu, so they cannot edit or delete events.
        assertEquals(View.GONE, row(calendar, R.id.recycler_view, "Picture day").findViewById(R.id.menu_btn).getVisibility());
    }
}
