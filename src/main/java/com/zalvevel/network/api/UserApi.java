/*
 * Declares Retrofit endpoints to update the signed-in user's profile and to list that user's
 * schools. On each call the nested Creator refreshes a static proxy via ZalvevelApiFactory and
 * reads the Authorization header from UserDataStorage. It then composes
 * RxHelpers.doInBackgroundDeliverToUI() onto the returned Observable.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_EditUser;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;

public interface UserApi {

    @PATCH("users/update_profile")
    Observable<User.Holder> editUserProfile(
            @Header("Authorization") String authorisationToken,
            @Body Request_EditUser.Holder userData
    );

    @GET("users/schools")
    Observable<School.UserSchoolsHolder> userSchools(
            @Header("Authorization") String authorisationToken
    );

    class Creator {

        private static UserApi userApi;

        /**
         * Must come before any use of userApi, which starts out null, so each public method calls
         * it first.
         */
        private static void initApi(){
            userApi = ZalvevelApiFactory.createApi(UserApi.class, userApi);
        }

        public static Observable<User.Holder> editUserProfile(Request_EditUser user) {
            initApi();
            // The PATCH body is a Request_EditUser.Holder rather than the bare request, so a new
            // holder is built on each call and given the user before sending.
            Request_EditUser.Holder userHolder = new Request_EditUser.Holder();
            userHolder.setUser(user);
            return userApi.editUserProfile(
                    UserDataStorage.getAuthorizationHeader(),
                    userHolder
            ).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<School.UserSchoolsHolder> userSchools() {
            initApi();
            return userApi.userSchools(
                    UserDataStorage.getAuthorizationHeader()
            ).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
