/*
 * Tests the chat screen. A non-admin teacher's message menu offers only Copy on a parent's
 * message, but the teacher can delete their own. A message sent while the server is down is kept
 * in the local database. When the chat is opened again it is shown marked offline and can be sent
 * again. An admin may delete a parent's message. menuOf opens a bubble's popup and reads its
 * items.
 */
package com.zalvevel.screens.conversations.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.db.AppDatabase;
import com.zalvevel.jobs.MessagingJobsTest;
import com.zalvevel.jobs.MessagingSisoTestCase;
import com.zalvevel.screens.conversations.MessagingChannelsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Chat rules: who may delete a message, and a message kept while offline sent again on request. */
public class ConversationActivityTest extends MessagingSisoTestCase {

    /** The items of the popup menu of a message bubble. */
    static java.util.List<String> menuOf(Activity chat, String text) {
        // Lays out the chat, finds the view with this text, and climbs its parents to the bubble's
        // content container. It throws if no ancestor has that id.
        View v = findText(laidOut(chat), text);
        while (v.getId() != R.id.content_container) v = (View) v.getParent();
        // A long click opens the bubble's popup, and settling lets it show.
        v.performLongClick();
        settle();
        android.widget.PopupWindow w = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = first(w.getContentView(), android.widget.ListView.class);
        // The popup list is measured and laid out at 600 by 2000 so it creates its item views
        // before their texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 2000);
        java.util.List<String> items = texts(list);
        // Dismissing the popup keeps it from being found as the latest window on the next call.
        w.dismiss();
        return items;
    }

    @Test
    public void staffDeleteOnlyTheirOwnMessages() {
        MessagingJobsTest.parentMessage("k3", "c2", "Ella loved the painting.");
        Activity home = signIn("teacher", "tom@example.com", "secret2");   // Tom is no admin
        MessagingChannelsActivity channels = (MessagingChannelsActivity) openFromHome(home, R.id.messages_btn);
        settle();
        tapText(channels, "Classroom chat");
        settle();
        tapText(channels, "Ella Green");
        ConversationActivity chat = next(ConversationActivity.class);
        settle();
        // On a parent's message this teacher's menu holds only Copy.
        assertEquals(java.util.List.of("Copy"), menuOf(chat, "Ella loved the painting."));
        MessagingJobsTest.messageMenu(chat, "Ella had a great day painting!", "Delete");
        // Deleting marks the message archived in the store rather than removing the row.
        waitUntil(() -> server.store.find("messages", "m3").get("archived").getAsBoolean());
    }

    @Test
    public void aMessageKeptOfflineShowsAgainAndIsSentOnRequestAndAdminsDeleteParentsMessages() throws Exception {
        ConversationActivity chat = MessagingJobsTest.openChat("Mia Brown");
        // The port is read after the last colon of the server URL, so the server restarts where
        // the app expects it.
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.stop();
        try {
            type(chat, R.id.message_et, "Pick-up at 4 today.");
            click(chat, R.id.send_message_btn);
            // With the server down, the send fails and the message lands in the local
            // failed-message table.
            waitUntil(() -> AppDatabase.getInstance().failedMessageDao().getAll().blockingGet().size() == 1);
        } finally {
            // The finally block restarts the server even if the wait above fails.
            server.start(port);
        }
        // the chat opened again lists the stored message after the server's ones, marked offline
        ConversationActivity again = (ConversationActivity) launch(chat.getIntent());
        settle();
        View bubble = findText(laidOut(again), "Pick-up at 4 today.");
        while (bubble.findViewById(R.id.offline_img) == null) bubble = (View) bubble.getParent();
        // The offline marker on the stored message's bubble is visible.
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.offline_img).getVisibility());
        bubble.findViewById(R.id.offline_img).performClick();
        settle();
        // After "Send again", the text becomes the newest server message and the local copy is
        // deleted.
        popupItem("Send again");
        waitUntil(() -> "Pick-up at 4 today.".equals(MessagingJobsTest.last("messages").get("text").getAsString()));
        waitUntil(() -> AppDatabase.getInstance().failedMessageDao().getAll().blockingGet().isEmpty());

        // Ann is an admin: she may delete Paula's message too
        assertTrue(menuOf(again, "Mia slept badly last night, she may be tired today.").contains("Delete"));
        MessagingJobsTest.messageMenu(again, "Mia slept badly last night, she may be tired today.", "Delete");
        // Message m1 is the parent's message just deleted by the admin. It becomes archived and
        // disappears from the chat.
        JsonObject m1 = server.store.find("messages", "m1");
        waitUntil(() -> m1.get("archived").getAsBoolean());
        assertFalse(screenTexts(again).contains("Mia slept badly last night, she may be tired today."));
    }
}
