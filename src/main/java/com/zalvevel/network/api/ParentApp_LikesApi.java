/*
 * Adds and removes emoji likes on photos for a parent. Creator has no initApi, so each of its
 * methods refreshes the static likesApi from ZalvevelApiFactory itself and sends the stored
 * Authorization header. Both return Response<Void>, so callers see only the HTTP status and no
 * parsed body.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.request_body_models.Request_AddEditLike;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ParentApp_LikesApi {
    /**
     * Likable type written into every request Creator makes, so only photos are targeted through
     * it.
     */
    String TYPE_PHOTO = "Photo";

    @POST("parent/likes")
    Observable<Response<Void>> addLike(@Header("Authorization") String authorization,
                                       @Body Request_AddEditLike addLike);

    @DELETE("parent/like")
    Observable<Response<Void>> removeLike(@Header("Authorization") String authorization,
                                          @Query("likable_type") String likableType,
                                          @Query("likable_id") String likableId);

    class Creator {
        private static ParentApp_LikesApi likesApi;

        /**
         * Packs TYPE_PHOTO, the photo id and the emoji into a single body for the POST.
         */
        public static Observable<Response<Void>> addLike(String photo_id, String emoji) {
            likesApi = ZalvevelApiFactory.createApi(ParentApp_LikesApi.class, likesApi);
            Request_AddEditLike body = new Request_AddEditLike(TYPE_PHOTO, photo_id, emoji);
            return likesApi.addLike(UserDataStorage.getAuthorizationHeader(), body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The id and the type travel as likable_id and likable_type query parameters of the
         * DELETE, so nothing is sent in a body.
         */
        public static Observable<Response<Void>> removeLike(String likeId) {
            likesApi = ZalvevelApiFactory.createApi(ParentApp_LikesApi.class, likesApi);
            Request_AddEditLike body = new Request_AddEditLike(TYPE_PHOTO, likeId, null);
            return likesApi.removeLike(UserDataStorage.getAuthorizationHeader(),
                    TYPE_PHOTO,
                    likeId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
