/*
 * Loads the school's data from the v2 endpoint: Creator.schoolData refreshes the cached proxy
 * through ZalvevelApiFactory, attaches the stored Authorization header and composes the RxHelpers
 * transformer onto the result.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.SchoolData;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface SchoolDataApiV2 {

    @GET("v2/school/data")
    Observable<SchoolData.Holder> schoolData(@Header("Authorization") String authentication);

    class Creator {

        private static SchoolDataApiV2 schoolDataApi;

        private static void initApi() {
            schoolDataApi = ZalvevelApiFactory.createApi(SchoolDataApiV2.class, schoolDataApi);
        }

        public static Observable<SchoolData.Holder> schoolData() {
            // initApi has to run first because schoolDataApi is null until its first assignment.
            initApi();
            return schoolDataApi.schoolData(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
