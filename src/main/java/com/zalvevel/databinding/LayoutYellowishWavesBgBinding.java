/*
 * Binds the yellowish waves background layout, a ConstraintLayout root that must contain a
 * waves_mask image view. Both inflate overloads finish in bind. bind makes that one lookup and
 * either builds the holder or throws an exception naming the absent id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class LayoutYellowishWavesBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView wavesMask;

  private LayoutYellowishWavesBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView wavesMask) {
    this.rootView = rootView;
    this.wavesMask = wavesMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYellowishWavesBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYellowishWavesBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ConstraintLayout root itself, which bind
    // then casts. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_yellowish_waves_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYellowishWavesBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.waves_mask;
      ImageView wavesMask = ViewBindings.findChildViewById(rootView, id);
      if (wavesMask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new LayoutYellowishWavesBgBinding((ConstraintLayout) rootView, wavesMask);
    }
    // With a single lookup, id here is always R.id.waves_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
