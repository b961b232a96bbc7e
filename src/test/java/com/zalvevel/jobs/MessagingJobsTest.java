/*
 * Drives the staff and parent messaging screens end to end against the stub server, whose `store`
 * each test seeds first and inspects after. `parentMessage`, `openChannels`, `openChat`,
 * `messageMenu` and `last` build on the base class's find, tap and wait steps. Each test signs in
 * and moves between screens by tapping visible text. It waits on background work with `waitUntil`
 * or `settle`. It then checks screen texts, server rows, started intents or the Room table of
 * failed messages.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalvevel.R;
import com.zalvevel.screens.conversations.AllConversationsActivity;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.db.AppDatabase;
import com.zalvevel.base.fcm.FcmParams;
import com.zalvevel.base.fcm.ZalvevelFirebaseMessagingService;
import com.zalvevel.screens.conversations.MessagingChannelsActivity;
import com.zalvevel.screens.conversations.ParentMessagingChannelsActivity;
import com.zalvevel.screens.conversations.detail.KidDetailsDialog;
import com.zalvevel.screens.conversations.settings.ConversationsSettingsActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.screens.conversations.compose.ComposeMessageActivity;
import com.zalvevel.screens.conversations.detail.ConversationActivity;
import com.zalvevel.screens.premium.EssentialsPlanDialog;
import com.zalvevel.screens.select_kids.SelectKidsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;

/** Messaging channels, compose, chat, a kid's contacts and the privacy setting. */
public class MessagingJobsTest extends MessagingSisoTestCase {

    /** A parent's message about a kid, unread by staff. */
    public static JsonObject parentMessage(String kidId, String carerId, String text) {
        // Builds a general message from a carer about a kid and inserts it. `read_by` holds only
        // the "c:" entry for the sending carer, so no staff entry marks it read, and the staff
        // channel counts it as unread. `carer_id` is set to JSON null on purpose, not left absent.
        JsonObject m = new JsonObject();
        m.addProperty("school_id", "s1");
        m.addProperty("kid_id", kidId);
        m.addProperty("message_type", "general");
        m.addProperty("text", text);
        m.addProperty("posted_at", "2024-03-06T09:00:00.000-0600");
        m.addProperty("sender_type", "Carer");
        m.addProperty("sender_id", carerId);
        m.add("carer_id", null);
        m.addProperty("archived", false);
        JsonArray readBy = new JsonArray();
        readBy.add("c:" + carerId);
        m.add("read_by", readBy);
        return server.store.insert("messages", m);
    }

    /**
     * Signs in as staff and opens messaging from the home screen's messages button. The cast
     * expects that button to start `MessagingChannelsActivity`. The settle lets the first channel
     * load finish before callers read the screen.
     */
    public static MessagingChannelsActivity openChannels() {
        MessagingChannelsActivity channels = (MessagingChannelsActivity) openFromHome(signInStaff(), R.id.messages_btn);
        settle();
        return channels;
    }

    /** The unread dot of the channel row titled so. */
    private static boolean channelUnread(Activity a, String title) {
        // Starts at the visible text equal to the title and climbs through parents until an
        // ancestor holds an `unread_indicator`; that ancestor counts as the channel row. The title
        // must be on screen and inside such a row.
        View row = findText(laidOut(a), title);
        while (row.findViewById(R.id.unread_indicator) == null) row = (View) row.getParent();
        return row.findViewById(R.id.unread_indicator).getVisibility() == View.VISIBLE;
    }

