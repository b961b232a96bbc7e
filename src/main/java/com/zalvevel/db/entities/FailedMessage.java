/*
 * Flattens a ConversationMessage and its nested sender into one flat record of strings, and turns
 * lists of these records back into ConversationMessage objects marked with a network failure.
 * fromMessage copies the fields inside a Single, so a failure while copying reaches the subscriber
 * as an error rather than being thrown. toMessages returns a Function that can be passed to an Rx
 * map step to rebuild the messages. The posted time is stored as text with
 * formatAsRegularDateString and parsed back with parseRegularApiDate, so those two formats must
 * stay compatible.
 */
package com.zalvevel.db.entities;

import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FailedMessage {

    public String uid;
    public String senderId;
    public String senderName;
    public String senderPicUrl;
    public String senderType;
    public String message;
    public String postedAt;
    /**
     * Kept only on this record; toMessages does not copy it into the rebuilt message.
     */
    public String recipientId;

    public static Single<FailedMessage> fromMessage(final ConversationMessage message, final String recipientId) {
        // Any exception while copying goes to onError instead of escaping. An example is a
        // NullPointerException when getSender() returns null.
        return Single.create(e -> {
            try {
                final FailedMessage failedMessage = new FailedMessage();
                failedMessage.uid = message.getUid();
                failedMessage.senderId = message.getSender().getId();
                failedMessage.senderName = message.getSender().getName();
                failedMessage.senderPicUrl = message.getSender().getProfile_pic_url();
                failedMessage.senderType = message.getSender_type();
                failedMessage.message = message.getText();
                failedMessage.recipientId = recipientId;
                failedMessage.postedAt = DateFormatHelper.formatAsRegularDateString(message.getPosted_at());
                e.onSuccess(failedMessage);
            } catch (Exception ex) {
                e.onError(ex);
            }
        });
    }

    public static Function<List<FailedMessage>, List<ConversationMessage>> toMessages() {
        return messages -> {
            // Whatever CollectionsHelper.isEmpty accepts as empty gives back a shared empty list
            // without entering the loop.
            if (CollectionsHelper.isEmpty(messages)) {
                return Collections.emptyList();
            }
            final List<ConversationMessage> list = new ArrayList<>();
            for (final FailedMessage message : messages) {
                ConversationMessage model = new ConversationMessage();
                model.setUid(message.uid);
                // Every rebuilt message is flagged as a network failure, because only failed
                // messages are kept in this form.
                model.setHasNetworkFailure(Boolean.TRUE);
                ConversationMessage.Sender sender = new ConversationMessage.Sender();
                sender.setId(message.senderId);
                sender.setName(message.senderName);
                sender.setProfile_pic_url(message.senderPicUrl);
                model.setSender(sender);
                model.setSender_type(message.senderType);
                model.setText(message.message);
                model.setPosted_at(DateFormatHelper.parseRegularApiDate(message.postedAt));
                list.add(model);
            }
            return list;
        };
    }
}
