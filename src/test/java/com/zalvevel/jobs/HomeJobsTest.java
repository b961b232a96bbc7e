/*
 * Exercises the staff home screens against the stub server: the roster and its filters, tag
 * management, signing in and transferring a kid from a roster row, the room dashboards, kid search
 * and the getting-started checklist. Roster checks read the name_tv texts of the laid-out roster
 * list and compare the whole list in order. Tests seed or change server.store rows before signing
 * in or before a refresh, then look for the result both in the store and in the views.
 * Pull-to-refresh is fired by calling the SwipeRefreshLayout's private listener through
 * reflection, while dialogs, popups and list rows are driven through the HomeSteps helpers.
 */
package com.zalvevel.jobs;

import static com.zalvevel.jobs.HomeSteps.confirm;
import static com.zalvevel.AppTestCase.enter;
import static com.zalvevel.AppTestCase.first;
import static com.zalvevel.jobs.HomeSteps.laidOut;
import static com.zalvevel.jobs.HomeSteps.latestDialog;
import static com.zalvevel.jobs.HomeSteps.pick;
import static com.zalvevel.jobs.HomeSteps.popup;
import static com.zalvevel.jobs.HomeSteps.rowWith;
import static com.zalvevel.AppTestCase.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.activities.NapActivity;
import com.zalvevel.screens.add_kid.AddKidActivity;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.screens.filters.ManageTagsActivity;
import com.zalvevel.screens.getting_started.GettingStartedActivity;
import com.zalvevel.screens.kids_list.KidsSearchActivity;

import java.lang.reflect.Field;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The roster, its rows, the dashboards, kid search and getting started. */
public class HomeJobsTest extends AppTestCase {

    private static Activity signInTom() {
        // The teacher account; its home shows the Toddlers room (r1).
        return signIn("teacher", "tom@example.com", "secret2");
    }

    /** The roster page's list (the dashboard page has a list of its own). */
    private static ViewGroup roster(Activity home) {
        // filter_layout sits directly on the roster page, so its parent is that page and the
        // recycler_view found under it is the roster rather than the dashboard's list.
        View page = (View) home.findViewById(R.id.filter_layout).getParent();
        return page.findViewById(R.id.recycler_view);
    }

    private static List<String> names(ViewGroup list) {
        // Rows exist only after layout; laidOut gives a 1080 by 4000 area so every row is bound.
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_tv);
            // Rows without a name_tv are skipped.
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    private static void waitForRoster(Activity home, String... expected) {
        List<String> want = java.util.Arrays.asList(expected);
        // Exact, ordered equality: an extra, missing or reordered name keeps it waiting, and with
        // no names given it waits for an empty roster.
        waitUntil(() -> names(roster(home)).equals(want));
    }

    private static FiltersActivity filters(Activity home) {
        // Tapping the toolbar opens the filters screen.
        home.findViewById(R.id.toolbar).performClick();
        return next(FiltersActivity.class);
    }

    private static void refresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // SwipeRefreshLayout has no public call that runs its listener, so the private mListener
        // field is read and invoked as a pull would; a renamed field makes this throw.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void rosterByRoomWithSearchRefreshRoomTagAndSignedInFilters() throws Exception {
        Activity home = signInTom();
        waitForRoster(home, "Ella Green", "Mia Brown");
        // The home title names the teacher's room.
        assertEquals("Toddlers", home.getTitle().toString());

        // The lower-case "mia" still finds the kid, so search ignores case.
        type(home, R.id.search_et, "mia");
        waitForRoster(home, "Mia Brown");
        click(home, R.id.clear_search_btn);
        waitForRoster(home, "Ella Green", "Mia Brown");

        // A deep copy of k3 under a new id and name shares k3's room and shows only after the
        // refresh; it sorts first, ahead of the two kids already listed.
        JsonObject kid = server.store.find("kids", "k3").deepCopy();
        kid.addProperty("id", "k9");
        kid.addProperty("name", "Ava Stone");
        server.store.insert("kids", kid);
        refresh(home.findViewById(R.id.swipe_refresh_layout));
        waitForRoster(home, "Ava Stone", "Ella Green", "Mia Brown");

        FiltersActivity filters = filters(home);
        // Choosing a room closes the filters screen at once and switches the roster to Preschool.
        rowWith(filters.findViewById(R.id.sections_layout), "Preschool").performClick();
        assertTrue(filters.isFinishing());
        waitForRoster(home, "Leo Brown", "Sam Adams");

        filters = filters(home);
        // A tag tap toggles: the first narrows the roster to kids with Half day, the second clears
        // it; unlike a room, it leaves the filters screen open.
        rowWith(filters.findViewById(R.id.tags_layout), "Half day").performClick();
        waitForRoster(home, "Leo Brown");
        rowWith(filters.findViewById(R.id.tags_layout), "Half day").performClick();
        waitForRoster(home, "Leo Brown", "Sam Adams");

