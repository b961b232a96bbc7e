/*
 * Wraps the screen_video_playback layout, whose root is a LinearLayout, holding a VideoView, two
 * time labels, a next button and a play control. inflate loads the layout and hands the root to
 * bind. bind looks up seven required children by id and passes them to the private constructor,
 * which only stores them. A missing id stops bind with a NullPointerException that names the first
 * id not found.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenVideoPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final ImageView nextBtn;

  /**
   * Held as a plain View, so any view class at play_btn is accepted, and callers get only View
   * methods without casting.
   */
  @NonNull
  public final View playBtn;

  @NonNull
  public final LinearLayout playbackContainer;

  @NonNull
  public final TextView timeMaxTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final VideoView videoView;

  private ScreenVideoPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomPanel, @NonNull ImageView nextBtn, @NonNull View playBtn,
      @NonNull LinearLayout playbackContainer, @NonNull TextView timeMaxTv,
      @NonNull TextView timeTv, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.nextBtn = nextBtn;
    this.playBtn = playBtn;
    this.playbackContainer = playbackContainer;
    this.timeMaxTv = timeMaxTv;
    this.timeTv = timeTv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is used here even when attachToParent is true, so the parent only supplies layout
    // params. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_video_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenVideoPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id of the current lookup. The first null result breaks out of the block with
    // id still set to it, and the lookups after it are skipped.
    missingId: {
      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      View playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playback_container;
      LinearLayout playbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackContainer == null) {
        break missingId;
      }

      id = R.id.time_max_tv;
      TextView timeMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (timeMaxTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All seven views were found. The cast requires the root passed to bind to be a
      // LinearLayout.
      return new ScreenVideoPlaybackBinding((LinearLayout) rootView, bottomPanel, nextBtn, playBtn,
          playbackContainer, timeMaxTv, timeTv, videoView);
    }
    // Example: if time_tv is absent, id is R.id.time_tv here, and the thrown message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
