/*
 * Describes the school and parent activity endpoints as a Retrofit interface, each wrapped by a
 * static Creator method that adds the Authorization header from UserDataStorage. Every Creator
 * method first passes the cached api field to ZalvevelApiFactory.createApi and stores the result,
 * then issues the call. The school methods create, bulk-create, update, split and delete single
 * activities, while getActivities and parentActivities read paged lists with the fixed PER_PAGE
 * size. Update, split and delete send an activity date filter alongside the id.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivitiesApi {
    /**
     * Sent as per_page by both list calls, so callers of Creator choose only the page number,
     * never its size.
     */
    String PER_PAGE = "20";

    /**
     * Retrofit repeats a List query once per element, so kidsId ["a", "b"] becomes
     * kids_filter[kid_ids][]=a&kids_filter[kid_ids][]=b. Null values, including a null page or
     * date, are left out of the URL.
     */
    @GET("school/activities")
    Observable<DailyActivity.MultipleHolder> getActivities(@Header("Authorization") String authHeader,
                                            @Query("kids_filter[kid_ids][]") List<String> kidsId,
                                            @Query("page") Integer page,
                                            @Query("per_page") String per_page,
                                            @Query("activities_filter[activity_type]") String activity_type,
                                            @Query("activities_filter[date_from]") String date_from,
                                            @Query("activities_filter[date_to]") String date_to);

    /**
     * Returns Response<Void> because the delete has no body to parse; the caller reads the outcome
     * from the HTTP status. The id fills a path segment, and Retrofit rejects a null path value.
     */
    @DELETE("school/activities/{id}")
    Observable<Response<Void>> removeActivity(@Header("Authorization") String authHeader, @Path("id") String id, @Query("filters[activity_date]") String activity_date);

    @POST("school/activities")
    Observable<DailyActivity.Holder> createActivity(@Header("Authorization") String authHeader, @Body Request_CreateActivity body);

    @POST("school/activities/bulk_create")
    Observable<DailyActivity.Holder> bulkCreateActivity(@Header("Authorization") String authHeader, @Body Request_CreateActivity body);

    /**
     * Update takes the id in the path and the activity date as a query filter, and reuses
     * Request_CreateActivity as the body.
     */
    @PUT("school/activities/{id}")
    Observable<DailyActivity.Holder> updateActivity(@Header("Authorization") String authHeader, @Body Request_CreateActivity body, @Path("id") String id, @Query("filters[activity_date]") String activity_date);

    /**
     * Posts to the split sub-path of an existing activity with the same body type and date filter
     * as update, and parses the reply as one DailyActivity.Holder.
     */
    @POST("school/activities/{id}/split")
    Observable<DailyActivity.Holder> splitActivity(@Header("Authorization") String authHeader, @Body Request_CreateActivity body, @Path("id") String id, @Query("filters[activity_date]") String activity_date);

    /**
     * Uses the same paging and kid filter as getActivities, but sends the types as a List of
     * repeated activities_filter[activity_types][] values, where the school call sends a single
     * activity_type.
     */
    @GET("parent/activities")
    Observable<DailyActivity.MultipleHolder> parentActivities(@Header("Authorization") String authHeader,
                                                               @Query("kids_filter[kid_ids][]") List<String> kidsId,
                                                               @Query("page") Integer page,
                                                               @Query("per_page") String per_page,
                                                               @Query("activities_filter[activity_types][]") List<String> activity_types,
                                                               @Query("activities_filter[date_from]") String date_from,
                                                               @Query("activities_filter[date_to]") String date_to);


    class Creator {
        private static ActivitiesApi api;

        public static Observable<DailyActivity.MultipleHolder> getActivities(List<String> kidsId, Integer page, String activity_type, String date_from, String date_to) {
            api = ZalvevelApiFactory.createApi(ActivitiesApi.class, api);
            return api.getActivities(UserDataStorage.getAuthorizationHeader(), kidsId, page, PER_PAGE, activity_type, date_from, date_to).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> removeActivity(String id, String activity_date) {
            api = ZalvevelApiFactory.createApi(ActivitiesApi.class, api);
            // Applies Schedulers.io() and AndroidSchedulers.mainThread() directly instead of the
            // RxHelpers transformer: the request subscribes on the IO scheduler and its Response
            // arrives on the Android main thread.
            return api.removeActivity(UserDataStorage.getAuthorizationHeader(), id, activity_date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        public static Observable<DailyActivity.Holder> createActivity(Request_CreateActivity body) {
            api = ZalvevelApiFactory.createApi(ActivitiesApi.class, api);
            return api.createActivity(UserDataStorage.getAuthorizationHeader(), body).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<DailyActivity.Holder> bulkCreateActivity(Request_CreateActivity body) {
            api = ZalvevelApiFactory.createApi(ActivitiesApi.class, api);
            return api.bulkCreateActivity(UserDataStorage.getAuthorizationHeader(), body).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<DailyActivity.Holder> updateActivity(String id, Request_CreateActivity body, String activity_date) {
            api = ZalvevelApiFactory.createApi(ActivitiesApi.class, api);
            // Reorders the caller's (id, body, date) arguments into the interface's (header, body,
            // id, date) order; splitActivity below does the same.
            return api.updateActivity(UserDataStorage.getAuthorizationHeader(), body, id, activity_date).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<DailyActivity.Holder> splitActivity(String id, Request_CreateActivity body, String activity_date) {
            api = ZalvevelApiFactory.createApi(ActivitiesApi.class, api);
            return api.splitActivity(UserDataStorage.getAuthorizationHeader(), body, id, activity_date).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<DailyActivity.MultipleHolder> parentActivities(List<String> kidsId, Integer page,
                                                                                  List<String> activity_types,
                                                                                  String date_from,
                                                                                  String date_to) {
            api = ZalvevelApiFactory.createApi(ActivitiesApi.class, api);
            return api.parentActivities(UserDataStorage.getAuthorizationHeader(), kidsId, page, PER_PAGE, activity_types, date_from, date_to).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
