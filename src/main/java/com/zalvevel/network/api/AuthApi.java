/*
 * Defines the first-generation account endpoints: password reset, logout, sign-in with an optional
 * role-selection second step, and parent, teacher and school registration. Every Creator method
 * uses one cached AuthApi built through ZalvevelApiFactory.createApi. Only logOut reads the
 * Authorization header from UserDataStorage; sign-in and registration send credentials with no
 * header. A sign-in that yields an interim token is followed by secondStepOfAuthentication with
 * that token, since the token only serves that step.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_RegisterSchool;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {
    /**
     * Form-encoded, so the email goes as a single email field in the request body with no
     * Authorization header; the result is read from the Response status.
     */
    @FormUrlEncoded
    @POST("passwords")
    Observable<Response<Void>> resetPassword(@Field("email") String email);

    @DELETE("logout")
    Observable<Response<Void>> logOut(@Header("Authorization") String authHeader);

    /**
     * Legacy sign-in. The user's current_role may be "interim_auth": its token then only serves the
     * second step, which picks the role (auth_for "teacher" or "carer").
     */
    @FormUrlEncoded
    @POST("login")
    Observable<User.Holder> authenticate(@Field("email") String email, @Field("password") String password);

    /**
     * Takes the header as a parameter, not from storage, so the interim token returned by
     * authenticate is the one sent with auth_for.
     */
    @FormUrlEncoded
    @POST("login/second_step")
    Observable<User.Holder> secondStepOfAuthentication(@Header("Authorization") String authHeader,
                                                       @Field("auth_for") String authFor);

    /**
     * Registration posts credentials as form fields, and the password is sent twice, as password
     * and password_confirmation.
     */
    @FormUrlEncoded
    @POST("registrations/parent")
    Observable<User.Holder> parentRegistration(@Field("name") String name, @Field("email") String email,
                                               @Field("password") String password,
                                               @Field("password_confirmation") String passwordConfirmation);

    /**
     * Teacher registration adds an invite_code field to the fields that parent registration sends.
     */
    @FormUrlEncoded
    @POST("registrations/teacher")
    Observable<User.Holder> teacherRegistration(@Field("name") String name, @Field("invite_code") String inviteCode,
                                                @Field("email") String email, @Field("password") String password,
                                                @Field("password_confirmation") String passwordConfirmation);

    /**
     * School registration is the only one sent as a serialized Request_RegisterSchool body instead
     * of form fields.
     */
    @POST("registrations/school")
    Observable<User.Holder> schoolRegistration(@Body Request_RegisterSchool body);

    class Creator {
        private static AuthApi api;

        public static Observable<Response<Void>> resetPassword(String email) {
            api = ZalvevelApiFactory.createApi(AuthApi.class, api);
            return api.resetPassword(email).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> logOut() {
            api = ZalvevelApiFactory.createApi(AuthApi.class, api);
            // Like removeActivity, this applies the IO and main-thread schedulers directly instead
            // of the RxHelpers transformer.
            return api.logOut(UserDataStorage.getAuthorizationHeader()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        public static Observable<User.Holder> authenticate(String email, String password) {
            api = ZalvevelApiFactory.createApi(AuthApi.class, api);
            return api.authenticate(email, password).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * asTeacher picks the staff role, otherwise the parent role.
         */
        public static Observable<User.Holder> secondStepOfAuthentication(String authHeader, boolean asTeacher) {
            // A true asTeacher sends SchoolProfileApi.STAFF as auth_for and a false one sends
            // SchoolProfileApi.CARER. The header is used exactly as the caller passes it.
            api = ZalvevelApiFactory.createApi(AuthApi.class, api);
            return api.secondStepOfAuthentication(authHeader, asTeacher ? SchoolProfileApi.STAFF : SchoolProfileApi.CARER)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<User.Holder> parentRegistration(String name, String email, String password, String passwordConfirmation) {
            api = ZalvevelApiFactory.createApi(AuthApi.class, api);
            return api.parentRegistration(name, email, password, passwordConfirmation).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<User.Holder> teacherRegistration(String name, String inviteCode, String email,
                                                                  String password, String passwordConfirmation) {
            api = ZalvevelApiFactory.createApi(AuthApi.class, api);
            return api.teacherRegistration(name, inviteCode, email, password, passwordConfirmation)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<User.Holder> schoolRegistration(Request_RegisterSchool body) {
            api = ZalvevelApiFactory.createApi(AuthApi.class, api);
            return api.schoolRegistration(body).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}
