/*
 * Declares the Retrofit endpoints for learning records and for the category and name lists that
 * learning activities use. It also provides a nested Creator of static helpers that callers use
 * instead of the interface. Each helper does two things: it reassigns the shared static instance
 * from ZalvevelApiFactory.createApi, passing the current instance in, and it calls one endpoint
 * with UserDataStorage.getAuthorizationHeader() as the Authorization value. The result is then
 * composed with RxHelpers.doInBackgroundDeliverToUI(). Retrofit's RxJava observables are cold, so
 * no request is sent until the returned Observable is subscribed.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LearningActivitiesApi {

    /**
     * The daily-activity request object is serialized as the JSON body, and the reply is parsed
     * into Learning.MultipleHolder.
     */
    @POST("school/learnings")
    Observable<Learning.MultipleHolder> createLearning(@Header("Authorization") String accessToken,
                                                       @Body Request_CreateDailyActivity request_createDailyActivity);

    @GET("school/learning_activities/categories")
    Observable<Learning.CategoriesHolder> getCategories(@Header("Authorization") String accessToken);

    /**
     * The new category text is sent in the query string under learning_activity_category[value],
     * not in a request body, even though this is a POST.
     */
    @POST("school/learning_activities/categories")
    Observable<Learning.CategoryHolder> createCategory(@Header("Authorization") String accessToken,
                                                       @Query("learning_activity_category[value]") String category);

    /**
     * Typed as Response<Void> so the caller gets the HTTP status and headers with no body to
     * parse; with Retrofit's RxJava adapter a non-2xx status is still emitted as a Response rather
     * than as an error.
     */
    @DELETE("school/learning_activities/categories/{category_id}")
    Observable<Response<Void>> deleteCategory(@Header("Authorization") String accessToken,
                                              @Path("category_id") String categoryId);

    @GET("school/learning_activities/names")
    Observable<Learning.NamesHolder> getNames(@Header("Authorization") String accessToken);

    /**
     * Mirrors createCategory: the name travels as the learning_activity_name[value] query
     * parameter of a POST.
     */
    @POST("school/learning_activities/names")
    Observable<Learning.NameHolder> createName(@Header("Authorization") String accessToken,
                                               @Query("learning_activity_name[value]") String name);

    @DELETE("school/learning_activities/names/{name_id}")
    Observable<Response<Void>> deleteName(@Header("Authorization") String accessToken,
                                              @Path("name_id") String nameId);

    /**
     * Classes nested in an interface are implicitly public and static, so callers reach these
     * helpers as LearningActivitiesApi.Creator.method(); the single static field is shared by all
     * of them.
     */
    class Creator {
        private static LearningActivitiesApi learningActivitiesApi;

        public static Observable<Learning.MultipleHolder> createLearning(Request_CreateDailyActivity requestBody) {
            // Runs before every request so the instance is set up even on the first call, when the
            // field is still null; whatever createApi returns replaces the field.
            learningActivitiesApi = ZalvevelApiFactory.createApi(LearningActivitiesApi.class, learningActivitiesApi);

            return learningActivitiesApi.createLearning(UserDataStorage.getAuthorizationHeader(), requestBody)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
        public static Observable<Learning.CategoriesHolder> getCategories() {
            learningActivitiesApi = ZalvevelApiFactory.createApi(LearningActivitiesApi.class, learningActivitiesApi);

            return learningActivitiesApi.getCategories(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Learning.CategoryHolder> createCategory(String categoryName) {
            learningActivitiesApi = ZalvevelApiFactory.createApi(LearningActivitiesApi.class, learningActivitiesApi);

            return learningActivitiesApi.createCategory(UserDataStorage.getAuthorizationHeader(), categoryName)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The id becomes the {category_id} path segment, so a value such as 7 targets
         * school/learning_activities/categories/7.
         */
        public static Observable<Response<Void>> deleteCategory(String categoryId){
            learningActivitiesApi = ZalvevelApiFactory.createApi(LearningActivitiesApi.class, learningActivitiesApi);

            return learningActivitiesApi.deleteCategory(UserDataStorage.getAuthorizationHeader(), categoryId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Learning.NamesHolder> getNames() {
            learningActivitiesApi = ZalvevelApiFactory.createApi(LearningActivitiesApi.class, learningActivitiesApi);

            return learningActivitiesApi.getNames(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The string is forwarded unchanged as the learning_activity_name[value] query value.
         */
        public static Observable<Learning.NameHolder> createName(String nameName) {
            learningActivitiesApi = ZalvevelApiFactory.createApi(LearningActivitiesApi.class, learningActivitiesApi);

            return learningActivitiesApi.createName(UserDataStorage.getAuthorizationHeader(), nameName)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Same pattern as deleteCategory, with the id filling {name_id}.
         */
        public static Observable<Response<Void>> deleteName(String nameId){
            learningActivitiesApi = ZalvevelApiFactory.createApi(LearningActivitiesApi.class, learningActivitiesApi);

            return learningActivitiesApi.deleteName(UserDataStorage.getAuthorizationHeader(), nameId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
