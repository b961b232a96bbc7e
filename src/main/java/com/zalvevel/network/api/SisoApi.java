/*
 * Sends the school's siso requests: kiosk attendance for a teacher or for kids; group sign-in,
 * sign-out and transfer of kids; a kiosk auth check; and a kid search by id. Each Creator method
 * reassigns the shared sisoApi field from ZalvevelApiFactory.createApi before use, adds the stored
 * Authorization header and composes an RxHelpers transformer. auth returns a Completable and so
 * takes the completable variant of the transformer.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.SisoKidSearch;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.request_body_models.Request_GroupSiso;
import com.zalvevel.network.models.request_body_models.Request_KidAttendance;
import com.zalvevel.network.models.request_body_models.Request_TeacherAttendance;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SisoApi {

    /**
     * The teacher request answers with one Teacher.Holder, while the kid request below answers
     * with a list holder.
     */
    @POST("school/siso/kiosk/teacher_attendance")
    Observable<Teacher.Holder> kioskTeacherAttendance(@Header("Authorization") String authentication,
                                                      @Body Request_TeacherAttendance.Holder holder);

    @POST("school/siso/kiosk/kid_attendance")
    Observable<KidFull.MultipleHolder> kioskKidAttendance(@Header("Authorization") String authentication,
                                                          @Body Request_KidAttendance.Holder holder);

    /**
     * Sign-in, sign-out and transfer share one body type, Request_GroupSiso, and each answers with
     * a KidFull.MultipleHolder.
     */
    @POST("school/siso/kids/signin")
    Observable<KidFull.MultipleHolder> kidsGroupSignin(@Header("Authorization") String authentication,
                                                       @Body Request_GroupSiso request_groupSiso);

    @POST("school/siso/kids/signout")
    Observable<KidFull.MultipleHolder> kidsGroupSignout(@Header("Authorization") String authentication,
                                                        @Body Request_GroupSiso request_groupSiso);

    @POST("school/siso/kids/transfer")
    Observable<KidFull.MultipleHolder> kidsGroupTransfer(@Header("Authorization") String authentication,
                                                         @Body Request_GroupSiso request_groupSiso);

    /**
     * As a Completable, this call signals only completion or error and ignores any reply body. The
     * email and password travel as URL query parameters on the POST, next to the stored
     * Authorization header.
     */
    @POST("school/siso/kiosk/auth")
    Completable auth(@Header("Authorization") String authentication,
                     @Query("email") String email,
                     @Query("password") String password);

    /**
     * Though it is a search, this is a POST that carries kid_id in the query string and sends no
     * body.
     */
    @POST("school/siso/kids/search")
    Observable<SisoKidSearch> kidSearch(@Header("Authorization") String authentication,
                                        @Query("kid_id") String kidId);

    class Creator {

        /**
         * Starts null; each method assigns it before calling through it.
         */
        private static SisoApi sisoApi;

        /**
         * The holder is serialized as the JSON body.
         */
        public static Observable<Teacher.Holder> kioskTeacherAttendance(Request_TeacherAttendance.Holder holder) {
            sisoApi = ZalvevelApiFactory.createApi(SisoApi.class, sisoApi);
            return sisoApi.kioskTeacherAttendance(UserDataStorage.getAuthorizationHeader(), holder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<KidFull.MultipleHolder> kioskKidAttendance(Request_KidAttendance.Holder holder) {
            sisoApi = ZalvevelApiFactory.createApi(SisoApi.class, sisoApi);
            return sisoApi.kioskKidAttendance(UserDataStorage.getAuthorizationHeader(), holder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<KidFull.MultipleHolder> kidsGroupSignin(Request_GroupSiso request_groupSiso) {
            sisoApi = ZalvevelApiFactory.createApi(SisoApi.class, sisoApi);
            return sisoApi.kidsGroupSignin(UserDataStorage.getAuthorizationHeader(), request_groupSiso)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<KidFull.MultipleHolder> kidsGroupSignout(Request_GroupSiso request_groupSiso) {
            sisoApi = ZalvevelApiFactory.createApi(SisoApi.class, sisoApi);
            return sisoApi.kidsGroupSignout(UserDataStorage.getAuthorizationHeader(), request_groupSiso)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<KidFull.MultipleHolder> kidsGroupTransfer(Request_GroupSiso request_groupSiso) {
            sisoApi = ZalvevelApiFactory.createApi(SisoApi.class, sisoApi);
            return sisoApi.kidsGroupTransfer(UserDataStorage.getAuthorizationHeader(), request_groupSiso)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Uses completableDoInBackgroundDeliverToUI, because Completable.compose needs a
         * transformer built for Completable and cannot take the Observable one.
         */
        public static Completable auth(String email, String password) {
            sisoApi = ZalvevelApiFactory.createApi(SisoApi.class, sisoApi);
            return sisoApi.auth(UserDataStorage.getAuthorizationHeader(), email, password)
                    .compose(RxHelpers.completableDoInBackgroundDeliverToUI());
        }

        /**
         * kidId goes out as the kid_id query parameter, and the reply is one SisoKidSearch object.
         */
        public static Observable<SisoKidSearch> kidSearch(String kidId) {
            sisoApi = ZalvevelApiFactory.createApi(SisoApi.class, sisoApi);
            return sisoApi.kidSearch(UserDataStorage.getAuthorizationHeader(), kidId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
