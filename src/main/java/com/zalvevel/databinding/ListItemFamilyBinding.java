/*
 * Gives typed access to a family row made of a name TextView and a nested RecyclerView under a
 * LinearLayout root. Both inflate methods end in bind, which finds each child once, so later use
 * is a plain field read.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView familyNameTv;

  @NonNull
  public final RecyclerView kidsList;

  /**
   * Holds the same LinearLayout object as root, because bind passes one cast of rootView for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemFamilyBinding(@NonNull LinearLayout root, @NonNull TextView familyNameTv,
      @NonNull RecyclerView kidsList, @NonNull LinearLayout rootView) {
    this.root = root;
    this.familyNameTv = familyNameTv;
    this.kidsList = kidsList;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the parent's layout
    // params during inflation. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.list_item_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFamilyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the first
    // view that is absent. For example, if kids_list is missing, the message ends with its
    // resource name id/kids_list.
    missingId: {
      id = R.id.family_name_tv;
      TextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.kids_list;
      RecyclerView kidsList = ViewBindings.findChildViewById(rootView, id);
      if (kidsList == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;
      return new ListItemFamilyBinding((LinearLayout) rootView, familyNameTv, kidsList, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
