/*
 * Models one chat message and the wrappers used to receive it: MultipleHolder carries a page of
 * messages with its kid and paging counters, Holder a single message, and Sender the author. Later
 * pages are merged into an existing MultipleHolder, and copy gives a holder with its own list.
 * Besides real messages, the list can hold synthetic date separator entries, told apart by their
 * id. Messages without an id count as pending. toMessage converts an entry to the Message model
 * and needs a sender to be set.
 */
package com.zalvevel.network.models;

import android.text.TextUtils;

import com.google.mlkit.nl.entityextraction.EntityAnnotation;
import com.zalvevel.utils.DateFormatHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ConversationMessage implements Serializable {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class MultipleHolder extends PaginalResponse implements Serializable {
        ArrayList<ConversationMessage> messages;
        KidFull kid;

        /**
         * The message list must be non-null. Paging fields take the newer page's values, so
         * merging page 2 (20 items) into page 1 (20 items) gives 40 messages reporting page 2.
         */
        public void addLoadedConversations(MultipleHolder more){
            this.messages.addAll(more.getMessages());
            this.page = more.getPage();
            this.perPage = more.getPerPage();
            this.total = more.getTotal();
        }

        /**
         * The new ArrayList holds the same message objects, so adding to or removing from the copy
         * leaves this list alone, while the elements and kid stay shared.
         */
        public MultipleHolder copy() {
            MultipleHolder multipleHolder = new MultipleHolder();
            multipleHolder.setMessages(new ArrayList(getMessages()));
            multipleHolder.setKid(getKid());
            multipleHolder.setPage(getPage());
            multipleHolder.setPerPage(getPerPage());
            multipleHolder.setTotal(getTotal());
            return multipleHolder;
        }
    }

    @Data
    public static class Holder implements Serializable {
        ConversationMessage message;
    }

    @Data
    public static class Sender implements Serializable {
        String id;
        String name;
        String profile_pic_url;

        private String formattedName;

        /**
         * Caches the first space-separated word of name. For example, "Ann Lee" gives "Ann". name
         * must be non-null, and a name of only spaces splits to an empty array, leaving the result
         * unset.
         */
        public String shortenName() {
            if (!TextUtils.isEmpty(formattedName)) {
                return formattedName;
            }

            String[] splittedName = name.split(" ");

            if (splittedName.length > 0) {
                formattedName = splittedName[0];
            }

            return formattedName;
        }
    }

    public static final String ID_CLOSE_ALL = "CloseAll";
    public static final String ID_SHOW_ALL = "ShowAll";

    /**
     * Id given to synthetic separator entries so they can be told apart from real messages.
     */
    private static final String TYPE_DATE_IDENTIFIER = "date";

    String uid;
    String formattedTime;
    Boolean shouldShowArrow;
    Boolean hasNetworkFailure;
    List<EntityAnnotation> entities;

    String id;
    String text;
    Date posted_at;
    Boolean siso_message;
    Boolean unread;
    String sender_type;
    Sender sender;
    String user_id;
    Kid kid;
    String recipient_carer_id;
    Boolean archived;


    List<Teacher> teachers;

    public static final String SENDER_CARER = "Carer";
    public static final String SENDER_TEACHER = "Teacher";

    /**
     * The separator copies the message's posted_at and uses its formatted label as the text.
     */
    public static ConversationMessage dateIdentifier(ConversationMessage message) {
        ConversationMessage datedMessage = new ConversationMessage();
        datedMessage.setId(TYPE_DATE_IDENTIFIER);
        datedMessage.setText(DateFormatHelper.formatDateSeparatorLabel(message.getPosted_at()));
        datedMessage.setPosted_at(message.getPosted_at());
        return datedMessage;
    }


    public Message toMessage() {
        Message message = new Message();
        message.setId(getId());
        message.setMessage(getText());
        message.setPostedAt(getPosted_at());
        // The teachers list must be null or an actual ArrayList, otherwise the cast throws
        // ClassCastException.
        message.setTeachers((ArrayList<Teacher>) getTeachers());

        Message.Sender sender = new Message.Sender();
        // Throws if sender is null.
        sender.setId(getSender().getId());
        sender.setName(getSender().getName());
        sender.setProfilePicUrl(getSender().getProfile_pic_url());
        message.setSender(sender);

        return message;
    }

    /**
     * Returns an empty string rather than null when no kid is attached.
     */
    public String getKidId() {
        if (kid == null) {
            return "";
        }

        return kid.getId();
    }

    /**
     * A missing or empty id means the server has not assigned one yet; separator entries carry an
     * id, so they are never pending.
     */
    public boolean isPending() {
        return TextUtils.isEmpty(id);
    }

    public boolean hasNetworkFailure() {
        return hasNetworkFailure != null && hasNetworkFailure;
    }

    public boolean isDateIdentifier() {
        return !TextUtils.isEmpty(id) && id.equals(TYPE_DATE_IDENTIFIER);
    }

    public boolean isArchived() {
        return archived != null && archived;
    }

    /**
     * This is not the negation of isArchived: when archived is null, both methods return false.
     */
    public boolean isNotArchived() {
        return archived != null && !archived;
    }
}
