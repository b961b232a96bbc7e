/*
 * Wraps the dialog_kid_details layout: a LinearLayout root holding a carers LinearLayout, a kid
 * avatar ImageView, a name TextView, a ProgressBar and a section TextView. inflate builds the tree
 * and bind resolves all five children by ID, throwing on the first missing one. So a returned
 * binding never has a null view field.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class DialogKidDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carersLayout;

  @NonNull
  public final ImageView kidAvatarImg;

  @NonNull
  public final TextView kidNameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sectionTv;

  /**
   * The constructor is private, so only bind creates instances, and only after confirming that
   * each view exists.
   */
  private DialogKidDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carersLayout, @NonNull ImageView kidAvatarImg,
      @NonNull TextView kidNameTv, @NonNull ProgressBar progressBar, @NonNull TextView sectionTv) {
    this.rootView = rootView;
    this.carersLayout = carersLayout;
    this.kidAvatarImg = kidAvatarImg;
    this.kidNameTv = kidNameTv;
    this.progressBar = progressBar;
    this.sectionTv = sectionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKidDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKidDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false takes layout parameters from parent without attaching. The view is
    // attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_kid_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKidDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID to id first and then searches the children of rootView, so the
    // break leaves id on the first child not found.
    missingId: {
      id = R.id.carers_layout;
      LinearLayout carersLayout = ViewBindings.findChildViewById(rootView, id);
      if (carersLayout == null) {
        break missingId;
      }

      id = R.id.kid_avatar_img;
      ImageView kidAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (kidAvatarImg == null) {
        break missingId;
      }

      id = R.id.kid_name_tv;
      TextView kidNameTv = ViewBindings.findChildViewById(rootView, id);
      if (kidNameTv == null) {
        break missingId;
      }

      // The result is assigned to a ProgressBar, so a view with this ID but another type fails
      // with ClassCastException rather than breaking out.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.section_tv;
      TextView sectionTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root.
      return new DialogKidDetailsBinding((LinearLayout) rootView, carersLayout, kidAvatarImg,
          kidNameTv, progressBar, sectionTv);
    }
    // Example: if carers_layout and kid_avatar_img are found but kid_name_tv is absent, id is
    // R.id.kid_name_tv, the message names it, and the last two IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
