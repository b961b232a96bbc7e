/*
 * Gives typed access to the content and label text views of the view_labeled_kiosk_code layout.
 * inflate adds the layout's views straight into a caller-supplied parent and then passes that
 * parent to bind, so the parent becomes the root. bind can also be called directly on any view
 * that already holds both children. bind either returns an object with every field filled in or
 * throws, so a constructed instance never holds a null view.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewLabeledKioskCodeBinding implements ViewBinding {
  /**
   * The view the children were looked up under; after inflate this is the caller's parent, not a
   * freshly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewLabeledKioskCodeContentTv;

  @NonNull
  public final TextView viewLabeledKioskCodeLabelTv;

  private ViewLabeledKioskCodeBinding(@NonNull View rootView,
      @NonNull TextView viewLabeledKioskCodeContentTv,
      @NonNull TextView viewLabeledKioskCodeLabelTv) {
    this.rootView = rootView;
    this.viewLabeledKioskCodeContentTv = viewLabeledKioskCodeContentTv;
    this.viewLabeledKioskCodeLabelTv = viewLabeledKioskCodeLabelTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabeledKioskCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so that a null parent fails here with the message "parent" instead of inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why bind is run on parent instead of on a separate returned view.
    inflater.inflate(R.layout.view_labeled_kiosk_code, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledKioskCodeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first absent view. For
    // example, if the content view is found but the label view is not, the exception names
    // view_labeled_kiosk_code_label_tv.
    int id;
    missingId: {
      id = R.id.view_labeled_kiosk_code_content_tv;
      TextView viewLabeledKioskCodeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledKioskCodeContentTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_kiosk_code_label_tv;
      TextView viewLabeledKioskCodeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledKioskCodeLabelTv == null) {
        break missingId;
      }

      return new ViewLabeledKioskCodeBinding(rootView, viewLabeledKioskCodeContentTv,
          viewLabeledKioskCodeLabelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
