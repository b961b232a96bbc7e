/*
 * End-to-end Robolectric tests for recording daily kid activities: each test signs in as staff,
 * drives real activity screens by clicking, typing and handing results between them, then checks
 * what reached `server.store`. Most checks read the row just saved for an activity type, or fields
 * changed on the stored kid and activity objects the test also holds. Reminders are checked
 * through the `RemindersHelper` singleton, the `AlarmManager` shadow and posted notifications. The
 * static helpers `reminders`, `stroke` and `shared` are used across the tests to read reminders,
 * draw a signature and seed a two-kid note.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.activities.IncidentActivity;
import com.zalvevel.screens.activities.MealsActivity;
import com.zalvevel.screens.activities.MedicationActivity;
import com.zalvevel.screens.activities.NameToFaceActivity;
import com.zalvevel.screens.activities.NapActivity;
import com.zalvevel.screens.activities.NotesActivity;
import com.zalvevel.screens.activities.learning.LearningActivity;
import com.zalvevel.screens.activities.learning.LearningNamesActivity;
import com.zalvevel.screens.activities.learning.ManageLearningCategoriesActivity;
import com.zalvevel.screens.activities.list.ActivitySelectionActivity;
import com.zalvevel.screens.activities.meal_items.AddMealActivity;
import com.zalvevel.screens.activities.observations.AddProgressActivity;
import com.zalvevel.screens.activities.observations.MilestonesActivity;
import com.zalvevel.screens.activities.observations.ObservationActivity;
import com.zalvevel.screens.activities.reminders.ReminderData;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.screens.activities.upcoming.UpcomingActivity;
import com.zalvevel.screens.daily_activity_report.DailyActivityReportActivity;
import com.zalvevel.screens.kid_profile.KidProfileActivity;
import com.zalvevel.screens.kiosk.siso.SignatureConfirmationActivity;
import com.zalvevel.screens.preview.PhotoPreviewActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.utils.DateFormatHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Daily activities recorded, reminded, edited and reported. */
public class ActivitiesJobsTest extends ActivitiesTestCase {

    @Test
    public void mealWithItems() {
        // `form` opens the meals form for Mia and the cast fixes which screen must appear; a
        // different screen fails the test with a `ClassCastException`.
        MealsActivity meals = (MealsActivity) form(signInStaff(), R.string.screen_activity_selection_meals, "Mia");
        click(meals, R.id.view_labeled_edit_text_additional_btn);
        AddMealActivity add = next(AddMealActivity.class);
        // Meal items appear in the pager only after loading, so the test waits for "Milk" before
        // clicking; an earlier click would find no such text.
        waitUntil(() -> texts(add.findViewById(R.id.view_pager)).contains("Milk"));
        clickText(add.findViewById(R.id.view_pager), "Milk");
        clickText(add.findViewById(R.id.view_pager), "Carrots");
        click(add, R.id.submit_btn);
        // The picked items only show up in the saved description after the add screen's result is
        // handed back to the meals form, as the assertion below checks.
        returnResult(meals, add);
        click(meals, R.id.screen_activity_save_btn);
        waitUntil(meals::isFinishing);
        // Participants are compared as serialized JSON, so the expected value is the literal array
        // with k1 (Mia), and the description joins items in click order with ", ".
        JsonObject row = last("meal_activity");
        assertEquals("[\"k1\"]", row.get("activity_participants").toString());
        assertEquals("Milk, Carrots", row.getAsJsonObject("data").get("desc").getAsString());
    }

