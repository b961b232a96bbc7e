/*
 * Binds a document list item, a LinearLayout root with a download image, a status text view and a
 * title text view, to typed fields. Both inflate overloads end in bind, which resolves the three
 * children by id in a fixed order. The first one not found stops binding with a
 * NullPointerException naming that resource, so a returned binding always holds all three views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.TightTextView;

public final class ListItemDocumentBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type instead of a FrameLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final TightTextView statusTv;

  @NonNull
  public final TextView titleTv;

  private ListItemDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView downloadBtn,
      @NonNull TightTextView statusTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the view passed to bind; addView is
    // called afterwards only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order is download_btn, status_tv, title_tv; when several are absent, only the
    // earliest one in that order is named in the exception.
    missingId: {
      id = R.id.download_btn;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TightTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a root of another type
      // throws ClassCastException at this point.
      return new ListItemDocumentBinding((LinearLayout) rootView, downloadBtn, statusTv, titleTv);
    }
    // Reached only by a break; getResourceName maps the int id recorded for the failed lookup back
    // to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
