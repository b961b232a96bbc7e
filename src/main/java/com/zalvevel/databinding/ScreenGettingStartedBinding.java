/*
 * Keeps final references to six views inside the R.layout.screen_getting_started tree, five of
 * them FrameLayouts and one a CardView. Both inflate overloads produce the tree and pass its root
 * to bind. bind checks the ids in declaration order and builds the object only if every view is
 * found. Otherwise it throws an exception that names the first absent id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

// Java Binding
public final class ScreenGettingStartedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addKidBtn;

  @NonNull
  public final FrameLayout addSectionBtn;

  @NonNull
  public final FrameLayout inviteParentsBtn;

  /**
   * The only reference typed as CardView; the lookup in bind casts to this type, so a different
   * view class at that id would fail there.
   */
  @NonNull
  public final CardView inviteParentsLayout;

  @NonNull
  public final FrameLayout postActivitiesBtn;

  @NonNull
  public final FrameLayout sisoKidBtn;

  /**
   * Private, so every instance is created by bind after all six lookups have succeeded.
   */
  private ScreenGettingStartedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addKidBtn, @NonNull FrameLayout addSectionBtn,
      @NonNull FrameLayout inviteParentsBtn, @NonNull CardView inviteParentsLayout,
      @NonNull FrameLayout postActivitiesBtn, @NonNull FrameLayout sisoKidBtn) {
    this.rootView = rootView;
    this.addKidBtn = addKidBtn;
    this.addSectionBtn = addSectionBtn;
    this.inviteParentsBtn = inviteParentsBtn;
    this.inviteParentsLayout = inviteParentsLayout;
    this.postActivitiesBtn = postActivitiesBtn;
    this.sisoKidBtn = sisoKidBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenGettingStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root's layout_ attributes are resolved against parent when one is given, even if
   * attachToParent is false.
   */
  @NonNull
  public static ScreenGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.screen_getting_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenGettingStartedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Leaving through break means at least one lookup returned null, and id identifies the first
    // such one.
    missingId: {
      id = R.id.add_kid_btn;
      FrameLayout addKidBtn = ViewBindings.findChildViewById(rootView, id);
      if (addKidBtn == null) {
        break missingId;
      }

      id = R.id.add_section_btn;
      FrameLayout addSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSectionBtn == null) {
        break missingId;
      }

      id = R.id.invite_parents_btn;
      FrameLayout inviteParentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentsBtn == null) {
        break missingId;
      }

      id = R.id.invite_parents_layout;
      CardView inviteParentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentsLayout == null) {
        break missingId;
      }

      id = R.id.post_activities_btn;
      FrameLayout postActivitiesBtn = ViewBindings.findChildViewById(rootView, id);
      if (postActivitiesBtn == null) {
        break missingId;
      }

      id = R.id.siso_kid_btn;
      FrameLayout sisoKidBtn = ViewBindings.findChildViewById(rootView, id);
      if (sisoKidBtn == null) {
        break missingId;
      }

      // The FrameLayout cast means this binding only fits a layout whose top element is a
      // FrameLayout.
      return new ScreenGettingStartedBinding((FrameLayout) rootView, addKidBtn, addSectionBtn,
          inviteParentsBtn, inviteParentsLayout, postActivitiesBtn, sisoKidBtn);
    }
    // Example: with add_kid_btn and add_section_btn present but invite_parents_btn absent, id
    // holds R.id.invite_parents_btn, and its resource name goes into the message; later ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
