/*
 * Fetches lesson plans for a date range through one Retrofit GET endpoint, reached via the nested
 * Creator helper, which calls initApi() before each request to reassign the shared static instance
 * from ZalvevelApiFactory.createApi. The section filter is not a helper parameter:
 * UserDataStorage.getFiltersCurrentSectionId() is read at call time, so whichever section is
 * stored at that moment is sent as section_id.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Lesson;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface LessonPlansApi {

    @GET("school/lessons/plans")
    Observable<Lesson.MultipleHolder> lessonPlans(@Header("Authorization") String accessToken,
                                                  @Query("date_from") String dateFrom,
                                                  @Query("date_to") String dateTo,
                                                  @Query("section_id") String sectionId);

    class Creator {
        private static LessonPlansApi lessonPlansApi;

        private static void initApi() {
            lessonPlansApi = ZalvevelApiFactory.createApi(LessonPlansApi.class, lessonPlansApi);
        }

        /**
         * Both dates are forwarded as strings unchanged, so their format is whatever the caller
         * supplies.
         */
        public static Observable<Lesson.MultipleHolder> lessonPlansApi(String dateFrom, String dateTo) {
            initApi();

            return lessonPlansApi.lessonPlans(UserDataStorage.getAuthorizationHeader(), dateFrom, dateTo, UserDataStorage.getFiltersCurrentSectionId())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
