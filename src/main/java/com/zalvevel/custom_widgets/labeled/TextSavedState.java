/*
 * Carries one string through view state saving, alongside the parent view's saved state.
 * writeToParcel appends the string after the parent state, and the private Parcel constructor,
 * reached through CREATOR, reads it back in that same order.
 */
package com.zalvevel.custom_widgets.labeled;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class TextSavedState extends View.BaseSavedState {

  private final String text;

  TextSavedState(Parcelable superState, String text) {
    super(superState);
    this.text = text;
  }

  private TextSavedState(Parcel in) {
    super(in);
    // This must run after super(in) so the parent's fields are consumed first. A null text
    // round-trips as null.
    text = in.readString();
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);

    out.writeString(text);
  }

  public static final Parcelable.Creator<TextSavedState> CREATOR =
      new Parcelable.Creator<TextSavedState>() {

        @Override
        public TextSavedState createFromParcel(Parcel in) {
          return new TextSavedState(in);
        }

        @Override
        public TextSavedState[] newArray(int size) {
          return new TextSavedState[size];
        }
      };

  public String getText() {
    return text;
  }
}
