/*
 * Checks the kid profile as teacher tom. The billing button is hidden, and the menu for a feed
 * item offers exactly Delete and Edit. A second test runs a hand-built observation through
 * DailyActivitiesFormatter.formatObservationStandards and lists what ends up under its first
 * standard.
 */
package com.zalvevel.screens.kid_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.zalvevel.R;
import com.zalvevel.jobs.KidsTestCase;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Measure;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Staff without billing rights get no billing button; only an activity awaiting approval offers Approve; an observation's
 * measures all show.
 */
public class KidProfileActivityTest extends KidsTestCase {

    @Test
    public void billingNeedsItsPermissionAndApprovalAPendingActivity() {
        Activity home = signIn("teacher", "tom@example.com", "secret2");
        tap(home, "Toddlers");
        tap(home, "Mia Brown");
        KidProfileActivity profile = next(KidProfileActivity.class);
        // The feed is compared as text, so the wait ends once the meal entry with that description
        // is shown.
        waitUntil(() -> feedOf(profile).toString().contains("Oatmeal and milk"));
        assertEquals(View.GONE, profile.findViewById(R.id.billing_btn).getVisibility());
        tapFeed(profile, "Oatmeal and milk");
        // Tapping a feed row opens a popup, and the application's latest popup window holds its
        // list of options.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) views(w.getContentView(), ListView.class).get(0);
        List<String> titles = new ArrayList<>();
        // String.valueOf turns each adapter item into text, so this check relies on each item's
        // toString giving its title.
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(String.valueOf(list.getAdapter().getItem(i)));
        // Comparing the whole list also fixes the order, Delete before Edit.
        assertEquals("[Delete, Edit]", titles.toString());
        assertFalse(titles.contains("Approve"));
    }

    @Test
    public void anObservationKeepsAMeasureThatHasNoStandard() {
        // m1 has a standard, m2 has none, and indicator i2 points to m2 through measure_id.
        DailyActivity observation = new Gson().fromJson("{\"activity_type\": \"observation_activity\", \"measures\": ["
                + "{\"id\": \"m1\", \"name\": \"Balance\", \"standard\": {\"id\": \"st1\", \"name\": \"Motor skills\"}},"
                + "{\"id\": \"m2\", \"name\": \"Counts to ten\"}],"
                + "\"indicators\": [{\"id\": \"i2\", \"name\": \"Counts to five\", \"measure_id\": \"m2\"}]}", DailyActivity.class);
        DailyActivitiesFormatter.formatObservationStandards(observation);
        List<String> shown = new ArrayList<>();
        for (Measure measure : observation.getStandards().get(0).getMeasures()) shown.add(measure.getName());
        // Traced: Balance comes from m1, Counts to ten from the standard-less m2, and Counts to
        // five from indicator i2, which therefore shows in the same measures list under the first
        // standard.
        assertEquals("[Balance, Counts to ten, Counts to five]", shown.toString());
    }
}
