/*
 * Drives the lesson screens through the app's own UI and checks the results in the test server's
 * store. openLessons goes from a signed-in home screen to the lessons list and waits until today's
 * plans have loaded; both tests start from it. One test steps the date forward and back to see
 * which plans each day lists, then opens a lesson's details and its image attachment. The other
 * shares a lesson with two picked kids and inspects the daily activity rows the server stored.
 */
package com.zalvevel.jobs;

import static com.zalvevel.jobs.ScreenSteps.clickRow;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.AppTestCase.returnResult;
import static com.zalvevel.jobs.ScreenSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.lessons.LessonDetailsActivity;
import com.zalvevel.screens.lessons.LessonShareActivity;
import com.zalvevel.screens.lessons.LessonsActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;

import java.util.List;

import org.junit.Test;

/** The day's lesson plans, a lesson's details, a lesson shared as a learning activity. */
public class LessonsJobsTest extends AppTestCase {

    public static LessonsActivity openLessons(Activity home) {
        click(addActivity(home), R.id.lessons_btn);
        LessonsActivity lessons = next(LessonsActivity.class);
        // Waiting for a lesson known to be on today's list ensures the list has loaded before a
        // caller reads or taps it.
        waitUntil(() -> listTexts(lessons, R.id.recycler_view).contains("Counting with blocks"));
        return lessons;
    }

    @Test
    public void lessonPlansByDayAndDetails() throws Exception {
        LessonsActivity lessons = openLessons(signInStaff());
        List<String> today = listTexts(lessons, R.id.recycler_view);
        assertTrue(today.contains("Story time: The Little Seed"));
        // The next day's plan must be absent from today's list, so the later wait for it proves
        // the date change reloaded the list.
        assertFalse(today.contains("Planting seeds"));
        click(lessons, R.id.date_forward);
        waitUntil(() -> listTexts(lessons, R.id.recycler_view).contains("Planting seeds"));
        // Going back must bring today's plans again, not just leave the later day's list in place.
        click(lessons, R.id.date_back);
        waitUntil(() -> listTexts(lessons, R.id.recycler_view).contains("Counting with blocks"));

        clickRow(lessons, R.id.recycler_view, "Story time");
        LessonDetailsActivity details = next(LessonDetailsActivity.class);
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Category", "Literacy", "Labels", "Reading", "Toddlers, Preschool", "Retells a simple story.", "20 mins")));

        // the attachment is downloaded and offered to the device's viewers
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.View");
        // Registers an activity that accepts ACTION_VIEW for any image type in the default
        // category, so the device has a viewer to offer the attachment to.
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        ScreenSteps.row(details, R.id.details_attachments_layout, "Plant diagram.png").performClick();
        Intent[] chooser = new Intent[1];
        // A one-element array lets the lambda keep the started intent, because a lambda cannot
        // assign a local variable.
        waitUntil(() -> (chooser[0] = shadowOf(details).getNextStartedActivity()) != null);
        // The started intent is a chooser, and the intent actually offered to viewers sits inside
        // it under EXTRA_INTENT.
        Intent view = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", view.getType());
        assertTrue(view.getData().toString().endsWith(".png"));
    }

    @Test
    public void shareLessonWithSelectedKids() {
        LessonsActivity lessons = openLessons(signInStaff());
        row(lessons, R.id.recycler_view, "Counting with blocks").findViewById(R.id.share_with_parents_btn).performClick();
        LessonShareActivity share = next(LessonShareActivity.class);
        SelectKidsActivity select = next(SelectKidsActivity.class);
        waitUntil(() -> listTexts(select, R.id.recycler_view).toString().contains("Mia"));
        clickRow(select, R.id.recycler_view, "Mia");
        clickRow(select, R.id.recycler_view, "Ella");
        click(select, R.id.next_btn);
        returnResult(share, select);
        click(share, R.id.share_btn);
        waitUntil(share::isFinishing);
        // The lesson id is turned into text and stripped of quotes, so a JSON string "lp1", whose
        // String.valueOf is "\"lp1\"", still matches. Rows whose activiable is not an object are
        // skipped first.
        List<JsonObject> rows = server.store.where("daily_activities", r -> r.get("activiable").isJsonObject()
                && "lp1".equals(String.valueOf(r.getAsJsonObject("activiable").get("lesson_id")).replace("\"", "")));
        // Picking Mia and Ella must yield one row each, for k1 and k3. Sorting the ids makes the
        // check independent of insert order.
        assertEquals("[k1, k3]", rows.stream().map(r -> r.get("kid_id").getAsString()).sorted().toList().toString());
        for (JsonObject r : rows) assertTrue(r.get("comment").getAsString().startsWith("Counting with blocks\nBuild towers"));
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
    }
}
