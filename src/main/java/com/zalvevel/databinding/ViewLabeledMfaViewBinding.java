/*
 * Gives typed access to a delete image, a label text view, a prompt text view and a tooltip image
 * of the view_labeled_mfa_view layout. inflate adds the layout's views into a required parent and
 * then binds that parent as the root. bind resolves the four IDs in order and throws on the first
 * one absent. Callers therefore either get every view or an exception.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewLabeledMfaViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView deleteBtn;

  /**
   * The IDs here are short and unprefixed (label_tv, prompt_tv), so bind takes the first match it
   * finds under the root if another view nested there reuses them.
   */
  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final ImageView tooltipImg;

  private ViewLabeledMfaViewBinding(@NonNull View rootView, @NonNull ImageView deleteBtn,
      @NonNull TextView labelTv, @NonNull TextView promptTv, @NonNull ImageView tooltipImg) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.labelTv = labelTv;
    this.promptTv = promptTv;
    this.tooltipImg = tooltipImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabeledMfaViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws at once with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views go straight into parent, so parent, not a new view, is what bind and
    // getRoot work with.
    inflater.inflate(R.layout.view_labeled_mfa_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledMfaViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. If deleteBtn is found but label_tv is not, the break
    // leaves it at R.id.label_tv and the error names label_tv.
    int id;
    missingId: {
      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.tooltip_img;
      ImageView tooltipImg = ViewBindings.findChildViewById(rootView, id);
      if (tooltipImg == null) {
        break missingId;
      }

      return new ViewLabeledMfaViewBinding(rootView, deleteBtn, labelTv, promptTv, tooltipImg);
    }
    // Reached only by a break. The resource name makes the failure message identify which of the
    // four views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
