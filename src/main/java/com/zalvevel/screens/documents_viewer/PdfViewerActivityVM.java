/*
 * Downloads a pdf from a URL into a temporary attachment file and publishes the result through
 * LiveData for the viewer activity. downloadPdf sets isLoading and runs the blocking download
 * Single on the io scheduler. It then switches back to the main thread, so clearing isLoading in
 * doFinally and setting downloadedFile both happen there. The subscription is added to the base
 * class's disposables, and disposing it stops the copy loop.
 */
package com.zalvevel.screens.documents_viewer;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.utils.FilesHelper;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfViewerActivityVM extends BaseViewModel {

    /**
     * Timeouts in milliseconds: 6 s to establish the connection and 10 s allowed between reads.
     */
    private static final int CONNECTION_TIMEOUT = 6_000;
    private static final int READ_TIMEOUT = 10_000;

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    MutableLiveData<File> downloadedFile = new MutableLiveData<>();
    public MutableLiveData<File> getDownloadedFile() {
        return downloadedFile;
    }

    public PdfViewerActivityVM(Application application) {
        super(application);
    }

    void downloadPdf(String url) {
        isLoading.setValue(true);

        // The temp file is created on the calling thread when downloadPdf runs, because it is
        // evaluated as an argument before the Single is subscribed.
        disposables.add(
                downloadFileSingle(
                        FilesHelper.createTempAttachmentFile(getApplication(), "document"),
                        url
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(
                                file -> downloadedFile.setValue(file),
                                ErrorsHandler.onError(getApplication())
                        )
        );
    }

    private Single<File> downloadFileSingle(final File targetFile, final String url) {
        return Single.create(emitter -> {
            try {
                URL connectionUrl = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection)
                        URLConnectionInstrumentation.openConnection(connectionUrl.openConnection());
                try {
                    urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
                    urlConnection.setReadTimeout(READ_TIMEOUT);
                    urlConnection.connect();

                    // try-with-resources closes both streams before the outer finally disconnects
                    // the connection.
                    try (InputStream inputStream = urlConnection.getInputStream();
                         OutputStream outputStream = new FileOutputStream(targetFile)) {

                        int bytesRead;
                        byte[] buffer = new byte[1024];

                        // Copies in 1024-byte chunks and stops early as soon as the subscriber has
                        // disposed.
                        while ((bytesRead = inputStream.read(buffer)) > 0 && !emitter.isDisposed()) {
                            outputStream.write(buffer, 0, bytesRead);
                        }

                        // A disposed download leaves a partial file, so it is removed instead of
                        // flushed.
                        if (emitter.isDisposed()) {
                            delete(targetFile, emitter);
                        } else {
                            outputStream.flush();
                        }
                    }
                } finally {
                    urlConnection.disconnect();
                }

                emitter.onSuccess(targetFile);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    private static void delete(final File file, final SingleEmitter<?> emitter) {
        if (file.exists() && !file.delete()) {
            emitter.onError(new IOException("Unable to delete the file"));
        }
    }

}
