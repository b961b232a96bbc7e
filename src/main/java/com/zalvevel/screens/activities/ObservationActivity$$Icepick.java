/*
 * Saves and restores ObservationActivity's selectedStandards list through a Bundle under the key
 * "selectedStandards", and chains to the BaseEditActivity helper for the state that class
 * declares.
 */
package com.zalvevel.screens.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ObservationActivity$$Icepick<T extends ObservationActivity> extends BaseEditActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.zalvevel.screens.activities.ObservationActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so the call returns before the superclass
    // restore runs as well.
    if (state == null) return;
    target.selectedStandards = (ArrayList) H.getSerializable(state, "selectedStandards");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Saving runs the superclass first and then this field, while restore reads this field first
    // and then calls super, so keys never collide and every field round-trips.
    super.save(target, state);
    H.putSerializable(state, "selectedStandards", target.selectedStandards);
  }
}
