/*
 * Binds one dashboard grid cell. The RelativeLayout root holds an avatar, a name, a nap-check view
 * and a reminder row, plus three tiles (bathroom, bottle, nap), each with a container, image,
 * timestamp and title. inflate builds the cell from R.layout.grid_list_item_da_dashboard,
 * optionally adds it to a parent, and passes the root to bind. bind resolves all seventeen child
 * views by id in one fixed pass, so a holder exists only when every view was found. The first miss
 * throws a NullPointerException naming that id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.KidAvatarView;

public final class GridListItemDaDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The found view is assigned to this KidAvatarView type without an explicit check, so a view of
   * another class at avatar_view fails with ClassCastException in bind.
   */
  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView napCheckBtn;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final TextView reminderTv;

  /**
   * The three tiles each follow the same four-field pattern (container, image, timestamp, title).
   * Adding a tile means adding four fields, four constructor parameters and four lookups, all in
   * matching order.
   */
  @NonNull
  public final LinearLayout tileBathroom;

  @NonNull
  public final ImageView tileBathroomImage;

  @NonNull
  public final TextView tileBathroomTimestamp;

  @NonNull
  public final TextView tileBathroomTitle;

  @NonNull
  public final LinearLayout tileBottle;

  @NonNull
  public final ImageView tileBottleImage;

  @NonNull
  public final TextView tileBottleTimestamp;

  @NonNull
  public final TextView tileBottleTitle;

  @NonNull
  public final LinearLayout tileNap;

  @NonNull
  public final ImageView tileNapImage;

  @NonNull
  public final TextView tileNapTimestamp;

  @NonNull
  public final TextView tileNapTitle;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews here would still
   * compile but would bind fields to the wrong views.
   */
  private GridListItemDaDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull KidAvatarView avatarView, @NonNull TextView nameTv, @NonNull TextView napCheckBtn,
      @NonNull LinearLayout reminderLayout, @NonNull TextView reminderTv,
      @NonNull LinearLayout tileBathroom, @NonNull ImageView tileBathroomImage,
      @NonNull TextView tileBathroomTimestamp, @NonNull TextView tileBathroomTitle,
      @NonNull LinearLayout tileBottle, @NonNull ImageView tileBottleImage,
      @NonNull TextView tileBottleTimestamp, @NonNull TextView tileBottleTitle,
      @NonNull LinearLayout tileNap, @NonNull ImageView tileNapImage,
      @NonNull TextView tileNapTimestamp, @NonNull TextView tileNapTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameTv = nameTv;
    this.napCheckBtn = napCheckBtn;
    this.reminderLayout = reminderLayout;
    this.reminderTv = reminderTv;
    this.tileBathroom = tileBathroom;
    this.tileBathroomImage = tileBathroomImage;
    this.tileBathroomTimestamp = tileBathroomTimestamp;
    this.tileBathroomTitle = tileBathroomTitle;
    this.tileBottle = tileBottle;
    this.tileBottleImage = tileBottleImage;
    this.tileBottleTimestamp = tileBottleTimestamp;
    this.tileBottleTitle = tileBottleTitle;
    this.tileNap = tileNap;
    this.tileNapImage = tileNapImage;
    this.tileNapTimestamp = tileNapTimestamp;
    this.tileNapTitle = tileNapTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridListItemDaDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the cell's root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridListItemDaDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.grid_list_item_da_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridListItemDaDashboardBinding bind(@NonNull View rootView) {
    // id outlives the labeled block so the error path can name the lookup that failed.
    int id;
    missingId: {
      // Lookups follow the field order, and the first absent id stops the pass. A cell missing
      // both tile_bottle_image and tile_nap reports only tile_bottle_image.
      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nap_check_btn;
      TextView napCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (napCheckBtn == null) {
        break missingId;
      }

      id = R.id.reminder_layout;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_tv;
      TextView reminderTv = ViewBindings.findChildViewById(rootView, id);
      if (reminderTv == null) {
        break missingId;
      }

      id = R.id.tile_bathroom;
      LinearLayout tileBathroom = ViewBindings.findChildViewById(rootView, id);
      if (tileBathroom == null) {
        break missingId;
      }

      id = R.id.tile_bathroom_image;
      ImageView tileBathroomImage = ViewBindings.findChildViewById(rootView, id);
      if (tileBathroomImage == null) {
        break missingId;
      }

      id = R.id.tile_bathroom_timestamp;
      TextView tileBathroomTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tileBathroomTimestamp == null) {
        break missingId;
      }

      id = R.id.tile_bathroom_title;
      TextView tileBathroomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileBathroomTitle == null) {
        break missingId;
      }

      id = R.id.tile_bottle;
      LinearLayout tileBottle = ViewBindings.findChildViewById(rootView, id);
      if (tileBottle == null) {
        break missingId;
      }

      id = R.id.tile_bottle_image;
      ImageView tileBottleImage = ViewBindings.findChildViewById(rootView, id);
      if (tileBottleImage == null) {
        break missingId;
      }

      id = R.id.tile_bottle_timestamp;
      TextView tileBottleTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tileBottleTimestamp == null) {
        break missingId;
      }

      id = R.id.tile_bottle_title;
      TextView tileBottleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileBottleTitle == null) {
        break missingId;
      }

      id = R.id.tile_nap;
      LinearLayout tileNap = ViewBindings.findChildViewById(rootView, id);
      if (tileNap == null) {
        break missingId;
      }

      id = R.id.tile_nap_image;
      ImageView tileNapImage = ViewBindings.findChildViewById(rootView, id);
      if (tileNapImage == null) {
        break missingId;
      }

      id = R.id.tile_nap_timestamp;
      TextView tileNapTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tileNapTimestamp == null) {
        break missingId;
      }

      id = R.id.tile_nap_title;
      TextView tileNapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileNapTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast of the root to RelativeLayout
      // is unchecked and throws ClassCastException for any other root type.
      return new GridListItemDaDashboardBinding((RelativeLayout) rootView, avatarView, nameTv,
          napCheckBtn, reminderLayout, reminderTv, tileBathroom, tileBathroomImage,
          tileBathroomTimestamp, tileBathroomTitle, tileBottle, tileBottleImage, tileBottleTimestamp,
          tileBottleTitle, tileNap, tileNapImage, tileNapTimestamp, tileNapTitle);
    }
    // getResourceName maps the failing int id back to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
