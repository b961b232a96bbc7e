package com.zalvevel.screens.calendar;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Section;

import java.util.ArrayList;

/** Injects intent extras into {@link PickSectionActivity}.
    <p><em>Relies on {@link Dart}. Make sure it is included</em> */
public class PickSectionActivity$$ExtraInjector {

  public static void inject(Dart.Finder finder, PickSectionActivity target, Object source) {
    Object extra;
    // Optional: absent means no preselection.
    extra = finder.getExtra(source, "keySelectedSections");
    if (extra != null) {
      target.selectedSections = (ArrayList<Section>) extra;
    }
  }

}
