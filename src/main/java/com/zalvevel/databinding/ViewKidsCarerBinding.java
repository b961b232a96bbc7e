/*
 * Binds the view_kids_carer layout, whose root is cast to LinearLayout, to four typed children:
 * three ImageViews and one TextView. The inflate overloads inflate the layout and delegate to
 * bind. bind checks each child by id in turn, then either returns the filled instance or throws an
 * exception naming the first id it could not find.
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

public final class ViewKidsCarerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewKidsCarerAvatarImg;

  @NonNull
  public final ImageView viewKidsCarerCallBtn;

  @NonNull
  public final ImageView viewKidsCarerEmergencyContactImg;

  @NonNull
  public final TextView viewKidsCarerNameTv;

  private ViewKidsCarerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewKidsCarerAvatarImg, @NonNull ImageView viewKidsCarerCallBtn,
      @NonNull ImageView viewKidsCarerEmergencyContactImg, @NonNull TextView viewKidsCarerNameTv) {
    this.rootView = rootView;
    this.viewKidsCarerAvatarImg = viewKidsCarerAvatarImg;
    this.viewKidsCarerCallBtn = viewKidsCarerCallBtn;
    this.viewKidsCarerEmergencyContactImg = viewKidsCarerEmergencyContactImg;
    this.viewKidsCarerNameTv = viewKidsCarerNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKidsCarerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKidsCarerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false, so the inflater returns the layout's own root rather than parent,
    // and parent only shapes the root's layout params. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_kids_carer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKidsCarerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw below can name the one that failed.
    int id;
    // The order is avatar, call button, emergency contact image, then name. If only
    // view_kids_carer_name_tv were missing, three lookups would pass and the fourth would break
    // with id set to it.
    missingId: {
      id = R.id.view_kids_carer_avatar_img;
      ImageView viewKidsCarerAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (viewKidsCarerAvatarImg == null) {
        break missingId;
      }

      id = R.id.view_kids_carer_call_btn;
      ImageView viewKidsCarerCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewKidsCarerCallBtn == null) {
        break missingId;
      }

      id = R.id.view_kids_carer_emergency_contact_img;
      ImageView viewKidsCarerEmergencyContactImg = ViewBindings.findChildViewById(rootView, id);
      if (viewKidsCarerEmergencyContactImg == null) {
        break missingId;
      }

      id = R.id.view_kids_carer_name_tv;
      TextView viewKidsCarerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (viewKidsCarerNameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, even though all
      // four children were found.
      return new ViewKidsCarerBinding((LinearLayout) rootView, viewKidsCarerAvatarImg,
          viewKidsCarerCallBtn, viewKidsCarerEmergencyContactImg, viewKidsCarerNameTv);
    }
    // Runs only after a break. The resource name makes the NullPointerException message readable,
    // unlike the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
