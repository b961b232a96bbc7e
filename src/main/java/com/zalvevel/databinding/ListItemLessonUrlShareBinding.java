/*
 * Binds a URL-share row, rooted in a RelativeLayout, to its check box, its name EditText and its
 * URL TextView. inflate loads the row layout and hands the root to bind. bind fetches the three
 * children by id in a fixed order and builds the binding from them, or throws a
 * NullPointerException carrying the resource name of the first one not found. The root is cast
 * rather than searched, so it must itself be a RelativeLayout.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemLessonUrlShareBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox listItemUrlShareCheckBox;

  @NonNull
  public final EditText listItemUrlShareNameEt;

  @NonNull
  public final TextView listItemUrlShareUrlTv;

  private ListItemLessonUrlShareBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox listItemUrlShareCheckBox, @NonNull EditText listItemUrlShareNameEt,
      @NonNull TextView listItemUrlShareUrlTv) {
    this.rootView = rootView;
    this.listItemUrlShareCheckBox = listItemUrlShareCheckBox;
    this.listItemUrlShareNameEt = listItemUrlShareNameEt;
    this.listItemUrlShareUrlTv = listItemUrlShareUrlTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLessonUrlShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLessonUrlShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The check below attaches only on request,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_lesson_url_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLessonUrlShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // With the check box and name field present but no URL view, the block is left with id set to
    // R.id.list_item_url_share_url_tv, and the message names that id.
    missingId: {
      id = R.id.list_item_url_share_check_box;
      CheckBox listItemUrlShareCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (listItemUrlShareCheckBox == null) {
        break missingId;
      }

      id = R.id.list_item_url_share_name_et;
      EditText listItemUrlShareNameEt = ViewBindings.findChildViewById(rootView, id);
      if (listItemUrlShareNameEt == null) {
        break missingId;
      }

      id = R.id.list_item_url_share_url_tv;
      TextView listItemUrlShareUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemUrlShareUrlTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is of any other layout type.
      return new ListItemLessonUrlShareBinding((RelativeLayout) rootView, listItemUrlShareCheckBox,
          listItemUrlShareNameEt, listItemUrlShareUrlTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
