/*
 * Checks the live attendance screens against sign-in states that are written into the test
 * server's store before the staff member signs in. The first test walks from the sign-in feed to
 * one kid's details. It then goes through the feed's menu to the room status list and to a single
 * room's kids and staff. The second test opens a room's details from the home screen's all-rooms
 * pager and rebuilds that screen from its saved state, as a rotation would. It then checks that
 * the rebuilt screen still opens a kid's profile.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.screens.kid_profile.KidProfileActivity;
import com.zalvevel.screens.live_room_status.LiveRoomStatusActivity;
import com.zalvevel.screens.live_room_status.detail.RoomStatusDetailsActivity;
import com.zalvevel.screens.live_sign_in_feed.LiveSignInFeedActivity;
import com.zalvevel.screens.live_sign_in_feed.details.LiveSignInDetailsActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The live sign-in feed with details, and the live room status with a room's kids and staff. */
public class LiveFeedsJobsTest extends MessagingSisoTestCase {

    @Test
    public void signInFeedDetailsAndRoomStatus() {
        server.store.setPaid("s1");
        JsonObject mia = server.store.find("kids", "k1");
        // The store is edited before signInStaff, so the screens load Mia as signed in to room r1
        // and Tom as signed in.
        mia.addProperty("is_signed_in", true);
        mia.addProperty("signed_in_section_id", "r1");
        JsonObject tom = server.store.find("teachers", "t2");
        tom.addProperty("is_signed_in", true);
        Activity home = signInStaff();
        settle();
        click(home, R.id.sign_in_feed_btn);
        LiveSignInFeedActivity feed = next(LiveSignInFeedActivity.class);
        settle();
        List<String> texts = screenTexts(feed);
        assertTrue(texts.toString(), texts.containsAll(List.of("Mia Brown", "Ella Green", "Sam Adams")));
        // The feed must name the adult who signed a kid in, using the app's own formatted string
        // rather than literal text.
        assertTrue(texts.toString(), texts.contains(feed.getString(R.string.screen_live_sign_in_signed_in_by, "Gary Green")));

        View row = findText(laidOut(feed), "Ella Green");
        while (row.findViewById(R.id.note_btn) == null) row = (View) row.getParent();
        row.findViewById(R.id.note_btn).performClick();   // her health form answers
        LiveSignInDetailsActivity details = next(LiveSignInDetailsActivity.class);
        settle();
        texts = screenTexts(details);
        assertTrue(texts.toString(), texts.contains("Any fever in the last 24 hours?") && texts.contains("No"));

        // The room status screen is reached through the feed's menu item, not through a button on
        // the home screen.
        shadowOf(feed).clickMenuItem(R.id.attendance_live_room_status);
        LiveRoomStatusActivity rooms = next(LiveRoomStatusActivity.class);
        settle();
        texts = screenTexts(rooms);
        assertTrue(texts.toString(), texts.contains("Toddlers") && texts.contains("1/2"));
        tapText(rooms, "Toddlers");
        RoomStatusDetailsActivity room = next(RoomStatusDetailsActivity.class);
        settle();
        texts = screenTexts(room);
        assertTrue(texts.toString(), texts.contains("Mia Brown") && texts.contains("Tom Baker"));
    }

    @Test
    public void roomDetailsFromAllRoomsOpenAKidAlsoOnceRecreated() {
        JsonObject mia = server.store.find("kids", "k1");
        mia.addProperty("is_signed_in", true);
        mia.addProperty("signed_in_section_id", "r1");
        Activity home = signInStaff();
        waitUntil(() -> texts(HomeSteps.laidOut(home.findViewById(R.id.all_rooms_view_pager))).contains("Toddlers"));
        HomeSteps.rowWith(home.findViewById(R.id.all_rooms_view_pager).findViewById(R.id.recycler_view), "Toddlers")
                .findViewById(R.id.kids_tv).performClick();
        RoomStatusDetailsActivity room = next(RoomStatusDetailsActivity.class);
        settle();
        Bundle state = new Bundle();
        // Saves the screen's state into a bundle. The next line passes that bundle to a new
        // instance built from the same intent, so only the saved state and the intent carry over.
        room.onSaveInstanceState(state);   // e.g. the phone is turned
        RoomStatusDetailsActivity recreated = Robolectric.buildActivity(RoomStatusDetailsActivity.class, room.getIntent()).setup(state).get();
        settle();
        // Tapping a kid on the rebuilt screen must still open that kid's profile.
        tapText(recreated, "Mia Brown");
        next(KidProfileActivity.class);
    }
}
