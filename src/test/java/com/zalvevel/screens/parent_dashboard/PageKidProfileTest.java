/*
 * With enable_parent_admin off for school s1, a signed-in parent finds nothing editable in three
 * places. On the dashboard's third tab the add pickup button is gone and the allergies field is
 * disabled. Grace's carer form shows the update note and a disabled first name. The Brown family's
 * details hide both add buttons.
 */
package com.zalvevel.screens.parent_dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;
import com.zalvevel.jobs.KidsTestCase;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.screens.family_list.FamilyListActivity;
import com.zalvevel.screens.family_list.details.FamilyDetailsActivity;

import org.junit.Test;

/** Where the school keeps the family's details to itself, a parent sees them and changes none. */
public class PageKidProfileTest extends KidsTestCase {

    @Test
    public void withoutParentAdminTheFamilyIsReadOnly() {
        server.store.find("schools", "s1").addProperty("enable_parent_admin", false);
        ParentDashboardActivity home = (ParentDashboardActivity) signInParent();
        // The tab is switched only after the kids image list has its adapter.
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.kids_images_rv)).getAdapter() != null);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitUntil(() -> find(home.getWindow().getDecorView(), "Grace Brown") != null);
        assertEquals(View.GONE, home.findViewById(R.id.add_pickup_btn).getVisibility());
        assertFalse(views(home.findViewById(R.id.allergies_let), EditText.class).get(0).isEnabled());

        tap(home, "Grace Brown");
        ParentCarerActivity grace = next(ParentCarerActivity.class);
        assertEquals(View.VISIBLE, grace.findViewById(R.id.update_info_note_tv).getVisibility());
        assertFalse(views(grace.findViewById(R.id.first_name_let), EditText.class).get(0).isEnabled());

        // The family list is opened from the dashboard, home, not from Grace's form.
        click(home, R.id.children_btn);
        FamilyListActivity families = next(FamilyListActivity.class);
        tap(families, "Brown family");
        FamilyDetailsActivity details = next(FamilyDetailsActivity.class);
        waitUntil(() -> find(details.getWindow().getDecorView(), "Grace Brown") != null);
        assertEquals(View.GONE, details.findViewById(R.id.add_carer_btn).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.add_parent_btn).getVisibility());
    }
}
