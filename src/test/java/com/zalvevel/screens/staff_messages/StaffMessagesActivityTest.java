/*
 * Checks staff messages as signed-in staff. Without a paid plan the button shows
 * EssentialsPlanDialog and starts no screen. With school s1 paid, replying to a message with
 * nothing typed puts the enter-message error on the reply field, keeps the screen open and adds no
 * staff message.
 */
package com.zalvevel.screens.staff_messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvevel.R;
import com.zalvevel.jobs.MessagingSisoTestCase;
import com.zalvevel.screens.premium.EssentialsPlanDialog;
import com.zalvevel.screens.staff_messages.details.StaffMessageDetailsActivity;

import org.junit.Test;

/** Staff message rules: a paid feature; a reply needs text. */
public class StaffMessagesActivityTest extends MessagingSisoTestCase {

    @Test
    public void staffMessagesNeedAPaidPlan() {
        Activity home = signInStaff();
        settle();
        click(home, R.id.staff_messages_btn);
        settle();
        // getFragmentManager is the framework's manager, so the plan dialog is looked up there by
        // its TAG.
        assertNotNull(home.getFragmentManager().findFragmentByTag(EssentialsPlanDialog.TAG));
        assertNull(nextStarted());
    }

    @Test
    public void anEmptyReplyIsNotSent() {
        // The school is marked paid before sign-in, so the plan check passes when the button is
        // tapped.
        server.store.setPaid("s1");
        Activity home = signInStaff();
        settle();
        click(home, R.id.staff_messages_btn);
        StaffMessagesActivity messages = next(StaffMessagesActivity.class);
        settle();
        tapText(messages, "Can you cover the Toddlers room at 3?");
        StaffMessageDetailsActivity details = next(StaffMessageDetailsActivity.class);
        // The count is taken right before the reply, so only the reply could change it.
        int before = server.store.all("staff_messages").size();
        click(details, R.id.reply_btn);
        settle();
        assertTrue(texts(details.findViewById(R.id.reply_let)).contains(details.getString(R.string.validation_enter_message)));
        assertFalse(details.isFinishing());
        assertEquals(before, server.store.all("staff_messages").size());
    }
}
