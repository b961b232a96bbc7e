/*
 * Searches a school PIN, optionally narrowed by kid id and teacher id, and returns a PinSearch
 * result. Creator.searchPin refreshes the static pinsApi inline, attaches the stored Authorization
 * header and then applies the RxHelpers transformer.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.PinSearch;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PinsApi {

    /**
     * All three values travel as query parameters of a POST with no body, and a null kidId or
     * teacherId is dropped from the URL.
     */
    @POST("school/siso/pins/search")
    Observable<PinSearch> searchPin(@Header("Authorization") String authorization,
                                    @Query("pin") String pin,
                                    @Query("kid_id") String kidId,
                                    @Query("teacher_id") String teacherId);

    class Creator {
        private static PinsApi pinsApi;

        public static Observable<PinSearch> searchPin(String pin, String kidId, String teacherId) {
            pinsApi = ZalvevelApiFactory.createApi(PinsApi.class, pinsApi);
            return pinsApi.searchPin(UserDataStorage.getAuthorizationHeader(), pin, kidId, teacherId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
