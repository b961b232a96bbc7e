/*
 * Fetches a kid's daily activities page by page through one Retrofit GET endpoint. The nested
 * Creator calls initApi() before each request to reassign the shared static instance from
 * ZalvevelApiFactory.createApi and adds the stored authorization header. Two helpers share the
 * endpoint: one passes an activity-type filter and a date range from the caller, and the other
 * pins both range ends to a single date and sends no type filter. Both send PER_PAGE as the page
 * size.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ParentApp_DailyActivitiesApi {
    /**
     * Declared as a String, unlike the int PER_PAGE in the conversations API, because the per_page
     * parameter here is typed String.
     */
    public String PER_PAGE = "20";

    /**
     * The confirmCarerToken parameter is what is sent as kid_id; the helpers pass their kidId into
     * it. Null values for any query are left out of the URL.
     */
    @GET("parent/daily_activities")
    Observable<DailyActivity.MultipleHolder> dailyActivities(@Header("Authorization") String accessToken,
                                                             @Query("kid_id") String confirmCarerToken,
                                                             @Query("page") Integer pageNumber,
                                                             @Query("per_page") String perPage,
                                                             @Query("filters[daily_activity][activity_type]") String filter,
                                                             @Query("filters[daily_activity][date_from]") String dateFrom,
                                                             @Query("filters[daily_activity][date_to]") String dateTo);

    class Creator {
        private static ParentApp_DailyActivitiesApi dailyActivitiesApi;

        private static void initApi() {
            dailyActivitiesApi = ZalvevelApiFactory.createApi(ParentApp_DailyActivitiesApi.class, dailyActivitiesApi);
        }


        /**
         * Every filter argument is forwarded as given, so a null filter, dateFrom or dateTo simply
         * omits that key.
         */
        public static Observable<DailyActivity.MultipleHolder> dailyActivitiesForList(String kidId, Integer pageNumber,
                                                                                      String filter, String dateFrom,
                                                                                      String dateTo) {
            initApi();

            return dailyActivitiesApi.dailyActivities(UserDataStorage.getAuthorizationHeader(), kidId, pageNumber,
                    PER_PAGE, filter, dateFrom, dateTo)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }


        /**
         * Passes the same date as both date_from and date_to, so the range covers that one value,
         * and a null activity_type filter so no type key is sent.
         */
        public static Observable<DailyActivity.MultipleHolder> dailyActivitiesForReport(String kidId, Integer pageNumber,
                                                                                        String date) {
            initApi();

            return dailyActivitiesApi.dailyActivities(UserDataStorage.getAuthorizationHeader(), kidId, pageNumber,
                    PER_PAGE, null, date, date)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
