/*
 * Lists, fetches, creates, edits and deletes kids on the school/kids resource, with lightweight
 * and full model variants of the same paths. Creator keeps one static proxy, re-obtains it from
 * ZalvevelApiFactory at the top of each method, reads the authorization header and the saved
 * section, tag and signed-in settings from UserDataStorage, and composes each Observable with the
 * RxHelpers transformer. Every list call pins registration_status to "active" and relies on
 * Retrofit dropping null query values to switch filters on and off.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.request_body_models.Request_EditKidProfile;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface KidsApi {

    /**
     * Sent as filters[kid][registration_status] by every list method in Creator, so only that
     * status is requested.
     */
    String KID_STATUS_ACTIVE = "active";

    /**
     * Seven optional filters: a null argument drops its parameter, and the tag list is expanded
     * into one filters[kid][tag_names][] entry per element.
     */
    @GET("school/kids")
    Observable<Kid.MultipleHolder> kids(@Header("Authorization") String authToken,
                                        @Query("filters[kid][current_section_id]") String currentSectionId,
                                        @Query("filters[kid][current_or_signed_in_section_id]") String currentOrSignedInSectionId,
                                        @Query("filters[kid][signed_in_section_id]") String signedInSectionId,
                                        @Query("filters[kid][tag_names][]") List<String> tagNames,
                                        @Query("filters[kid][registration_status]") String registrationStatus,
                                        @Query("filters[kid][signed_in]") Boolean signedIn,
                                        @Query("lightweight") Boolean lightweight);

    /**
     * Same path as kids but decoded into KidFull, with only the current-or-signed-in section,
     * tags, status and lightweight filters.
     */
    @GET("school/kids")
    Observable<KidFull.MultipleHolder> kidsOfAttendance(@Header("Authorization") String authToken,
                                        @Query("filters[kid][current_or_signed_in_section_id]") String currentOrSignedInSectionId,
                                        @Query("filters[kid][tag_names][]") List<String> tagNames,
                                        @Query("filters[kid][registration_status]") String registrationStatus,
                                        @Query("lightweight") Boolean lightweight);

    @POST("school/kids")
    Observable<Kid.Holder> createKid(@Header("Authorization") String authToken,
                                     @Body Kid.Holder kidHolder);

    /**
     * Creator calls this with lightweight=true, whereas kidFullProfile hits the same path without
     * that flag and maps to KidFull.
     */
    @GET("school/kids/{kid_id}")
    Observable<Kid.Holder> kidProfile(@Header("Authorization") String authToken,
                                      @Path("kid_id") String kidId,
                                      @Query("lightweight") Boolean lightweight);

    @GET("school/kids/{kid_id}")
    Observable<KidFull.Holder> kidFullProfile(@Header("Authorization") String authToken,
                                       @Path("kid_id") String kidId);

    @PATCH("school/kids/{kid_id}")
    Observable<Kid.Holder> editKid(@Header("Authorization") String authToken,
                                   @Path("kid_id") String kidId,
                                   @Body Request_EditKidProfile.Holder kidHolder);

    @DELETE("school/kids/{kid_id}")
    Observable<Response<Void>> deleteKid(@Header("Authorization") String authToken, @Path("kid_id") String kidId);

    class Creator {
        private static KidsApi kidsApi;

        private static void initApi(){
            kidsApi = ZalvevelApiFactory.createApi(KidsApi.class, kidsApi);
        }

        /**
         * Three outcomes from filterData and the stored signed-in flag. filterData false: only
         * status and lightweight are sent. filterData true, flag false: current_section_id gets
         * the saved section and tags are sent. filterData true, flag true: current_section_id is
         * null, signed_in_section_id gets the saved section, signed_in=true and tags are sent.
         * current_or_signed_in_section_id is never set here.
         */
        public static Observable<Kid.MultipleHolder> kids(boolean filterData){
            initApi();
            // Read even when filterData is false; it then has no effect, because each use is
            // combined with filterData.
            boolean filterKidsSignedInToSection = UserDataStorage.isFilterKidsSignedInToSection();
            return kidsApi.kids(UserDataStorage.getAuthorizationHeader(),
                    !filterData || filterKidsSignedInToSection ? null : UserDataStorage.getFiltersCurrentSectionId(),
                    null,
                    filterData && filterKidsSignedInToSection ? UserDataStorage.getFiltersCurrentSectionId() : null,
                    filterData ? UserDataStorage.getFilterTagsNames() : null,
                    KID_STATUS_ACTIVE,
                    filterData && filterKidsSignedInToSection ? true : null,
                    true)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * sectionId must be non-null because equals is called on it directly. "allRoomsId" becomes
         * a null section filter, and any other value is sent as current_section_id; the tag and
         * signed-in filters are hard-coded to null.
         */
        public static Observable<Kid.MultipleHolder> kidsOfSection(String sectionId){
            initApi();
            boolean showKidsFromAllSections = sectionId.equals("allRoomsId");
            return kidsApi.kids(UserDataStorage.getAuthorizationHeader(),
                    showKidsFromAllSections ? null : sectionId,
                    null,
                    null,
                    null,
                    KID_STATUS_ACTIVE,
                    null,
                    true)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<KidFull.MultipleHolder> kidsOfAttendance(){
            initApi();
            // Unlike kids(), the saved section goes into current_or_signed_in_section_id, tags are
            // sent without a switch, and the signed-in flag is not read.
            return kidsApi.kidsOfAttendance(UserDataStorage.getAuthorizationHeader(),
                        UserDataStorage.getFiltersCurrentSectionId(),
                        UserDataStorage.getFilterTagsNames(),
                        KID_STATUS_ACTIVE,
                        true)
                        .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Kid.Holder> kidProfile(String kidId){
            initApi();
            return kidsApi.kidProfile(UserDataStorage.getAuthorizationHeader(), kidId, true)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<KidFull.Holder> kidFullProfile(String kidId){
            initApi();
            return kidsApi.kidFullProfile(UserDataStorage.getAuthorizationHeader(), kidId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Kid.Holder> createKid(Kid.Holder kidHolder){
            initApi();
            return kidsApi.createKid(UserDataStorage.getAuthorizationHeader(), kidHolder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The body uses the separate Request_EditKidProfile.Holder type, while the reply is mapped
         * to Kid.Holder.
         */
        public static Observable<Kid.Holder> editKid(String kidId, Request_EditKidProfile.Holder kidHolder){
            initApi();
            return kidsApi.editKid(UserDataStorage.getAuthorizationHeader(), kidId, kidHolder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> deleteKid(String kidId){
            initApi();
            return kidsApi.deleteKid(UserDataStorage.getAuthorizationHeader(), kidId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
