/*
 * Launches other apps through intents. Most launchers first check with isIntentAvailable that some
 * app resolves the intent and show a warning toast otherwise; share skips that check. Camera and
 * picker launches first pass a Dexter permission check and continue only on the granted path.
 * Results are then matched in the caller's onActivityResult against the request codes declared
 * here. The capture path turns the target file into a content Uri under the authority made of the
 * package name plus ".fileprovider".
 */
package com.zalvevel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.InfoMessageView;

import java.io.File;
import java.util.List;

/**
 * Starts other apps: camera, gallery, file picker, dialer, e-mail and share. Camera and picker
 * results come back to the activity's onActivityResult under the REQUEST_ codes below.
 */
public class IntentsHelper {
    /**
     * These four codes differ from each other and from the cropper's 203, so one onActivityResult
     * can tell all of them apart.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 1201;
    public static final int REQUEST_PICK_IMAGE = 1202;
    public static final int REQUEST_PICK_IMAGE_OR_VIDEO = 1203;
    public static final int REQUEST_BROWSE_FILES = 1204;

    public enum EmailSupportType {
        GENERAL_SUPPORT,
        FEEDBACK
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Asks for camera and storage permission, then lets the camera app write into photoFile. On
     * denial nothing happens.
     */
    public static void requestPermissionAndCaptureImage(Activity activity, File photoFile) {
        // Both permissions are asked together, and the camera starts only when every one is
        // granted. A partial grant does nothing and shows no message.
        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.CAMERA, CameraAvailabilityHelper.storagePermission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent intent = captureImageIntent(activity, photoFile);
                            if (isIntentAvailable(activity, intent)) {
                                activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                            } else {
                                CameraAvailabilityHelper.noCameraToast(activity);
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        // Continues straight to the system dialog without showing any explanation
                        // of why the permission is needed.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public static void requestPermissionAndPickImage(Activity activity) {
        withStoragePermission(activity, () -> startPicker(activity, contentIntent("image/*"), REQUEST_PICK_IMAGE));
    }

    public static void requestPermissionAndPickImageOrVideo(Activity activity) {
        withStoragePermission(activity, () -> {
            Intent intent = contentIntent("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            startPicker(activity, intent, REQUEST_PICK_IMAGE_OR_VIDEO);
        });
    }

    public static void requestPermissionAndBrowseFiles(Activity activity) {
        // CATEGORY_OPENABLE limits results to items that can be opened as a stream, so the
        // returned Uri can be read with openInputStream.
        withStoragePermission(activity, () -> startPicker(activity,
                contentIntent("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_BROWSE_FILES));
    }

    public static void callPhone(Context context, String phone) {
        // Uri.encode escapes spaces, '#' and similar characters, so the number reaches the dialer
        // intact. ACTION_DIAL only fills in the number; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone)));
        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            ToastsHelper.showCustom(context, R.string.all_no_app, InfoMessageView.Type.WARNING);
        }
    }

    /**
     * Finishes every activity of the task, which leaves the app.
     */
    public static void closeApp(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * Opens an e-mail draft to support with the app version and device in the body.
     */
    public static void emailSupport(Activity activity, EmailSupportType type) {
        // Any type other than FEEDBACK gets the support subject.
        String subject = activity.getString(type == EmailSupportType.FEEDBACK
                ? R.string.intents_email_feedback_subject : R.string.intents_email_support_subject);
        // The body resource receives three format arguments in this order: app version, maker plus
        // model, and OS release.
        String body = activity.getString(R.string.intents_email_body, appVersion(activity),
                Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.RELEASE);
        // ACTION_SENDTO with a bare "mailto:" resolves only to e-mail apps. The recipient travels
        // in EXTRA_EMAIL instead of the Uri.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.intents_email_support_address)})
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        if (isIntentAvailable(activity, intent)) {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.intents_email_chooser_title)));
        } else {
            ToastsHelper.showCustom(activity, R.string.all_no_app, InfoMessageView.Type.WARNING);
        }
    }

    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        // Started without an availability check, unlike the other launchers.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.intents_share_chooser_title)));
    }

    private static Intent captureImageIntent(Context context, File photoFile) {
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private static Intent contentIntent(String type) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType(type);
    }

    private static void startPicker(Activity activity, Intent intent, int requestCode) {
        if (isIntentAvailable(activity, intent)) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            ToastsHelper.showCustom(activity, R.string.all_no_app, InfoMessageView.Type.WARNING);
        }
    }

    private static void withStoragePermission(Activity activity, Runnable onGranted) {
        Dexter.withActivity(activity)
                .withPermission(CameraAvailabilityHelper.storagePermission)
                .withListener(new BasePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Only the granted callback is overridden, so a denial leaves the base
                        // listener's empty handlers to run and nothing happens.
                        onGranted.run();
                    }
                }).check();
    }

    private static String appVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            // A failed lookup leaves the version empty in the support e-mail body.
            return "";
        }
    }
}
