/*
 * Tests message composing from the channels screen. Send stays disabled while the message is
 * empty, and a message of spaces is refused by the server with its error text. An alert sent by
 * SMS on a paid plan is stored for the chosen kid and flagged as sent as SMS.
 */
package com.zalvevel.screens.conversations.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.jobs.MessagingJobsTest;
import com.zalvevel.jobs.MessagingSisoTestCase;
import com.zalvevel.screens.conversations.MessagingChannelsActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Compose rules: no empty message, a blank one refused by the server, texting on a paid plan. */
public class ComposeMessageActivityTest extends MessagingSisoTestCase {

    @Test
    public void emptyAndBlankMessagesAreNotSentAndAPaidSchoolTextsParents() {
        // The paid plan is set before the channels screen opens.
        server.store.setPaid("s1");
        MessagingChannelsActivity channels = MessagingJobsTest.openChannels();
        click(channels, R.id.new_message_btn);
        SelectKidsActivity select = next(SelectKidsActivity.class);
        tapText(select, "Ella…");
        click(select, R.id.next_btn);
        // The kid chosen on the selection screen is handed back to channels, which then opens
        // compose.
        returnResult(channels, select);
        ComposeMessageActivity compose = next(ComposeMessageActivity.class);
        assertFalse(compose.findViewById(R.id.send_message_btn).isEnabled());
        int before = server.store.all("messages").size();

        // Spaces enable the send button, but the server refuses them. The message count stays the
        // same and compose stays open.
        type(compose, R.id.message_let, "   ");
        click(compose, R.id.send_message_btn);
        settle();
        assertEquals("Message can't be blank", ShadowToast.getTextOfLatestToast());
        assertFalse(compose.isFinishing());
        assertEquals(before, server.store.all("messages").size());

        type(compose, R.id.message_let, "The heating is off, bring a sweater.");
        ((LabeledSpinner) compose.findViewById(R.id.type_ls)).setSelection("alert");
        settle();
        CheckBox sms = compose.findViewById(R.id.send_sms_check);
        sms.setChecked(true);
        settle();
        // The SMS box stays ticked after the state settles.
        assertTrue(sms.isChecked());
        click(compose, R.id.send_message_btn);
        waitUntil(compose::isFinishing);
        JsonObject row = MessagingJobsTest.last("messages");
        // The stored message is addressed to kid k3 and was sent as SMS.
        assertEquals("k3", row.get("kid_id").getAsString());
        assertTrue(row.get("sent_as_sms").getAsBoolean());
    }
}
