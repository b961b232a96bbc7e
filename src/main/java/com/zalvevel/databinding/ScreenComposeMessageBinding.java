/*
 * Binds the screen_compose_message layout to typed fields: a FrameLayout root with four TextViews,
 * two LabeledSpinner views, a LabeledEditText, an AppCompatCheckBox, a LinearLayout and a
 * ScrollableStudentImagesLayout. inflate builds the tree from the layout resource and delegates to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only when all
 * ten are present. Any missing view ends bind with an exception naming that id, so callers never
 * receive a partly filled binding.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;

public final class ScreenComposeMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView channelHint;

  @NonNull
  public final LabeledSpinner channelLs;

  @NonNull
  public final LabeledEditText messageLet;

  @NonNull
  public final TextView sendMessageBtn;

  @NonNull
  public final AppCompatCheckBox sendSmsCheck;

  @NonNull
  public final LinearLayout smsContainer;

  @NonNull
  public final TextView smsTitleTv;

  @NonNull
  public final TextView staffOnlyTv;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledSpinner typeLs;

  /**
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private ScreenComposeMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView channelHint, @NonNull LabeledSpinner channelLs,
      @NonNull LabeledEditText messageLet, @NonNull TextView sendMessageBtn,
      @NonNull AppCompatCheckBox sendSmsCheck, @NonNull LinearLayout smsContainer,
      @NonNull TextView smsTitleTv, @NonNull TextView staffOnlyTv,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout, @NonNull LabeledSpinner typeLs) {
    this.rootView = rootView;
    this.channelHint = channelHint;
    this.channelLs = channelLs;
    this.messageLet = messageLet;
    this.sendMessageBtn = sendMessageBtn;
    this.sendSmsCheck = sendSmsCheck;
    this.smsContainer = smsContainer;
    this.smsTitleTv = smsTitleTv;
    this.staffOnlyTv = staffOnlyTv;
    this.studentImagesLayout = studentImagesLayout;
    this.typeLs = typeLs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenComposeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenComposeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can produce matching LayoutParams; the explicit addView
    // below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.screen_compose_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenComposeMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it at the view that was not found.
    missingId: {
      id = R.id.channel_hint;
      TextView channelHint = ViewBindings.findChildViewById(rootView, id);
      if (channelHint == null) {
        break missingId;
      }

      id = R.id.channel_ls;
      // findChildViewById is generic, so the check that the found view really is a LabeledSpinner
      // happens at this assignment; a view of another class under this id throws
      // ClassCastException here rather than breaking out.
      LabeledSpinner channelLs = ViewBindings.findChildViewById(rootView, id);
      if (channelLs == null) {
        break missingId;
      }

      id = R.id.message_let;
      LabeledEditText messageLet = ViewBindings.findChildViewById(rootView, id);
      if (messageLet == null) {
        break missingId;
      }

      id = R.id.send_message_btn;
      // send_message_btn is typed as TextView in this layout; the conversation layout reuses the
      // same id for an ImageView, and each binding casts to its own type.
      TextView sendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtn == null) {
        break missingId;
      }

      id = R.id.send_sms_check;
      AppCompatCheckBox sendSmsCheck = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsCheck == null) {
        break missingId;
      }

      id = R.id.sms_container;
      LinearLayout smsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsContainer == null) {
        break missingId;
      }

      id = R.id.sms_title_tv;
      TextView smsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (smsTitleTv == null) {
        break missingId;
      }

      id = R.id.staff_only_tv;
      TextView staffOnlyTv = ViewBindings.findChildViewById(rootView, id);
      if (staffOnlyTv == null) {
        break missingId;
      }

      id = R.id.student_images_layout;
      ScrollableStudentImagesLayout studentImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentImagesLayout == null) {
        break missingId;
      }

      id = R.id.type_ls;
      LabeledSpinner typeLs = ViewBindings.findChildViewById(rootView, id);
      if (typeLs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ScreenComposeMessageBinding((FrameLayout) rootView, channelHint, channelLs,
          messageLet, sendMessageBtn, sendSmsCheck, smsContainer, smsTitleTv, staffOnlyTv,
          studentImagesLayout, typeLs);
    }
    // For example, if type_ls is the only missing view, the nine earlier lookups succeed, id is
    // R.id.type_ls, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
