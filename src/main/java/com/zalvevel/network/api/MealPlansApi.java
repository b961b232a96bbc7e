/*
 * Fetches meal plans for a date range through one Retrofit GET endpoint, wrapped by a Creator
 * whose initApi() reassigns the shared static instance before each request. The helper adds the
 * authorization header and the section id currently stored in UserDataStorage, so only the two
 * dates come from the caller.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.MealPlan;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface MealPlansApi {

    @GET("school/meals/plans")
    Observable<MealPlan.MultipleHolder> plans(@Header("Authorization") String accessToken,
                                              @Query("date_from") String dateFrom,
                                              @Query("date_to") String dateTo,
                                              @Query("section_id") String sectionId);

    class Creator {
        private static MealPlansApi mealPlansApi;

        private static void initApi() {
            mealPlansApi = ZalvevelApiFactory.createApi(MealPlansApi.class, mealPlansApi);
        }

        /**
         * The section id is read from storage on each call rather than passed in, so changing the
         * stored filter changes the next request.
         */
        public static Observable<MealPlan.MultipleHolder> plans(String dateFrom, String dateTo) {
            initApi();

            return mealPlansApi.plans(UserDataStorage.getAuthorizationHeader(), dateFrom, dateTo, UserDataStorage.getFiltersCurrentSectionId())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
