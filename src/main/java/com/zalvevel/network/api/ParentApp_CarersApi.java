/*
 * Deletes, creates and edits carers through three Retrofit endpoints under parent/carers. The
 * nested Creator calls initApi() before each request to reassign the shared static instance from
 * ZalvevelApiFactory.createApi, adds the stored authorization header and composes the result with
 * RxHelpers.doInBackgroundDeliverToUI(). Create and edit share the Request_CreateEditCarer.Holder
 * body and both answer with CarerFull.Holder.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.request_body_models.Request_CreateEditCarer;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ParentApp_CarersApi {

    /**
     * Response<Void> gives the caller the status of the delete with no body to parse.
     */
    @DELETE("parent/carers/{carer_id}")
    Observable<Response<Void>> deleteCarer(@Header("Authorization") String accessToken,
                                           @Path("carer_id") String carerId);

    /**
     * Create posts to the collection path, so no carer id is involved.
     */
    @POST("parent/carers")
    Observable<CarerFull.Holder> createCarer(@Header("Authorization") String accessToken,
                                             @Body Request_CreateEditCarer.Holder request_createCarer);

    /**
     * Edit uses PATCH on the carer's own path with the same body type as create, so one request
     * model serves both forms.
     */
    @PATCH("parent/carers/{carer_id}")
    Observable<CarerFull.Holder> editCarer(@Header("Authorization") String accessToken,
                                           @Path("carer_id") String carerId,
                                           @Body Request_CreateEditCarer.Holder request_createCarer);


    class Creator {
        private static ParentApp_CarersApi carersApi;

        private static void initApi() {
            carersApi = ZalvevelApiFactory.createApi(ParentApp_CarersApi.class, carersApi);
        }

        public static Observable<Response<Void>> deleteCarer(String carerId) {
            initApi();

            return carersApi.deleteCarer(UserDataStorage.getAuthorizationHeader(), carerId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The Holder is passed through unchanged; any wrapping is done by the caller.
         */
        public static Observable<CarerFull.Holder> createCarer(Request_CreateEditCarer.Holder request_createCarer) {
            initApi();

            return carersApi.createCarer(UserDataStorage.getAuthorizationHeader(), request_createCarer)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The id selects the carer in the path, and the Holder supplies the changed fields.
         */
        public static Observable<CarerFull.Holder> editCarer(String carerId, Request_CreateEditCarer.Holder request_createCarer) {
            initApi();

            return carersApi.editCarer(UserDataStorage.getAuthorizationHeader(), carerId, request_createCarer)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
