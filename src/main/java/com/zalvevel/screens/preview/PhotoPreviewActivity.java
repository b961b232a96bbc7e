/*
 * Shows a zoomable image, or a video's still image with a play action, and offers download and
 * share. Callers build the intent with one of the getIntent overloads. Its extras land in url,
 * videoUrl and isVideo, which setUpViews reads, so they must be filled before onCreate calls it.
 * Download goes through a storage-permission check and the system DownloadManager. Leaving the
 * screen may open the rating screen for the parent app.
 */
package com.zalvevel.screens.preview;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenPhotoPreviewBinding;
import com.zalvevel.screens.rating.RateAppActivity;
import com.zalvevel.screens.rating.helper.RateAppScreenHelper;
import com.zalvevel.utils.CameraAvailabilityHelper;
import com.zalvevel.utils.FilesHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class PhotoPreviewActivity extends BaseActivity {

    /**
     * These keys must match the extra names the injector reads.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_IS_VIDEO = "is_video";
    private static final String KEY_VIDEO_URL = "video_url";

    private ScreenPhotoPreviewBinding binding;

    // Filled from the intent extras by PhotoPreviewActivity$$ExtraInjector
    String url;

    /**
     * Stays null for intents from the single-url overload.
     */
    String videoUrl = null;

    /**
     * True only when the intent came from the overload that takes a video url.
     */
    boolean isVideo = false;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenPhotoPreviewBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
    }

    public static Intent getIntent(Context context, String url) {
        return new Intent(context, PhotoPreviewActivity.class)
                .putExtra(KEY_URL, url);
    }

    public static Intent getIntent(Context context, String url, String videoUrl) {
        return new Intent(context, PhotoPreviewActivity.class)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_IS_VIDEO, true)
                .putExtra(KEY_VIDEO_URL, videoUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpViews();
    }

    private void setUpViews() {
        // With a null or empty url nothing is loaded, but the download and share buttons are still
        // wired.
        if (!TextUtils.isEmpty(url)) {
            // Load once the view is laid out so the target size is known
            binding.imageView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // The target is sized to the laid-out view and fitCenter keeps the
                            // aspect ratio inside it: a 4000x3000 photo into a 1080x1920 view
                            // scales by min(0.27, 0.64) = 0.27, giving 1080x810.
                            Glide.with(self)
                                    .asBitmap()
                                    .load(url)
                                    .fitCenter()
                                    .into(new SimpleTarget<Bitmap>(binding.imageView.getWidth(), binding.imageView.getHeight()) {

                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            binding.imageView.setImage(ImageSource.bitmap(resource));
                                        }
                                    });

                            // Removed after the first layout pass so the image is requested once
                            // and not on every later layout.
                            binding.imageView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    });
        }

        // The permission is checked on each click; denial and the rationale callback do nothing,
        // so a refused click has no visible effect.
        binding.downloadBtn.setOnClickListener(view -> Dexter.withActivity(self)
                .withPermission(CameraAvailabilityHelper.storagePermission)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        String imagePath, fileName;
                        // For videos the video file is downloaded, not the still image in url.
                        if (!isVideo) {
                            imagePath = url;
                            fileName = FilesHelper.photoFileName();
                        } else {
                            imagePath = videoUrl;
                            fileName = FilesHelper.videoFileName();
                        }

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imagePath));
                        request.setDescription(getString(R.string.screen_photo_preview_loading_desc));
                        request.setTitle(getString(R.string.app_name));
                        // The notification stays visible while downloading and after completion,
                        // and the file goes to the public Downloads folder under the helper's
                        // name.
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        // If the service is unavailable, the request is dropped without any
                        // message.
                        if (manager != null) {
                            manager.enqueue(request);
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                    }
                }).check());

        // Always shares url, which for videos is the still image, not videoUrl.
        binding.shareBtn.setOnClickListener(view -> IntentsHelper.share(self, url));

        if (isVideo) {
            binding.videoIcon.setVisibility(View.VISIBLE);
            // Pan and zoom are turned off for videos so a tap reaches the click listener that
            // plays the video.
            binding.imageView.setPanEnabled(false);
            binding.imageView.setZoomEnabled(false);

            binding.imageView.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The MIME type is fixed to video/mp4 whatever the file actually is.
                intent.setDataAndType(Uri.parse(videoUrl), "video/mp4");

                // Checking first avoids the exception startActivity throws when no app can handle
                // the intent; a warning toast is shown instead.
                if (IntentsHelper.isIntentAvailable(self, intent)) {
                    startActivity(intent);
                } else {
                    ToastsHelper.showCustom(self, R.string.all_no_app, InfoMessageView.Type.WARNING);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onDestroy also runs when the activity is recreated, for example on rotation, so the
        // rating check can fire then too.
        if (UserDataStorage.isParentApp() && RateAppScreenHelper.getInstance().getParentRatingShowingCondition().isTimeToShow()) {
            startActivity(RateAppActivity.getIntent(self));
        }
    }
}
