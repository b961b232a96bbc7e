/*
 * Binds the daily-activity menu layout. inflate builds the view tree from
 * R.layout.fragment_menu_daily_activity and hands the root to bind, which looks up six TextView
 * options by id and wraps them, with the root, in an immutable holder. A caller can also skip
 * inflate and call bind on a root that is already inflated. bind fails fast with a
 * NullPointerException naming the first id it cannot find, so a holder is never built with a
 * missing view. The root also serves as the container field.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class FragmentMenuDailyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentMenuDailyActivityApprove;

  @NonNull
  public final TextView fragmentMenuDailyActivityBatchEdit;

  @NonNull
  public final TextView fragmentMenuDailyActivityBatchRemove;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout fragmentMenuDailyActivityContainer;

  @NonNull
  public final TextView fragmentMenuDailyActivityEdit;

  @NonNull
  public final TextView fragmentMenuDailyActivityRemove;

  @NonNull
  public final TextView fragmentMenuDailyActivityView;

  /**
   * Private, so instances come only from bind, which has already checked every child view for
   * null.
   */
  private FragmentMenuDailyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentMenuDailyActivityApprove,
      @NonNull TextView fragmentMenuDailyActivityBatchEdit,
      @NonNull TextView fragmentMenuDailyActivityBatchRemove,
      @NonNull LinearLayout fragmentMenuDailyActivityContainer,
      @NonNull TextView fragmentMenuDailyActivityEdit,
      @NonNull TextView fragmentMenuDailyActivityRemove,
      @NonNull TextView fragmentMenuDailyActivityView) {
    this.rootView = rootView;
    this.fragmentMenuDailyActivityApprove = fragmentMenuDailyActivityApprove;
    this.fragmentMenuDailyActivityBatchEdit = fragmentMenuDailyActivityBatchEdit;
    this.fragmentMenuDailyActivityBatchRemove = fragmentMenuDailyActivityBatchRemove;
    this.fragmentMenuDailyActivityContainer = fragmentMenuDailyActivityContainer;
    this.fragmentMenuDailyActivityEdit = fragmentMenuDailyActivityEdit;
    this.fragmentMenuDailyActivityRemove = fragmentMenuDailyActivityRemove;
    this.fragmentMenuDailyActivityView = fragmentMenuDailyActivityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to resolve
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuDailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent while the attach is left to the next step. attachToParent true needs a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_menu_daily_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuDailyActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup just failed.
    int id;
    missingId: {
      id = R.id.fragment_menu_daily_activity_approve;
      // Lookups run in a fixed order and stop at the first miss. If both batch_edit and edit are
      // absent, only batch_edit is reported.
      TextView fragmentMenuDailyActivityApprove = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuDailyActivityApprove == null) {
        break missingId;
      }

      id = R.id.fragment_menu_daily_activity_batch_edit;
      TextView fragmentMenuDailyActivityBatchEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuDailyActivityBatchEdit == null) {
        break missingId;
      }

      id = R.id.fragment_menu_daily_activity_batch_remove;
      TextView fragmentMenuDailyActivityBatchRemove = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuDailyActivityBatchRemove == null) {
        break missingId;
      }

      // The root is cast, not searched for. If bind is given a root that is not a LinearLayout,
      // this cast throws ClassCastException rather than the missing-view error.
      LinearLayout fragmentMenuDailyActivityContainer = (LinearLayout) rootView;

      id = R.id.fragment_menu_daily_activity_edit;
      TextView fragmentMenuDailyActivityEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuDailyActivityEdit == null) {
        break missingId;
      }

      id = R.id.fragment_menu_daily_activity_remove;
      TextView fragmentMenuDailyActivityRemove = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuDailyActivityRemove == null) {
        break missingId;
      }

      id = R.id.fragment_menu_daily_activity_view;
      TextView fragmentMenuDailyActivityView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuDailyActivityView == null) {
        break missingId;
      }

      return new FragmentMenuDailyActivityBinding((LinearLayout) rootView,
          fragmentMenuDailyActivityApprove, fragmentMenuDailyActivityBatchEdit,
          fragmentMenuDailyActivityBatchRemove, fragmentMenuDailyActivityContainer,
          fragmentMenuDailyActivityEdit, fragmentMenuDailyActivityRemove,
          fragmentMenuDailyActivityView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name, such as <package>:id/fragment_menu_daily_activity_edit, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
