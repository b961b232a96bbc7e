/*
 * Wraps the R.layout.screen_incident_report tree and holds a RecyclerView and a TextView found
 * inside it. inflate builds the tree and calls bind, which looks up both ids and either constructs
 * the object or throws an exception that names the missing id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

// Java Binding
public final class ScreenIncidentReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView incidentsRv;

  @NonNull
  public final TextView signIncidentBtn;

  private ScreenIncidentReportBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView incidentsRv, @NonNull TextView signIncidentBtn) {
    this.rootView = rootView;
    this.incidentsRv = incidentsRv;
    this.signIncidentBtn = signIncidentBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenIncidentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because there is no parent to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenIncidentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; attaching is handled below.
    View root = inflater.inflate(R.layout.screen_incident_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenIncidentReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break skips the return and hands the failed id to the throw.
    missingId: {
      id = R.id.incidents_rv;
      RecyclerView incidentsRv = ViewBindings.findChildViewById(rootView, id);
      if (incidentsRv == null) {
        break missingId;
      }

      id = R.id.sign_incident_btn;
      TextView signIncidentBtn = ViewBindings.findChildViewById(rootView, id);
      if (signIncidentBtn == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a FrameLayout for the cast.
      return new ScreenIncidentReportBinding((FrameLayout) rootView, incidentsRv, signIncidentBtn);
    }
    // Example: if incidents_rv is absent, the search stops there, sign_incident_btn is never
    // looked up, and the message names incidents_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
