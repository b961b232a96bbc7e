package com.zalvevel.utils.kt_helpers;

import android.content.Context;

import com.canhub.cropper.CropImageView;

/**
 * Reads the cropped file out of a cropper result. Callers use the Kotlin-style
 * {@code CropResultAccessor.Companion.getUriFilePath(context, result)}.
 */
public class CropResultAccessor {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The path of the cropped image file, or null when cropping failed.
         */
        public String getUriFilePath(Context context, CropImageView.CropResult result) {
            if (result == null || !result.isSuccessful() || result.getUriContent() == null) {
                return null;
            }
            return result.getUriFilePath(context, true);
        }
    }
}
