/*
 * Exposes the parent events listing through Creator.getEvents, which refreshes the static
 * eventsApi from ZalvevelApiFactory, attaches the stored Authorization header and applies the
 * RxHelpers transformer to the Observable.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Event;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ParentApp_EventsApi {

    @GET("parent/events")
    Observable<Event.MultipleHolder> getEvents(@Header("Authorization") String authorization,
                                               @Query("page") Integer page,
                                               @Query("per_page") String per_page,
                                               @Query("filters[event][date_from]") String date_from,
                                               @Query("filters[event][date_to]") String date_to);

    class Creator {
        private static ParentApp_EventsApi eventsApi;

        private static void initApi() {
            eventsApi = ZalvevelApiFactory.createApi(ParentApp_EventsApi.class, eventsApi);
        }

        public static Observable<Event.MultipleHolder> getEvents(Integer page, String dateFrom, String dateTo) {
            initApi();
            // The page size is fixed at "40" here rather than taken from the caller. dateFrom and
            // dateTo go into the date_from and date_to filters as given, and Retrofit leaves a
            // null one out of the query.
            return eventsApi.getEvents(UserDataStorage.getAuthorizationHeader(), page, "40", dateFrom, dateTo)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

    }
}