    @Test
    public void channelsShowUnreadFlagsFiltersAndAllConversationsPaged() {
        // Both flags are on before sign-in. The "Drop-off notes" channel asserted below depends on
        // its flag.
        server.store.flags.put("staff-message-admin-view", true);
        server.store.flags.put("drop-off-notes", true);
        parentMessage("k3", "c2", "Ella will be late tomorrow.");
        // Adds 21 more kids in room r1, each with one message. Together with the seeded
        // conversations this makes more than 20, which the "View all 20+" link and the paged list
        // below depend on.
        for (int i = 0; i < 21; i++) {
            JsonObject kid = new JsonObject();
            kid.addProperty("id", "kx" + i);
            kid.addProperty("school_id", "s1");
            kid.addProperty("first_name", "Kid" + i);
            kid.addProperty("last_name", "Extra");
            kid.addProperty("name", "Kid" + i + " Extra");
            kid.addProperty("section_id", "r1");
            kid.add("hide_messages", new JsonArray());
            server.store.insert("kids", kid);
            // Adding "t:t1" marks each extra message as read by the staff member. That keeps them
            // out of the unread filter, which is expected to leave only Ella's conversation.
            parentMessage("kx" + i, "c2", "Hello " + i).getAsJsonArray("read_by").add("t:t1");
        }
        MessagingChannelsActivity channels = openChannels();
        assertTrue(screenTexts(channels).containsAll(java.util.List.of("Classroom chat", "Front office chat", "Drop-off notes")));
        assertTrue(channelUnread(channels, "Classroom chat"));
        assertTrue(channelUnread(channels, "Front office chat"));   // Paula's invoice question
        assertTrue(channelUnread(channels, "Drop-off notes"));      // Ella's note

        tapText(channels, "Classroom chat");
        settle();
        java.util.List<String> texts = screenTexts(channels);
        assertTrue(texts.toString(), texts.contains("Ella will be late tomorrow."));
        assertTrue(texts.toString(), texts.contains("View all 20+"));

        // the unread filter keeps only Ella's conversation; the name search only Mia's
        click(channels, R.id.filters_btn);
        settle();
        texts = screenTexts(channels);
        assertTrue(texts.contains("Ella will be late tomorrow."));
        assertFalse(texts.contains("Hello 3"));
        // A second tap turns the unread filter off. The list reloads in the background, so the
        // test waits for a hidden row to come back instead of settling once.
        click(channels, R.id.filters_btn);
        waitUntil(() -> screenTexts(channels).contains("Hello 3"));
        type(channels, R.id.search_et, "mia");
        ((android.widget.EditText) channels.findViewById(R.id.search_et)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Mia's row shows before the search too, so the wait is for the searched list to replace it
        waitUntil(() -> screenTexts(channels).contains("Mia Brown") && !screenTexts(channels).contains("Hello 3"));
        texts = screenTexts(channels);
        assertFalse(texts.contains("Ella Green"));

        // Clears the name search first, so "View all" opens the whole list and not only Mia's
        // match.
        click(channels, R.id.clear_search_btn);
        settle();
        tapText(channels, "View all 20+");
        AllConversationsActivity all = next(AllConversationsActivity.class);
        settle();
        // Laying the list out on the tall screen and settling again lets more rows load. The
        // assertion expects rows from both the first and the second page.
        laidOut(all);
        settle();
        texts = screenTexts(all);
        assertTrue(texts.toString(), texts.contains("Hello 0") && texts.contains("Mia Brown"));   // the second page too
    }

    @Test
    public void composeToParentsOfSelectedKidsShowsInTheConversation() {
        MessagingChannelsActivity channels = openChannels();
        click(channels, R.id.new_message_btn);
        SelectKidsActivity select = next(SelectKidsActivity.class);
        // Picks Mia. `returnResult` hands the selection screen's result back to the channels
        // screen, which then opens compose.
        tapText(select, "Mia");
        click(select, R.id.next_btn);
        returnResult(channels, select);
        ComposeMessageActivity compose = next(ComposeMessageActivity.class);
        type(compose, R.id.message_let, "Picture day is on Friday.");
        ((LabeledSpinner) compose.findViewById(R.id.type_ls)).setSelection("alert");
        settle();
        assertEquals(View.VISIBLE, compose.findViewById(R.id.sms_container).getVisibility());
        // texting parents is premium: the free school gets the plan dialog and the box stays clear
        CheckBox sms = compose.findViewById(R.id.send_sms_check);
        sms.setChecked(true);
        settle();
        assertFalse(sms.isChecked());
        assertNotNull(compose.getFragmentManager().findFragmentByTag(EssentialsPlanDialog.TAG));
        // Sends the message and waits for compose to finish, so the new server row exists before
        // it is read.
        click(compose, R.id.send_message_btn);
        waitUntil(compose::isFinishing);

        // The newest message row. "k1" is Mia and "t1" is the signed-in staff member.
        JsonObject row = server.store.all("messages").get(server.store.all("messages").size() - 1);
        assertEquals("Picture day is on Friday.", row.get("text").getAsString());
        assertEquals("k1", row.get("kid_id").getAsString());
        assertEquals("t1", row.get("sender_id").getAsString());
        // Hands compose's result back so the channels screen shows the new conversation when
        // "Classroom chat" is opened.
        returnResult(channels, compose);
        settle();
        tapText(channels, "Classroom chat");
        settle();
        tapText(channels, "Picture day is on Friday.");
        ConversationActivity chat = next(ConversationActivity.class);
        settle();
        assertTrue(screenTexts(chat).contains("Picture day is on Friday."));
    }

    /**
     * Opens the classroom channel as staff and taps the row with the kid's name to enter its
     * conversation.
     */
    public static ConversationActivity openChat(String kidName) {
        MessagingChannelsActivity channels = openChannels();
        tapText(channels, "Classroom chat");
        settle();
        tapText(channels, kidName);
        ConversationActivity chat = next(ConversationActivity.class);
        settle();
        return chat;
    }

    /** Long-presses the message bubble showing the text and picks a popup menu item. */
    public static void messageMenu(Activity chat, String text, String item) {
        // Climbs from the matched text to its `content_container` ancestor and long-presses that.
        // The text must sit inside such a container, or the climb fails.
        View v = findText(laidOut(chat), text);
        while (v.getId() != R.id.content_container) v = (View) v.getParent();
        v.performLongClick();
        settle();
        popupItem(item);
        settle();
    }

    @Test
    public void chatReadsSendsCopiesDeletesResendsAndSuggests() throws Exception {
        // The text holds a phone number and a link, so the bubble should carry exactly two
        // clickable spans.
        parentMessage("k1", "c1", "Hello, Mia had a cough. Call me at 555-0301 or see https://example.com/menu");
        ConversationActivity chat = openChat("Mia Brown");
        List<String> texts = screenTexts(chat);
        assertTrue(texts.toString(), texts.contains("Thanks Paula, we will let her nap early."));
        // smart replies to Paula's question
        assertEquals(View.VISIBLE, chat.findViewById(R.id.suggestions_layout_holder).getVisibility());
        // Tapping the suggested reply copies it into the message box without sending it.
        tapText(chat, "Hi!");
        assertEquals("Hi!", ((EditText) chat.findViewById(R.id.message_et)).getText().toString());
        // the phone number and the link are tappable
        TextView bubble = findText(laidOut(chat), "Hello, Mia had a cough. Call me at 555-0301 or see https://example.com/menu");
        ClickableSpan[] spans = ((Spanned) bubble.getText()).getSpans(0, bubble.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // Registers a dialler so the dial intent resolves and is started rather than dropped. The
        // test expects the first span to be the phone number's.
        handledByAnApp(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0301")));
        spans[0].onClick(bubble);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0301", dial.getDataString());

        type(chat, R.id.message_et, "She ate all her lunch.");
        click(chat, R.id.send_message_btn);
        // Sending is asynchronous, so the test waits until the newest server message is this text.
        waitUntil(() -> "She ate all her lunch.".equals(last("messages").get("text").getAsString()));
        settle();
        // Keeps this row, so the later delete can be checked by watching its `archived` flag.
        JsonObject sent = last("messages");

        messageMenu(chat, "Thanks Paula, we will let her nap early.", "Copy");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Thanks Paula, we will let her nap early.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        messageMenu(chat, "She ate all her lunch.", "Delete");
        waitUntil(() -> sent.get("archived").getAsBoolean());
        // Deleting a message sets the chat's result to `RESULT_OK`.
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());

        // without network the message is kept in Room and sent when the network returns
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        // With the server stopped the send fails and lands in the Room failed-message table. The
        // `finally` restarts the server even if that wait times out.
        server.stop();
        try {
            type(chat, R.id.message_et, "Nap at noon today.");
            click(chat, R.id.send_message_btn);
            waitUntil(() -> AppDatabase.getInstance().failedMessageDao().getAll().blockingGet().size() == 1);
        } finally {
            server.start(port);
        }
        assertEquals("Nap at noon today.", AppDatabase.getInstance().failedMessageDao().getAll().blockingGet().get(0).message);
        ConnectivityManager cm = chat.getSystemService(ConnectivityManager.class);
        // Iterates over a copy of the registered callbacks, so a callback that registers or
        // unregisters while being told the network is back does not change the list being walked.
        for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) cb.onAvailable(ShadowNetwork.newInstance(1));
        waitUntil(() -> "Nap at noon today.".equals(last("messages").get("text").getAsString()));
        // After the resend reaches the server, the queued copy must be removed from Room.
        waitUntil(() -> AppDatabase.getInstance().failedMessageDao().getAll().blockingGet().isEmpty());
    }

    /**
     * The row inserted last in the table. The table must not be empty, or `get` throws.
     */
    public static JsonObject last(String table) {
        List<JsonObject> rows = server.store.all(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void kidContactsFromTheChatHeaderAndCallingOne() {
        ConversationActivity chat = openChat("Mia Brown");
        // Registers dial handlers for both the school's number and Paula's, so either phone button
        // can start a dialler.
        handledByAnApp(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")));
        handledByAnApp(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0301")));
        // Tapping the chat header opens the kid details sheet. Its contacts load in the
        // background, hence the wait on Paula's name.
        chat.findViewById(R.id.toolbar_content).performClick();
        settle();
        KidDetailsDialog details = (KidDetailsDialog) chat.getSupportFragmentManager().findFragmentByTag(KidDetailsDialog.TAG);
        View sheet = details.getView();
        waitUntil(() -> texts(sheet).contains("Paula Brown"));
        assertTrue(texts(sheet).containsAll(List.of("Mia Brown", "555-0301", "paula@example.com")));
        sheet.findViewById(R.id.phone_img).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0301", dial.getDataString());
    }

    @Test
    public void parentKeepsTheConversationPrivateAfterTheOneTimeNote() {
        // Paula opens the conversation from a message push
        signInParent();
        // A push in the parent-message category. The splash screen routes it through the parent
        // dashboard to the parent channels screen.
        FcmParams push = new FcmParams();
        push.putCategory(ZalvevelFirebaseMessagingService.CATEGORY_MESSAGE_FOR_PARENT);
        launch(SplashActivity.getIntentFcmParams(RuntimeEnvironment.getApplication(), push));
        next(ParentDashboardActivity.class);
        ParentMessagingChannelsActivity channels = next(ParentMessagingChannelsActivity.class);
        settle();
        tapText(channels, "Classroom chat");
        settle();
        tapText(channels, "Mia Brown");
        ConversationActivity parentChat = next(ConversationActivity.class);
        settle();
        // The first time a parent opens a chat, a note about chat visibility shows. Its neutral
        // button leads to the messaging settings.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(parentChat.getString(R.string.view_parent_chat_popup_title)));
        dialogButton(DialogInterface.BUTTON_NEUTRAL);   // "change setting"
        ConversationsSettingsActivity settings = next(ConversationsSettingsActivity.class);
        settle();
        ((CheckBox) settings.findViewById(R.id.keep_chat_private_check)).setChecked(true);
        settle();
        // Ticking the box asks for confirmation. The positive button confirms, and the kid's
        // `hide_messages` then gains "c1", Paula's carer id.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> server.store.find("kids", "k1").getAsJsonArray("hide_messages").contains(new JsonPrimitive("c1")));
        waitUntil(() -> ((CheckBox) settings.findViewById(R.id.keep_chat_private_check)).isChecked());
        // the note is shown once only
        ConversationActivity again = (ConversationActivity) launch(parentChat.getIntent());
        settle();
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(again.getString(R.string.view_parent_chat_popup_title)));
    }
}
