/*
 * Launches the app and checks the first screen it routes to. With no stored session, the start
 * screen shows both the staff and the parent login buttons. A stored staff session opens the kid
 * roster, and a stored parent session opens the parent dashboard.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.screens.start_screen.StartActivity;

import org.junit.Test;

/** The app's start routes by the stored session. */
public class StartTest extends AppTestCase {

    @Test
    public void loggedOutStartShowsStaffAndParentLogin() {
        launchApp();
        Activity start = next();
        assertEquals(StartActivity.class, start.getClass());
        assertTrue(start.findViewById(R.id.login_staff_btn).getVisibility() == View.VISIBLE);
        assertTrue(start.findViewById(R.id.login_parent_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggedInStaffStartsAtRoster() {
        signInStaff();
        launchApp();
        assertEquals(KidsListActivity.class, next().getClass());
    }

    @Test
    public void loggedInParentStartsAtDashboard() {
        // Signing in as a parent already lands on the dashboard. The relaunch must reach it again
        // from the stored session alone.
        assertEquals(ParentDashboardActivity.class, signInParent().getClass());
        launchApp();
        assertEquals(ParentDashboardActivity.class, next().getClass());
    }
}
