/*
 * Asks the platform media scanner to index one file by its absolute path, so gallery apps list it;
 * a null file is ignored.
 */
package com.zalvevel.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class MediaScannerHelper {

    /**
     * Makes a newly written file visible to the gallery.
     */
    public static void scan(Context context, File file) {
        if (file == null) {
            return;
        }
        // The application context is passed so the scan does not keep the caller's context.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
