/*
 * Carries one boolean selection flag through Android view state saving, on top of the parent
 * view's saved state. The public-facing constructor is used when saving, and CREATOR rebuilds the
 * object from a Parcel. Reads must follow the same order as writeToParcel: the parent state first,
 * then one byte.
 */
package com.zalvevel.custom_widgets.labeled;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class NapTimeSavedState extends View.BaseSavedState {

  private final boolean isSelected;

  NapTimeSavedState(Parcelable superState, boolean isSelected) {
    super(superState);
    this.isSelected = isSelected;
  }

  private NapTimeSavedState(Parcel in) {
    super(in);
    // Any nonzero byte reads as true, which matches the 1 or 0 byte written in writeToParcel.
    isSelected = in.readByte() != 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The flag is stored as a single byte: 1 when selected, 0 otherwise.
    dest.writeByte((byte) (isSelected ? 1 : 0));
  }

  public static final Parcelable.Creator<NapTimeSavedState> CREATOR =
      new Parcelable.Creator<NapTimeSavedState>() {

        @Override
        public NapTimeSavedState createFromParcel(Parcel source) {
          return new NapTimeSavedState(source);
        }

        @Override
        public NapTimeSavedState[] newArray(int size) {
          return new NapTimeSavedState[size];
        }
      };

  public boolean isSelected() {
    return isSelected;
  }
}
