/*
 * Groups the parent endpoints for children: listing kids, listing kids for drop-off notes, reading
 * and editing one kid's profile, and creating a drop-off note. Callers go through Creator, whose
 * methods each call initApi to refresh the shared static kidsApi from ZalvevelApiFactory. Each
 * then passes the Authorization header from UserDataStorage and applies
 * RxHelpers.doInBackgroundDeliverToUI. The two edit calls send the same
 * Request_EditKidProfile.Holder body but differ in HTTP method and in the response type they
 * parse.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.DropOffNote;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.request_body_models.Request_CreateDropOffNote;
import com.zalvevel.network.models.request_body_models.Request_EditKidProfile;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ParentApp_KidsApi {

    @GET("parent/kids")
    Observable<Kid.MultipleHolder> kids(@Header("Authorization") String authorization);

    /**
     * Returns Kid.MultipleHolder just like kids(), so the drop-off notes response is parsed into
     * kid entries.
     */
    @GET("parent/kids/drop_off_notes")
    Observable<Kid.MultipleHolder> dropOffNotes(@Header("Authorization") String authorization);

    @GET("parent/kids/{kid_id}")
    Observable<KidFull.Holder> kidFullProfile(@Header("Authorization") String authorization,
                                              @Path("kid_id") String kidId);

    /**
     * PUT on the kid path, with the reply parsed as the full profile (KidFull.Holder), unlike
     * editKid.
     */
    @PUT("parent/kids/{kid_id}")
    Observable<KidFull.Holder> editSingleKid(@Header("Authorization") String authorization,
                                                   @Path("kid_id") String kidId,
                                                   @Body Request_EditKidProfile.Holder editKidProfile);

    /**
     * PATCH on the same path and with the same body as editSingleKid, but the reply is parsed as
     * the shorter Kid.Holder; choose whichever response type the caller needs.
     */
    @PATCH("parent/kids/{kid_id}")
    Observable<Kid.Holder> editKid(@Header("Authorization") String authorization,
                                             @Path("kid_id") String kidId,
                                             @Body Request_EditKidProfile.Holder editKidProfile);

    /**
     * The kid id goes into the path, so kidId "5" posts to parent/kids/5/drop_off_notes with the
     * note request as the body.
     */
    @POST("parent/kids/{kid_id}/drop_off_notes")
    Observable<DropOffNote.Holder> createNote(@Header("Authorization") String authorization,
                                              @Path("kid_id") String kidId,
                                              @Body Request_CreateDropOffNote requestCreateDropOffNote);

    class Creator {
        private static ParentApp_KidsApi kidsApi;

        /**
         * Hands the existing field to the factory and keeps the returned instance; every public
         * method below depends on this running first.
         */
        private static void initApi() {
            kidsApi = ZalvevelApiFactory.createApi(ParentApp_KidsApi.class, kidsApi);
        }

        public static Observable<Kid.MultipleHolder> kids() {
            initApi();
            return kidsApi.kids(UserDataStorage.getAuthorizationHeader()).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Kid.MultipleHolder> dropOffNotes() {
            initApi();
            return kidsApi.dropOffNotes(UserDataStorage.getAuthorizationHeader()).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<KidFull.Holder> kidFullProfile(String kidId) {
            initApi();
            return kidsApi.kidFullProfile(UserDataStorage.getAuthorizationHeader(), kidId).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<KidFull.Holder> editSingleKid(String kidId, Request_EditKidProfile.Holder editKidProfile) {
            initApi();
            return kidsApi.editSingleKid(UserDataStorage.getAuthorizationHeader(), kidId, editKidProfile).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Kid.Holder> editKid(String kidId, Request_EditKidProfile.Holder editKidProfile) {
            initApi();
            return kidsApi.editKid(UserDataStorage.getAuthorizationHeader(), kidId, editKidProfile).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<DropOffNote.Holder> createNote(String kidId, Request_CreateDropOffNote createDropOffNote) {
            initApi();
            return kidsApi.createNote(UserDataStorage.getAuthorizationHeader(), kidId, createDropOffNote).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}
