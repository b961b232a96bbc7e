/*
 * Declares two upload requests. contentUpload posts a Request_ContentUpload with the stored
 * Authorization header and parses an AmazonS3UrlResponse. uploadToS3 PUTs a raw RequestBody to a
 * URL supplied per call. Creator wraps only contentUpload and runs initApi first.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.AmazonS3UrlResponse;
import com.zalvevel.network.models.request_body_models.Request_ContentUpload;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface AmazonS3UrlApi {
    @POST("content_upload")
    Observable<AmazonS3UrlResponse> contentUpload(@Header("Authorization") String authHeader, @Body Request_ContentUpload body);

    @PUT()
    Call<Void> uploadToS3(@Url String url, @Body RequestBody file);

    class Creator {
        private static AmazonS3UrlApi api;
        private static void initApi() {
            api = ZalvevelApiFactory.createApi(AmazonS3UrlApi.class, api);
        }

        public static Observable<AmazonS3UrlResponse> contentUpload(Request_ContentUpload body) {
            Creator.initApi();
            return api.contentUpload(UserDataStorage.getAuthorizationHeader(), body).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}
