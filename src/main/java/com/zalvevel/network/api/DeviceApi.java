/*
 * Reports device information to the server with an authenticated PATCH to "device".
 * Creator.updateDevice refreshes the shared instance, wraps the Device in a Device.Holder for the
 * request body, and composes the call with RxHelpers.doInBackgroundDeliverToUI. Only the HTTP
 * status returns, through Response<Void>.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Device;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PATCH;

public interface DeviceApi {
    @PATCH("device")
    Observable<Response<Void>> updateDevice(@Header("Authorization") String authHeader,
                                            @Body Device.Holder deviceInfo);

    class Creator {
        private static DeviceApi deviceApi;

        public static Observable<Response<Void>> updateDevice(Device deviceInfo) {
            deviceApi = ZalvevelApiFactory.createApi(DeviceApi.class, deviceApi);
            return deviceApi.updateDevice(UserDataStorage.getAuthorizationHeader(),
                            new Device.Holder(deviceInfo))
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
