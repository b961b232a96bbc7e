package com.zalvevel.screens.kid_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvevel.R;
import com.zalvevel.jobs.KidsTestCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Staff without billing rights get no billing button; only an activity awaiting approval offers Approve. */
public class KidProfileActivityTest extends KidsTestCase {

    @Test
    public void billingNeedsItsPermissionAndApprovalAPendingActivity() {
        Activity home = signIn("teacher", "tom@example.com", "secret2");
        tap(home, "Toddlers");
        tap(home, "Mia Brown");
        KidProfileActivity profile = next(KidProfileActivity.class);
        waitUntil(() -> feedOf(profile).toString().contains("Oatmeal and milk"));
        assertEquals(View.GONE, profile.findViewById(R.id.billing_btn).getVisibility());
        tapFeed(profile, "Oatmeal and milk");
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) views(w.getContentView(), ListView.class).get(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(String.valueOf(list.getAdapter().getItem(i)));
        assertEquals("[Delete, Edit]", titles.toString());
        assertFalse(titles.contains("Approve"));
    }
}
