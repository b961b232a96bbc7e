/*
 * Reads, creates (singly or in a batch) and deletes labels grouped by a type string placed in the
 * URL path. Creator keeps one static proxy, refreshes it from ZalvevelApiFactory before each
 * request, adds the stored authorization header and composes the Observable with the RxHelpers
 * transformer. The label type is passed through unchanged, so callers choose the group, for
 * example TYPE_MEAL_ITEMS.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Label;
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

public interface LabelsApi {

    /**
     * Value for the label_type path segment; with it, labels() requests the relative path
     * school/labels/meal.
     */
    String TYPE_MEAL_ITEMS = "meal";

    @GET("school/labels/{label_type}")
    Observable<Label.MultipleHolder> labels(@Header("Authorization") String authToken,
                                            @Path("label_type") String labelType);

    @POST("school/labels/{label_type}")
    Observable<Label.Holder> createLabel(@Header("Authorization") String authToken,
                                         @Path("label_type") String labelType,
                                         @Body Label.Holder labelHolder);

    /**
     * Batch variant: the whole MultipleHolder goes out as one JSON body and the reply is also a
     * MultipleHolder, so one request covers several labels.
     */
    @POST("school/labels/{label_type}/batch_create")
    Observable<Label.MultipleHolder> createLabels(@Header("Authorization") String authToken,
                                            @Path("label_type") String labelType,
                                            @Body Label.MultipleHolder labelsHolder);

    /**
     * The type and the id fill separate path segments; for example, type "meal" and id "7" give
     * school/labels/meal/7.
     */
    @DELETE("school/labels/{label_type}/{label_id}")
    Observable<Response<Void>> deleteLabel(@Header("Authorization") String authToken,
                                           @Path("label_type") String labelType,
                                           @Path("label_id") String labelId);

    class Creator {
        /**
         * Starts null; each initApi call passes the current value to the factory and keeps what it
         * returns.
         */
        private static LabelsApi labelsApi;

        private static void initApi(){
            labelsApi = ZalvevelApiFactory.createApi(LabelsApi.class, labelsApi);
        }

        public static Observable<Label.MultipleHolder> labels(String labelType){
            initApi();
            return labelsApi.labels(UserDataStorage.getAuthorizationHeader(), labelType)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Label.Holder> createLabel(String labelType, Label.Holder labelHolder){
            initApi();
            return labelsApi.createLabel(UserDataStorage.getAuthorizationHeader(), labelType, labelHolder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Label.MultipleHolder> createLabels(String labelType, Label.MultipleHolder labelsHolder){
            initApi();
            return labelsApi.createLabels(UserDataStorage.getAuthorizationHeader(), labelType, labelsHolder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Response<Void> gives the caller the status without a body to parse.
         */
        public static Observable<Response<Void>> deleteLabel(String labelType, String labelId){
            initApi();
            return labelsApi.deleteLabel(UserDataStorage.getAuthorizationHeader(), labelType, labelId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
