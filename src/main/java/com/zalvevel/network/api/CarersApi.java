/*
 * Declares carer create, edit and delete endpoints, plus an invitation request, as a Retrofit
 * interface with static wrappers in Creator. There is no shared init helper here: each wrapper
 * reassigns the carersApi field from ZalvevelApiFactory.createApi itself. It then attaches the
 * stored Authorization header and composes with RxHelpers.doInBackgroundDeliverToUI. Create and
 * edit share the Request_CreateEditCarer.Holder body and return CarerFull.Holder. Delete and the
 * invitation call return Response<Void>, so only the status reaches callers.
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

public interface CarersApi {
    @POST("school/carers")
    Observable<CarerFull.Holder> createCarer(@Header("Authorization") String authHeader,
                                             @Body Request_CreateEditCarer.Holder body);

    /**
     * carerId fills {carer_id}; the body type matches creation, so one request model serves both
     * calls.
     */
    @PATCH("school/carers/{carer_id}")
    Observable<CarerFull.Holder> editCarer(@Header("Authorization") String authHeader,
                                       @Path("carer_id") String carerId,
                                       @Body Request_CreateEditCarer.Holder body);

    @DELETE("school/carers/{carer_id}")
    Observable<Response<Void>> deleteCarer(@Header("Authorization") String authHeader,
                                           @Path("carer_id") String carerId);

    /**
     * Asks for printable invitations for the parents of the school's kids; they are e-mailed to
     * the requesting admin. Only the status matters.
     */
    @POST("school/carers/generate_invitation")
    Observable<Response<Void>> generateInvitation(@Header("Authorization") String authHeader);


    class Creator {
        private static CarersApi carersApi;

        /**
         * The field is null until a wrapper runs this line, so any wrapper added to Creator needs
         * the same reassignment before it uses carersApi.
         */
        public static Observable<Response<Void>> deleteCarer(String carerId) {
            carersApi = ZalvevelApiFactory.createApi(CarersApi.class, carersApi);
            return carersApi.deleteCarer(UserDataStorage.getAuthorizationHeader(), carerId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<CarerFull.Holder> createCarer(Request_CreateEditCarer.Holder body) {
            carersApi = ZalvevelApiFactory.createApi(CarersApi.class, carersApi);
            return carersApi.createCarer(UserDataStorage.getAuthorizationHeader(), body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<CarerFull.Holder> editCarer(String carerId, Request_CreateEditCarer.Holder body) {
            carersApi = ZalvevelApiFactory.createApi(CarersApi.class, carersApi);
            return carersApi.editCarer(UserDataStorage.getAuthorizationHeader(), carerId, body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> generateInvitation() {
            carersApi = ZalvevelApiFactory.createApi(CarersApi.class, carersApi);
            return carersApi.generateInvitation(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

    }
}
