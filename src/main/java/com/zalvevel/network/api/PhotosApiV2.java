/*
 * Lists school photos the same way as PhotosApi.getPhotos but against the v2/school/photos path,
 * with identical parameters and a page size of 40. Creator.getPhotos refreshes its own static
 * photosApi field, which is separate from the one in PhotosApi. It reads the current section id
 * and tag names from UserDataStorage at call time and applies the RxHelpers transformer.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.PhotoVideo;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface PhotosApiV2 {
    int PER_PAGE = 40;

    /**
     * Only the path differs from PhotosApi; the same PhotoVideo.PhotosHolder type parses the
     * reply.
     */
    @GET("v2/school/photos")
    Observable<PhotoVideo.PhotosHolder> getPhotos(@Header("Authorization") String authorization,
                                       @Query("filters[photo][sent]") Boolean sent,
                                       @Query("filters[photo][section_id]") String section_id,
                                       @Query("filters[photo][tag_names][]") List<String> tag_names,
                                       @Query("page") Integer page,
                                       @Query("per_page") Integer perPage);

    class Creator {
        private static PhotosApiV2 photosApi;

        private static void initApi() {
            photosApi = ZalvevelApiFactory.createApi(PhotosApiV2.class, photosApi);
        }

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
