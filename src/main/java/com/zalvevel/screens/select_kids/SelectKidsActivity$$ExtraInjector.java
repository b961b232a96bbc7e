/*
 * Copies the intent extras of a SelectKidsActivity into its annotated fields through the given
 * finder, reading each key once in a fixed order. The six mode flags are required: each is looked
 * up, checked for null, then unboxed into its boolean field. The DailyActivity extra is optional
 * and is assigned only when present. It has to run before the activity reads any of these fields,
 * such as in setUpViews.
 */
package com.zalvevel.screens.select_kids;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.DailyActivity;

public class SelectKidsActivity$$ExtraInjector {
  /**
   * Stops at the first missing required key, so fields read before it are already set while later
   * ones keep their defaults.
   */
  public static void inject(Dart.Finder finder, SelectKidsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyForNap");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyForNap' for field 'isForNapActivity' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast unboxes a Boolean, so an extra stored under this key with another type throws
    // ClassCastException.
    target.isForNapActivity = (boolean) object;
    object = finder.getExtra(source, "keyForMeal");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyForMeal' for field 'isForMealActivity' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isForMealActivity = (boolean) object;
    object = finder.getExtra(source, "keyForNameToFace");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyForNameToFace' for field 'isForNameToFaceActivity' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isForNameToFaceActivity = (boolean) object;
    object = finder.getExtra(source, "keyForBilling");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyForBilling' for field 'isForBillingActivity' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isForBillingActivity = (boolean) object;
    object = finder.getExtra(source, "keyForDaEdit");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyForDaEdit' for field 'isForDaEdit' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isForDaEdit = (boolean) object;
    object = finder.getExtra(source, "keyForDaDelete");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyForDaDelete' for field 'isForDaDelete' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isForDaDelete = (boolean) object;
    // When the key is absent the field is left as it was, which is null on a new activity.
    object = finder.getExtra(source, "keyForActivity");
    if (object != null) {
      target.dailyActivity = (DailyActivity) object;
    }
  }
}
