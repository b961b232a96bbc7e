/*
 * Gives typed access to an incident row under a LinearLayout root. The row holds an ImageView, two
 * unpaired TextViews for the incident id and name, and label/value TextView pairs for additional
 * details, child name, date, dob, first aid, nature of incident, parent notified, staff present
 * and time. The inflate overloads create the layout and call bind. bind resolves all twenty-one
 * children in a fixed order and stops at the first missing one with a NullPointerException naming
 * it. So a binding exists only when the layout holds every child, and its fields can be used
 * without null checks.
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

public final class ListItemIncidentBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView in the row; it is placed next to the additional details label/value pair.
   */
  @NonNull
  public final ImageView additionalDetailsImage;

  /**
   * Each label TextView here has a matching value TextView right after it, and the constructor and
   * bind keep that pairing and order.
   */
  @NonNull
  public final TextView additionalDetailsLabelTv;

  @NonNull
  public final TextView additionalDetailsValueTv;

  @NonNull
  public final TextView childNameLabelTv;

  @NonNull
  public final TextView childNameValueTv;

  @NonNull
  public final TextView dateLabelTv;

  @NonNull
  public final TextView dateValueTv;

  @NonNull
  public final TextView dobLabelTv;

  @NonNull
  public final TextView dobValueTv;

  @NonNull
  public final TextView firstAidLabelTv;

  @NonNull
  public final TextView firstAidValueTv;

  /**
   * incidentIdTv and incidentNameTv are the only text fields without a label partner.
   */
  @NonNull
  public final TextView incidentIdTv;

  @NonNull
  public final TextView incidentNameTv;

  @NonNull
  public final TextView natureOfIncidentLabelTv;

  @NonNull
  public final TextView natureOfIncidentValueTv;

  @NonNull
  public final TextView parentNotifiedLabelTv;

  @NonNull
  public final TextView parentNotifiedValueTv;

  @NonNull
  public final TextView staffPresentLabelTv;

  @NonNull
  public final TextView staffPresentValueTv;

  @NonNull
  public final TextView timeLabelTv;

  @NonNull
  public final TextView timeValueTv;

  /**
   * Private, so bind is the only way to build an instance, and it passes a non-null view for each
   * parameter.
   */
  private ListItemIncidentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView additionalDetailsImage, @NonNull TextView additionalDetailsLabelTv,
      @NonNull TextView additionalDetailsValueTv, @NonNull TextView childNameLabelTv,
      @NonNull TextView childNameValueTv, @NonNull TextView dateLabelTv,
      @NonNull TextView dateValueTv, @NonNull TextView dobLabelTv, @NonNull TextView dobValueTv,
      @NonNull TextView firstAidLabelTv, @NonNull TextView firstAidValueTv,
      @NonNull TextView incidentIdTv, @NonNull TextView incidentNameTv,
      @NonNull TextView natureOfIncidentLabelTv, @NonNull TextView natureOfIncidentValueTv,
      @NonNull TextView parentNotifiedLabelTv, @NonNull TextView parentNotifiedValueTv,
      @NonNull TextView staffPresentLabelTv, @NonNull TextView staffPresentValueTv,
      @NonNull TextView timeLabelTv, @NonNull TextView timeValueTv) {
    this.rootView = rootView;
    this.additionalDetailsImage = additionalDetailsImage;
    this.additionalDetailsLabelTv = additionalDetailsLabelTv;
    this.additionalDetailsValueTv = additionalDetailsValueTv;
    this.childNameLabelTv = childNameLabelTv;
    this.childNameValueTv = childNameValueTv;
    this.dateLabelTv = dateLabelTv;
    this.dateValueTv = dateValueTv;
    this.dobLabelTv = dobLabelTv;
    this.dobValueTv = dobValueTv;
    this.firstAidLabelTv = firstAidLabelTv;
    this.firstAidValueTv = firstAidValueTv;
    this.incidentIdTv = incidentIdTv;
    this.incidentNameTv = incidentNameTv;
    this.natureOfIncidentLabelTv = natureOfIncidentLabelTv;
    this.natureOfIncidentValueTv = natureOfIncidentValueTv;
    this.parentNotifiedLabelTv = parentNotifiedLabelTv;
    this.parentNotifiedValueTv = parentNotifiedValueTv;
    this.staffPresentLabelTv = staffPresentLabelTv;
    this.staffPresentValueTv = staffPresentValueTv;
    this.timeLabelTv = timeLabelTv;
    this.timeValueTv = timeValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ListItemIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the row gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by addView below when asked. With attachToParent
    // true and a null parent, addView throws a NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.list_item_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIncidentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each of the twenty-one lookups share one failure path: a null result
    // breaks out to the code after the block instead of building the binding. The id variable is
    // declared outside the block so that its last value is still readable there.
    missingId: {
      id = R.id.additional_details_image;
      ImageView additionalDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsImage == null) {
        break missingId;
      }

      id = R.id.additional_details_label_tv;
      TextView additionalDetailsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsLabelTv == null) {
        break missingId;
      }

      id = R.id.additional_details_value_tv;
      TextView additionalDetailsValueTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsValueTv == null) {
        break missingId;
      }

      id = R.id.child_name_label_tv;
      TextView childNameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (childNameLabelTv == null) {
        break missingId;
      }

      id = R.id.child_name_value_tv;
      TextView childNameValueTv = ViewBindings.findChildViewById(rootView, id);
      if (childNameValueTv == null) {
        break missingId;
      }

      id = R.id.date_label_tv;
      TextView dateLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (dateLabelTv == null) {
        break missingId;
      }

      id = R.id.date_value_tv;
      TextView dateValueTv = ViewBindings.findChildViewById(rootView, id);
      if (dateValueTv == null) {
        break missingId;
      }

      id = R.id.dob_label_tv;
      TextView dobLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (dobLabelTv == null) {
        break missingId;
      }

      // Worked case: if the layout lacks dob_value_tv, the nine lookups up to dob_label_tv
      // succeed. id is then set to R.id.dob_value_tv, the lookup returns null and control breaks
      // out. The exception message then ends with id/dob_value_tv, and the remaining twelve views
      // are never searched.
      id = R.id.dob_value_tv;
      TextView dobValueTv = ViewBindings.findChildViewById(rootView, id);
      if (dobValueTv == null) {
        break missingId;
      }

      id = R.id.first_aid_label_tv;
      TextView firstAidLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (firstAidLabelTv == null) {
        break missingId;
      }

      id = R.id.first_aid_value_tv;
      TextView firstAidValueTv = ViewBindings.findChildViewById(rootView, id);
      if (firstAidValueTv == null) {
        break missingId;
      }

      id = R.id.incident_id_tv;
      TextView incidentIdTv = ViewBindings.findChildViewById(rootView, id);
      if (incidentIdTv == null) {
        break missingId;
      }

      id = R.id.incident_name_tv;
      TextView incidentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (incidentNameTv == null) {
        break missingId;
      }

      id = R.id.nature_of_incident_label_tv;
      TextView natureOfIncidentLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (natureOfIncidentLabelTv == null) {
        break missingId;
      }

      id = R.id.nature_of_incident_value_tv;
      TextView natureOfIncidentValueTv = ViewBindings.findChildViewById(rootView, id);
      if (natureOfIncidentValueTv == null) {
        break missingId;
      }

      id = R.id.parent_notified_label_tv;
      TextView parentNotifiedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (parentNotifiedLabelTv == null) {
        break missingId;
      }

      id = R.id.parent_notified_value_tv;
      TextView parentNotifiedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (parentNotifiedValueTv == null) {
        break missingId;
      }

      id = R.id.staff_present_label_tv;
      TextView staffPresentLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLabelTv == null) {
        break missingId;
      }

      id = R.id.staff_present_value_tv;
      TextView staffPresentValueTv = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentValueTv == null) {
        break missingId;
      }

      id = R.id.time_label_tv;
      TextView timeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelTv == null) {
        break missingId;
      }

      id = R.id.time_value_tv;
      TextView timeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (timeValueTv == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout is done only here, after every child was found. So a
      // layout whose root is another type fails with ClassCastException only when all its children
      // are present.
      return new ListItemIncidentBinding((LinearLayout) rootView, additionalDetailsImage,
          additionalDetailsLabelTv, additionalDetailsValueTv, childNameLabelTv, childNameValueTv,
          dateLabelTv, dateValueTv, dobLabelTv, dobValueTv, firstAidLabelTv, firstAidValueTv,
          incidentIdTv, incidentNameTv, natureOfIncidentLabelTv, natureOfIncidentValueTv,
          parentNotifiedLabelTv, parentNotifiedValueTv, staffPresentLabelTv, staffPresentValueTv,
          timeLabelTv, timeValueTv);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
