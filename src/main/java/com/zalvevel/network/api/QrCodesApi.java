/*
 * Asks a school endpoint to create a QR code and returns it as a QrCode.Holder.
 * Creator.generateQrCode refreshes the static qrCodesApi through initApi, sends only the stored
 * Authorization header and applies the RxHelpers transformer.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.QrCode;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface QrCodesApi {

    /**
     * A POST without a body, so the request carries no input besides the Authorization header.
     */
    @POST("school/siso/codes")
    Observable<QrCode.Holder> generateQrCode(@Header("Authorization") String authorization);

    class Creator {
        private static QrCodesApi qrCodesApi;

        private static void initApi() {
            qrCodesApi = ZalvevelApiFactory.createApi(QrCodesApi.class, qrCodesApi);
        }

        public static Observable<QrCode.Holder> generateQrCode() {
            initApi();
            return qrCodesApi.generateQrCode(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
