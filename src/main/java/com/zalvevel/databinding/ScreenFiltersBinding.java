/*
 * Holds direct references to eight views inside the R.layout.screen_filters tree, so callers do
 * not have to look them up again. Both inflate overloads end in bind. bind resolves each id in a
 * fixed order, then either builds the object through the private constructor or throws an
 * exception that names the first id it could not find. The root of the tree must be a FrameLayout,
 * because bind casts it before construction.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

// Java Binding
public final class ScreenFiltersBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addNewSectionBtn;

  @NonNull
  public final LinearLayout sectionsLayout;

  @NonNull
  public final AppCompatCheckBox showSignedInCheck;

  @NonNull
  public final LinearLayout showSignedInLayout;

  @NonNull
  public final FrameLayout tagsHeader;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final HorizontalScrollView tagsLayoutHolder;

  @NonNull
  public final ImageView tagsMenuBtn;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument
   * exists in the tree.
   */
  private ScreenFiltersBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout addNewSectionBtn,
      @NonNull LinearLayout sectionsLayout, @NonNull AppCompatCheckBox showSignedInCheck,
      @NonNull LinearLayout showSignedInLayout, @NonNull FrameLayout tagsHeader,
      @NonNull LinearLayout tagsLayout, @NonNull HorizontalScrollView tagsLayoutHolder,
      @NonNull ImageView tagsMenuBtn) {
    this.rootView = rootView;
    this.addNewSectionBtn = addNewSectionBtn;
    this.sectionsLayout = sectionsLayout;
    this.showSignedInCheck = showSignedInCheck;
    this.showSignedInLayout = showSignedInLayout;
    this.tagsHeader = tagsHeader;
    this.tagsLayout = tagsLayout;
    this.tagsLayoutHolder = tagsLayoutHolder;
    this.tagsMenuBtn = tagsMenuBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes have no parent LayoutParams to build,
   * and nothing is attached.
   */
  @NonNull
  public static ScreenFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than the parent, which is the view bind needs; the parent still supplies LayoutParams
    // for that root.
    View root = inflater.inflate(R.layout.screen_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break leaves this block with id still holding the lookup that failed, so control skips the
    // return and reaches the throw.
    missingId: {
      id = R.id.add_new_section_btn;
      FrameLayout addNewSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewSectionBtn == null) {
        break missingId;
      }

      id = R.id.sections_layout;
      LinearLayout sectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionsLayout == null) {
        break missingId;
      }

      id = R.id.show_signed_in_check;
      AppCompatCheckBox showSignedInCheck = ViewBindings.findChildViewById(rootView, id);
      if (showSignedInCheck == null) {
        break missingId;
      }

      id = R.id.show_signed_in_layout;
      LinearLayout showSignedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (showSignedInLayout == null) {
        break missingId;
      }

      id = R.id.tags_header;
      FrameLayout tagsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tagsHeader == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tags_layout_holder;
      HorizontalScrollView tagsLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayoutHolder == null) {
        break missingId;
      }

      id = R.id.tags_menu_btn;
      ImageView tagsMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (tagsMenuBtn == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // bound root is not a FrameLayout.
      return new ScreenFiltersBinding((FrameLayout) rootView, addNewSectionBtn, sectionsLayout,
          showSignedInCheck, showSignedInLayout, tagsHeader, tagsLayout, tagsLayoutHolder,
          tagsMenuBtn);
    }
    // Example: if tags_header is absent, the four lookups before it succeed, id is left as
    // R.id.tags_header, and getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
