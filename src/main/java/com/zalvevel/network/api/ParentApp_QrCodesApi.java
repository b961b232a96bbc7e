/*
 * Runs a PinSearch lookup either from a scanned QR code or from location data, both through the
 * same search endpoint. Creator refreshes the static qrCodesApi with initApi and builds a
 * Request_SearchByQr with only one of its two fields set. It then attaches the stored
 * Authorization header and applies the RxHelpers transformer.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.GeoData;
import com.zalvevel.network.models.PinSearch;
import com.zalvevel.network.models.request_body_models.Request_SearchByQr;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParentApp_QrCodesApi {

    @POST("parent/siso/codes/search")
    Observable<PinSearch> searchByQr(@Header("Authorization") String authorization,
                                     @Body Request_SearchByQr searchByQr);

    class Creator {
        private static ParentApp_QrCodesApi qrCodesApi;

        private static void initApi() {
            qrCodesApi = ZalvevelApiFactory.createApi(ParentApp_QrCodesApi.class, qrCodesApi);
        }

        public static Observable<PinSearch> searchByQr(String qrCode) {
            initApi();
            // Only the code is set; the geo data field keeps whatever value a new request object
            // starts with.
            Request_SearchByQr searchRequest = new Request_SearchByQr();
            searchRequest.setCode(qrCode);
            return qrCodesApi.searchByQr(UserDataStorage.getAuthorizationHeader(),
                    searchRequest)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<PinSearch> searchByGeodata(GeoData geoData) {
            initApi();
            // Mirrors searchByQr but sets only the geo data, so the two searches differ only in
            // which field the body carries.
            Request_SearchByQr searchRequest = new Request_SearchByQr();
            searchRequest.setGeo_data(geoData);
            return qrCodesApi.searchByQr(UserDataStorage.getAuthorizationHeader(),
                    searchRequest)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}
