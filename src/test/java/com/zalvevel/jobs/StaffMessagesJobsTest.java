/*
 * Walks a staff member through staff messages against the fake server. The member reads the inbox,
 * opens a message, replies and sees the reply in the sent list, then picks recipients by room and
 * sends a new message. Each server-side check reads the newest row of the staff_messages table
 * through lastStaffMessage. returnResult hands a finished screen's result to the screen that
 * started it, and settle then lets that screen refresh.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.screens.staff_messages.StaffMessagesActivity;
import com.zalvevel.screens.staff_messages.compose.ComposeStaffMessageActivity;
import com.zalvevel.screens.staff_messages.details.StaffMessageDetailsActivity;
import com.zalvevel.screens.staff_messages.select_staff.SelectStaffActivity;
import com.zalvevel.screens.staff_messages.select_staff.StaffFiltersActivity;

import java.util.List;

import org.junit.Test;

/** Staff messages, inbox and sent, details and reply, and a new message to chosen staff. */
public class StaffMessagesJobsTest extends MessagingSisoTestCase {

    /**
     * Takes the last row as the message just sent; with no rows, get(-1) throws
     * IndexOutOfBoundsException.
     */
    static JsonObject lastStaffMessage() {
        List<JsonObject> rows = server.store.all("staff_messages");
        return rows.get(rows.size() - 1);
    }

    @Test
    public void inboxReplySentAndComposeToStaffOfARoom() {
        server.store.setPaid("s1");
        Activity home = signInStaff();
        settle();
        click(home, R.id.staff_messages_btn);
        StaffMessagesActivity messages = next(StaffMessagesActivity.class);
        settle();
        List<String> texts = screenTexts(messages);
        assertTrue(texts.toString(), texts.contains("Can you cover the Toddlers room at 3?"));

        tapText(messages, "Can you cover the Toddlers room at 3?");
        StaffMessageDetailsActivity details = next(StaffMessageDetailsActivity.class);
        settle();
        assertTrue(screenTexts(details).contains("Tom Baker"));
        type(details, R.id.reply_let, "Yes, I can.");
        click(details, R.id.reply_btn);
        waitUntil(details::isFinishing);
        assertEquals("Yes, I can.", lastStaffMessage().get("text").getAsString());
        // The reply is addressed to a single teacher id, t2.
        assertEquals("[\"t2\"]", lastStaffMessage().get("teacher_ids").toString());
        returnResult(messages, details);
        settle();
        assertTrue(screenTexts(messages).contains("Yes, I can."));   // the sent tab

        click(messages, R.id.new_message_btn);
        SelectStaffActivity select = next(SelectStaffActivity.class);
        settle();
        assertTrue(screenTexts(select).containsAll(List.of("Tom Baker", "Mia Cole")));
        // A click on the toolbar opens the room filter screen for the staff list.
        select.findViewById(R.id.toolbar).performClick();
        StaffFiltersActivity rooms = next(StaffFiltersActivity.class);
        settle();
        // Choosing Preschool keeps Mia Cole and drops Tom Baker, so select-all then picks only her
        // and the new message goes to ["t3"].
        tapText(rooms, "Preschool");
        returnResult(select, rooms);
        settle();
        texts = screenTexts(select);
        assertTrue(texts.contains("Mia Cole"));
        assertFalse(texts.contains("Tom Baker"));
        click(select, R.id.select_all_btn);
        click(select, R.id.next_btn);
        // Handing the selection screen's result back to the messages screen is what starts the
        // compose screen.
        returnResult(messages, select);
        ComposeStaffMessageActivity compose = next(ComposeStaffMessageActivity.class);
        type(compose, R.id.message_let, "Preschool lunch moves to noon.");
        click(compose, R.id.send_btn);
        waitUntil(compose::isFinishing);
        assertEquals("Preschool lunch moves to noon.", lastStaffMessage().get("text").getAsString());
        assertEquals("[\"t3\"]", lastStaffMessage().get("teacher_ids").toString());
    }
}
