/*
 * Holds the three views of the sign-in/out-by-name dialog: a title TextView and a name EditText
 * inside its TextInputLayout. Callers inflate, or pass an existing view to bind; bind must find
 * all three IDs or it throws, so every field of a returned binding is non-null.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.R;

/**
 * Binds dialog_siso_by_name: the title and the name EditText with its TextInputLayout under a
 * LinearLayout root.
 */
public final class DialogSisoByNameBinding implements ViewBinding {
  /**
   * The root is kept private and handed out through getRoot, typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextView titleTv;

  private DialogSisoByNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nameEt,
      @NonNull TextInputLayout nameTil,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.nameEt = nameEt;
    this.nameTil = nameTil;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSisoByNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSisoByNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to size the root. Attachment is left to addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_siso_by_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSisoByNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // IDs are checked as name_et, name_til, title_tv, and the first one missing stops the
      // search. For example, with name_til and title_tv both absent, the message names name_til.
      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This is the only path that builds a binding, reached only after all three lookups succeed.
      return new DialogSisoByNameBinding((LinearLayout) rootView, nameEt, nameTil, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
