/*
 * Binds the screen_add_kid layout, exposing its add button, recycler view, rooms spinner and
 * search field as final fields. inflate builds the tree and hands the root to bind. bind resolves
 * add_kid_btn, recycler_view, rooms_spinner and search_et in that order and returns only when all
 * four are present.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledSpinnerWithButton;

public final class ScreenAddKidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addKidBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LabeledSpinnerWithButton roomsSpinner;

  @NonNull
  public final EditText searchEt;

  /**
   * Only bind calls this private constructor, after its null checks, so no field is ever null.
   */
  private ScreenAddKidBinding(@NonNull FrameLayout rootView, @NonNull TextView addKidBtn,
      @NonNull RecyclerView recyclerView, @NonNull LabeledSpinnerWithButton roomsSpinner,
      @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.addKidBtn = addKidBtn;
    this.recyclerView = recyclerView;
    this.roomsSpinner = roomsSpinner;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenAddKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAddKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters, while
    // attaching stays under the flag's control.
    View root = inflater.inflate(R.layout.screen_add_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAddKidBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing id, control jumps past the return to the error lines with id still
    // holding that id; for example, a layout lacking search_et passes three checks and reports
    // search_et.
    missingId: {
      id = R.id.add_kid_btn;
      TextView addKidBtn = ViewBindings.findChildViewById(rootView, id);
      if (addKidBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rooms_spinner;
      LabeledSpinnerWithButton roomsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roomsSpinner == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      return new ScreenAddKidBinding((FrameLayout) rootView, addKidBtn, recyclerView, roomsSpinner,
          searchEt);
    }
    // getResourceName maps the numeric id back to its textual name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
