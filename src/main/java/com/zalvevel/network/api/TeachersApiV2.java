/*
 * Declares the v2 GET that lists a school's teachers as a Teacher.MultipleHolder. Its Creator
 * refreshes its own static proxy, adds the stored Authorization header and composes
 * RxHelpers.doInBackgroundDeliverToUI() before returning.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface TeachersApiV2 {

    @GET("v2/school/teachers")
    Observable<Teacher.MultipleHolder> schoolTeachers(
            @Header("Authorization") String authorisationToken
    );

    class Creator {
        /**
         * Distinct from the field in TeachersApi.Creator, so each interface keeps its own proxy.
         */
        private static TeachersApiV2 teachersApi;

        private static void initApi() {
            teachersApi = ZalvevelApiFactory.createApi(TeachersApiV2.class, teachersApi);
        }

        public static Observable<Teacher.MultipleHolder> schoolTeachers() {
            initApi();
            return teachersApi.schoolTeachers(
                    UserDataStorage.getAuthorizationHeader()
            ).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}
