/*
 * Exposes the storage permission names chosen by OS version, a camera hardware check and the
 * warning toast shown when no camera can be used. IntentsHelper requests storagePermission before
 * opening the camera or a picker, and calls noCameraToast when no camera app resolves.
 */
package com.zalvevel.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.InfoMessageView;

public class CameraAvailabilityHelper {

    /**
     * Storage permission for reading and saving pictures: the media permission on Android 13+,
     * the legacy write permission before.
     */
    public static final String storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Same split as the picture permission, but with the video media permission on Android 13+.
     * Both fall back to the same legacy write permission on older devices, so one grant covers
     * both there.
     */
    public static final String storageVideoPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static boolean isCameraAvailable(Context context) {
        // FEATURE_CAMERA_ANY counts front, back and external cameras, so a device with only a
        // front camera passes.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static void noCameraToast(Context context) {
        ToastsHelper.showCustom(context, R.string.all_no_camera, InfoMessageView.Type.WARNING);
    }
}
