/*
 * Reads the school's settings and patches a single setting. Both Creator methods refresh the
 * cached proxy through ZalvevelApiFactory before each call, add the stored Authorization header
 * and compose the RxHelpers transformer.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.SchoolSettings;
import com.zalvevel.network.models.request_body_models.Request_EditSchoolSettings;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface SchoolSettingsApi {

    @GET("school/settings")
    Observable<SchoolSettings.Holder> schoolSettings(@Header("Authorization") String authentication);

    /**
     * {setting_id} is filled from the path parameter, so the URL names the setting while the body
     * carries its new values.
     */
    @PATCH("school/settings/{setting_id}")
    Observable<SchoolSettings.Holder> editSchoolSetting(@Header("Authorization") String authentication,
                                                        @Path("setting_id") String settingId,
                                                        @Body Request_EditSchoolSettings SchoolSettingHolder);

    class Creator {
        private static SchoolSettingsApi schoolSettingsApi;

        public static Observable<SchoolSettings.Holder> schoolSettings() {
            schoolSettingsApi = ZalvevelApiFactory.createApi(SchoolSettingsApi.class, schoolSettingsApi);
            return schoolSettingsApi.schoolSettings(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<SchoolSettings.Holder> editSchoolSetting(Request_EditSchoolSettings SchoolSettingHolder) {
            schoolSettingsApi = ZalvevelApiFactory.createApi(SchoolSettingsApi.class, schoolSettingsApi);
            // One request object supplies both the path id, through getId(), and the body, so its
            // id must be set beforehand; for example, an id of "7" patches school/settings/7.
            return schoolSettingsApi.editSchoolSetting(UserDataStorage.getAuthorizationHeader(), SchoolSettingHolder.getId(), SchoolSettingHolder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
