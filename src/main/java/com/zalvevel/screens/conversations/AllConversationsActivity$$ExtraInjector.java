/*
 * Fills AllConversationsActivity from its launch extras: the conversation holder under
 * "keyConversations" and the office-chat flag under "keyIsOfficeChat". Both are required, and a
 * missing one throws IllegalStateException.
 */
package com.zalvevel.screens.conversations;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.ConversationMessage;

public class AllConversationsActivity$$ExtraInjector
{
  public static void inject(Dart.Finder finder, AllConversationsActivity target, Object source)
  {
    Object object;

    object = finder.getExtra(source, "keyConversations");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyConversations' for field 'initialConversations' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.initialConversations  = (ConversationMessage.MultipleHolder) object;
    // The flag is stored boxed, and the null check below keeps it non-null once assigned.
    object = finder.getExtra(source, "keyIsOfficeChat");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyIsOfficeChat' for field 'isOfficeChat' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isOfficeChat  = (Boolean) object;
  }
}
