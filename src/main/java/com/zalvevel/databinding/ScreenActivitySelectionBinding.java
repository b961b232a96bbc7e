/*
 * Binds the screen_activity_selection layout. inflate builds the view tree and passes its root to
 * bind, which resolves seven required child ids into final fields and returns the binding. bind
 * can also be called on a tree inflated elsewhere, as long as it contains all seven ids and its
 * root is a FrameLayout. Any missing id stops the lookups and raises an exception naming that id,
 * so callers never see a partly filled binding.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenActivitySelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout infoLayoutCloseBtn;

  @NonNull
  public final LinearLayout lessonsBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView upcomingDasBadgeTv;

  @NonNull
  public final FrameLayout upcomingDasBtn;

  private ScreenActivitySelectionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout infoLayoutCloseBtn, @NonNull LinearLayout lessonsBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView upcomingDasBadgeTv,
      @NonNull FrameLayout upcomingDasBtn) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.infoLayoutCloseBtn = infoLayoutCloseBtn;
    this.lessonsBtn = lessonsBtn;
    this.recyclerView = recyclerView;
    this.upcomingDasBadgeTv = upcomingDasBadgeTv;
    this.upcomingDasBtn = upcomingDasBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenActivitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root; attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.screen_activity_selection, parent, false);
    // A true flag with a null parent fails at addView, so pass a container whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenActivitySelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: content_layout, info_layout, info_layout_close_btn, lessons_btn,
    // recycler_view, upcoming_das_badge_tv, upcoming_das_btn; the first null breaks out with id
    // still set to that entry.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_layout_close_btn;
      FrameLayout infoLayoutCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutCloseBtn == null) {
        break missingId;
      }

      id = R.id.lessons_btn;
      LinearLayout lessonsBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessonsBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Typed as a plain RecyclerView, unlike the screens that use EmptyRecyclerView under the
      // same recycler_view id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upcoming_das_badge_tv;
      TextView upcomingDasBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (upcomingDasBadgeTv == null) {
        break missingId;
      }

      id = R.id.upcoming_das_btn;
      FrameLayout upcomingDasBtn = ViewBindings.findChildViewById(rootView, id);
      if (upcomingDasBtn == null) {
        break missingId;
      }

      return new ScreenActivitySelectionBinding((FrameLayout) rootView, contentLayout, infoLayout,
          infoLayoutCloseBtn, lessonsBtn, recyclerView, upcomingDasBadgeTv, upcomingDasBtn);
    }
    // Turns the failed numeric id into its resource name, e.g. package:id/lessons_btn when the
    // first three lookups succeed and the fourth does not, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
