/*
 * Registers a parent's child with a school by code and resends a school invite by email. Both
 * requests are form-encoded POSTs made through Creator. Creator refreshes the static
 * schoolsManageApi via initApi, adds the stored Authorization header and applies the RxHelpers
 * transformer.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParentApp_SchoolsManageApi {

    @FormUrlEncoded
    @POST("parent/schools")
    Observable<User.Holder> registerKid(@Header("Authorization") String authorization,
                                        @Field("code") String registrationCode);

    /**
     * Returns only the HTTP response with no parsed body, so callers judge success from the status
     * code.
     */
    @FormUrlEncoded
    @POST("parent/schools/resend")
    Observable<Response<Void>> resendInvite(@Header("Authorization") String authorization,
                                            @Field("email") String email);

    class Creator {
        private static ParentApp_SchoolsManageApi schoolsManageApi;

        private static void initApi() {
            schoolsManageApi = ZalvevelApiFactory.createApi(ParentApp_SchoolsManageApi.class, schoolsManageApi);
        }

        public static Observable<User.Holder> registerKid(String registrationCode) {
            initApi();
            return schoolsManageApi.registerKid(UserDataStorage.getAuthorizationHeader(), registrationCode).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> resendInvite(String email) {
            initApi();
            return schoolsManageApi.resendInvite(UserDataStorage.getAuthorizationHeader(), email).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}
