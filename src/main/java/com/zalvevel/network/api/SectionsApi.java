/*
 * Client for school sections: listing them and their ratios; creating, renaming or deleting one;
 * listing a section's kids, staff, dashboard activities and reminders; and listing one teacher's
 * sections. Every Creator method first reassigns the shared sectionsApi field from
 * ZalvevelApiFactory.createApi, passing the old value in. It then calls the Retrofit method with
 * the stored Authorization header and composes the RxHelpers transformer. Creator methods take
 * plain ids or names and build any request body themselves, except editSection, which takes a
 * ready holder.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidDashboard;
import com.zalvevel.network.models.Reminder;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SectionsApi {

    @GET("school/sections")
    Observable<Section.MultipleHolder> sections(@Header("Authorization") String authentication);

    @GET("school/sections/ratios")
    Observable<Section.RatiosHolder> sectionRatios(@Header("Authorization") String authentication);

    @POST("school/sections")
    Observable<Section.Holder> createSection(@Header("Authorization") String authentication,
                                             @Body Section.Holder sectionHolder);

    @PATCH("school/sections/{section_id}")
    Observable<Section.Holder> editSection(@Header("Authorization") String authentication,
                                           @Path("section_id") String sectionId,
                                           @Body Section.Holder sectionHolder);

    /**
     * With Response<Void>, non-2xx replies arrive as a Response rather than an error, so success
     * has to be read from its status; no body is parsed.
     */
    @DELETE("school/sections/{section_id}")
    Observable<Response<Void>> deleteSection(@Header("Authorization") String authentication,
                                             @Path("section_id") String sectionId);

    @GET("school/sections/{id}/signed_in_kids")
    Observable<Kid.MultipleHolder> getKidsFromSection(@Header("Authorization") String authentication,
                                                      @Path("id") String sectionId);

    @GET("school/sections/{id}/signed_in_teachers")
    Observable<Teacher.MultipleHolder> getStaffFromSection(@Header("Authorization") String authentication,
                                                           @Path("id") String sectionId);

    @GET("school/sections/{id}/dashboard_activities")
    Observable<KidDashboard.MultipleHolder> getDashboardActivities(@Header("Authorization") String authentication,
                                                                   @Path("id") String sectionId);

    @GET("school/sections/{id}/daily_activity_reminders")
    Observable<Reminder.MultipleHolder> getReminders(@Header("Authorization") String authentication,
                                                     @Path("id") String sectionId);

    @GET("school/teachers/{teacher_id}/sections")
    Observable<Section.MultipleHolder> getTeacherSections(@Header("Authorization") String authentication,
                                                          @Path("teacher_id") String teacherId,
                                                          @Query("page") Integer page,
                                                          @Query("per_page") Integer perPage);

    /**
     * Page size for getTeacherSections; the int auto-boxes into the Integer per_page parameter.
     */
    int PER_PAGE = 20;

    class Creator {
        private static SectionsApi sectionsApi;

        public static Observable<Section.MultipleHolder> sections() {
            // Must come before the call below, since sectionsApi is null until it is first
            // assigned.
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            return sectionsApi.sections(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Only the name is set on the new Section; its other fields stay at their defaults and are
         * sent inside a new holder as the POST body.
         */
        public static Observable<Section.Holder> createSection(String sectionName) {
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            Section.Holder sectionHolder = new Section.Holder();
            Section section = new Section();
            section.setName(sectionName);
            sectionHolder.setSection(section);
            return sectionsApi.createSection(UserDataStorage.getAuthorizationHeader(), sectionHolder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Section.Holder> editSection(Section.Holder sectionHolder) {
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            // The holder must already contain a section with an id, because that id fills
            // {section_id}; the whole holder is then sent as the body.
            return sectionsApi.editSection(UserDataStorage.getAuthorizationHeader(), sectionHolder.getSection().getId(), sectionHolder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> deleteSection(String sectionId) {
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            return sectionsApi.deleteSection(UserDataStorage.getAuthorizationHeader(), sectionId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Section.RatiosHolder> sectionRatios() {
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            return sectionsApi.sectionRatios(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Requests the section's signed_in_kids list, with the section id in the path.
         */
        public static Observable<Kid.MultipleHolder> getKidsFromSection(String sectionId) {
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            return sectionsApi.getKidsFromSection(UserDataStorage.getAuthorizationHeader(), sectionId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Staff come back as Teacher records from the signed_in_teachers endpoint.
         */
        public static Observable<Teacher.MultipleHolder> getStaffFromSection(String sectionId) {
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            return sectionsApi.getStaffFromSection(UserDataStorage.getAuthorizationHeader(), sectionId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<KidDashboard.MultipleHolder> getDashboardActivities(String sectionId) {
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            return sectionsApi.getDashboardActivities(UserDataStorage.getAuthorizationHeader(), sectionId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Reminders come from the section's daily_activity_reminders endpoint.
         */
        public static Observable<Reminder.MultipleHolder> getReminders(String sectionId) {
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            return sectionsApi.getReminders(UserDataStorage.getAuthorizationHeader(), sectionId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Always asks for page 0 with PER_PAGE (20), so only one page of at most 20 sections is
         * fetched and later pages are never requested.
         */
        public static Observable<Section.MultipleHolder> getTeacherSections(String staffId) {
            sectionsApi = ZalvevelApiFactory.createApi(SectionsApi.class, sectionsApi);
            // staffId fills {teacher_id} in the path.
            return sectionsApi.getTeacherSections(UserDataStorage.getAuthorizationHeader(), staffId, 0, PER_PAGE)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
