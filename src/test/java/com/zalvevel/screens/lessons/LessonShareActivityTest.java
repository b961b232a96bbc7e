/*
 * Covers sharing a lesson from the lessons list through kid selection. Backing out of kid
 * selection closes the share screen and stores no daily activity. With the mobile-activities flag
 * on, choosing Mia shows the lesson's links and stores exactly one daily activity for kid k1 that
 * holds the link and the description. shared finds stored activities by looking for lesson id lp1
 * in each row's JSON.
 */
package com.zalvevel.screens.lessons;

import static com.zalvevel.jobs.ScreenSteps.clickRow;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.AppTestCase.returnResult;
import static com.zalvevel.jobs.ScreenSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.jobs.LessonsJobsTest;
import com.zalvevel.screens.select_kids.SelectKidsActivity;

import java.util.List;

import org.junit.Test;

/** Sharing a lesson: no kids chosen, and the activities API with the lesson's links. */
public class LessonShareActivityTest extends AppTestCase {

    /**
     * Signs in as staff and opens the lessons list, which both tests start from.
     */
    private static LessonsActivity lessons() {
        return LessonsJobsTest.openLessons(signInStaff());
    }

    private static List<JsonObject> shared() {
        // The quotes around lp1 keep ids such as lp10 from matching.
        return server.store.where("daily_activities", r -> r.toString().contains("\"lp1\""));
    }

    @Test
    public void noKidsChosenClosesWithoutSharing() {
        LessonsActivity lessons = lessons();
        clickRow(lessons, R.id.recycler_view, "Counting with blocks");
        LessonDetailsActivity details = next(LessonDetailsActivity.class);
        click(details, R.id.share_btn);
        LessonShareActivity share = next(LessonShareActivity.class);
        // The share screen is followed straight away by kid selection, so both are taken in turn
        // from the started screens.
        SelectKidsActivity select = next(SelectKidsActivity.class);
        // Backing out returns no chosen kids, and the share screen must then finish.
        select.onBackPressed();
        returnResult(share, select);
        assertTrue(share.isFinishing());
        assertTrue(shared().isEmpty());
    }

    @Test
    public void activitiesFlagSendsTheLessonWithItsLinks() {
        server.store.flags.put("mobile-activities", true);
        LessonsActivity lessons = lessons();
        // This path shares from the row's own share button rather than from the lesson details.
        row(lessons, R.id.recycler_view, "Counting with blocks").findViewById(R.id.share_with_parents_btn).performClick();
        LessonShareActivity share = next(LessonShareActivity.class);
        SelectKidsActivity select = next(SelectKidsActivity.class);
        // The row is clicked only after Mia has appeared in the list.
        waitUntil(() -> listTexts(select, R.id.recycler_view).toString().contains("Mia"));
        clickRow(select, R.id.recycler_view, "Mia");
        click(select, R.id.next_btn);
        returnResult(share, select);
        assertTrue(texts(share.findViewById(R.id.share_urls_layout)).contains("Counting songs"));
        click(share, R.id.share_btn);
        waitUntil(share::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(share).getResultCode());
        List<JsonObject> rows = shared();
        assertEquals(1, rows.size());
        String row = rows.get(0).toString();
        // The row's JSON is the assertion message, so a failure prints what was stored.
        assertTrue(row, row.contains("\"kid_id\":\"k1\"") && row.contains("https://www.example.com/counting") && row.contains("Counts objects up to ten."));
    }
}
