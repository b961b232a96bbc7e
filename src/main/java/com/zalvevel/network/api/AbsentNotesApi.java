/*
 * Declares the Retrofit endpoint that marks kids absent from a Request_CreateAbsentNote.
 * Creator.sendAbsentNote adds the stored Authorization header and applies the RxHelpers
 * transformer before returning the Observable.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.request_body_models.Request_CreateAbsentNote;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AbsentNotesApi {
    @POST("school/absent_kids/mark_absent")
    Observable<KidFull.MultipleHolder> sendAbsentNote(@Header("Authorization") String authHeader, @Body Request_CreateAbsentNote body);

    class Creator {
        private static AbsentNotesApi api;

        public static Observable<KidFull.MultipleHolder> sendAbsentNote(Request_CreateAbsentNote body) {
            // The field is passed into createApi and replaced by its result on every call, so it
            // starts null and is set before its first use.
            api = ZalvevelApiFactory.createApi(AbsentNotesApi.class, api);
            return api.sendAbsentNote(UserDataStorage.getAuthorizationHeader(), body).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
