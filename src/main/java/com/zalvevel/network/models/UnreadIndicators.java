/*
 * Holds three nullable unread flags from the server. Each has* method reads a null flag as false,
 * so callers always get a plain boolean.
 */
package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

/**
 * Unread flags of the messaging channels: classroom, front office and drop-off notes.
 */
@Data
public class UnreadIndicators implements Serializable {
    Boolean unread_messages;
    Boolean unread_parent_admin_messages;
    Boolean unread_drop_off_notes;

    public boolean hasUnreadMessages() {
        // Null and false both give false; only an explicit true counts as unread.
        return unread_messages != null && unread_messages;
    }

    public boolean hasUnreadAdminMessages() {
        return unread_parent_admin_messages != null && unread_parent_admin_messages;
    }

    public boolean hasUnreadDropOffNotes() {
        return unread_drop_off_notes != null && unread_drop_off_notes;
    }
}
