/*
 * Wraps two parent incident endpoints, one that reads an incident and one that signs it, both
 * addressed by kid id and incident id in the URL path. Creator holds one static incidentsApi that
 * each call refreshes from ZalvevelApiFactory. It then builds the request with the stored
 * Authorization header, and both results pass through the RxHelpers transformer.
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

public interface ParentApp_IncidentsApi {

    /**
     * Both ids are substituted into the path: kidId "3" and incidentId "9" resolve to
     * parent/kids/3/incidents/9.
     */
    @GET("parent/kids/{kid_id}/incidents/{incident_id}")
    Observable<Incident.Holder> getIncident(@Header("Authorization") String authorization,
                                            @Path("kid_id") String kidId,
                                            @Path("incident_id") String incidentId);

    /**
     * Sent as a PATCH with the signature request as the body, and the reply is parsed as a
     * signature holder rather than as an incident.
     */
    @PATCH("parent/kids/{kid_id}/incidents/{incident_id}/sign")
    Observable<DailyActivity.Activiable.Signature.Holder> signIncident(@Header("Authorization") String authorization,
                                                         @Path("kid_id") String kidId,
                                                         @Path("incident_id") String incidentId,
                                                         @Body Request_SignIncident signatureRequest);

    class Creator {
        private static ParentApp_IncidentsApi incidentsApi;

        private static void initApi() {
            incidentsApi = ZalvevelApiFactory.createApi(ParentApp_IncidentsApi.class, incidentsApi);
        }

        public static Observable<Incident.Holder> getIncident(String kidId, String incidentId) {
            initApi();
            return incidentsApi.getIncident(UserDataStorage.getAuthorizationHeader(), kidId, incidentId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<DailyActivity.Activiable.Signature.Holder> signIncident(String kidId, String incidentId, Request_SignIncident signatureRequest) {
            // Performs the same refresh as initApi, written inline, so the field is set before
            // signIncident is invoked on it.
            incidentsApi = ZalvevelApiFactory.createApi(ParentApp_IncidentsApi.class, incidentsApi);
            return incidentsApi.signIncident(UserDataStorage.getAuthorizationHeader(), kidId, incidentId, signatureRequest)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}
