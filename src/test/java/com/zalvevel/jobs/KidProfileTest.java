/*
 * Covers a kid's profile: its paged activity feed and filters, actions on feed entries, adding
 * kids and rooms, editing the kid, its photo and its carers, and the relation list of each school.
 * The profile helpers used here, such as openProfile, feedOf, tapFeed, note and menuItem, are
 * inherited. Tests change server.store rows first and then check both the store and the screens.
 * Child screens hand their results back only through returnResult, so each save or delete is
 * followed by it before the calling screen is checked.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.screens.activities.BaseEditActivity;
import com.zalvevel.screens.activities.MealsActivity;
import com.zalvevel.screens.billing.family_transactions.BillingFamilyTransactionsActivity;
import com.zalvevel.screens.da_filter.DaFiltersActivity;
import com.zalvevel.screens.add_kid.AddKidActivity;
import com.zalvevel.screens.admin_tools.SwitchSchoolActivity;
import com.zalvevel.screens.edit_kid_profile.EditKidProfileActivity;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.screens.kid_profile.KidProfileActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** A kid's profile and feed, adding and editing kids and their carers. */
public class KidProfileTest extends KidsTestCase {

    @Test
    public void profileFeedPagesFiltersAndOpensBilling() {
        // Twenty-four notes on k1, named Note 0 to Note 23.
        for (int i = 0; i < 24; i++) note("k1", "Note " + i, 1);
        KidProfileActivity profile = openProfile("Toddlers", "Mia Brown");
        // The fixture kid starts signed out.
        assertEquals("Signed out", ((TextView) profile.findViewById(R.id.sign_in_tv)).getText().toString());
        // the first page holds 20 of the 26; showing its end asks for the next page
        waitUntil(() -> feedOf(profile).contains("Note 0"));
        List<String> feed = feedOf(profile);
        assertTrue(feed.toString(), feed.stream().anyMatch(t -> t.contains("Oatmeal and milk")));

        // the date filter: today only, picked in the range picker
        click(profile, R.id.filters_btn);
        DaFiltersActivity filters = next(DaFiltersActivity.class);
        click(filters, R.id.date_range_btn);
        // The range picker takes a start and an end; picking today twice selects a one-day range.
        pickDay(filters, MaterialDatePicker.todayInUtcMilliseconds());
        pickDay(filters, MaterialDatePicker.todayInUtcMilliseconds());
        // The picker's confirm button applies the range to the filters screen.
        picker(filters).getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        settle();
        click(filters, R.id.apply_btn);
        returnResult(profile, filters);
        settle();   // the filtered first page lands before the list is laid out and asks for more
        // The notes drop out under today's range while the meal da1 stays.
        waitUntil(() -> !feedOf(profile).contains("Note 3"));
        assertTrue(feedOf(profile).stream().anyMatch(t -> t.contains("Oatmeal and milk")));
        // Clear filters is offered inside the feed itself.
        tapFeed(profile, "Clear filters");
        waitUntil(() -> feedOf(profile).contains("Note 3"));

        // the type filter: meals only
        click(profile, R.id.filters_btn);
        filters = next(DaFiltersActivity.class);
        ((LabeledSpinner) filters.findViewById(R.id.da_type_ls)).setSelection("meal_activity");
        click(filters, R.id.apply_btn);
        returnResult(profile, filters);
        settle();   // the filtered first page lands before the list is laid out and asks for more
        waitUntil(() -> !feedOf(profile).contains("Note 3"));
        assertTrue(feedOf(profile).stream().anyMatch(t -> t.contains("Oatmeal and milk")));
        assertTrue(((TextView) profile.findViewById(R.id.applied_filters_tv)).getText().toString().contains("Meal"));

        click(profile, R.id.billing_btn);
        BillingFamilyTransactionsActivity billing = next(BillingFamilyTransactionsActivity.class);
        // The billing screen loads the kid's family account.
        waitUntil(() -> texts(billing.getWindow().getDecorView()).contains("Brown family"));
    }

