/*
 * Copies the required "messages" extra from the source into the dialog's messages field. It throws
 * IllegalStateException when the finder returns null for that key.
 */
package com.zalvevel.screens.kiosk.siso;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.SisoMessage;

import java.util.ArrayList;

// Generated code from Dart. Do not modify!
public class SisoMessageDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, SisoMessageDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "messages");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'messages' for field 'messages' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Unchecked cast: a value of another type under this key fails here with ClassCastException,
    // not at the null check above.
    target.messages = (ArrayList<SisoMessage>) object;
  }
}
