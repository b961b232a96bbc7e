/*
 * Declares two Retrofit endpoints for drop-off notes and a Creator that calls them with the stored
 * authorization header. Creator keeps one static proxy field and refreshes it through
 * ZalvevelApiFactory before each request. It then composes the resulting Observable with the
 * RxHelpers transformer, so callers only subscribe.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.DropOffNote;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DropOffNotesApi {

    @GET("school/drop_off_notes")
    Observable<DropOffNote.MultipleHolder> getDropOffNotes(@Header("Authorization") String authToken,
                                                           @Query("filters[current_section_id]") String currentSectionId);

    @PATCH("school/drop_off_notes/{drop_off_note_id}/mark_read")
    Observable<Response<Void>> markAsRead(@Header("Authorization") String authToken, @Path("drop_off_note_id") String dropOffNoteId);

    class Creator {
        /**
         * Shared by both request methods; it starts out null, which is the value the first initApi
         * call hands to the factory, and afterwards holds whatever the factory last returned.
         */
        private static DropOffNotesApi dropOffNotesApi;

        private static void initApi(){
            dropOffNotesApi = ZalvevelApiFactory.createApi(DropOffNotesApi.class, dropOffNotesApi);
        }

        /**
         * The section filter is read from UserDataStorage on every call; if it yields null,
         * Retrofit leaves the filters[current_section_id] parameter out of the query.
         */
        public static Observable<DropOffNote.MultipleHolder> getDropOffNotes(){
            initApi();
            return dropOffNotesApi.getDropOffNotes(UserDataStorage.getAuthorizationHeader(),
                    UserDataStorage.getFiltersCurrentSectionId())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Response<Void> lets the caller read the status code of a request whose reply has no body
         * to parse.
         */
        public static Observable<Response<Void>> markAsRead(String dropOffNoteId) {
            initApi();
            return dropOffNotesApi.markAsRead(UserDataStorage.getAuthorizationHeader(), dropOffNoteId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
