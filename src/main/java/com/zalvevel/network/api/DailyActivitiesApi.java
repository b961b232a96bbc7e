/*
 * Serves daily activity endpoints (filtered list, create, update, delete) plus incident creation,
 * with static wrappers in Creator. Each wrapper reassigns the shared dailyActivitiesApi from
 * ZalvevelApiFactory.createApi and attaches the stored Authorization header. Most compose with
 * RxHelpers.doInBackgroundDeliverToUI, but removeDailyActivity sets its schedulers directly. Two
 * wrappers read the same list endpoint: one passes the caller's type and date range, and the other
 * pins both dates to one day. Update and delete send the activity's original date as
 * filters[activity_date] next to the path id.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateIncident;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DailyActivitiesApi {

    /**
     * Sent as per_page by both list wrappers, so callers choose only the page.
     */
    String PER_PAGE = "20";

    @GET("school/daily_activities")
    Observable<DailyActivity.MultipleHolder> dailyActivities(@Header("Authorization") String authHeader,
                                                             @Query("filters[daily_activity][kid_id]") String kidId,
                                                             @Query("page") Integer page,
                                                             @Query("per_page") String perPage,
                                                             @Query("filters[daily_activity][activity_type]") String activityType,
                                                             @Query("filters[daily_activity][date_from]") String dateFrom,
                                                             @Query("filters[daily_activity][date_to]") String dateTo);

    @POST("school/daily_activities")
    Observable<DailyActivity.MultipleHolder> createDailyActivity(@Header("Authorization") String authHeader,
                                                                 @Body Request_CreateDailyActivity body);

    /**
     * The body comes before the id in this signature; Creator.updateDailyActivity takes the id
     * first and reorders the arguments when calling through.
     */
    @PATCH("school/daily_activities/{id}")
    Observable<DailyActivity.Holder> updateDailyActivity(@Header("Authorization") String authHeader,
                                                         @Body Request_CreateDailyActivity body,
                                                         @Path("id") String dailyActivityId,
                                                         @Query("filters[activity_date]") String originalActivityDate);

    /**
     * When the date is null, Retrofit leaves filters[activity_date] out and the request targets
     * the id alone.
     */
    @DELETE("school/daily_activities/{id}")
    Observable<Response<Void>> removeDailyActivity(@Header("Authorization") String authHeader,
                                                   @Path("id") String dailyActivityId,
                                                   @Query("filters[activity_date]") String optionalOriginalActivityDate);

    /**
     * Incidents use the school/incidents path but share this interface and its Creator instance.
     */
    @POST("school/incidents")
    Observable<Incident.Holder> createIncident(@Header("Authorization") String authHeader,
                                               @Body Request_CreateIncident body);


    class Creator {
        private static DailyActivitiesApi dailyActivitiesApi;

        public static Observable<DailyActivity.MultipleHolder> createDailyActivity(Request_CreateDailyActivity body) {
            // The field is null until a wrapper runs this line, so each wrapper repeats it before
            // using dailyActivitiesApi.
            dailyActivitiesApi = ZalvevelApiFactory.createApi(DailyActivitiesApi.class, dailyActivitiesApi);
            return dailyActivitiesApi.createDailyActivity(UserDataStorage.getAuthorizationHeader(), body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Incident.Holder> createIncident(Request_CreateIncident body) {
            dailyActivitiesApi = ZalvevelApiFactory.createApi(DailyActivitiesApi.class, dailyActivitiesApi);
            return dailyActivitiesApi.createIncident(UserDataStorage.getAuthorizationHeader(), body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<DailyActivity.MultipleHolder> dailyActivitiesForList(String kidId,
                                                                                      Integer page,
                                                                                      String activityType,
                                                                                      String dateFrom,
                                                                                      String dateTo) {
            dailyActivitiesApi = ZalvevelApiFactory.createApi(DailyActivitiesApi.class, dailyActivitiesApi);
            return dailyActivitiesApi.dailyActivities(UserDataStorage.getAuthorizationHeader(),
                            kidId, page, PER_PAGE, activityType, dateFrom, dateTo)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * A day D gives date_from=D&date_to=D, narrowing the list to that one day, and the null
         * type drops the type filter, so all types for that day are requested.
         */
        public static Observable<DailyActivity.MultipleHolder> dailyActivitiesForReport(String kidId, Integer page, String activityDate) {
            dailyActivitiesApi = ZalvevelApiFactory.createApi(DailyActivitiesApi.class, dailyActivitiesApi);
            return dailyActivitiesApi.dailyActivities(UserDataStorage.getAuthorizationHeader(), kidId,
                            page, PER_PAGE, null, activityDate, activityDate)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<DailyActivity.Holder> updateDailyActivity(String dailyActivityId,
                                                                           String originalActivityDate,
                                                                           Request_CreateDailyActivity body) {
            dailyActivitiesApi = ZalvevelApiFactory.createApi(DailyActivitiesApi.class, dailyActivitiesApi);
            // Argument order follows the interface: body, then id, then original date.
            return dailyActivitiesApi.updateDailyActivity(UserDataStorage.getAuthorizationHeader(), body,
                            dailyActivityId, originalActivityDate)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> removeDailyActivity(String dailyActivityId,
                                                                     String originalActivityDate) {
            dailyActivitiesApi = ZalvevelApiFactory.createApi(DailyActivitiesApi.class, dailyActivitiesApi);
            // Subscribes on the RxJava io scheduler, so the request runs off the main thread, and
            // delivers results on the Android main thread.
            return dailyActivitiesApi.removeDailyActivity(UserDataStorage.getAuthorizationHeader(),
                            dailyActivityId, originalActivityDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }
}
