package com.zalvevel.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Resolves a picked media Uri to a readable file path.
 */
public class MediaResolver {

    /**
     * The file path of a file Uri, the MediaStore data column when the provider has one, otherwise
     * the path of a cached copy. Null when the Uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception ignored) {
            // Not a MediaStore Uri; copied below.
        }
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        try {
            return FilePathHelper.obtainLocalFile(context, uri).getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
