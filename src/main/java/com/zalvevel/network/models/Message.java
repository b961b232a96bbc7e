/*
 * Describes one message as Gson decodes it from JSON, with its sender, linked kids and teachers,
 * and attachments; Lombok generates accessors, equals and hashCode. Holder unwraps a single
 * message sent under a "message" key, and List adds a page of messages to the paging fields of
 * PaginalResponse.
 */
package com.zalvevel.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@EqualsAndHashCode
public class Message implements Serializable {

    public static final String TYPE_ALERT = "alert";
    public static final String THREAD_INBOX = "inbox";

    public static final String CHANNEL_OFFICE = "parent_admin_com";
    /**
     * CHANNEL_CLASSROOM and TYPE_GENERAL hold the same string, so checking a value against one
     * also matches the other.
     */
    public static final String CHANNEL_CLASSROOM = "general";
    public static final String TYPE_GENERAL = "general";

    public static final String THREAD_SENT = "sent";

    //@formatter:off
    @SerializedName("id") String id;
    @SerializedName("subject") String subject;
    @SerializedName("message") String message;
    @SerializedName("message_type") String messageType;
    @SerializedName("thread") String thread;
    @SerializedName("posted_at") Date postedAt;

    @SerializedName("attachments") Object[] attachments;
    @SerializedName("kids") ArrayList<Kid> kids;
    @SerializedName("teachers") ArrayList<Teacher> teachers;
    @SerializedName("sender") Sender sender;

    /**
     * These two fields carry no SerializedName, so Gson reads them under their own field names.
     */
    Date created_at;
    Boolean staff_only;
    //@formatter:on

    @Data
    public static class Holder {
        @SerializedName("message") Message message;
    }

    @Data
    public static class Sender implements Serializable {
        //@formatter:off
        @SerializedName("id") String id;
        @SerializedName("name") String name;
        @SerializedName("profile_pic_url") String profilePicUrl;
        //@formatter:on
    }

    @Data
    public static class List extends PaginalResponse implements Serializable {
        @SerializedName("messages") ArrayList<Message> messages;
    }
}
