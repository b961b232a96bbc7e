/*
 * Wraps the school profile endpoints: reading and patching the profile, switching the user's
 * current school, and fetching the dashboard. Each Creator method first reassigns the shared
 * schoolProfileApi field from ZalvevelApiFactory.createApi, passing the old value in. It then
 * calls the matching Retrofit method with the stored Authorization header and composes the
 * RxHelpers transformer, so all four calls go through one cached field.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.SchoolDashboard;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_EditSchoolProfile;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface SchoolProfileApi {
    String STAFF = "teacher";
    String CARER = "carer";

    @GET("schools/profile")
    Observable<School.Holder> schoolProfile(@Header("Authorization") String authentication);

    @PATCH("schools/update_profile")
    Observable<School.Holder> editSchoolProfile(@Header("Authorization") String authentication,
                                                @Body Request_EditSchoolProfile requestEditSchoolProfile);

    @FormUrlEncoded
    @POST("schools/change")
    Observable<User.Holder> changeCurrentSchool(@Header("Authorization") String authentication,
                                                @Field("school_id") String schoolId,
                                                @Field("auth_for") String usernameType);

    @GET("school/dashboard ")
    Observable<SchoolDashboard.Holder> schoolDashboard(@Header("Authorization") String authentication);

    class Creator {
        private static SchoolProfileApi schoolProfileApi;

        public static Observable<School.Holder> schoolProfile() {
            // Assigned before use in every Creator method, since the field starts null and nothing
            // else in this class sets it.
            schoolProfileApi = ZalvevelApiFactory.createApi(SchoolProfileApi.class, schoolProfileApi);
            return schoolProfileApi.schoolProfile(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The request object is sent unchanged as the PATCH body, and the reply is parsed as a
         * School.Holder.
         */
        public static Observable<School.Holder> editSchoolProfile(Request_EditSchoolProfile requestEditSchoolProfile) {
            schoolProfileApi = ZalvevelApiFactory.createApi(SchoolProfileApi.class, schoolProfileApi);
            return schoolProfileApi.editSchoolProfile(UserDataStorage.getAuthorizationHeader(), requestEditSchoolProfile)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The reply is a User.Holder rather than a school; usernameType goes out as the auth_for
         * field next to school_id.
         */
        public static Observable<User.Holder> changeCurrentSchool(String schoolId, String usernameType) {
            schoolProfileApi = ZalvevelApiFactory.createApi(SchoolProfileApi.class, schoolProfileApi);
            return schoolProfileApi.changeCurrentSchool(UserDataStorage.getAuthorizationHeader(), schoolId, usernameType)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<SchoolDashboard.Holder> schoolDashboard() {
            schoolProfileApi = ZalvevelApiFactory.createApi(SchoolProfileApi.class, schoolProfileApi);
            return schoolProfileApi.schoolDashboard(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
