/*
 * Calls the school photo endpoints: paged listing, creating a photo and updating photos. Creator
 * methods refresh the shared static photosApi with initApi, add the stored Authorization header
 * and apply RxHelpers.doInBackgroundDeliverToUI. getPhotos reads the section and tag filters from
 * UserDataStorage at call time, so changing those stored filters changes what the next request
 * sends.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.PhotoVideo;
import com.zalvevel.network.models.request_body_models.Request_CreatePhoto;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PhotosApi {
    /**
     * Sent as an Integer per_page, unlike the string page sizes in the parent APIs.
     */
    int PER_PAGE = 40;

    /**
     * A list query repeats its key once per element, so tags ["a","b"] become
     * filters[photo][tag_names][]=a&filters[photo][tag_names][]=b. An empty list adds nothing, and
     * Retrofit leaves out a null sent or section_id.
     */
    @GET("school/photos")
    Observable<PhotoVideo.PhotosHolder> getPhotos(@Header("Authorization") String authorization,
                                       @Query("filters[photo][sent]") Boolean sent,
                                       @Query("filters[photo][section_id]") String section_id,
                                       @Query("filters[photo][tag_names][]") List<String> tag_names,
                                       @Query("page") Integer page,
                                       @Query("per_page") Integer perPage);

    @POST("school/photos")
    Observable<PhotoVideo.PhotoHolder> createPhoto(@Header("Authorization") String authorization,
                                        @Body Request_CreatePhoto createPhotoRequest);

    /**
     * PATCH on the collection path, using the same request type as createPhoto, with the reply
     * parsed as a PhotosHolder.
     */
    @PATCH("school/photos")
    Observable<PhotoVideo.PhotosHolder> updatePhoto(@Header("Authorization") String authorization,
                                         @Body Request_CreatePhoto createPhotoRequest);

    class Creator {
        private static PhotosApi photosApi;

        private static void initApi() {
            photosApi = ZalvevelApiFactory.createApi(PhotosApi.class, photosApi);
        }

        public static Observable<PhotoVideo.PhotoHolder> createPhoto(Request_CreatePhoto createPhotoRequest) {
            initApi();
            return photosApi.createPhoto(UserDataStorage.getAuthorizationHeader(),
                    createPhotoRequest).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<PhotoVideo.PhotosHolder> updatePhoto(Request_CreatePhoto createPhotoRequest) {
            initApi();
            return photosApi.updatePhoto(UserDataStorage.getAuthorizationHeader(),
                    createPhotoRequest).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The caller supplies only isSent and page. A null isSent leaves the sent filter out of
         * the query, and the section and tags always come from UserDataStorage.
         */
        public static Observable<PhotoVideo.PhotosHolder> getPhotos(Boolean isSent, Integer page) {
            initApi();
            return photosApi.getPhotos(UserDataStorage.getAuthorizationHeader(),
                    isSent,
                    UserDataStorage.getFiltersCurrentSectionId(),
                    UserDataStorage.getFilterTagsNames(),
                    page,
                    PER_PAGE).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