        // filters_btn turns on the signed-in filter; no kid is signed in yet in this data, so the
        // roster ends empty.
        click(home, R.id.filters_btn);
        assertEquals(View.VISIBLE, home.findViewById(R.id.signed_in_tv).getVisibility());
        waitForRoster(home);
    }

    @Test
    public void manageTagsCreatesRenamesAndDeletes() {
        Activity home = signInStaff();
        FiltersActivity filters = filters(home);
        click(filters, R.id.tags_menu_btn);
        popup("Manage tags");
        ManageTagsActivity tags = next(ManageTagsActivity.class);

        shadowOf(tags).clickMenuItem(R.id.new_item);
        // Full day already exists, so this save only shows the duplicate toast.
        enter(latestDialog().findViewById(R.id.text_et), "Full day");
        confirm();
        waitUntil(() -> "A tag with this name exists".equals(toast()));
        shadowOf(tags).clickMenuItem(R.id.new_item);
        enter(latestDialog().findViewById(R.id.text_et), "Outdoor");
        confirm();
        // Exactly one Outdoor tag must be stored, so a double insert fails too.
        waitUntil(() -> server.store.where("tags", t -> "Outdoor".equals(t.get("name").getAsString())).size() == 1);

        waitUntil(() -> texts(laidOut(tags.findViewById(R.id.recycler_view))).contains("Outdoor"));
        // Tapping a tag row opens its popup menu.
        rowWith(tags.findViewById(R.id.recycler_view), "Outdoor").performClick();
        popup("Edit");
        enter(latestDialog().findViewById(R.id.tag_name_et), "Garden");
        confirm();
        waitUntil(() -> server.store.where("tags", t -> "Garden".equals(t.get("name").getAsString())).size() == 1);

        waitUntil(() -> texts(laidOut(tags.findViewById(R.id.recycler_view))).contains("Garden"));
        rowWith(tags.findViewById(R.id.recycler_view), "Garden").performClick();
        popup("Delete");
        confirm();
        waitUntil(() -> server.store.where("tags", t -> "Garden".equals(t.get("name").getAsString())).isEmpty());
        waitUntil(() -> !texts(laidOut(tags.findViewById(R.id.recycler_view))).contains("Garden"));
        // The filters screen, still open under the tag screen, reflects the changes: Full day
        // kept, Garden gone.
        assertTrue(texts(filters.findViewById(R.id.tags_layout)).contains("Full day"));
        assertFalse(texts(filters.findViewById(R.id.tags_layout)).contains("Garden"));
    }

    @Test
    public void signInAndTransferAKidFromTheRosterRow() {
        Activity home = signInTom();
        waitForRoster(home, "Ella Green", "Mia Brown");
        // A long press opens the row's action popup.
        rowWith(roster(home), "Mia Brown").performLongClick();
        popup("Sign in");
        waitUntil(() -> home.getString(R.string.screen_sign_in_out_sign_in_successful).equals(toast()));
        assertTrue(server.store.find("kids", "k1").get("is_signed_in").getAsBoolean());
        // Signing in from the roster puts k1 in its own room r1.
        assertEquals("r1", server.store.find("kids", "k1").get("signed_in_section_id").getAsString());

        rowWith(roster(home), "Mia Brown").performLongClick();
        popup("Transfer to another room");
        // The transfer asks for the target room in a list dialog; Preschool is r2.
        pick("Preschool");
        waitUntil(() -> home.getString(R.string.screen_attendance_transfer_complete).equals(toast()));
        assertEquals("r2", server.store.find("kids", "k1").get("signed_in_section_id").getAsString());

        // Both transfers show the same message, so the toasts seen so far are cleared and the next
        // wait cannot match the first transfer's toast.
        ShadowToast.reset();
        waitUntil(() -> {   // the row offers the way back once the roster has the transfer
            // Each try opens the popup; if the item is missing the popup is dismissed so the next
            // try opens a fresh one, and when found it stays open for popup() below.
            rowWith(roster(home), "Mia Brown").performLongClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListAdapter items = first(menu.getContentView(), ListView.class).getAdapter();
            for (int i = 0; i < items.getCount(); i++) if (String.valueOf(items.getItem(i)).startsWith("Transfer to own room")) return true;
            menu.dismiss();
            return false;
        });
        popup("Transfer to own room");
        waitUntil(() -> home.getString(R.string.screen_attendance_transfer_complete).equals(toast()));
        assertEquals("r1", server.store.find("kids", "k1").get("signed_in_section_id").getAsString());
    }

    @Test
    public void roomDashboardTilesAndAllRoomsRatios() {
        // Marks k1 signed in to r1 and stores a nap for it today from 9:00 to 9:30, so Toddlers
        // shows one of two kids present and its nap has an end time.
        JsonObject mia = server.store.find("kids", "k1");
        mia.addProperty("is_signed_in", true);
        mia.addProperty("signed_in_section_id", "r1");
        JsonObject nap = new JsonObject();
        nap.addProperty("school_id", "s1");
        nap.addProperty("kid_id", "k1");
        JsonArray participants = new JsonArray();
        participants.add("k1");
        nap.add("activity_participants", participants);
        nap.addProperty("activity_type", "nap_activity");
        nap.addProperty("days_ago", 0);
        nap.addProperty("at", "09:00");
        JsonObject data = new JsonObject();
        // The API's timestamp layout, with milliseconds and a numeric offset.
        DateTimeFormatter api = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
        data.addProperty("start_time", ZonedDateTime.now().withHour(9).withMinute(0).format(api));
        data.addProperty("end_time", ZonedDateTime.now().withHour(9).withMinute(30).format(api));
        nap.add("data", data);
        server.store.insert("daily_activities", nap);

        Activity home = signInStaff();
        // The all-rooms pager lists each room's name followed by its present/total ratio, which
        // reads 1/2 once k1 is counted.
        waitUntil(() -> texts(laidOut(home.findViewById(R.id.all_rooms_view_pager))).contains("1/2"));
        List<String> ratios = texts(home.findViewById(R.id.all_rooms_view_pager));
        // The text just before the ratio is its room's name.
        assertEquals("Toddlers", ratios.get(ratios.indexOf("1/2") - 1));

        rowWith(home.findViewById(R.id.all_rooms_view_pager).findViewById(R.id.recycler_view), "Toddlers")
                .findViewById(R.id.room_name_tv).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_layout).getVisibility());
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Page 1 of the room's pager holds the dashboard tiles.
        pager.setCurrentItem(1);
        // 9:30 AM is the nap's end time shown on the dashboard.
        waitUntil(() -> texts(laidOut(pager)).contains("Mia Brown") && texts(pager).contains("9:30 AM"));
        View tile = home.findViewById(R.id.tile_nap);
        tile.performClick();
        next(NapActivity.class);
    }

    @Test
    public void kidSearchFindsKidsByNameFromThreeCharacters() {
        signInStaff();
        KidsSearchActivity search = (KidsSearchActivity) launch(KidsSearchActivity.getIntent(RuntimeEnvironment.getApplication()));
        EditText field = search.findViewById(R.id.search_et);
        // Two characters bring up the minimum-length error instead of a search.
        field.setText("br");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_min_characters_error_tv).getVisibility());

        field.setText("brown");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // From three characters the search runs; "brown" matches the two Brown kids.
        waitUntil(() -> names(laidOut(search.findViewById(R.id.recycler_view))).size() == 2);
        assertEquals(List.of("Leo Brown", "Mia Brown"), names(search.findViewById(R.id.recycler_view)));
    }

    @Test
    public void gettingStartedChecklistAndDeletingDemoKids() {
        // Giving k1 and k3 the last name Demo makes them demo kids, so the roster gains a
        // delete-demo-kids row.
        server.store.find("kids", "k1").addProperty("last_name", "Demo");
        server.store.find("kids", "k1").addProperty("name", "Mia Demo");
        server.store.find("kids", "k3").addProperty("last_name", "Demo");
        server.store.find("kids", "k3").addProperty("name", "Ella Demo");
        Activity home = signInTom();
        waitForRoster(home, "Ella Demo", "Mia Demo");
        waitUntil(() -> texts(laidOut(roster(home))).contains("Delete demo kids"));

        click(home, R.id.getting_started_btn);
        GettingStartedActivity start = next(GettingStartedActivity.class);
        // This account is offered adding a kid but not adding a room.
        assertEquals(View.VISIBLE, start.findViewById(R.id.add_kid_btn).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.add_section_btn).getVisibility());
        // The sign-in step opens a dialog rather than a screen, so no activity was started.
        click(start, R.id.siso_kid_btn);
        assertTrue(latestDialog().isShowing());
        assertNull(nextStarted());
        click(start, R.id.add_kid_btn);
        next(AddKidActivity.class);

        // Deleting the demo kids removes k1 and k3, empties the Toddlers roster, and leaves two
        // kids of school s1 in the store.
        rowWith(roster(home), "Delete demo kids").findViewById(R.id.delete_btn).performClick();
        confirm();
        waitUntil(() -> server.store.find("kids", "k1") == null && server.store.find("kids", "k3") == null);
        waitForRoster(home);
        assertEquals(2, server.store.where("kids", k -> "s1".equals(k.get("school_id").getAsString())).size());
    }
}
