/*
 * Resolves the app's storage folders, creating them on demand, and builds file paths inside them.
 * Photo and video names carry a millisecond time stamp, while document and attachment names come
 * from a title with unsafe characters replaced. It also derives a file's lower-case extension and
 * MIME type from the name alone, without reading the content.
 */
package com.zalvevel.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Creates the app's local files. Photos, videos and parent documents live in the app's external
 * files folders (internal storage when there is none); attachments and signatures in the cache.
 */
public class FilesHelper {
    /**
     * Returned by getMimeType when neither lookup knows the extension.
     */
    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    public static File createPhotoFile(Context context) {
        // Only the folder is created on disk; the photo file itself is just a path until something
        // writes to it.
        return new File(filesDir(context, Environment.DIRECTORY_PICTURES), photoFileName());
    }

    public static File createVideoFile(Context context) {
        return new File(filesDir(context, Environment.DIRECTORY_MOVIES), videoFileName());
    }

    public static File createParentDocumentFile(Context context, String fileTitle) {
        // Like attachments, the name comes straight from the title, so two documents with the same
        // title share one path.
        return new File(filesDir(context, Environment.DIRECTORY_DOCUMENTS), safeName(fileTitle));
    }

    /**
     * The same title gives the same file, so a new download replaces the old one.
     */
    public static File createTempAttachmentFile(Context context, String fileTitle) {
        return new File(cacheDir(context, "attachments"), safeName(fileTitle));
    }

    public static File createTempSignatureFile(Context context) {
        try {
            // createTempFile inserts a unique random part between prefix and suffix and creates
            // the empty file. If it throws, the fallback name uses the current milliseconds and is
            // not created on disk.
            return File.createTempFile("signature_", ".png", cacheDir(context, "signatures"));
        } catch (IOException e) {
            return new File(cacheDir(context, "signatures"), "signature_" + System.currentTimeMillis() + ".png");
        }
    }

    public static String photoFileName() {
        return "IMG_" + timeStamp() + ".jpg";
    }

    public static String videoFileName() {
        return "VID_" + timeStamp() + ".mp4";
    }

    /**
     * The lower-case extension with its dot, e.g. ".jpg", or "" when the name has none.
     */
    public static String getDotExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // For example, "photo.JPG" gives ".jpg", while "archive." and "noext" give "". ".nomedia"
        // gives ".nomedia", because a dot at index 0 still counts.
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot).toLowerCase(Locale.US);
    }

    /**
     * Never null: unknown types give application/octet-stream.
     */
    public static String getMimeType(Context context, File file) {
        String extension = getDotExtension(file);
        String mimeType = null;
        if (!extension.isEmpty()) {
            // MimeTypeMap expects the extension without its dot, hence substring(1). The extension
            // is already lower-case from getDotExtension.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
        }
        if (TextUtils.isEmpty(mimeType)) {
            // Second lookup through the JDK's table, keyed on the full file name.
            mimeType = URLConnection.guessContentTypeFromName(file.getName());
        }
        return TextUtils.isEmpty(mimeType) ? DEFAULT_MIME_TYPE : mimeType;
    }

    private static File filesDir(Context context, String type) {
        // getExternalFilesDir returns null when shared storage is unavailable. The fallback uses a
        // subfolder with the same type name under internal files.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        // The result of mkdirs is ignored; it is false when the folder already exists, which is
        // the usual case.
        dir.mkdirs();
        return dir;
    }

    private static File cacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    private static String safeName(String fileTitle) {
        // Each of / \ : * ? " < > | becomes an underscore, so "a/b:c" gives "a_b_c". A null or
        // empty title gives "file".
        String name = TextUtils.isEmpty(fileTitle) ? "file" : fileTitle.replaceAll("[/\\\\:*?\"<>|]", "_");
        // A title of only spaces survives the replacement, so it is checked after trimming. A
        // non-blank name is returned untrimmed.
        return name.trim().isEmpty() ? "file" : name;
    }

    private static String timeStamp() {
        // SimpleDateFormat is not thread-safe, so a new one is built per call. The pattern gives
        // date, time and milliseconds joined by underscores.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
