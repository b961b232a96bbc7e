/*
 * Declares the multi-factor authentication endpoints: listing, creating, verifying and deleting a
 * user's methods, toggling the MFA setting, sending and verifying one-time passwords, and the
 * password_reset lookups. Unlike the other API holders alongside it, Creator.initApi() builds the
 * instance with ZalvevelApiFactory.createAuthApi. Three header cases apply: method management and
 * the setting send UserDataStorage.getAuthorizationHeader(), sendOtp and verifyOtp send
 * getMfaAuthorizationHeader(), and the three password_reset calls send no Authorization header.
 * Endpoints with no useful reply return Completable, so callers see only completion or an error.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.AuthV2Response;
import com.zalvevel.network.models.Authenticator;
import com.zalvevel.network.models.OtpSecret;
import com.zalvevel.network.models.OtpValidationResponse;
import com.zalvevel.network.models.request_body_models.Request_CreateMfaMethod;
import com.zalvevel.network.models.request_body_models.Request_MfaSetting;
import com.zalvevel.network.models.request_body_models.Request_SendOtp;
import com.zalvevel.network.models.request_body_models.Request_SendPwChangeOtp;
import com.zalvevel.network.models.request_body_models.Request_ValidateOtp;
import com.zalvevel.network.models.request_body_models.Request_VerifyMfaMethod;
import com.zalvevel.network.models.request_body_models.Request_VerifyOtp;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MfaApi {
    @GET("mfa/methods")
    Observable<Authenticator.MultipleHolder> getAuthenticators(@Header("Authorization") String accessToken);

    /**
     * Response<Void> exposes the status code with no body to parse.
     */
    @PUT("mfa/user_setting")
    Observable<Response<Void>> updateMfaSetting(@Header("Authorization") String accessToken,
                                                @Body Request_MfaSetting setting);

    /**
     * A Completable ignores any response body; with Retrofit's RxJava adapter a non-2xx status
     * arrives through onError.
     */
    @DELETE("mfa/methods/{method_id}")
    Completable deleteMethod(@Header("Authorization") String accessToken, @Path("method_id") String methodId);

    /**
     * setUpApp, setUpEmail and setUpSms in Creator all post to this one endpoint, so whatever
     * distinguishes the method kinds lies in the Request_CreateMfaMethod they pass.
     */
    @POST("mfa/methods")
    Observable<OtpSecret> setUpMethod(@Header("Authorization") String accessToken, @Body Request_CreateMfaMethod createMfaMethod);

    @POST("mfa/methods/verify")
    Completable verifyCode(@Header("Authorization") String accessToken, @Body Request_VerifyMfaMethod request_verifyMfaMethod);

    @POST("mfa/one_time_passwords/send_otp")
    Completable sendOtp(@Header("Authorization") String accessToken, @Body Request_SendOtp request_sendOtp);

    /**
     * Unlike sendOtp, this step returns an AuthV2Response body rather than just completing.
     */
    @POST("mfa/one_time_passwords/verify")
    Observable<AuthV2Response> verifyOtp(@Header("Authorization") String accessToken,
                                         @Body Request_VerifyOtp request_verifyOtp);

    /**
     * Takes only the email as a query parameter and no header.
     */
    @GET("password_reset/mfa/methods")
    Observable<Authenticator.MultipleHolder> getMethods(@Query("email") String email);

    /**
     * Sends only the JSON body, with no Authorization header, and parses the reply into
     * OtpValidationResponse.
     */
    @POST("password_reset/validations")
    Observable<OtpValidationResponse> validateOtp(@Body Request_ValidateOtp request_validateOtp);

    @POST("password_reset/one_time_passwords")
    Completable sendPwChangeOtp(@Body Request_SendPwChangeOtp request_sendPwChangeOtm);

    class Creator {
        private static MfaApi mfaApi;

        /**
         * Called at the top of every helper so the instance exists before the first request.
         */
        private static void initApi() {
            mfaApi = ZalvevelApiFactory.createAuthApi(MfaApi.class, mfaApi);
        }

        public static Observable<Authenticator.MultipleHolder> getAuthenticators() {
            initApi();
            return mfaApi.getAuthenticators(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The Boolean is wrapped in Request_MfaSetting so it is sent as a JSON body rather than as
         * a query value.
         */
        public static Observable<Response<Void>> updateMfaSetting(Boolean mfaSetting) {
            initApi();
            Request_MfaSetting request_mfaSetting = new Request_MfaSetting(mfaSetting);
            return mfaApi.updateMfaSetting(UserDataStorage.getAuthorizationHeader(), request_mfaSetting)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Uses the Completable transformer from RxHelpers because a Completable cannot take the
         * Observable one.
         */
        public static Completable deleteMethod(String methodId) {
            initApi();
            return mfaApi.deleteMethod(UserDataStorage.getAuthorizationHeader(), methodId)
                    .compose(RxHelpers.completableDoInBackgroundDeliverToUI());
        }

        public static Observable<OtpSecret> setUpApp(Request_CreateMfaMethod request_createMfaMethod) {
            initApi();
            return mfaApi.setUpMethod(UserDataStorage.getAuthorizationHeader(), request_createMfaMethod)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Identical in code to setUpApp and setUpSms; the caller's request object decides which
         * method is created.
         */
        public static Observable<OtpSecret> setUpEmail(Request_CreateMfaMethod request_createMfaMethod) {
            initApi();
            return mfaApi.setUpMethod(UserDataStorage.getAuthorizationHeader(), request_createMfaMethod)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<OtpSecret> setUpSms(Request_CreateMfaMethod request_createMfaMethod) {
            initApi();
            return mfaApi.setUpMethod(UserDataStorage.getAuthorizationHeader(), request_createMfaMethod)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Posts to mfa/methods/verify with the normal authorization header.
         */
        public static Completable verifyNewMethod(Request_VerifyMfaMethod request_verifyMFaMethod) {
            initApi();
            return mfaApi.verifyCode(UserDataStorage.getAuthorizationHeader(), request_verifyMFaMethod)
                    .compose(RxHelpers.completableDoInBackgroundDeliverToUI());
        }

        /**
         * Sends the MFA header, not the normal one, so that stored value must be present before
         * this call.
         */
        public static Completable sendOtp(Request_SendOtp request_sendOtp) {
            initApi();
            return mfaApi.sendOtp(UserDataStorage.getMfaAuthorizationHeader(), request_sendOtp)
                    .compose(RxHelpers.completableDoInBackgroundDeliverToUI());
        }

        /**
         * Also uses the MFA header, matching sendOtp.
         */
        public static Observable<AuthV2Response> verifyOtp(Request_VerifyOtp request_verifyOtp) {
            initApi();
            return mfaApi.verifyOtp(UserDataStorage.getMfaAuthorizationHeader(), request_verifyOtp)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * No header is read from storage here; only the email is sent.
         */
        public static Observable<Authenticator.MultipleHolder> getMethods(String email) {
            initApi();
            return mfaApi.getMethods(email)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<OtpValidationResponse> validateOtp(Request_ValidateOtp request_validateOtp) {
            initApi();
            return mfaApi.validateOtp(request_validateOtp)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Like validateOtp, this request carries no Authorization header.
         */
        public static Completable sendPwChangeOtp(Request_SendPwChangeOtp request_sendPwChangeOtp) {
            initApi();
            return mfaApi.sendPwChangeOtp(request_sendPwChangeOtp)
                    .compose(RxHelpers.completableDoInBackgroundDeliverToUI());
        }
    }
}
