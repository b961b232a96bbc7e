/*
 * Binds the fragment_meal_items_page layout, a FrameLayout root, to four child views:
 * addMealItemBtn, a ScrollView contentLayout, the FlowLayout mealItemsLayout and a progress bar.
 * Callers either inflate through one of the two overloads or pass an existing root to bind, which
 * resolves the four ids in order and throws on the first one missing.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.wefika.flowlayout.FlowLayout;

public final class FragmentMealItemsPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addMealItemBtn;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final FlowLayout mealItemsLayout;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentMealItemsPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addMealItemBtn, @NonNull ScrollView contentLayout,
      @NonNull FlowLayout mealItemsLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addMealItemBtn = addMealItemBtn;
    this.contentLayout = contentLayout;
    this.mealItemsLayout = mealItemsLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealItemsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealItemsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only for layout params here; attaching happens below, and it needs a
    // non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_meal_items_page, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealItemsPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes id first, so the throw after the block can name exactly the id
    // whose view was absent.
    missingId: {
      id = R.id.add_meal_item_btn;
      FrameLayout addMealItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMealItemBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // R.id.content_layout is a FrameLayout in the kids list and meal plans layouts; here the
      // assignment casts it to ScrollView, so a view of another type fails with
      // ClassCastException.
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.meal_items_layout;
      FlowLayout mealItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealItemsLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root cast also requires
      // the layout root to be a FrameLayout.
      return new FragmentMealItemsPageBinding((FrameLayout) rootView, addMealItemBtn, contentLayout,
          mealItemsLayout, progressBar);
    }
    // The int id is turned into its resource name, so the message names the missing view instead
    // of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
