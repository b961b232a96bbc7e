/*
 * Declares a paged, date-bounded event listing plus create, edit and delete endpoints, and a
 * Creator that fills in the authorization header and page size. Creator holds one static proxy,
 * reassigns it through ZalvevelApiFactory at the start of each method, and composes every
 * Observable with the RxHelpers transformer. getEvents is the only method that rewrites its input:
 * an empty section or the "allRoomsId" marker turns into a missing section filter.
 */
package com.zalvevel.network.api;

import android.text.TextUtils;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Event;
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

public interface EventsApi {

    /**
     * Sent as the per_page query value on every getEvents call; it is a String because that
     * endpoint parameter is declared as String.
     */
    String PER_PAGE = "40";

    /**
     * Retrofit omits any null argument from the query string, so a null dateFrom or dateTo sends
     * no bound for that side.
     */
    @GET("school/events")
    Observable<Event.MultipleHolder> getEvents(@Header("Authorization") String authToken,
                                               @Query("page") Integer page,
                                               @Query("per_page") String perPage,
                                               @Query("filters[event][section_id]") String sectionId,
                                               @Query("filters[event][date_from]") String dateFrom,
                                               @Query("filters[event][date_to]") String dateTo);

    @POST("school/events")
    Observable<Event.Holder> createEvent(@Header("Authorization") String authToken,
                                         @Body Event.Holder eventHolder);

    /**
     * Partial update: the event id fills the path and the changed fields travel in the JSON body
     * holder.
     */
    @PATCH("school/events/{event_id}")
    Observable<Event.Holder> editEvent(@Header("Authorization") String authToken,
                                       @Path("event_id") String eventId,
                                       @Body Event.Holder eventHolder);

    @DELETE("school/events/{event_id}")
    Observable<Response<Void>> deleteEvent(@Header("Authorization") String authToken, @Path("event_id") String eventId);

    class Creator {
        private static EventsApi eventsApi;

        private static void initApi(){
            eventsApi = ZalvevelApiFactory.createApi(EventsApi.class, eventsApi);
        }

        /**
         * page is boxed, so a null page leaves the page parameter out. Example: a sectionId of
         * "allRoomsId" or "" makes showEventsForAllSections true, the section argument becomes
         * null and no filters[event][section_id] is sent; a sectionId of "42" is passed through
         * unchanged.
         */
        public static Observable<Event.MultipleHolder> getEvents(Integer page, String sectionId,
                                                                 String dateFrom, String dateTo){
            initApi();

            // TextUtils.isEmpty is checked first, so a null sectionId short-circuits the || before
            // equals is called on it.
            boolean showEventsForAllSections = TextUtils.isEmpty(sectionId) ||
                    sectionId.equals("allRoomsId");

            return eventsApi.getEvents(UserDataStorage.getAuthorizationHeader(),
                    page, PER_PAGE,
                    showEventsForAllSections ? null : sectionId,
                    dateFrom, dateTo)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Event.Holder> createEvent(Event.Holder eventHolder){
            initApi();
            return eventsApi.createEvent(UserDataStorage.getAuthorizationHeader(), eventHolder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Event.Holder> editEvent(String eventId, Event.Holder eventHolder){
            initApi();
            return eventsApi.editEvent(UserDataStorage.getAuthorizationHeader(), eventId, eventHolder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Response<Void> exposes only the status and headers, since a delete has no body to map.
         */
        public static Observable<Response<Void>> deleteEvent(String eventId){
            initApi();
            return eventsApi.deleteEvent(UserDataStorage.getAuthorizationHeader(), eventId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