    @Test
    public void careFormsSaveForTheSelectedKids() {
        Activity home = signInStaff();
        // Pending main-looper work is run before `home` is reused for all six forms.
        settle();
        // Each pair links a selection label to the `activity_type` its save must store; every form
        // goes through the same pick-Ella, save, check path.
        Object[][] forms = {
                {R.string.screen_activity_selection_bottles, "bottle_activity"},
                {R.string.screen_activity_selection_bathroom, "bathroom_activity"},
                {R.string.screen_activity_selection_mood, "mood_activity"},
                {R.string.screen_activity_selection_medication, "medication_activity"},
                {R.string.screen_activity_selection_notes, "note_activity"},
                {R.string.screen_activity_selection_name_to_face, "name_to_face_activity"}};
        for (Object[] f : forms) {
            // A new selection screen is opened on each pass because the previous one finishes once
            // its form returns, as asserted at the end of the loop.
            ActivitySelectionActivity selection = selection(home);
            SelectKidsActivity select = pick(selection, (int) f[0]);
            clickText(select.findViewById(R.id.recycler_view), "Ella");
            click(select, R.id.next_btn);
            returnResult(selection, select);
            Activity form = next();
            // Only the notes form gets text typed; the other forms are saved with their defaults.
            if ("note_activity".equals(f[1])) type(form, R.id.description_let, "Shared her toys");
            click(form, R.id.screen_activity_save_btn);
            waitUntil(form::isFinishing);
            JsonObject row = last((String) f[1]);
            // The activity type is the assertion message, so a failure names the form that stored
            // the wrong participants; k3 is Ella.
            assertEquals(f[1] + "", "[\"k3\"]", row.get("activity_participants").toString());
            returnResult(selection, form);
            assertTrue(selection.isFinishing());
        }
        // This still reads the note after the loop, since no later form in the list writes
        // `note_activity`.
        assertEquals("Shared her toys", last("note_activity").getAsJsonObject("data").get("desc").getAsString());
    }

    @Test
    public void napStartedCheckedAndEnded() {
        // Ella is marked signed in to section r1 in the store before sign-in, so the nap form
        // below comes up with the reminder ticked.
        JsonObject ella = server.store.find("kids", "k3");
        ella.addProperty("is_signed_in", true);
        ella.addProperty("signed_in_section_id", "r1");
        Activity home = signInStaff();
        NapActivity start = (NapActivity) form(home, R.string.screen_activity_selection_nap, "Ella");
        // the Toddlers room asks for nap checks: the reminder comes preset
        assertTrue(((CheckBox) start.findViewById(R.id.screen_activity_reminder_check)).isChecked());
        // The first nap save for a kid who is not napping records a start: `start_time` set,
        // `end_time` empty, and `is_napping` set on the stored kid.
        click(start, R.id.screen_activity_save_btn);
        waitUntil(start::isFinishing);
        JsonObject nap = last("nap_activity").getAsJsonObject("data");
        assertTrue(nap.get("start_time").getAsString().length() > 0 && nap.get("end_time").getAsString().isEmpty());
        assertTrue(ella.get("is_napping").getAsBoolean());
        // The preset reminder is now held by the helper as a nap check.
        assertEquals(RemindersHelper.Type.NAP_CHECK, reminders().get(0).getType());

        NameToFaceActivity check = (NameToFaceActivity) form(home, R.string.screen_activity_selection_name_to_face, "Ella");
        ((LabeledSpinner) check.findViewById(R.id.type_ls)).setSelection("nap_check");
        settle();
        assertFalse(check.findViewById(R.id.screen_activity_save_btn).isEnabled());
        ((RadioGroup) check.findViewById(R.id.radio_group)).check("back".hashCode());
        click(check, R.id.screen_activity_save_btn);
        waitUntil(check::isFinishing);
        JsonObject data = last("name_to_face_activity").getAsJsonObject("data");
        assertEquals("Nap Check back", data.get("title").getAsString() + " " + data.get("sleep_position").getAsString());
        // a one-time nap check reminder is done once the check is recorded
        assertTrue(reminders().isEmpty());
        // Opening the nap form again while she naps records the end instead: start empty, end set,
        // and `is_napping` cleared.
        NapActivity end = (NapActivity) form(home, R.string.screen_activity_selection_nap, "Ella");
        click(end, R.id.screen_activity_save_btn);
        waitUntil(end::isFinishing);
        nap = last("nap_activity").getAsJsonObject("data");
        assertTrue(nap.get("start_time").getAsString().isEmpty() && nap.get("end_time").getAsString().length() > 0);
        assertFalse(ella.get("is_napping").getAsBoolean());
    }

