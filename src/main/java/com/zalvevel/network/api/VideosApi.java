/*
 * Declares a POST that creates a school video from a Request_CreateVideo body and returns a
 * PhotoVideo.VideoHolder. Its Creator builds the call with the stored Authorization header.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.PhotoVideo;
import com.zalvevel.network.models.request_body_models.Request_CreateVideo;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface VideosApi {

    @POST("school/videos")
    Observable<PhotoVideo.VideoHolder> createVideo(
            @Header("Authorization") String authorisationToken,
            @Body Request_CreateVideo body
    );

    class Creator {
        private static VideosApi videosApi;

        public static Observable<PhotoVideo.VideoHolder> createVideo(Request_CreateVideo body) {
            // Refreshes the proxy inline rather than through an initApi helper, and this
            // assignment must precede the call below it.
            videosApi = ZalvevelApiFactory.createApi(VideosApi.class, videosApi);
            return videosApi.createVideo(UserDataStorage.getAuthorizationHeader(), body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}
