/*
 * Exercises the staff calendar. It checks the event list for the current month, jumps to the next
 * month with the date dialog, steps forward to an empty month and back twice, and deletes an event
 * already removed on the server. It also tries to add an event to a device calendar when no
 * calendar app is present.
 */
package com.zalvevel.screens.calendar;

import static com.zalvevel.jobs.ScreenSteps.dialog;
import static com.zalvevel.AppTestCase.first;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.jobs.ScreenSteps.ok;
import static com.zalvevel.jobs.ScreenSteps.popup;
import static com.zalvevel.jobs.ScreenSteps.row;
import static com.zalvevel.AppTestCase.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.DatePicker;

import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.jobs.ScreenSteps;

import java.util.Calendar;

import org.junit.Test;

/** Moving between months, the empty month, a refused delete and a device without a calendar app. */
public class CalendarActivityTest extends AppTestCase {

    @Test
    public void monthsEmptyMonthRefusedDeleteAndNoCalendarApp() {
        click(signInStaff(), R.id.calendar_btn);
        CalendarActivity calendar = next(CalendarActivity.class);
        waitUntil(() -> listTexts(calendar, R.id.recycler_view).contains("Picture day"));
        // This event must not appear in the current month's list.
        assertFalse(listTexts(calendar, R.id.recycler_view).contains("Acorn picnic"));

        Calendar nextMonth = Calendar.getInstance();
        // Calendar.add carries into the year, so December becomes January of the next year.
        nextMonth.add(Calendar.MONTH, 1);
        click(calendar, R.id.month_tv);
        // DatePicker and Calendar.MONTH are both zero-based, so the month passes through
        // unchanged. The first day is picked.
        first(dialog().getWindow().getDecorView(), DatePicker.class).updateDate(nextMonth.get(Calendar.YEAR), nextMonth.get(Calendar.MONTH), 1);
        ok();
        waitUntil(() -> listTexts(calendar, R.id.recycler_view).contains("Field trip to the farm"));
        assertFalse(listTexts(calendar, R.id.recycler_view).contains("Picture day"));

        // The month after next has no events, so the empty view shows with its text.
        click(calendar, R.id.month_forward_btn);
        waitUntil(() -> calendar.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertTrue(texts(calendar.findViewById(R.id.empty_view)).contains(calendar.getString(R.string.screen_calendar_no_events)));
        // Stepping back twice returns to the current month and its events.
        click(calendar, R.id.month_back_btn);
        waitUntil(() -> listTexts(calendar, R.id.recycler_view).contains("Field trip to the farm"));
        click(calendar, R.id.month_back_btn);
        waitUntil(() -> listTexts(calendar, R.id.recycler_view).contains("Picture day"));

        // The event is removed from the store directly, so the list on screen is stale.
        server.store.delete("events", "e3");
        row(calendar, R.id.recycler_view, "Picture day").findViewById(R.id.menu_btn).performClick();
        popup(calendar.getString(R.string.menu_popup_delete));
        ok();
        // The server answers the delete with "Not found", and the row stays in the list.
        waitUntil(() -> "Not found".equals(toast()));
        assertTrue(listTexts(calendar, R.id.recycler_view).contains("Picture day"));

        // No activity in the test environment answers the add-to-calendar intent. A toast is shown
        // instead, and nothing is started.
        row(calendar, R.id.recycler_view, "Picture day").findViewById(R.id.add_to_calendar_btn).performClick();
        assertEquals(calendar.getString(R.string.screen_calendar_no_device_calendar), toast());
        assertNull(shadowOf(calendar).getNextStartedActivity());
    }
}
