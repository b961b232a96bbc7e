/*
 * Keeps final references to eight views in the R.layout.screen_help_pages tree, including three
 * held only as plain View. inflate produces the tree without letting the inflater attach it, then
 * passes the root to bind. bind resolves the ids in a fixed order. It returns a new instance only
 * when all are found, and otherwise throws an exception that names the first missing id. The root
 * must be a FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

// Java Binding
public final class ScreenHelpPagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout aboutBtn;

  /**
   * The one LinearLayout among the references, so the element at this id must be a LinearLayout or
   * a subclass of it.
   */
  @NonNull
  public final LinearLayout contactCustomerServiceBtn;

  /**
   * Typed as View, so any view class at this id satisfies the lookup in bind; the same holds for
   * the other two View fields.
   */
  @NonNull
  public final View contactCustomerServiceDivider;

  @NonNull
  public final FrameLayout helpCenterBtn;

  @NonNull
  public final View helpCenterDivider;

  @NonNull
  public final TextView intercomCounterTv;

  @NonNull
  public final FrameLayout requestSupportBtn;

  @NonNull
  public final View requestSupportDivider;

  /**
   * Private, so every instance comes from bind, after each of the eight views has been found.
   */
  private ScreenHelpPagesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout aboutBtn,
      @NonNull LinearLayout contactCustomerServiceBtn,
      @NonNull View contactCustomerServiceDivider, @NonNull FrameLayout helpCenterBtn,
      @NonNull View helpCenterDivider, @NonNull TextView intercomCounterTv,
      @NonNull FrameLayout requestSupportBtn, @NonNull View requestSupportDivider) {
    this.rootView = rootView;
    this.aboutBtn = aboutBtn;
    this.contactCustomerServiceBtn = contactCustomerServiceBtn;
    this.contactCustomerServiceDivider = contactCustomerServiceDivider;
    this.helpCenterBtn = helpCenterBtn;
    this.helpCenterDivider = helpCenterDivider;
    this.intercomCounterTv = intercomCounterTv;
    this.requestSupportBtn = requestSupportBtn;
    this.requestSupportDivider = requestSupportDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHelpPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenHelpPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.screen_help_pages, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenHelpPagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break exits with id set to the failed lookup, and execution resumes at the resource-name
    // lookup below.
    missingId: {
      id = R.id.about_btn;
      FrameLayout aboutBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtn == null) {
        break missingId;
      }

      id = R.id.contact_customer_service_btn;
      LinearLayout contactCustomerServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerServiceBtn == null) {
        break missingId;
      }

      id = R.id.contact_customer_service_divider;
      // The result is assigned to View, so only a missing id, not a view of some other type, sends
      // control to the throw.
      View contactCustomerServiceDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerServiceDivider == null) {
        break missingId;
      }

      id = R.id.help_center_btn;
      FrameLayout helpCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterBtn == null) {
        break missingId;
      }

      id = R.id.help_center_divider;
      View helpCenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterDivider == null) {
        break missingId;
      }

      id = R.id.intercom_counter_tv;
      TextView intercomCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (intercomCounterTv == null) {
        break missingId;
      }

      id = R.id.request_support_btn;
      FrameLayout requestSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestSupportBtn == null) {
        break missingId;
      }

      id = R.id.request_support_divider;
      View requestSupportDivider = ViewBindings.findChildViewById(rootView, id);
      if (requestSupportDivider == null) {
        break missingId;
      }

      // All eight lookups passed; the cast to FrameLayout throws ClassCastException if the layout
      // root has another type.
      return new ScreenHelpPagesBinding((FrameLayout) rootView, aboutBtn, contactCustomerServiceBtn,
          contactCustomerServiceDivider, helpCenterBtn, helpCenterDivider, intercomCounterTv,
          requestSupportBtn, requestSupportDivider);
    }
    // Example: if intercom_counter_tv is absent, the five lookups before it succeed, id equals
    // R.id.intercom_counter_tv, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
