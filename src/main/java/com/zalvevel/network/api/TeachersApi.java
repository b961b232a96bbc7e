/*
 * Declares Retrofit endpoints to create, edit and delete a school's teachers, plus a nested
 * Creator whose static methods callers use instead of the interface. Each Creator method first
 * refreshes the shared proxy through ZalvevelApiFactory. It then takes the Authorization header
 * from UserDataStorage, wraps the Teacher in a fresh Teacher.Holder where a body is sent, and
 * composes RxHelpers.doInBackgroundDeliverToUI() onto the result.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TeachersApi {

    @POST("school/teachers")
    Observable<Teacher.Holder> createTeacher(
            @Header("Authorization") String authorisationToken,
            @Body Teacher.Holder teacherHolder
    );

    @PATCH("school/teachers/{teacher_id}")
    Observable<Teacher.Holder> editTeacher(
            @Header("Authorization") String authorisationToken,
            @Path("teacher_id") String teacher_id,
            @Body Teacher.Holder teacherHolder
    );

    /**
     * Returns Response<Void> rather than a model, so callers judge success from the HTTP status
     * and no body is parsed.
     */
    @DELETE("school/teachers/{teacher_id}")
    Observable<Response<Void>> deleteTeacher(
            @Header("Authorization") String authorisationToken,
            @Path("teacher_id") String teacher_id
    );

    class Creator {
        /**
         * Shared by all three Creator methods, and reassigned by initApi on every call.
         */
        private static TeachersApi teachersApi;

        /**
         * Passes the current proxy to createApi and stores whatever comes back. It must run before
         * teachersApi is dereferenced, because the field starts out null.
         */
        private static void initApi() {
            teachersApi = ZalvevelApiFactory.createApi(TeachersApi.class, teachersApi);
        }

        public static Observable<Teacher.Holder> createTeacher(Teacher teacher) {
            initApi();
            return teachersApi.createTeacher(
                    UserDataStorage.getAuthorizationHeader(),
                    new Teacher.Holder(teacher)
                ).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Teacher.Holder> editTeacher(String teacherId, Teacher teacher) {
            initApi();
            return teachersApi.editTeacher(
                    UserDataStorage.getAuthorizationHeader(),
                    teacherId,
                    new Teacher.Holder(teacher)
            ).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> deleteTeacher(String teacherId) {
            initApi();
            return teachersApi.deleteTeacher(
                    UserDataStorage.getAuthorizationHeader(),
                    teacherId
            ).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
