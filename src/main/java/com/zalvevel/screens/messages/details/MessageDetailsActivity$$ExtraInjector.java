/*
 * Copies the required "message" extra from the source into MessageDetailsActivity.message. When
 * the extra is absent it throws IllegalStateException at once, so the field is never left null.
 */
package com.zalvevel.screens.messages.details;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Message;

public class MessageDetailsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final MessageDetailsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "message");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'message' for field 'message' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast assumes the extra holds a Message, which is what getIntent stores under the same
    // key.
    target.message = (Message) object;
  }
}
