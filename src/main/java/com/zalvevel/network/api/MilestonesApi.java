/*
 * Fetches milestone standards and progress records through two Retrofit GET endpoints. The nested
 * Creator calls initApi() before each request to reassign the shared static instance from
 * ZalvevelApiFactory.createApi, adds the stored authorization header and composes each result with
 * RxHelpers.doInBackgroundDeliverToUI().
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Progress;
import com.zalvevel.network.models.Standard;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface MilestonesApi {

    /**
     * The category id fills the nested filters[standard][category_id] query key; Retrofit drops a
     * query parameter whose value is null, so a null id leaves the key out of the URL.
     */
    @GET("school/milestones/standards")
    Observable<Standard.MultipleHolder> standards(@Header("Authorization") String accessToken,
                                                  @Query("filters[standard][category_id]") String categoryId);

    /**
     * Takes no filter; only the header is sent.
     */
    @GET("school/milestones/progresses")
    Observable<Progress.MultipleHolder> progresses(@Header("Authorization") String accessToken);


    class Creator {
        private static MilestonesApi milestonesApi;

        private static void initApi() {
            milestonesApi = ZalvevelApiFactory.createApi(MilestonesApi.class, milestonesApi);
        }

        /**
         * The category id is passed straight through to the filter key.
         */
        public static Observable<Standard.MultipleHolder> standards(String categoryId) {
            initApi();

            return milestonesApi.standards(UserDataStorage.getAuthorizationHeader(), categoryId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Progress.MultipleHolder> progresses() {
            initApi();

            return milestonesApi.progresses(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
