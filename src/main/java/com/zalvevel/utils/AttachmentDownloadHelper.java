/*
 * Downloads a remote file into local storage and emits the file with the server's MIME type as a
 * Single. It can then open such a file in another app. Only incident reports are requested with
 * the stored authorization header. Only parent documents get a PDF extension and the parent
 * document location; other types go to a temporary attachment file. The download stops early and
 * removes the partial file if the Single is disposed.
 */
package com.zalvevel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.zalvevel.R;
import com.zalvevel.base.App;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.screens.documents_viewer.PdfViewerActivity;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AttachmentDownloadHelper {

    private static final String EXTENSION_PDF = ".pdf";
    private static final String MIME_TYPE_PDF = "application/pdf";

    /**
     * Timeouts are in milliseconds: 6 seconds to connect and 10 seconds between reads.
     */
    private static final int CONNECTION_TIMEOUT = 6000;
    private static final int READ_TIMEOUT = 10000;

    public enum Type {
        COMMON,
        PARENT_DOCUMENT,
        INCIDENT_REPORT
    }

    @NonNull
    public static Single<Pair<File, String>> downloadFile(@NonNull Type type,
                                                          @NonNull String fileTitle,
                                                          @NonNull String fileUrl) {
        return Single.create(emitter -> {
            try {
                URL url = new URL(fileUrl);

                HttpURLConnection connection =
                        (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());

                // Only incident reports send the user's Authorization header; COMMON and
                // PARENT_DOCUMENT requests go out without it.
                if (type == Type.INCIDENT_REPORT) {
                    String authHeaderValue = UserDataStorage.getAuthorizationHeader();
                    connection.setRequestProperty("Authorization", authHeaderValue);
                }

                connection.setConnectTimeout(CONNECTION_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);

                connection.connect();

                // The MIME type must be known before the output file is created, because it can
                // change a parent document's file name.
                String mimeType = mimeType(connection);
                File outputFile = getFile(type, fileTitle, mimeType);

                // For a 4xx or 5xx reply, getInputStream throws, so the Single fails with that
                // IOException. The output stream is not opened in that case.
                try (InputStream input = connection.getInputStream();
                     OutputStream output = new FileOutputStream(outputFile)) {
                    byte[] buffer = new byte[1024];
                    int bufferLength;
                    // Copies in 1 KB chunks until end of stream, and stops as soon as the
                    // subscriber disposes.
                    while ((bufferLength = input.read(buffer)) > 0 && !emitter.isDisposed()) {
                        output.write(buffer, 0, bufferLength);
                    }

                    // A cancelled download leaves a partial file, so that file is deleted instead
                    // of flushed.
                    if (emitter.isDisposed()) delete(outputFile, emitter);
                    else output.flush();
                } finally {
                    connection.disconnect();
                }

                emitter.onSuccess(Pair.create(outputFile, mimeType));
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Only an exact "application/pdf" type adds the extension. For example, "report" becomes
     * "report.pdf", while "report.pdf", or a type carrying extra parameters, leaves the title
     * unchanged.
     */
    private static String addFileExtensionIfNeeded(@NonNull String fileTitle, @Nullable String mimeType) {
        if (!TextUtils.isEmpty(mimeType) && mimeType != null) {
            switch (mimeType) {
                case MIME_TYPE_PDF:
                    if (!fileTitle.endsWith(EXTENSION_PDF)) fileTitle += EXTENSION_PDF;
                    break;
            }
        }
        return fileTitle;
    }

    /**
     * Reading the response code here sends the request if needed. Any status other than 200, or an
     * I/O failure, gives a null MIME type.
     */
    private static String mimeType(@NonNull HttpURLConnection connection) {
        String mimeType = null;
        try {
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                mimeType = connection.getContentType();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mimeType;
    }

    private static File getFile(@NonNull Type type,
                                @NonNull String fileTitle,
                                @Nullable String mimeType) {
        // PARENT_DOCUMENT files get the extension fix and the parent document location. COMMON and
        // INCIDENT_REPORT use the title unchanged in a temporary attachment file.
        switch (type) {
            case PARENT_DOCUMENT:
                fileTitle = addFileExtensionIfNeeded(fileTitle, mimeType);
                return FilesHelper.createParentDocumentFile(App.getAppContext(), fileTitle);
            default:
                return FilesHelper.createTempAttachmentFile(App.getAppContext(), fileTitle);
        }
    }

    private static void delete(@NonNull File outputFile, @NonNull SingleEmitter<?> emitter) {
        // Reports an error only if the file exists and could not be removed; a missing file counts
        // as deleted.
        if (outputFile.exists() && !outputFile.delete()) {
            emitter.onError(new IOException("Unable to delete the file: " + outputFile.getAbsolutePath()));
        }
    }

    public static void handleDownloadedFile(@NonNull Context context, @Nullable File file) {
        handleDownloadedFile(context, file, null);
    }

    /**
     * A non-empty MIME type passed in wins over the type guessed from the file. The FileProvider
     * authority is the package name plus ".fileprovider", and it must match the provider the app
     * declares. The read-grant flag lets the chosen app open the content URI.
     */
    public static void handleDownloadedFile(@NonNull Context context, @Nullable File file, @Nullable String mimeType) {
        if (file == null) return;
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String mimeTypeFromFile = TextUtils.isEmpty(mimeType) ? FilesHelper.getMimeType(context, file) : mimeType;
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(contentUri, mimeTypeFromFile)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (IntentsHelper.isIntentAvailable(context, intent)) {
            Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.all_open));
            context.startActivity(chooserIntent);
        } else {
            // When no installed app can handle the intent, PDFs open in the in-app viewer, and any
            // other type shows a warning toast.
            switch (mimeTypeFromFile) {
                case MIME_TYPE_PDF:
                    context.startActivity(PdfViewerActivity.getIntent(context, file));
                    break;
                default:
                    ToastsHelper.showCustom(context, R.string.all_no_app, InfoMessageView.Type.WARNING);
                    break;
            }
        }
    }
}
