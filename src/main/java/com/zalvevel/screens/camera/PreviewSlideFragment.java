/*
 * Shows one preview item at full size in a zoomable subsampling image view. After the view's first
 * layout it loads the item as a bitmap with Glide, from the cloud main URL or from the local file.
 * The bitmap is sized to the view, after which the progress indicator is hidden and the bitmap is
 * handed to the view. fileHolder arrives through the "keyFileHolder" argument and must be injected
 * before that first layout, because the layout callback reads it.
 */
package com.zalvevel.screens.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.databinding.ScreenPreviewSlideBinding;

public class PreviewSlideFragment extends BaseFragment {
    private static final String KEY_FILE_HOLDER = "keyFileHolder";

    /**
     * Package-private so the generated injector in the same package can assign it.
     */
    PreviewFileHolder fileHolder;
    private ScreenPreviewSlideBinding binding;

    public static PreviewSlideFragment newInstance(PreviewFileHolder fileHolder) {
        PreviewSlideFragment f = new PreviewSlideFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FILE_HOLDER, fileHolder);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenPreviewSlideBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpContent();
    }

    private void setUpContent() {
        // Wait for layout so the image view size is known before loading
        binding.scaleImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Only CLOUD_PHOTO goes to the network; PHOTO and VIDEO both decode the local file
                // as a bitmap.
                if (fileHolder.getType() == PreviewFileHolder.Type.CLOUD_PHOTO) {
                    loadCloudImage();
                } else {
                    loadLocalImage();
                }

                // Removing the listener limits loading to the first layout pass; otherwise every
                // later layout would start another request.
                binding.scaleImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Uses the cloud item's main URL rather than the thumbnail URL that the miniatures strip
     * loads.
     */
    private void loadCloudImage() {
        ((RequestBuilder) Glide.with(requireActivity())
                .asBitmap()
                .load(fileHolder.getCloudPhoto().getMainUrl())
                .fitCenter())
                .into(new SimpleTarget<Bitmap>(binding.scaleImage.getWidth(), binding.scaleImage.getHeight()) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Only the success callback hides the progress indicator; this target does
                        // not override failure handling, so a failed load leaves it showing.
                        binding.progress.setVisibility(View.GONE);
                        binding.scaleImage.setImage(ImageSource.bitmap(resource));
                    }
                });
    }

    /**
     * The SimpleTarget is sized to the measured view, so fitCenter scales the image to fit inside
     * it; a 4000x3000 photo in a 1080x1920 view comes out 1080x810.
     */
    private void loadLocalImage() {
        ((RequestBuilder) Glide.with(requireActivity())
                .asBitmap()
                .load(fileHolder.getFile())
                .fitCenter())
                .into(new SimpleTarget<Bitmap>(binding.scaleImage.getWidth(), binding.scaleImage.getHeight()) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        binding.progress.setVisibility(View.GONE);
                        binding.scaleImage.setImage(ImageSource.bitmap(resource));
                    }
                });
    }
}