    @Test
    public void feedEntriesApproveEditAndDelete() {
        JsonObject meal = server.store.find("daily_activities", "da1");
        // da1 starts pending, so the store change to approved shows the Approve item worked.
        meal.addProperty("approval_status", "pending");
        meal.addProperty("is_staff_only", true);
        note("k1", "Nap went well", 1);
        KidProfileActivity profile = openProfile("Toddlers", "Mia Brown");
        waitUntil(() -> feedOf(profile).contains("Nap went well"));

        tapFeed(profile, "Oatmeal and milk");
        menuItem("Approve");
        waitUntil(() -> "approved".equals(Store.str(meal, "approval_status")));

        tapFeed(profile, "Oatmeal and milk");
        menuItem("Edit");
        MealsActivity edit = next(MealsActivity.class);
        // The edit screen receives the entry as a serializable extra, which must be da1.
        assertEquals("da1", ((DailyActivity) edit.getIntent().getSerializableExtra(BaseEditActivity.KEY_ACTIVITY)).getId());

        tapFeed(profile, "Nap went well");
        menuItem("Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !feedOf(profile).contains("Nap went well"));
        // The deleted note is looked for by its text, as note() chooses its id.
        assertTrue(server.store.where("daily_activities", r -> r.toString().contains("Nap went well")).isEmpty());
    }

    @Test
    public void incidentInTheFeedShowsTheInjuryInFull() {
        // A value containing "<" checks that the injury text is shown in full, as stored.
        server.store.find("daily_activities", "da4").getAsJsonObject("activiable").addProperty("injuryNature", "Bumped head <2 cm cut");
        KidProfileActivity profile = openProfile("Toddlers", "Ella Green");
        waitUntil(() -> feedOf(profile).stream().anyMatch(t -> t.contains("Cleaned and bandaged")));
        assertTrue(feedOf(profile).toString(), feedOf(profile).stream().anyMatch(t -> t.contains("Bumped head <2 cm cut")));
    }

    @Test
    public void addKidAndRoomFromRoster() {
        Activity home = signInStaff();
        // Tapping the room opens its roster, whose menu has the add-person item.
        tap(home, "Toddlers");
        shadowOf(home).clickMenuItem(R.id.kids_list_add_person);
        AddKidActivity add = next(AddKidActivity.class);
        // The add screen lists the room's existing kids.
        waitUntil(() -> feedOf(add).contains("Mia Brown"));
        // The search field also gives the new kid's name; add_kid_btn stores it in the current
        // room r1.
        type(add, R.id.search_et, "Zoe Young");
        click(add, R.id.add_kid_btn);
        waitUntil(() -> kidNamed("Zoe Young") != null);
        assertEquals("r1", Store.str(kidNamed("Zoe Young"), "section_id"));
        waitUntil(() -> feedOf(add).contains("Zoe Young"));

        // a new room, chosen for the next kid
        add.findViewById(R.id.view_labeled_spinner_button_img).performClick();
        settle();
        enter(dialogView(), "Babies");
        okDialog();
        waitUntil(() -> !server.store.where("sections", r -> "Babies".equals(Store.str(r, "name"))).isEmpty());
        type(add, R.id.search_et, "Ben");
        click(add, R.id.add_kid_btn);
        // The next kid goes into the room just created, Babies.
        waitUntil(() -> kidNamed("Ben") != null);
        assertEquals("Babies", Store.str(server.store.find("sections", Store.str(kidNamed("Ben"), "section_id")), "name"));
    }

    @Test
    public void editKidProfileAndDeleteKid() throws Exception {
        KidProfileActivity profile = openProfile("Toddlers", "Mia Brown");
        click(profile, R.id.kid_info_panel);
        EditKidProfileActivity form = next(EditKidProfileActivity.class);
        // Waits for the tags to load before editing.
        waitUntil(() -> find(form.getWindow().getDecorView(), "Half day") != null);
        enter(form.findViewById(R.id.first_name_let), "Mila");
        // Both taps toggle: Half day adds g2 next to g1, and Mon drops Monday, leaving Tuesday to
        // Friday.
        tap(form, "Half day");
        tap(form, "Mon");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        waitUntil(form::isFinishing);
        JsonObject mia = server.store.find("kids", "k1");
        assertEquals("Mila Brown", Store.str(mia, "name"));
        assertEquals("[\"g1\",\"g2\"]", mia.get("tag_ids").toString());
        assertEquals("[\"tuesday\",\"wednesday\",\"thursday\",\"friday\"]", mia.get("time_schedule").toString());
        returnResult(profile, form);
        waitUntil(() -> "Mila Brown".contentEquals(((TextView) profile.findViewById(R.id.kid_name_tv)).getText()));

        // a new photo from the gallery, cropped
        click(profile, R.id.kid_info_panel);
        EditKidProfileActivity photo = next(EditKidProfileActivity.class);
        // Storage access is granted before the photo menu is used.
        grantStorage();
        click(photo, R.id.change_photo_btn);
        menuItem("Choose from gallery");
        pickPhoto(photo);
        waitUntil(() -> Store.str(mia, "profile_pic_url") != null);

        // deleting the kid returns RESULT_KID_DELETED to the profile, which passes it to the roster
        click(photo, R.id.delete_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(photo::isFinishing);
        assertEquals(null, server.store.find("kids", "k1"));
        // Deleting the kid ends the form with RESULT_KID_DELETED.
        assertEquals(EditKidProfileActivity.RESULT_KID_DELETED, shadowOf(photo).getResultCode());
        returnResult(profile, photo);
        // On that result the profile finishes at once and passes the same code on.
        assertTrue(profile.isFinishing());
        assertEquals(EditKidProfileActivity.RESULT_KID_DELETED, shadowOf(profile).getResultCode());
    }

    @Test
    public void aNewParentIsOfferedTheRelationsOfTheCurrentSchool() {
        Activity home = signInStaff();
        tap(home, "Toddlers");
        tap(home, "Mia Brown");
        assertTrue(relationsOffered(next(KidProfileActivity.class)).contains("Mother"));

        click(home, R.id.switch_school_btn);
        SwitchSchoolActivity switcher = next(SwitchSchoolActivity.class);
        tap(switcher, "Little Acorns Preschool");
        click(switcher, R.id.save_btn);
        waitUntil(switcher::isFinishing);
        returnResult(home, switcher);
        tap(home, "Acorns");
        tap(home, "Noah Stone");
        List<String> offered = relationsOffered(next(KidProfileActivity.class));
        // The other school offers Parent and not Mother, so the list follows the current school.
        assertTrue(offered.toString(), offered.contains("Parent") && !offered.contains("Mother"));
    }

    /** The relations the form for a new parent of the profile's kid offers. */
    private static List<String> relationsOffered(KidProfileActivity profile) {
        click(profile, R.id.kid_info_panel);
        EditKidProfileActivity edit = next(EditKidProfileActivity.class);
        // Waits until the form is filled from the kid before adding a parent.
        waitUntil(() -> !((LabeledEditText) edit.findViewById(R.id.first_name_let)).getText().isEmpty());
        click(edit, R.id.add_parent_btn);
        // The relation field is a labeled spinner; its first inner Spinner holds the options.
        Spinner relation = first(next(ParentCarerActivity.class).findViewById(R.id.parent_relation_ls), Spinner.class);
        waitUntil(() -> relation.getAdapter() != null && relation.getAdapter().getCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < relation.getAdapter().getCount(); i++) out.add(String.valueOf(relation.getAdapter().getItem(i)));
        return out;
    }

    @Test
    public void addEditAndDeleteCarers() {
        // A copy of carer c4 as c9 with relation carpool.
        JsonObject carpool = server.store.find("carers", "c4").deepCopy();
        carpool.addProperty("id", "c9");
        carpool.addProperty("name", "Carl Pool");
        carpool.addProperty("relation", "carpool");
        server.store.insert("carers", carpool);
        KidProfileActivity profile = openProfile("Toddlers", "Mia Brown");
        click(profile, R.id.kid_info_panel);
        EditKidProfileActivity edit = next(EditKidProfileActivity.class);
        waitUntil(() -> find(edit.getWindow().getDecorView(), "Grace Brown") != null);

        // a new parent is invited by e-mail, and the screen says so
        click(edit, R.id.add_parent_btn);
        ParentCarerActivity parent = next(ParentCarerActivity.class);
        enter(parent.findViewById(R.id.first_name_let), "Pete");
        enter(parent.findViewById(R.id.last_name_let), "Brown");
        enter(parent.findViewById(R.id.email_let), "pete@example.com");
        shadowOf(parent).clickMenuItem(R.id.menu_save);
        // Waits for both the new carer row and an outgoing mail.
        waitUntil(() -> !server.store.where("carers", c -> "pete@example.com".equals(Store.str(c, "email"))).isEmpty() && !server.store.mails.isEmpty());
        // Mails are stored as text starting with the address and the kind of mail.
        assertTrue(server.store.mails.toString(), server.store.mails.get(0).startsWith("pete@example.com: invitation"));
        // okDialog closes the notice of the invitation.
        okDialog();
        waitUntil(parent::isFinishing);
        returnResult(edit, parent);
        assertTrue(find(edit.getWindow().getDecorView(), "Pete Brown") != null);

        // the pickup person's phone is changed, then she is deleted
        tap(edit, "Grace Brown");
        ParentCarerActivity pickup = next(ParentCarerActivity.class);
        enter(pickup.findViewById(R.id.carer_phone_let), "555-0399");
        shadowOf(pickup).clickMenuItem(R.id.menu_save);
        waitUntil(pickup::isFinishing);
        // The phone field is saved as mobile_phone.
        assertEquals("555-0399", Store.str(server.store.find("carers", "c4"), "mobile_phone"));
        returnResult(edit, pickup);
        tap(edit, "Grace Brown");
        ParentCarerActivity again = next(ParentCarerActivity.class);
        click(again, R.id.delete_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(again::isFinishing);
        assertEquals(null, server.store.find("carers", "c4"));
        returnResult(edit, again);
        assertEquals(null, find(edit.getWindow().getDecorView(), "Grace Brown"));

        // a carpool person belongs to another family: shown, not editable
        tap(edit, "Carl Pool");
        ParentCarerActivity car = next(ParentCarerActivity.class);
        // A carpool carer shows the carpools note and no delete button.
        assertEquals(View.VISIBLE, car.findViewById(R.id.carpools_note_view).getVisibility());
        assertEquals(View.GONE, car.findViewById(R.id.delete_btn_layout).getVisibility());
    }
}
