/*
 * Declares the v3 GET that fetches the current user's profile as a User.Holder. Its Creator
 * refreshes its static proxy, attaches the stored Authorization header and composes
 * RxHelpers.doInBackgroundDeliverToUI().
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface UserApiV3 {

    @GET("v3/user")
    Observable<User.Holder> userProfile(
            @Header("Authorization") String authorisationToken
    );

    class Creator {

        private static UserApiV3 userApi;

        private static void initApi(){
            userApi = ZalvevelApiFactory.createApi(UserApiV3.class, userApi);
        }

        public static Observable<User.Holder> userProfile() {
            initApi();
            // A Retrofit RxJava Observable sends its request only when subscribed, not when this
            // method returns.
            return userApi.userProfile(
                    UserDataStorage.getAuthorizationHeader()
            ).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}
