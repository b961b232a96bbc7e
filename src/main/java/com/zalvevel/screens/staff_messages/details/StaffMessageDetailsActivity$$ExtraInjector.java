/*
 * Copies the three extras stored by StaffMessageDetailsActivity.getIntent into the activity's
 * package-private fields, reading each from the source through the Dart finder. Every extra is
 * required. A missing one throws IllegalStateException before the next key is read, so fields read
 * earlier stay set.
 */
package com.zalvevel.screens.staff_messages.details;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.ConversationMessage;

public class StaffMessageDetailsActivity$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final StaffMessageDetailsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "key_message");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'key_message' for field 'message' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.message = (ConversationMessage) object;
    object = finder.getExtra(source, "key_is_inbox");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'key_is_inbox' for field 'isInbox' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The null check above lets the cast Boolean unbox into the primitive boolean field.
    target.isInbox = (Boolean) object;
    object = finder.getExtra(source, "key_can_reply");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'key_can_reply' for field 'canReply' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.canReply = (Boolean) object;
  }
}
