/*
 * Copies the required "keyKids" extra into the activity's selectedKids field, and throws
 * IllegalStateException when the extra is absent, so the screen cannot start without its kids
 * list.
 */
package com.zalvevel.screens.conversations.compose;

import com.f2prateek.dart.Dart;

public class ComposeMessageActivity$$ExtraInjector {

  public static void inject(Dart.Finder finder, final com.zalvevel.screens.conversations.compose.ComposeMessageActivity target, Object source) {
    Object object;

    object = finder.getExtra(source, "keyKids");
    if (null == object) {
      throw new IllegalStateException("Required extra with key 'keyKids' for field 'selectedKids' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.selectedKids = (java.util.ArrayList<com.zalvevel.network.models.Kid>) object;
  }
}
