package com.zalvevel.screens.kiosk;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Teacher;

public class KioskConfirmByPinActivity$$ExtraInjector {
  /**
   * Both extras are optional; an absent one leaves its field null.
   */
  public static void inject(Dart.Finder finder, KioskConfirmByPinActivity target, Object source) {
    Object object = finder.getExtra(source, "keyKid");
    if (object != null) {
      target.kid = (Kid) object;
    }
    object = finder.getExtra(source, "keyTeacher");
    if (object != null) {
      target.teacher = (Teacher) object;
    }
  }
}
