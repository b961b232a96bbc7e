/*
 * Fetches a single incident for a kid and submits a signature for it, both addressed by kid id and
 * incident id in the path. Creator refreshes its static proxy through ZalvevelApiFactory before
 * each call, injects the stored authorization header and composes the result with the RxHelpers
 * transformer. The sign call answers with a signature holder from the daily-activity model rather
 * than with an incident.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.request_body_models.Request_SignIncident;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface IncidentsApi {

    @GET("school/siso/kids/{kid_id}/incidents/{incident_id}")
    Observable<Incident.Holder> getIncident(@Header("Authorization") String authToken,
                                            @Path("kid_id") String kidId, @Path("incident_id") String incidentId);

    /**
     * Request_SignIncident is serialized as the PATCH body, and the reply is mapped to
     * DailyActivity.Activiable.Signature.Holder.
     */
    @PATCH("school/siso/kids/{kid_id}/incidents/{incident_id}/sign")
    Observable<DailyActivity.Activiable.Signature.Holder> signIncident(@Header("Authorization") String authToken,
                                                         @Path("kid_id") String kidId,
                                                         @Path("incident_id") String incidentId,
                                                         @Body Request_SignIncident request);

    class Creator {
        /**
         * Starts null; each initApi call hands the current value to the factory and stores what it
         * returns.
         */
        private static IncidentsApi incidentsApi;

        private static void initApi(){
            incidentsApi = ZalvevelApiFactory.createApi(IncidentsApi.class, incidentsApi);
        }

        public static Observable<Incident.Holder> getIncident(String kidId, String incidentId){
            initApi();
            return incidentsApi.getIncident(UserDataStorage.getAuthorizationHeader(), kidId, incidentId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The caller builds the request body; kidId and incidentId fill the same two path segments
         * as in getIncident.
         */
        public static Observable<DailyActivity.Activiable.Signature.Holder> signIncident(
                String kidId, String incidentId, Request_SignIncident request){
            initApi();
            return incidentsApi.signIncident(UserDataStorage.getAuthorizationHeader(), kidId, incidentId, request)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
