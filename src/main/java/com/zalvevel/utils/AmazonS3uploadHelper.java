/*
 * Uploads a local file in two network steps and emits the file's reference URL. First it asks the
 * backend for upload URLs, sending a folder key plus the file's extension and MIME type. Then it
 * sends the file's bytes to the returned upload URL. Each public method picks the key and wraps
 * the shared private pipeline in the same retry and threading setup. The photo variant resizes the
 * image before uploading it. Callers must subscribe to start the work, and results arrive on the
 * Android main thread.
 */
package com.zalvevel.utils;

import com.zalvevel.R;
import com.zalvevel.base.App;
import com.zalvevel.network.api.AmazonS3UrlApi;
import com.zalvevel.network.models.AmazonS3UrlResponse;
import com.zalvevel.network.models.request_body_models.Request_ContentUpload;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AmazonS3uploadHelper {

    private static final String LOG_TAG = AmazonS3uploadHelper.class.getName();

    /**
     * Only an exact 200 counts as success: a 204 or 201 reply from the upload still becomes an
     * error.
     */
    private static final int SUCCESS_CODE = 200;

    /**
     * These values go into the key field of the upload URL request; the kid, user and carer
     * profile picture methods all send the same one.
     */
    private static final String KEY_SISO = "siso";
    private static final String KEY_DOCUMENT = "documents";
    private static final String KEY_PHOTO = "photos";
    private static final String KEY_VIDEO = "videos";
    private static final String KEY_PROFILE_PIC = "profile_pics";

    /**
     * Each public upload uses the same chain. retry(2) resubscribes to everything upstream up to
     * twice more, so a failure gets at most three attempts. subscribeOn(io) keeps the work off the
     * caller's thread, and observeOn(main) delivers the URL or error on the main thread.
     */
    public static Observable<URL> kidProfilePicObservable(File file) {
        return uploadToS3Observable(file, KEY_PROFILE_PIC)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<URL> userProfilePicObservable(File file) {
        return uploadToS3Observable(file, KEY_PROFILE_PIC)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<URL> carerProfilePicObservable(File file) {
        return uploadToS3Observable(file, KEY_PROFILE_PIC)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<URL> signatureObservable(File sourceFile) {
        return uploadToS3Observable(sourceFile, KEY_SISO)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<URL> documentObservable(File sourceFile) {
        return uploadToS3Observable(sourceFile, KEY_DOCUMENT)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The retry sits after flatMap, so a failed upload also resubscribes to the resize step, not
     * only to the upload.
     */
    public static Observable<URL> uploadPhotoObservable(File sourceFile) {
        return BitmapHelper
                .resizeImageFile(sourceFile)
                .flatMap(file -> uploadToS3Observable(file, KEY_PHOTO))
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<URL> uploadVideoObservable(File sourceFile) {
        return uploadToS3Observable(sourceFile, KEY_VIDEO)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The extension and MIME type are read once, when the chain is assembled, and reused on every
     * retry.
     */
    private static Observable<URL> uploadToS3Observable(File file, String fileKey) {
        String fileType = FilesHelper.getDotExtension(file);
        String contentType = FilesHelper.getMimeType(App.getAppContext(), file);
        return getS3UploadUrlObservable(fileKey, fileType, contentType)
                .concatMap(amazonS3UrlResponse -> {
                    String referenceUrl = amazonS3UrlResponse.getReference_url();
                    String uploadUrl = amazonS3UrlResponse.getUrl();
                    // Observable.create turns the Retrofit callback into an emission, so the chain
                    // completes only after the upload call answers.
                    return Observable.create(subscriber -> {
                        try {
                            // The reference URL is parsed before anything is sent. A malformed
                            // value throws into the catch below and fails the stream, and no
                            // upload happens.
                            URL refUrl = new URL(referenceUrl);
                            RequestBody requestBody = RequestBody.create(MediaType.parse(FilesHelper.getMimeType(App.getAppContext(), file)), file);
                            // A new Retrofit instance is built for every upload. The request goes
                            // to the response's url passed to uploadToS3, and the file is the
                            // request body.
                            new Retrofit.Builder().baseUrl("https://www.uploads.example/").build().create(AmazonS3UrlApi.class).uploadToS3(uploadUrl, requestBody).enqueue(new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    if (response.code() == SUCCESS_CODE) {
                                        LogInstrumentation.d(LOG_TAG, "Media uploaded: " + String.valueOf(refUrl));
                                        subscriber.onNext(refUrl);
                                        subscriber.onComplete();
                                    } else if (!subscriber.isDisposed()) {
                                        subscriber.onError(new Exception(App.getAppContext().getString(R.string.ntf_upload_error)));
                                    }
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                    // After disposal the failure is only logged. Calling onError
                                    // on a disposed emitter would send it to RxJava's global error
                                    // handler instead.
                                    if (!subscriber.isDisposed()) {
                                        subscriber.onError(t);
                                    } else LogInstrumentation.e(LOG_TAG, t.getMessage(), t);
                                }
                            });
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    });
                });
    }

    /**
     * Fills the request model with the key, the dotted extension and the content type, and hands
     * it to AmazonS3UrlApi.Creator.contentUpload. Its response supplies the reference URL and the
     * upload URL used above.
     */
    private static Observable<AmazonS3UrlResponse> getS3UploadUrlObservable(String fileKey, String fileType, String contentType) {
        Request_ContentUpload request_contentUpload = new Request_ContentUpload();
        request_contentUpload.setKey(fileKey);
        request_contentUpload.setDot_file_type(fileType);
        request_contentUpload.setContent_type(contentType);
        return AmazonS3UrlApi.Creator.contentUpload(request_contentUpload);
    }
}