    @Test
    public void napCheckOpensForEditWithItsSleepPosition() {
        JsonObject check = shared("Sleeping soundly");
        // Index 1 is k3, so removing it leaves Mia alone; the note then becomes a nap check with a
        // stored sleep position.
        check.getAsJsonArray("activity_participants").remove(1);   // Mia's only
        check.addProperty("activity_type", "name_to_face_activity");
        check.getAsJsonObject("data").addProperty("title", "Nap Check");
        check.getAsJsonObject("data").addProperty("sleep_position", "back");
        KidProfileActivity profile = KidsTestCase.openProfile("Toddlers", "Mia Brown");
        KidsTestCase.tapFeed(profile, "Sleeping soundly");
        KidsTestCase.menuItem(profile.getString(R.string.menu_popup_edit));
        NameToFaceActivity edit = next(NameToFaceActivity.class);
        // The edit screen restores the saved position through the same hash-code id, and because a
        // position is already set, save is enabled at once.
        assertEquals("back".hashCode(), ((RadioGroup) edit.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        assertTrue(edit.findViewById(R.id.screen_activity_save_btn).isEnabled());
    }

    @Test
    public void aReminderForMoreKidsThanItShowsIsGoneOnceTheyAllSignOut() {
        Activity home = signInStaff();
        ArrayList<Kid> kids = new ArrayList<>();
        // The loop is inclusive, so it builds `MAX_KIDS_COUNT` + 1 kids, x0 up to
        // x`MAX_KIDS_COUNT`: one more than the limit.
        for (int i = 0; i <= RemindersHelper.MAX_KIDS_COUNT; i++) {
            Kid kid = new Kid();
            kid.setId("x" + i);
            kid.setFirst_name("Kid" + i);
            kid.setName("Kid" + i);
            kids.add(kid);
        }
        // One medication reminder is set for the whole list.
        RemindersHelper.setAlarm(home, RemindersHelper.Type.MEDICATION, "a1", RemindersHelper.DEFAULT_TIME_ID, 0, kids, false);
        // The kid count reports every kid, including those past the limit.
        assertEquals(kids.size(), reminders().get(0).getKidsCount());
        // Removing all of the reminder's kids removes the reminder itself.
        RemindersHelper.getInstance().removeByKid(kids);   // as signing them out does
        assertTrue(reminders().isEmpty());
    }

    /**
     * Copies the singleton's reminder map values into a new list, so tests can index and test
     * emptiness; order is the map's iteration order.
     */
    static List<ReminderData> reminders() {
        return new ArrayList<>(RemindersHelper.getInstance().getRemindersData().values());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void incidentSignedByStaff() {
        IncidentActivity form = (IncidentActivity) form(signInStaff(), R.string.screen_activity_selection_incident, "Ella");
        type(form, R.id.nature_of_injury_let, "Bumped knee on the slide");
        // the school asks for signatures: no saving before the staff signature
        assertFalse(form.findViewById(R.id.screen_activity_save_btn).isEnabled());
        click(form, R.id.signature_btn);
        SignatureConfirmationActivity sign = next(SignatureConfirmationActivity.class);
        stroke(sign.findViewById(R.id.signature_pad));
        click(sign, R.id.done_btn);
        waitUntil(sign::isFinishing);
        returnResult(form, sign);
        click(form, R.id.screen_activity_save_btn);
        waitUntil(form::isFinishing);
        // The incident fields sit under "activiable", and the injury text is stored as
        // `injuryNature`.
        JsonObject incident = last("incident_activity").getAsJsonObject("activiable");
        assertEquals("Bumped knee on the slide", incident.get("injuryNature").getAsString());
        String url = incident.get("staff_signature_url").getAsString();
        // The last path segment of the signature URL must be a key in the stub store's uploads,
        // which ties the saved URL to an actual upload.
        assertTrue(server.store.uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** Draws a line across a view with touch events. */
    static void stroke(View pad) {
        // All events share down time t: DOWN at (20,20), ten MOVEs every 20 ms, each 15 px right
        // and 8 px down, ending at (170,100) at t+200, then UP there at t+240.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 100, 0));
        // Idling the main looper runs work the touches posted before the caller reads the pad.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void learningWithNewNameAndCategory() {
        LearningActivity form = (LearningActivity) form(signInStaff(), R.string.screen_activity_selection_learning, "Sam");
        click(form, R.id.activity_name_ltv);
        LearningNamesActivity names = next(LearningNamesActivity.class);
        click(names, R.id.create_new_btn);
        // The new name shows in the list only after the dialog is confirmed and the list reloads,
        // hence the wait.
        enterInDialog("Story time");
        waitUntil(() -> find(names.findViewById(R.id.names_layout), "Story time") != null);
        clickText(names.findViewById(R.id.names_layout), "Story time");
        returnResult(form, names);
        click(form, R.id.categories_menu_btn);
        // The categories manager is reached through a popup item on the categories menu button.
        ScreenSteps.popup(form.getString(R.string.menu_learning_categories_manage));
        ManageLearningCategoriesActivity categories = next(ManageLearningCategoriesActivity.class);
        shadowOf(categories).clickMenuItem(R.id.new_item);
        enterInDialog("Music");
        waitUntil(() -> texts(categories.findViewById(R.id.recycler_view)).contains("Music"));
        // The categories screen is finished directly before its result is returned, since this
        // path has no submit button.
        categories.finish();
        returnResult(form, categories);
        clickText(form.findViewById(R.id.categories_layout), "Music");
        type(form, R.id.description_ltv, "Read a story about bears");
        click(form, R.id.screen_activity_save_btn);
        waitUntil(form::isFinishing);
        JsonObject row = last("learning_activity");
        JsonObject learning = row.getAsJsonObject("activiable");
        // The learning row holds only ids, so looking them up in `learning_names` and
        // `learning_categories` proves both new entries were created and linked.
        assertEquals("Story time", server.store.find("learning_names", learning.get("name_id").getAsString()).get("value").getAsString());
        assertEquals("Music", server.store.find("learning_categories", learning.getAsJsonArray("category_ids").get(0).getAsString()).get("value").getAsString());
        assertEquals("Read a story about bears", row.get("comment").getAsString());
    }

    @Test
    public void observationWithMilestoneAndProgress() {
        // The `in-app-progress` flag is set before sign-in, so it is already on when the screens
        // below are opened.
        server.store.flags.put("in-app-progress", true);
        ObservationActivity form = (ObservationActivity) form(signInStaff(), R.string.screen_activity_selection_observation, "Mia");
        click(form, R.id.add_milestones_btn);
        MilestonesActivity milestones = next(MilestonesActivity.class);
        // The milestone list fills after loading, so the test waits for the group row to be laid
        // out.
        waitUntil(() -> texts(laidOut(milestones.findViewById(R.id.recycler_view))).contains("Listening and speaking"));
        // Expanding the group brings up "Follows directions", and the settle lets the list rebind
        // before that row is looked up.
        row(milestones.findViewById(R.id.recycler_view), "Listening and speaking").findViewById(R.id.dropdown_btn).performClick();
        settle();
        row(milestones.findViewById(R.id.recycler_view), "Follows directions").findViewById(R.id.check_box).performClick();
        settle();
        // its two indicators are ticked with it, and counted
        assertEquals(milestones.getString(R.string.screen_milestones_count_selected, 3),
                ((TextView) milestones.findViewById(R.id.selected_count_tv)).getText().toString());
        click(milestones, R.id.submit_btn);
        returnResult(form, milestones);
        // Each selected milestone row on the form has its own add-progress button.
        row(form.findViewById(R.id.recycler_view), "Follows directions").findViewById(R.id.add_progress_btn).performClick();
        AddProgressActivity progress = next(AddProgressActivity.class);
        waitUntil(() -> laidOut(progress.findViewById(R.id.recycler_view)).findViewById(R.id.progress_spinner) != null);
        ((Spinner) progress.findViewById(R.id.progress_spinner)).setSelection(2);
        settle();
        click(progress, R.id.add_progress_btn);
        returnResult(form, progress);
        click(form, R.id.screen_activity_save_btn);
        waitUntil(form::isFinishing);
        JsonObject row = last("observation_activity");
        // Only ms1 is stored as a measure, even though three items were counted as selected on the
        // milestones screen.
        assertEquals("[\"ms1\"]", row.get("measure_ids").toString());
        JsonObject kidProgress = row.getAsJsonArray("kid_progresses").get(0).getAsJsonObject();
        assertEquals("k1 ms1 pg2", kidProgress.get("kid_id").getAsString() + " " + kidProgress.get("measure_id").getAsString()
                + " " + kidProgress.get("progress_id").getAsString());
    }

    @Test
    public void medicationReminderIsUpcomingAndNotifies() throws Exception {
        // Mia is signed in to r1 so the reminder has a present kid whose name the notification can
        // show.
        JsonObject mia = server.store.find("kids", "k1");
        mia.addProperty("is_signed_in", true);
        mia.addProperty("signed_in_section_id", "r1");
        Activity home = signInStaff();
        MedicationActivity form = (MedicationActivity) form(home, R.string.screen_activity_selection_medication, "Mia");
        click(form, R.id.screen_activity_reminder_check);
        click(form, R.id.screen_activity_reminder_minutes_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.number_picker)).setValue(2);
        // `button1` is the dialog's positive button, which confirms the picked value.
        dialog.findViewById(android.R.id.button1).performClick();
        settle();
        click(form, R.id.screen_activity_save_btn);
        waitUntil(form::isFinishing);

        AlarmManager alarms = (AlarmManager) form.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Integer division truncates, and time passes during the test, so a gap of 29 or 30 whole
        // minutes is accepted.
        long minutes = (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 60000;
        assertTrue("in " + minutes, minutes >= 29 && minutes <= 30);

        ActivitySelectionActivity selection = selection(home);
        click(selection, R.id.upcoming_das_btn);
        UpcomingActivity upcoming = next(UpcomingActivity.class);
        List<String> shown = texts(laidOut(upcoming.findViewById(R.id.recycler_view)));
        // The upcoming screen lists the reminder by its type together with a count of one student.
        assertTrue(shown.toString(), shown.containsAll(List.of("Medication", "1 student")));

        // Sending the scheduled `PendingIntent` fires the reminder as the system would, and the
        // posted notification must name Mia.
        alarm.operation.send();
        settle();
        Notification n = shadowOf((NotificationManager) form.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertTrue(String.valueOf(n.extras), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Mia"));
    }

    @Test
    public void sharedActivityApprovedSplitAndRemovedFromFeedV2() {
        server.store.flags.put("mobile-activities", true);
        // This note is pending and staff-only, while `played` below is an ordinary shared note.
        JsonObject pending = shared("Snack in the garden");
        pending.addProperty("approval_status", "pending");
        pending.addProperty("is_staff_only", true);
        JsonObject played = shared("Played with the blocks");
        KidProfileActivity profile = KidsTestCase.openProfile("Toddlers", "Mia Brown");
        // Waiting for the ordinary note makes sure the feed has loaded before any tap.
        waitUntil(() -> KidsTestCase.feedOf(profile).contains("Played with the blocks"));

        KidsTestCase.tapFeed(profile, "Snack in the garden");
        KidsTestCase.menuItem(profile.getString(R.string.screen_kid_profile_approve));
        // Approval is checked on the stored row itself, read as a string.
        waitUntil(() -> "approved".equals(Store.str(pending, "approval_status")));

        // an edit for Mia only moves her to a copy of the activity
        KidsTestCase.tapFeed(profile, "Snack in the garden");
        KidsTestCase.menuItem(profile.getString(R.string.menu_popup_edit));
        SelectKidsActivity select = next(SelectKidsActivity.class);
        // Clicking Ella in the kid picker leaves the original row with k3 only and moves Mia, k1,
        // to a new note carrying the edited text, as checked below.
        clickText(select.findViewById(R.id.recycler_view), "Ella");
        click(select, R.id.next_btn);
        returnResult(profile, select);
        NotesActivity edit = next(NotesActivity.class);
        type(edit, R.id.description_let, "Snack and juice in the garden");
        click(edit, R.id.screen_activity_save_btn);
        waitUntil(edit::isFinishing);
        returnResult(profile, edit);
        assertEquals("[\"k3\"]", pending.get("activity_participants").toString());
        JsonObject copy = last("note_activity");
        assertEquals("[\"k1\"] Snack and juice in the garden", copy.get("activity_participants") + " " + copy.getAsJsonObject("data").get("desc").getAsString());
        waitUntil(() -> KidsTestCase.feedOf(profile).contains("Snack and juice in the garden"));

        // removing it for Mia keeps it for Ella
        KidsTestCase.tapFeed(profile, "Played with the blocks");
        // Delete goes through the same kid picker, and clicking Ella leads to the outcome checked
        // below.
        KidsTestCase.menuItem(profile.getString(R.string.menu_popup_delete));
        select = next(SelectKidsActivity.class);
        clickText(select.findViewById(R.id.recycler_view), "Ella");
        click(select, R.id.next_btn);
        returnResult(profile, select);
        // The note leaves Mia's feed while the stored row keeps Ella alone.
        waitUntil(() -> !KidsTestCase.feedOf(profile).contains("Played with the blocks"));
        assertEquals("[\"k3\"]", played.get("activity_participants").toString());
    }

    /** A note shared by Mia and Ella, written today. */
    static JsonObject shared(String text) {
        // Deep-copies row da3 so the fixture row is left as it is, and drops the id so the copy
        // does not carry da3's; callers later change the returned object to reshape the stored
        // note.
        JsonObject row = server.store.find("daily_activities", "da3").deepCopy();
        row.remove("id");
        row.addProperty("kid_id", "k1");
        row.getAsJsonObject("data").addProperty("desc", text);
        JsonArray kids = new JsonArray();
        kids.add("k1");
        kids.add("k3");
        row.add("activity_participants", kids);
        // The participants are k1 and k3, with k1 also set as `kid_id`.
        return server.store.insert("daily_activities", row);
    }

    @Test
    public void dailyReportOfOneDayOpensItsPhoto() {
        signInStaff();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The report is opened for yesterday's date, formatted by the app's regular date
        // formatter.
        DailyActivityReportActivity report = (DailyActivityReportActivity) launch(DailyActivityReportActivity.getIntent(
                RuntimeEnvironment.getApplication(), "k1", "Mia", DateFormatHelper.formatAsRegularDateString(yesterday.getTime())));
        RecyclerView list = report.findViewById(R.id.recycler_view);
        // The adapter is attached only after the report loads, so the list is read only once it is
        // set.
        waitUntil(() -> list.getAdapter() != null);
        List<String> shown = texts(laidOut(list));
        // That day must show a Photo entry and must not contain "Oatmeal" anywhere in its texts.
        assertTrue(shown.toString(), shown.contains("Photo") && !shown.toString().contains("Oatmeal"));
        ViewGroup images = list.findViewById(R.id.flow_layout);
        // Tapping the first image in the flow layout opens the preview, whose extras must carry
        // the photo's media path.
        images.getChildAt(0).performClick();
        PhotoPreviewActivity preview = next(PhotoPreviewActivity.class);
        assertTrue(preview.getIntent().getExtras().toString(), preview.getIntent().getExtras().toString().contains("/media/ph1.png"));
    }
}
