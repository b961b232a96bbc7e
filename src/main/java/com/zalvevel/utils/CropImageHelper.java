package com.zalvevel.utils;

import android.app.Activity;
import android.net.Uri;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

import java.io.File;

/**
 * Opens the cropper for a photo. The result comes back to the activity's onActivityResult under
 * CROP_REQUEST_CODE; read it with CropResultAccessor.
 */
public class CropImageHelper {
    /**
     * onActivityResult tells crop results apart by this code. It must not be reused by any other
     * request started from the same activity.
     */
    public static final int CROP_REQUEST_CODE = 203;
    /**
     * Requested output edge in pixels, used for both width and height.
     */
    private static final int PROFILE_PIC_SIZE_PX = 600;

    public static void startCropping(Activity activity, File file) {
        startCropping(activity, Uri.fromFile(file));
    }

    /**
     * Free crop window with guidelines.
     */
    public static void startCropping(Activity activity, Uri uri) {
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        start(activity, uri, options);
    }

    public static void startProfilePicCropping(Activity activity, File file) {
        startProfilePicCropping(activity, Uri.fromFile(file));
    }

    /**
     * Square crop in an oval frame, scaled to a fixed avatar size.
     */
    public static void startProfilePicCropping(Activity activity, Uri uri) {
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.cropShape = CropImageView.CropShape.OVAL;
        options.fixAspectRatio = true;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.outputRequestWidth = PROFILE_PIC_SIZE_PX;
        options.outputRequestHeight = PROFILE_PIC_SIZE_PX;
        // RESIZE_INSIDE only scales down to fit within the requested box, keeping the ratio. With
        // the 1:1 ratio above, the result is at most 600 by 600, and a smaller crop is not
        // enlarged.
        options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        start(activity, uri, options);
    }

    private static void start(Activity activity, Uri uri, CropImageOptions options) {
        // A null Uri starts nothing, so the activity gets no result callback at all.
        if (uri == null) {
            return;
        }
        // The contract only builds the intent here. Because it is started with
        // startActivityForResult, the result arrives in onActivityResult rather than in an
        // ActivityResultLauncher callback.
        activity.startActivityForResult(
                new CropImageContract().createIntent(activity, new CropImageContractOptions(uri, options)),
                CROP_REQUEST_CODE);
    }
}
