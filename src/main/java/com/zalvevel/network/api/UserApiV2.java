/*
 * Fetches a user profile from the v2/user endpoint for the stored authorization header, with
 * Creator caching the Retrofit interface in a static field.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface UserApiV2 {
    @GET("v2/user")
    Observable<User.Holder> userProfile (@Header("Authorization")String access_token);


    class Creator {
        private static UserApiV2 userApi;

        /**
         * Must run before userApi is used, since the field starts null. userProfile calls it
         * first, passing the current value to createApi and keeping the result.
         */
        private static void initApi () {
            userApi = ZalvevelApiFactory.createApi(UserApiV2.class, userApi);
        }

        public static Observable<User.Holder> userProfile () {
            initApi();

            return userApi
                    .userProfile(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());

        }
    }
}
