/*
 * Fetches list options through one Retrofit GET endpoint. Creator.listOptions() reassigns the
 * shared static instance from ZalvevelApiFactory.createApi, sends the stored authorization header
 * and composes the result with RxHelpers.doInBackgroundDeliverToUI().
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.ListOptions;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ListOptionsApi {

    @GET("list_options")
    Observable<ListOptions.Holder> listOptions(@Header("Authorization") String accessToken);


    class Creator {
        private static ListOptionsApi listOptionsApi;

        public static Observable<ListOptions.Holder> listOptions() {
            // Passing the current field lets the factory see the existing instance, which is null
            // on the first call.
            listOptionsApi = ZalvevelApiFactory.createApi(ListOptionsApi.class, listOptionsApi);

            return listOptionsApi.listOptions(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
