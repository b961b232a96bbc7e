/*
 * Declares the session-based auth endpoints: sign-in, role switching, password reset, site listing
 * and password change. Creator builds the shared service through the separate factory method
 * createAuthApi rather than createApi. sessions and passwordReset send no Authorization header,
 * sites and switchRole read it from UserDataStorage, and changePassword takes it from the caller.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.AuthV2Response;
import com.zalvevel.network.models.AuthV2SitesResponse;
import com.zalvevel.network.models.ChangePasswordResponse;
import com.zalvevel.network.models.request_body_models.Request_Auth;
import com.zalvevel.network.models.request_body_models.Request_ChangePassword;
import com.zalvevel.network.models.request_body_models.Request_PasswordReset;
import com.zalvevel.network.models.request_body_models.Request_SwitchRole;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface AuthApiV2 {
    String PLATFORM_ANDROID = "android";

    @POST("sessions")
    Observable<AuthV2Response> sessions(@Body Request_Auth body);

    @POST("sessions/switch_role")
    Observable<AuthV2Response> switchRole(@Header("Authorization") String authHeader, @Body Request_SwitchRole body);

    @POST("sessions/password_reset")
    Observable<Response<Void>> passwordReset(@Body Request_PasswordReset body);

    @GET("sites")
    Observable<AuthV2SitesResponse> sites(@Header("Authorization") String authHeader);

    /**
     * The leading slash makes Retrofit resolve the path from the host root, so any path segments
     * in the base URL are dropped, unlike the relative paths above.
     */
    @PUT("/passwords")
    Observable<ChangePasswordResponse> changePassword(@Header("Authorization") String authHeader, @Body Request_ChangePassword request);

    class Creator {
        /**
         * Null until initApi runs; every Creator method calls initApi first and keeps the instance
         * it returns.
         */
        private static AuthApiV2 authApiV2;

        private static void initApi() {
            authApiV2 = ZalvevelApiFactory.createAuthApi(AuthApiV2.class, authApiV2);
        }

        public static Observable<AuthV2Response> sessions(Request_Auth body) {
            Creator.initApi();
            return authApiV2.sessions(body).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> passwordReset(Request_PasswordReset body) {
            Creator.initApi();
            return authApiV2.passwordReset(body).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<AuthV2SitesResponse> sites() {
            Creator.initApi();
            return authApiV2.sites( UserDataStorage.getAuthorizationHeader()).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<AuthV2Response> switchRole(Request_SwitchRole body) {
            Creator.initApi();
            return authApiV2.switchRole(UserDataStorage.getAuthorizationHeader(), body).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The header is a parameter, so the caller chooses which token authorizes the change
         * instead of the stored one being used.
         */
        public static Observable<ChangePasswordResponse> changePassword(String authHeader, Request_ChangePassword request) {
            Creator.initApi();
            return authApiV2.changePassword(authHeader, request).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
