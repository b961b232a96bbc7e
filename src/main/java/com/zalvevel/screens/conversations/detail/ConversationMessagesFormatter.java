/*
 * Provides RxJava map steps that prepare a page of messages for the adapter. The steps can attach
 * ML Kit entity annotations to each message, reverse the page, insert a synthetic date row before
 * each new day, and flag the first message of each sender run with shouldShowArrow.
 * extractEntities and formatArrows change the given messages in place and return the same list;
 * applyOrdering and addDateLabels build new lists. formatArrows reads date rows, so it has to run
 * after addDateLabels.
 */
package com.zalvevel.screens.conversations.detail;

import android.text.TextUtils;

import com.zalvevel.network.models.ConversationMessage;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ConversationMessagesFormatter {

    /**
     * Blocks on each annotation call through Tasks.await, which may not run on the main thread, so
     * this step must run on a background scheduler.
     */
    static Function<List<ConversationMessage>, List<ConversationMessage>> extractEntities() {
        return conversations -> {
            for (ConversationMessage message : conversations) {
                message.setEntities(EntityHelper.getInstance().extractEntities(message.getText()));
            }
            return conversations;
        };
    }

    static Function<List<ConversationMessage>, List<ConversationMessage>> applyOrdering() {
        return (List<ConversationMessage> conversations) -> {
            List<ConversationMessage> reversed = new ArrayList<>();
            for (int i = conversations.size() - 1; i >= 0; i--) {
                reversed.add(conversations.get(i));
            }
            return reversed;
        };
    }

    /**
     * Adds a label before the first dated message, then before any later message that is newer
     * than the last labelled one and falls on a different calendar day. For example, Mon 09:00,
     * Mon 15:00, Tue 08:00 gives: label, msg, msg, label, msg. Messages without a date, or not
     * newer than the last labelled one, get no label.
     */
    static Function<List<ConversationMessage>, List<ConversationMessage>> addDateLabels() {
        return (List<ConversationMessage> conversations) -> {
            List<ConversationMessage> formattedConversations = new ArrayList<>();
            Date lastDate = null;
            for (ConversationMessage conversation : conversations) {
                if (lastDate == null) {
                    lastDate = conversation.getPosted_at();
                    if (lastDate != null) {
                        formattedConversations.add(ConversationMessage.dateIdentifier(conversation));
                    }
                } else {
                    Date postedAt = conversation.getPosted_at();
                    if (postedAt != null && postedAt.after(lastDate) && (postedAt.getDate() != lastDate.getDate()
                            || postedAt.getMonth() != lastDate.getMonth() || postedAt.getYear() != lastDate.getYear())) {
                        formattedConversations.add(ConversationMessage.dateIdentifier(conversation));
                        lastDate = postedAt;
                    }
                }
                formattedConversations.add(conversation);
            }
            return formattedConversations;
        };
    }

    /**
     * After a date row, the next message always gets the arrow. Later messages get it when the
     * sender id changes, or when the id stays the same but the sender type changes. For example,
     * A/Teacher, A/Teacher, B/Carer gives true, unset, true. Unflagged messages keep their earlier
     * value.
     */
    static Function<List<ConversationMessage>, List<ConversationMessage>> formatArrows() {
        return messages -> {
            String lastMessageId = null;
            String lastSenderType = null;
            for (ConversationMessage item : messages) {
                if (item.isDateIdentifier()) {
                    lastMessageId = null;
                } else if (TextUtils.isEmpty(lastMessageId) || (item.getSender() != null && !TextUtils.isEmpty(item.getSender().getId()) && !item.getSender().getId().equals(lastMessageId))) {
                    item.setShouldShowArrow(Boolean.TRUE);
                    lastMessageId = item.getSender() == null ? null : item.getSender().getId();
                    lastSenderType = item.getSender_type();
                } else if (item.getSender() != null && !TextUtils.isEmpty(item.getSender().getId()) && item.getSender().getId().equals(lastMessageId) && !item.getSender_type().equals(lastSenderType)) {
                    item.setShouldShowArrow(Boolean.TRUE);
                    lastMessageId = item.getSender().getId();
                    lastSenderType = item.getSender_type();
                }
            }
            return messages;
        };
    }
}
