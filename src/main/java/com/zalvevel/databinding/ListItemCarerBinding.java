/*
 * Maps the list_item_carer layout onto typed fields: a LinearLayout root holding four TextViews
 * and one ImageView. The inflate overloads inflate the layout, attach it to the parent on request,
 * and pass the root to bind. bind resolves email, name, phone image, phone text and relation in
 * that order, and throws NullPointerException naming the first missing view. The root is held only
 * in the private rootView field and returned by getRoot().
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

public final class ListItemCarerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView relationTv;

  private ListItemCarerBinding(@NonNull LinearLayout rootView, @NonNull TextView emailTv,
      @NonNull TextView nameTv, @NonNull ImageView phoneImg, @NonNull TextView phoneTv,
      @NonNull TextView relationTv) {
    this.rootView = rootView;
    this.emailTv = emailTv;
    this.nameTv = nameTv;
    this.phoneImg = phoneImg;
    this.phoneTv = phoneTv;
    this.relationTv = relationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCarerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCarerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and addView runs only when attachToParent is true. This
    // keeps the single-argument overload, which passes a null parent and false, from attaching the
    // view anywhere.
    View root = inflater.inflate(R.layout.list_item_carer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCarerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search. If emailTv and nameTv are found but phone_img is not,
    // the break leaves id equal to R.id.phone_img, and phone_tv and relation_tv are never
    // searched.
    missingId: {
      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_img;
      ImageView phoneImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneImg == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.relation_tv;
      TextView relationTv = ViewBindings.findChildViewById(rootView, id);
      if (relationTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five children are found. A root of another type
      // throws ClassCastException at this point.
      return new ListItemCarerBinding((LinearLayout) rootView, emailTv, nameTv, phoneImg, phoneTv,
          relationTv);
    }
    // getResourceName turns the ID left by the break into its resource name, so the exception
    // names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
