/*
 * A full-size overlay that welcomes the user to a demo, with three sample kid avatars and an OK
 * button. show fades the overlay in. Tapping OK notifies the listener and then fades the overlay
 * out, after which it is set to GONE. The layout is inflated into this view itself, so the view
 * can be created from code or from XML.
 */
package com.zalvevel.screens.tutorial;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvevel.R;
import com.zalvevel.databinding.ViewDemoWelcomeBinding;

public class DemoWelcomeScreen extends FrameLayout {
	
	/**
	 * Duration, in milliseconds, of both the fade-in and the fade-out.
	 */
	private static final long ANIMATION_MILLIS = 500;
	
	public interface Listener{
		void onOkClicked();
	}
	
	private ViewDemoWelcomeBinding binding;
	
	public void setListener(final Listener listener) {
		this.listener = listener;
	}
	
	private Listener listener;
	
	public DemoWelcomeScreen(@NonNull Context context) {
		super(context);
		init(context);
	}
	
	public DemoWelcomeScreen(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		binding = ViewDemoWelcomeBinding.inflate(LayoutInflater.from(context), this, true);
		
		loadAvatars();
		
		binding.okBtn.setOnClickListener(v -> {
			if (listener != null) {
				listener.onOkClicked();
			}
			// The listener runs before the fade-out starts, so the overlay is still fully visible
			// at that point.
			hide();
		});
	}
	
	/**
	 * Each avatar is first center-cropped to fill its view and then clipped to a circle, with a
	 * placeholder shown until the image is ready.
	 */
	private void loadAvatars() {
		Glide.with(getContext())
		     .load(R.drawable.img_demo_kid_1)
		     .placeholder(R.drawable.avatar_placeholder)
		     .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
		     .into(binding.kidAvatar1);
		
		Glide.with(getContext())
		     .load(R.drawable.img_demo_kid_2)
		     .placeholder(R.drawable.avatar_placeholder)
		     .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
		     .into(binding.kidAvatar2);
		
		Glide.with(getContext())
		     .load(R.drawable.img_demo_kid_3)
		     .placeholder(R.drawable.avatar_placeholder)
		     .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
		     .into(binding.kidAvatar3);
	}
	
	public void show() {
		binding.welcomeContainer.setVisibility(View.VISIBLE);
		binding.welcomeContainer.clearAnimation();
		binding.rootView.clearAnimation();
		binding.rootView.setVisibility(View.VISIBLE);
		// Starting from alpha 0 makes the fade-in begin fully transparent, even if an earlier
		// fade-out stopped partway.
		binding.rootView.setAlpha(0);
		// The listener is cleared because the view's animator keeps the one set by hide. Without
		// this, that listener would set the overlay to GONE when this fade-in ends.
		binding.rootView.animate()
		                .alpha(1)
		                .setDuration(ANIMATION_MILLIS)
		                .setListener(null)
		                .start();
	}
	
	private void hide() {
		binding.welcomeContainer.clearAnimation();
		binding.rootView.clearAnimation();
		
		binding.rootView.animate()
		                .alpha(0)
		                .setDuration(ANIMATION_MILLIS)
		                .setListener(new Animator.AnimatorListener() {
			                @Override
			                public void onAnimationStart(final Animator animation) {
			
			                }
			
			                @Override
			                public void onAnimationEnd(final Animator animation) {
				                // The overlay becomes GONE only after the fade completes. It stays
				                // drawn while fading, and afterwards it takes no layout space and
				                // receives no touches.
				                binding.rootView.setVisibility(View.GONE);
			                }
			
			                @Override
			                public void onAnimationCancel(final Animator animation) {
			
			                }
			
			                @Override
			                public void onAnimationRepeat(final Animator animation) {
			
			                }
		                })
		                .start();
	}
}
