/*
 * Applies the same kid-list filtering scheme as KidsApi, but against dedicated paths under
 * school/kids: v2_kids, add_student_kids, attendance_kids and parent_kiosk_kids. Creator refreshes
 * its static proxy through ZalvevelApiFactory per call and fills in the authorization header,
 * status and lightweight flag. It pulls the saved section, tag and signed-in settings from
 * UserDataStorage and composes the result with the RxHelpers transformer. Retrofit drops null
 * query arguments, which is how each method turns filters on or off.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface KidsApiV2 {

    /**
     * A separate constant from KidsApi.KID_STATUS_ACTIVE, so changing one does not change the
     * other.
     */
    String KID_STATUS_ACTIVE = "active";

    @GET("school/kids/v2_kids")
    Observable<Kid.MultipleHolder> kids(@Header("Authorization") String authToken,
                                        @Query("filters[kid][current_section_id]") String currentSectionId,
                                        @Query("filters[kid][current_or_signed_in_section_id]") String currentOrSignedInSectionId,
                                        @Query("filters[kid][signed_in_section_id]") String signedInSectionId,
                                        @Query("filters[kid][tag_names][]") List<String> tagNames,
                                        @Query("filters[kid][registration_status]") String registrationStatus,
                                        @Query("filters[kid][signed_in]") Boolean signedIn,
                                        @Query("lightweight") Boolean lightweight);

    /**
     * The parameter list matches kids, but Creator.kidsForAdd fills only the current section,
     * status and lightweight.
     */
    @GET("school/kids/add_student_kids")
    Observable<Kid.MultipleHolder> kidsForAdd(@Header("Authorization") String authToken,
                                                  @Query("filters[kid][current_section_id]") String currentSectionId,
                                                  @Query("filters[kid][current_or_signed_in_section_id]") String currentOrSignedInSectionId,
                                                  @Query("filters[kid][signed_in_section_id]") String signedInSectionId,
                                                  @Query("filters[kid][tag_names][]") List<String> tagNames,
                                                  @Query("filters[kid][registration_status]") String registrationStatus,
                                                  @Query("filters[kid][signed_in]") Boolean signedIn,
                                                  @Query("lightweight") Boolean lightweight);

    /**
     * The only endpoint in this interface that maps to KidFull rather than Kid.
     */
    @GET("school/kids/attendance_kids")
    Observable<KidFull.MultipleHolder> kidsForAttendance(@Header("Authorization") String authToken,
                                        @Query("filters[kid][current_or_signed_in_section_id]") String currentOrSignedInSectionId,
                                        @Query("filters[kid][tag_names][]") List<String> tagNames,
                                        @Query("filters[kid][registration_status]") String registrationStatus,
                                        @Query("lightweight") Boolean lightweight);

    /**
     * Same seven filters as kids; Creator.kidsForKiosk fills them from the saved settings without
     * a caller switch.
     */
    @GET("school/kids/parent_kiosk_kids")
    Observable<Kid.MultipleHolder> kidsForKiosk(@Header("Authorization") String authToken,
                                     @Query("filters[kid][current_section_id]") String currentSectionId,
                                     @Query("filters[kid][current_or_signed_in_section_id]") String currentOrSignedInSectionId,
                                     @Query("filters[kid][signed_in_section_id]") String signedInSectionId,
                                     @Query("filters[kid][tag_names][]") List<String> tagNames,
                                     @Query("filters[kid][registration_status]") String registrationStatus,
                                     @Query("filters[kid][signed_in]") Boolean signedIn,
                                     @Query("lightweight") Boolean lightweight);


    class Creator {
        /**
         * Holds a KidsApiV2 proxy despite the field name; it starts null and is replaced by the
         * factory result in initApi.
         */
        private static KidsApiV2 kidsApi;

        private static void initApi(){
            kidsApi = ZalvevelApiFactory.createApi(KidsApiV2.class, kidsApi);
        }

        /**
         * Same decision table as KidsApi.Creator.kids. With filterData false, only status and
         * lightweight are sent. With filterData true, the saved section goes to current_section_id
         * when the signed-in flag is off, or to signed_in_section_id together with signed_in=true
         * when it is on; tags are added in both cases.
         */
        public static Observable<Kid.MultipleHolder> kids(boolean filterData){
            initApi();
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
         * Throws NullPointerException for a null sectionId, because equals is called on it.
         * "allRoomsId" clears the section filter; any other value, for example "12", is sent as
         * current_section_id=12.
         */
        public static Observable<Kid.MultipleHolder> kidsForAdd(String sectionId){
            initApi();
            boolean showKidsFromAllSections = sectionId.equals("allRoomsId");
            return kidsApi.kidsForAdd(UserDataStorage.getAuthorizationHeader(),
                    showKidsFromAllSections ? null : sectionId,
                    null,
                    null,
                    null,
                    KID_STATUS_ACTIVE,
                    null,
                    true)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The saved section goes into current_or_signed_in_section_id, tags are sent
         * unconditionally, and the signed-in flag is not read.
         */
        public static Observable<KidFull.MultipleHolder> kidsForAttendance(){
            initApi();
            return kidsApi.kidsForAttendance(UserDataStorage.getAuthorizationHeader(),
                        UserDataStorage.getFiltersCurrentSectionId(),
                        UserDataStorage.getFilterTagsNames(),
                        KID_STATUS_ACTIVE,
                        true)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Behaves like kids(true): with the flag off it sends current_section_id and no signed_in;
         * with the flag on it sends signed_in_section_id plus signed_in=true. Tags are sent in
         * both cases.
         */
        public static Observable<Kid.MultipleHolder> kidsForKiosk(){
            initApi();
            boolean filterKidsSignedInToSection = UserDataStorage.isFilterKidsSignedInToSection();
            return kidsApi.kidsForKiosk(UserDataStorage.getAuthorizationHeader(),
                    !filterKidsSignedInToSection ? UserDataStorage.getFiltersCurrentSectionId() : null,
                    null,
                    filterKidsSignedInToSection ? UserDataStorage.getFiltersCurrentSectionId() : null,
                    UserDataStorage.getFilterTagsNames(),
                    KID_STATUS_ACTIVE,
                    filterKidsSignedInToSection ? true : null,
                    true)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

    }
}
