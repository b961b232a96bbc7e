/*
 * Holds typed references to the views of the view_likes_layout resource so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree from the layout and pass
 * its root to bind. bind looks up twenty-four views by id in a fixed order and either returns a
 * binding holding all of them or throws naming the first id it could not find. The root must be a
 * RelativeLayout, because bind casts it to one. Every field is final and set once in the private
 * constructor, so a binding stays tied to one view tree.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewLikesLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot typed as RelativeLayout; every public field
   * points at a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addEmojiBtn;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * Each of the five emoji kinds (celebrate, happy, heart, laughing, thumbs up) has the same four
   * fields: a button image, a count text, an indicator frame and an indicator image. Adding or
   * removing a kind means keeping these fields, the constructor and the bind lookups in step.
   */
  @NonNull
  public final ImageView emojiCelebrateBtn;

  @NonNull
  public final TextView emojiCelebrateCountTv;

  @NonNull
  public final FrameLayout emojiCelebrateIndicator;

  @NonNull
  public final ImageView emojiCelebrateIndicatorImg;

  @NonNull
  public final ImageView emojiHappyBtn;

  @NonNull
  public final TextView emojiHappyCountTv;

  @NonNull
  public final FrameLayout emojiHappyIndicator;

  @NonNull
  public final ImageView emojiHappyIndicatorImg;

  @NonNull
  public final ImageView emojiHeartBtn;

  @NonNull
  public final TextView emojiHeartCountTv;

  @NonNull
  public final FrameLayout emojiHeartIndicator;

  @NonNull
  public final ImageView emojiHeartIndicatorImg;

  @NonNull
  public final ImageView emojiLaughingBtn;

  @NonNull
  public final TextView emojiLaughingCountTv;

  @NonNull
  public final FrameLayout emojiLaughingIndicator;

  @NonNull
  public final ImageView emojiLaughingIndicatorImg;

  @NonNull
  public final ImageView emojiThumbsUpBtn;

  @NonNull
  public final TextView emojiThumbsUpCountTv;

  @NonNull
  public final FrameLayout emojiThumbsUpIndicator;

  @NonNull
  public final ImageView emojiThumbsUpIndicatorImg;

  /**
   * Typed LinearLayout: bind assigns the looked-up view to this type, so a layout that puts
   * emojis_popup on another widget class fails there with a ClassCastException rather than a null.
   */
  @NonNull
  public final LinearLayout emojisPopup;

  /**
   * Typed as plain View, so any widget class under horizontal_separator is accepted.
   */
  @NonNull
  public final View horizontalSeparator;

  private ViewLikesLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addEmojiBtn,
      @NonNull ImageView cancelBtn, @NonNull ImageView emojiCelebrateBtn,
      @NonNull TextView emojiCelebrateCountTv, @NonNull FrameLayout emojiCelebrateIndicator,
      @NonNull ImageView emojiCelebrateIndicatorImg, @NonNull ImageView emojiHappyBtn,
      @NonNull TextView emojiHappyCountTv, @NonNull FrameLayout emojiHappyIndicator,
      @NonNull ImageView emojiHappyIndicatorImg, @NonNull ImageView emojiHeartBtn,
      @NonNull TextView emojiHeartCountTv, @NonNull FrameLayout emojiHeartIndicator,
      @NonNull ImageView emojiHeartIndicatorImg, @NonNull ImageView emojiLaughingBtn,
      @NonNull TextView emojiLaughingCountTv, @NonNull FrameLayout emojiLaughingIndicator,
      @NonNull ImageView emojiLaughingIndicatorImg, @NonNull ImageView emojiThumbsUpBtn,
      @NonNull TextView emojiThumbsUpCountTv, @NonNull FrameLayout emojiThumbsUpIndicator,
      @NonNull ImageView emojiThumbsUpIndicatorImg, @NonNull LinearLayout emojisPopup,
      @NonNull View horizontalSeparator) {
    this.rootView = rootView;
    this.addEmojiBtn = addEmojiBtn;
    this.cancelBtn = cancelBtn;
    this.emojiCelebrateBtn = emojiCelebrateBtn;
    this.emojiCelebrateCountTv = emojiCelebrateCountTv;
    this.emojiCelebrateIndicator = emojiCelebrateIndicator;
    this.emojiCelebrateIndicatorImg = emojiCelebrateIndicatorImg;
    this.emojiHappyBtn = emojiHappyBtn;
    this.emojiHappyCountTv = emojiHappyCountTv;
    this.emojiHappyIndicator = emojiHappyIndicator;
    this.emojiHappyIndicatorImg = emojiHappyIndicatorImg;
    this.emojiHeartBtn = emojiHeartBtn;
    this.emojiHeartCountTv = emojiHeartCountTv;
    this.emojiHeartIndicator = emojiHeartIndicator;
    this.emojiHeartIndicatorImg = emojiHeartIndicatorImg;
    this.emojiLaughingBtn = emojiLaughingBtn;
    this.emojiLaughingCountTv = emojiLaughingCountTv;
    this.emojiLaughingIndicator = emojiLaughingIndicator;
    this.emojiLaughingIndicatorImg = emojiLaughingIndicatorImg;
    this.emojiThumbsUpBtn = emojiThumbsUpBtn;
    this.emojiThumbsUpCountTv = emojiThumbsUpCountTv;
    this.emojiThumbsUpIndicator = emojiThumbsUpIndicator;
    this.emojiThumbsUpIndicatorImg = emojiThumbsUpIndicatorImg;
    this.emojisPopup = emojisPopup;
    this.horizontalSeparator = horizontalSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLikesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: parent is given only so the inflater can
    // build the root's layout params from its layout_ attributes. Attaching is left to the addView
    // below, so root is the layout's own root view and never parent.
    View root = inflater.inflate(R.layout.view_likes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not root was attached, and its lookups start from root, so views in
    // parent outside this layout are never picked up.
    return bind(root);
  }

  @NonNull
  public static ViewLikesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each step sets id before its lookup so that a break leaves the failing id behind; reaching
    // the return means all twenty-four lookups succeeded. Lookups run in field order, so when
    // several views are missing only the first is reported, add_emoji_btn before cancel_btn and so
    // on.
    missingId: {
      id = R.id.add_emoji_btn;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id; the type comes from the assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking.
      ImageView addEmojiBtn = ViewBindings.findChildViewById(rootView, id);
      if (addEmojiBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.emoji_celebrate_btn;
      ImageView emojiCelebrateBtn = ViewBindings.findChildViewById(rootView, id);
      if (emojiCelebrateBtn == null) {
        break missingId;
      }

      id = R.id.emoji_celebrate_count_tv;
      TextView emojiCelebrateCountTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiCelebrateCountTv == null) {
        break missingId;
      }

      id = R.id.emoji_celebrate_indicator;
      FrameLayout emojiCelebrateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emojiCelebrateIndicator == null) {
        break missingId;
      }

      id = R.id.emoji_celebrate_indicator_img;
      ImageView emojiCelebrateIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiCelebrateIndicatorImg == null) {
        break missingId;
      }

      id = R.id.emoji_happy_btn;
      ImageView emojiHappyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emojiHappyBtn == null) {
        break missingId;
      }

      id = R.id.emoji_happy_count_tv;
      TextView emojiHappyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiHappyCountTv == null) {
        break missingId;
      }

      id = R.id.emoji_happy_indicator;
      FrameLayout emojiHappyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emojiHappyIndicator == null) {
        break missingId;
      }

      id = R.id.emoji_happy_indicator_img;
      ImageView emojiHappyIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiHappyIndicatorImg == null) {
        break missingId;
      }

      id = R.id.emoji_heart_btn;
      ImageView emojiHeartBtn = ViewBindings.findChildViewById(rootView, id);
      if (emojiHeartBtn == null) {
        break missingId;
      }

      id = R.id.emoji_heart_count_tv;
      TextView emojiHeartCountTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiHeartCountTv == null) {
        break missingId;
      }

      id = R.id.emoji_heart_indicator;
      FrameLayout emojiHeartIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emojiHeartIndicator == null) {
        break missingId;
      }

      id = R.id.emoji_heart_indicator_img;
      ImageView emojiHeartIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiHeartIndicatorImg == null) {
        break missingId;
      }

      id = R.id.emoji_laughing_btn;
      ImageView emojiLaughingBtn = ViewBindings.findChildViewById(rootView, id);
      if (emojiLaughingBtn == null) {
        break missingId;
      }

      id = R.id.emoji_laughing_count_tv;
      TextView emojiLaughingCountTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiLaughingCountTv == null) {
        break missingId;
      }

      id = R.id.emoji_laughing_indicator;
      FrameLayout emojiLaughingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emojiLaughingIndicator == null) {
        break missingId;
      }

      id = R.id.emoji_laughing_indicator_img;
      ImageView emojiLaughingIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiLaughingIndicatorImg == null) {
        break missingId;
      }

      id = R.id.emoji_thumbs_up_btn;
      ImageView emojiThumbsUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (emojiThumbsUpBtn == null) {
        break missingId;
      }

      id = R.id.emoji_thumbs_up_count_tv;
      TextView emojiThumbsUpCountTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiThumbsUpCountTv == null) {
        break missingId;
      }

      id = R.id.emoji_thumbs_up_indicator;
      FrameLayout emojiThumbsUpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emojiThumbsUpIndicator == null) {
        break missingId;
      }

      id = R.id.emoji_thumbs_up_indicator_img;
      ImageView emojiThumbsUpIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiThumbsUpIndicatorImg == null) {
        break missingId;
      }

      id = R.id.emojis_popup;
      LinearLayout emojisPopup = ViewBindings.findChildViewById(rootView, id);
      if (emojisPopup == null) {
        break missingId;
      }

      id = R.id.horizontal_separator;
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout; this is
      // the only place a binding is built.
      return new ViewLikesLayoutBinding((RelativeLayout) rootView, addEmojiBtn, cancelBtn,
          emojiCelebrateBtn, emojiCelebrateCountTv, emojiCelebrateIndicator,
          emojiCelebrateIndicatorImg, emojiHappyBtn, emojiHappyCountTv, emojiHappyIndicator,
          emojiHappyIndicatorImg, emojiHeartBtn, emojiHeartCountTv, emojiHeartIndicator,
          emojiHeartIndicatorImg, emojiLaughingBtn, emojiLaughingCountTv, emojiLaughingIndicator,
          emojiLaughingIndicatorImg, emojiThumbsUpBtn, emojiThumbsUpCountTv, emojiThumbsUpIndicator,
          emojiThumbsUpIndicatorImg, emojisPopup, horizontalSeparator);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string, so a missing cancel_btn yields a message ending in id/cancel_btn rather than a
    // number; an id absent from the resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this NullPointerException for a layout lacking a required id; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
