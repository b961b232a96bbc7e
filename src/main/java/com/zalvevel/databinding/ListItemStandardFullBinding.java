/*
 * Builds and wraps the list_item_standard_full view tree, a CardView holding a dropdown image, a
 * measures LinearLayout, and name and short-name texts. inflate creates the views and always ends
 * in bind. bind finds the four children by ID and stores them in public final fields, failing on
 * the first one it cannot locate. getRoot returns the card for placement in a list.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemStandardFullBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dropdownBtn;

  /**
   * Container LinearLayout inside the card, found by its own ID, separate from the root.
   */
  @NonNull
  public final LinearLayout measuresLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView shortNameTv;

  private ListItemStandardFullBinding(@NonNull CardView rootView, @NonNull ImageView dropdownBtn,
      @NonNull LinearLayout measuresLayout, @NonNull TextView nameTv,
      @NonNull TextView shortNameTv) {
    this.rootView = rootView;
    this.dropdownBtn = dropdownBtn;
    this.measuresLayout = measuresLayout;
    this.nameTv = nameTv;
    this.shortNameTv = shortNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStandardFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStandardFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params and returns the
    // card itself. The explicit addView then requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_standard_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStandardFullBinding bind(@NonNull View rootView) {
    int id;
    // Each search first records its ID, so on any break id identifies the view that was absent.
    // Order: dropdown, measures layout, name, short name.
    missingId: {
      id = R.id.dropdown_btn;
      ImageView dropdownBtn = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBtn == null) {
        break missingId;
      }

      id = R.id.measures_layout;
      LinearLayout measuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (measuresLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.short_name_tv;
      TextView shortNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shortNameTv == null) {
        break missingId;
      }

      // The cast to CardView happens only after all lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new ListItemStandardFullBinding((CardView) rootView, dropdownBtn, measuresLayout,
          nameTv, shortNameTv);
    }
    // Converts the remembered ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
