/*
 * Runs kid selection twice as staff. Opened to add for k1 and k3 with nothing chosen, the Next
 * button is disabled, and clicking it leaves the screen open. Opened to delete an activity shared
 * by k1 and k3, pressing Next with both still chosen returns RESULT_OK, KEY_DELETE as false, and
 * the activity with both participants.
 */
package com.zalvevel.screens.select_kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.zalvevel.R;
import com.zalvevel.jobs.ActivitiesTestCase;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.screens.activities.ActivityFormsRulesTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Choosing kids: nothing chosen goes nowhere; keeping every participant deletes the activity for all. */
public class SelectKidsActivityTest extends ActivitiesTestCase {

    @Test
    public void nothingChosenAndDeleteForAllParticipants() {
        signInStaff();
        SelectKidsActivity add = (SelectKidsActivity) launch(SelectKidsActivity.getIntent(RuntimeEnvironment.getApplication(),
                ActivityFormsRulesTest.kids("k1", "k3"), false, false, false, false));
        assertFalse(add.findViewById(R.id.next_btn).isEnabled());
        // The disabled button is clicked anyway, to show that the click starts nothing.
        click(add, R.id.next_btn);
        assertFalse(add.isFinishing());

        DailyActivity shared = new Gson().fromJson("{\"id\":\"a1\",\"activity_type\":\"note_activity\",\"activity_participants\":[\"k1\",\"k3\"]}", DailyActivity.class);
        SelectKidsActivity delete = (SelectKidsActivity) launch(SelectKidsActivity.getIntentForDaDelete(RuntimeEnvironment.getApplication(),
                shared, ActivityFormsRulesTest.kids("k1", "k3"), false));
        // every participant starts chosen; keeping them all removes the activity, not just some kids
        click(delete, R.id.next_btn);
        Intent result = shadowOf(delete).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(result.getBooleanExtra(SelectKidsActivity.KEY_DELETE, true));
        // The participants come back as k1 and k3 in that order, the same as in the shared
        // activity.
        assertEquals(new ArrayList<>(Arrays.asList("k1", "k3")),
                ((DailyActivity) result.getSerializableExtra(SelectKidsActivity.KEY_ACTIVITY)).getActivity_participants());
    }
}
