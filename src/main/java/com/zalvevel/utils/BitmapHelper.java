/*
 * Prepares signatures and photos for upload: trimming blank margins and down-scaling signature
 * bitmaps, writing bitmaps to files, and shrinking and turning photos upright into JPEG copies in
 * the cache. Each method wraps its work in Observable.fromCallable, so the subscriber's scheduler
 * picks the thread and any exception reaches onError. The signature methods can be chained, each
 * taking the bitmap the previous one emits.
 */
package com.zalvevel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.zalvevel.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Observable;

/**
 * Bitmap work for signatures and photo uploads. Each method does its work when subscribed.
 */
public class BitmapHelper {
    private static final int SIGNATURE_MAX_WIDTH_PX = 600;
    private static final int PHOTO_MAX_SIDE_PX = 1920;
    private static final int JPEG_QUALITY = 85;
    private static final int TRIM_PADDING_PX = 8;

    /**
     * Crops the empty margins (white or transparent pixels) around the drawn strokes. A blank
     * bitmap is returned as it is.
     */
    public static Observable<Bitmap> trimSignatureBitmap(Bitmap bitmap) {
        return Observable.fromCallable(() -> {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            // Reads all pixels into one array; row y starts at index y * width.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int left = width, top = height, right = -1, bottom = -1;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int p = pixels[y * width + x];
                    // Any pixel that is neither fully transparent nor opaque pure white counts as
                    // ink.
                    if (Color.alpha(p) != 0 && p != Color.WHITE) {
                        if (x < left) left = x;
                        if (x > right) right = x;
                        if (y < top) top = y;
                        if (y > bottom) bottom = y;
                    }
                }
            }
            // right stays -1 only when no ink pixel was found.
            if (right < 0) {
                return bitmap;
            }
            // Example: ink at x 100..300 in a 600 px wide bitmap gives left 92 and right 308, a
            // crop 217 px wide; the padding is clamped at the edges.
            left = Math.max(0, left - TRIM_PADDING_PX);
            top = Math.max(0, top - TRIM_PADDING_PX);
            right = Math.min(width - 1, right + TRIM_PADDING_PX);
            bottom = Math.min(height - 1, bottom + TRIM_PADDING_PX);
            return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        });
    }

    /**
     * Scales a signature down to at most 600 px wide, keeping its ratio.
     */
    public static Observable<Bitmap> resizeSignatureBitmap(Bitmap bitmap) {
        return Observable.fromCallable(() -> {
            if (bitmap.getWidth() <= SIGNATURE_MAX_WIDTH_PX) {
                return bitmap;
            }
            // Example: 1200 x 400 becomes 600 x 200; Math.max keeps a very flat signature at least
            // 1 px high.
            int height = Math.max(1, Math.round(bitmap.getHeight() * (float) SIGNATURE_MAX_WIDTH_PX / bitmap.getWidth()));
            return Bitmap.createScaledBitmap(bitmap, SIGNATURE_MAX_WIDTH_PX, height, true);
        });
    }

    /**
     * Writes PNG for .png files and JPEG otherwise.
     */
    public static Observable<File> writeBitmapToFile(Bitmap bitmap, File file) {
        return Observable.fromCallable(() -> {
            boolean png = file.getName().toLowerCase().endsWith(".png");
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so 100 only fills the quality argument; JPEG uses 85. The
                // extension check ignores case.
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : JPEG_QUALITY, out);
            }
            return file;
        });
    }

    /**
     * Emits a JPEG copy in the cache whose longer side is at most 1920 px, turned upright per
     * its EXIF orientation. Small upright images and undecodable files are emitted unchanged.
     */
    public static Observable<File> resizeImageFile(File source) {
        return Observable.fromCallable(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Only the size is read; a file that cannot be decoded leaves non-positive bounds,
            // which returns the source below.
            BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
            int rotation = exifRotation(source);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            // A small image with an EXIF rotation is still re-encoded so that it comes out
            // upright.
            if (longSide <= 0 || (longSide <= PHOTO_MAX_SIDE_PX && rotation == 0)) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the power-of-two sample size while the halved result stays at least 1920 px.
            // Example: an 8000 px long side stops at 4, decoding about 2000 px, as 8 would give
            // 1000.
            while (longSide / (options.inSampleSize * 2) >= PHOTO_MAX_SIDE_PX) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                return source;
            }
            Matrix matrix = new Matrix();
            // Exact scaling finishes the job: a 2000 px decode gives 0.96 and ends at 1920, while
            // a decode already within the limit keeps scale 1.
            float scale = Math.min(1f, PHOTO_MAX_SIDE_PX / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.postScale(scale, scale);
            // Rotation comes after scaling, so the 1920 px limit holds for the longer side
            // whichever way the image ends up.
            matrix.postRotate(rotation);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            File dir = new File(App.getAppContext().getCacheDir(), "resized");
            dir.mkdirs();
            // A millisecond timestamp names each copy in the cache's resized folder.
            File out = new File(dir, "resized_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
            }
            return out;
        });
    }

    private static int exifRotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; flipped or transposed orientations
            // give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // An unreadable EXIF block also counts as upright.
            return 0;
        }
    }
}
