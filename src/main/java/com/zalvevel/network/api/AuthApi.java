package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {
    /**
     * email is sent as a form-encoded body field. No Authorization header is sent, so this works
     * without a stored session.
     */
    @FormUrlEncoded
    @POST("passwords")
    Observable<Response<Void>> resetPassword(@Field("email") String email);

    /**
     * Both methods return the raw Response, so HTTP error statuses arrive in onNext and must be
     * checked with isSuccessful().
     */
    @DELETE("logout")
    Observable<Response<Void>> logOut(@Header("Authorization") String authHeader);

    class Creator {
        private static AuthApi api;

        public static Observable<Response<Void>> resetPassword(String email) {
            api = ZalvevelApiFactory.createApi(AuthApi.class, api);
            return api.resetPassword(email).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Uses the stored header. Subscribes on io and observes on the Android main thread.
         */
        public static Observable<Response<Void>> logOut() {
            api = ZalvevelApiFactory.createApi(AuthApi.class, api);
            return api.logOut(UserDataStorage.getAuthorizationHeader()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

}
