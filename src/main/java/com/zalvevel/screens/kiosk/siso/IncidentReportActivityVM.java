/*
 * Backs the incident report screen by holding the child, the incident ids or a single incident,
 * and the carer id passed to init, loading the incidents to show, and sending one signature URL to
 * the server. init picks between two paths. The feed path shows the passed incident and later
 * signs only it. The sign-in/out path fetches every id and later signs every id. Observers read
 * the results through the LiveData getters: isLoading is true while a request runs, and
 * signingFailed fires when the server rejects a feed signature with the dedicated status code.
 */
package com.zalvevel.screens.kiosk.siso;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.IncidentsApi;
import com.zalvevel.network.api.ParentApp_IncidentsApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_SignIncident;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

public class IncidentReportActivityVM extends BaseViewModel {

    private Kid kid;
    /**
     * Set by init and read by onSignatureURL and hasMultipleIncidents, so init must run before
     * either. The boxed value stays null until then and is unboxed where it is read.
     */
    private Boolean forDaFeed;
    private Incident incident;
    /**
     * Used only on the sign-in/out path, for both fetching and signing.
     */
    private ArrayList<String> incidentIds;
    /**
     * Copied into every signature request body built by getSignatureBody.
     */
    private String carerId;


    // data
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final MutableLiveData<List<Incident.Holder>> incidents = new MutableLiveData<>();
    private final MutableLiveData<DailyActivity.Activiable.Signature.Holder> signedDaFeedIncident = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<DailyActivity.Activiable.Signature.Holder>> signedSisoIncidents = new MutableLiveData<>();
    /**
     * Set to false only when two or more ids are given, and to true only by
     * reachedTheEndOfIncidentsList. In every other case it is never set here.
     */
    private final MutableLiveData<Boolean> enableSignIncidentBtn = new MutableLiveData<>();
    /**
     * One-shot event so a rejected signature is reported once, not again when an observer
     * reattaches.
     */
    private final SingleLiveEvent<Void> signingFailed = new SingleLiveEvent<>();

    public IncidentReportActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<List<Incident.Holder>> getIncidents() {
        return incidents;
    }

    public MutableLiveData<DailyActivity.Activiable.Signature.Holder> getSignedDaFeedIncident() {
        return signedDaFeedIncident;
    }

    public MutableLiveData<ArrayList<DailyActivity.Activiable.Signature.Holder>> getSignedSisoIncidents() {
        return signedSisoIncidents;
    }

    public MutableLiveData<Boolean> getEnableSignIncidentBtn() {
        return enableSignIncidentBtn;
    }

    public SingleLiveEvent<Void> getSigningFailed() {
        return signingFailed;
    }

    // init

    void init(Kid kid, ArrayList<String> incidentIds, Incident incident, boolean forDaFeed, String carerId) {
        this.kid = kid;
        this.incidentIds = incidentIds;
        this.incident = incident;
        this.forDaFeed = forDaFeed;
        this.carerId = carerId;

        // DA feed passes the incident itself, show it directly
        if (forDaFeed) {
            // The incident is shown as a one-item list with no network call, and the sign button
            // state is left untouched.
            incidents.setValue(Collections.singletonList(new Incident.Holder(incident)));
            return;
        }
        // fetch full ones by id
        fetchIncidents(kid.getId(), incidentIds);

        // Evaluated right after the fetch is started, not after it finishes. With two or more ids
        // the button stays off until the list end is reached.
        if (hasMultipleIncidents()) {
            enableSignIncidentBtn.setValue(false);
        }

    }

    /**
     * Requests each id and collects every result into one list that is published at once. flatMap
     * may merge results in completion order, so the list order is not tied to the id order. Any
     * failed request ends the stream in the error handler, and no list is published. An empty id
     * list publishes an empty list.
     */
    private void fetchIncidents(String kidId, ArrayList<String> incidentIds) {
        isLoading.setValue(true);
        disposables.add(
                Observable.fromIterable(incidentIds)
                        .flatMap(incidentId -> getIncident(kidId, incidentId))
                        .toList()
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(
                                incidents::setValue,
                                ErrorsHandler.onError(getApplication())
                        )
        );
    }

    /**
     * Chooses the parent-app endpoint or the staff endpoint from the stored app type. The same
     * choice is made in signIncident.
     */
    private Observable<Incident.Holder> getIncident(String kidId, String incidentId) {
        if (UserDataStorage.isParentApp()) {
            return ParentApp_IncidentsApi.Creator.getIncident(kidId, incidentId);
        }
        return IncidentsApi.Creator.getIncident(kidId, incidentId);
    }

    // signing

    void onSignatureURL(String signatureURL) {
        if (forDaFeed) {
            signDaFeedIncident(signatureURL);
        } else {
            signSisoIncidents(signatureURL);
        }
    }

    /**
     * Signs the single feed incident, always through the parent-app endpoint whatever the app
     * type.
     */
    private void signDaFeedIncident(String signatureURL) {
        isLoading.setValue(true);
        disposables.add(
                ParentApp_IncidentsApi.Creator.signIncident(kid.getId(), incident.getId(), getSignatureBody(signatureURL))
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(
                                signedDaFeedIncident::setValue,
                                e -> {
                                    // An HTTP status equal to SIGNATURE_DUPLICATE_ERROR (404) is
                                    // reported through signingFailed. Any other error, HTTP or
                                    // not, goes to the shared error handler.
                                    if (ErrorsHandler.isHttpError(e) && ((HttpException) e).code() == SIGNATURE_DUPLICATE_ERROR) {
                                        signingFailed.call();
                                    } else {
                                        ErrorsHandler.onError(getApplication()).accept(e);
                                    }
                                }
                        )
        );
    }

    private static final int SIGNATURE_DUPLICATE_ERROR = 404;

    /**
     * Sends the same signature URL for every id and publishes all returned signatures as one list
     * only once every request has succeeded. A single failure skips the publish and goes to the
     * error handler.
     */
    private void signSisoIncidents(String signatureURL) {
        isLoading.setValue(true);
        disposables.add(
                Observable.fromIterable(incidentIds)
                        .flatMap(incidentId -> signIncident(incidentId, signatureURL))
                        .toList()
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(
                                signatures -> signedSisoIncidents.setValue((ArrayList) signatures),
                                ErrorsHandler.onError(getApplication())
                        )
        );
    }

    private Observable<DailyActivity.Activiable.Signature.Holder> signIncident(String incidentId, String signatureURL) {
        if (UserDataStorage.isParentApp()) {
            return ParentApp_IncidentsApi.Creator.signIncident(kid.getId(), incidentId, getSignatureBody(signatureURL));
        }
        return IncidentsApi.Creator.signIncident(kid.getId(), incidentId, getSignatureBody(signatureURL));
    }

    @NonNull
    private Request_SignIncident getSignatureBody(String signatureURL) {
        Request_SignIncident body = new Request_SignIncident();
        body.setSignature(new Incident.Signature(signatureURL));
        body.setCarer_id(carerId);
        return body;
    }

    // multiple incidents

    private boolean hasMultipleIncidents() {
        // True only on the non-feed path with at least two ids. For example, ids [a, b] gives
        // true, and [a] or a null list gives false.
        return !forDaFeed && incidentIds != null && incidentIds.size() > 1;
    }

    /**
     * Unlocks signing once the view reports the list end, and only when init locked it, so
     * single-incident screens are never affected.
     */
    void reachedTheEndOfIncidentsList() {
        if (hasMultipleIncidents()) {
            enableSignIncidentBtn.setValue(true);
        }
    }
}
