/*
 * Copies the extras ConversationActivity needs from a source into its fields through the Dart
 * finder. A missing kid or office-chat flag throws IllegalStateException; a missing recipient
 * carer id is allowed.
 */
package com.zalvevel.screens.conversations.detail;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Kid;

public class ConversationActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final ConversationActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyKid");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyKid' for field 'kid' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kid = (Kid) object;
    object = finder.getExtra(source, "keyRecipientCarerId");
    // Because the recipient id is optional, a null extra skips the assignment and leaves the field
    // unchanged, which is null on a new activity.
    if (object != null) {
      target.recipientCarerId = (String) object;
    }
    object = finder.getExtra(source, "keyIsOfficeChat");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyIsOfficeChat' for field 'isOfficeChat' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isOfficeChat = (Boolean) object;
  }
}
