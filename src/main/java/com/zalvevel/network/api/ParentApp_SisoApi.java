/*
 * Sends a kiosk attendance request for a parent and returns the affected kids as full profiles.
 * Creator.kioskKidAttendance refreshes the static sisoApi through initApi and attaches the stored
 * Authorization header. It then posts the Request_KidAttendance.Holder body and applies the
 * RxHelpers transformer.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.request_body_models.Request_KidAttendance;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParentApp_SisoApi {

    /**
     * The reply is a list holder of KidFull, so one request can report several kids.
     */
    @POST("parent/siso/kiosk/kid_attendance")
    Observable<KidFull.MultipleHolder> kioskKidAttendance(@Header("Authorization") String authorization,
                                                          @Body Request_KidAttendance.Holder body);

    class Creator {
        private static ParentApp_SisoApi sisoApi;

        private static void initApi() {
            sisoApi = ZalvevelApiFactory.createApi(ParentApp_SisoApi.class, sisoApi);
        }

        public static Observable<KidFull.MultipleHolder> kioskKidAttendance(Request_KidAttendance.Holder body) {
            initApi();
            return sisoApi.kioskKidAttendance(UserDataStorage.getAuthorizationHeader(), body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

    }
}
