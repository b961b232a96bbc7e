/*
 * Holds the parent dashboard's shared state as LiveData: the kid list and the selected kid, the
 * ids of kids with electronic documents waiting, downloaded files, and one-shot events for user
 * updates, app restart, the MFA prompt and code or location searches. Each request is added to the
 * base class's disposables, and most of them raise isLoading and lower it in doFinally. fetchKids
 * fills kids first and then currentKid, and the kid helpers read both back, matching kids by id.
 * The role and school switches store the new user through UserDataStorage and then fire
 * restartApp.
 */
package com.zalvevel.screens.parent_dashboard;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApi;
import com.zalvevel.network.api.AuthApiV2;
import com.zalvevel.network.api.MfaApi;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.api.ParentApp_QrCodesApi;
import com.zalvevel.network.api.SchoolProfileApi;
import com.zalvevel.network.api.UserApiV3;
import com.zalvevel.network.models.AuthV2Response;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.Document;
import com.zalvevel.network.models.GeoData;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.PinSearch;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_SwitchRole;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.LogoutHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.mfa.MfaHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.tuples.Triplet;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * State of the parent dashboard shared by its three pages: the carer's kids and the selected one,
 * which kids have electronic documents waiting, file downloads, and the session actions of the
 * drawer (log out, switch role or school).
 */
public class ParentDashboardActivitySharedVM extends BaseViewModel {

    /**
     * Feature flag that must be on before checkMfa asks the server for the authenticators.
     */
    private static final String MFA_FLAG_KEY = "multi-factor-auth";

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    MutableLiveData<Kid> currentKid = new MutableLiveData<>();
    MutableLiveData<Set<String>> kidsWithElectronicDocs = new MutableLiveData<>();
    /**
     * LiveData keeps the last value, so an observer that attaches after a download finishes still
     * gets that file.
     */
    MutableLiveData<Pair<File, String>> downloadedFile = new MutableLiveData<>();
    SingleLiveEvent<Void> userWasUpdated = new SingleLiveEvent<>();
    SingleLiveEvent<Void> restartApp = new SingleLiveEvent<>();
    SingleLiveEvent<Void> showMfaPrompt = new SingleLiveEvent<>();
    /**
     * The sign-in/out search by a scanned code or by location: the match, the code, the location.
     */
    SingleLiveEvent<Triplet<PinSearch, String, GeoData>> sisoSearch = new SingleLiveEvent<>();

    /**
     * Set while a picker of a page has the app in the background, so that coming back from it is
     * no reason to reload everything.
     */
    private boolean pendingBackgroundJob;
    /**
     * Set on the first checkMfa call that passes the feature flag, so the authenticator request
     * runs at most once per ViewModel, even when it fails.
     */
    private boolean mfaChecked;

    public ParentDashboardActivitySharedVM(Application application) {
        super(application);
        // Starts as an empty set so electronicDocsAdded and electronicDocsSubmitted find a set to
        // change; reloadAll resets it the same way.
        kidsWithElectronicDocs.setValue(new HashSet<>());
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<Kid> getCurrentKid() {
        return currentKid;
    }

    public MutableLiveData<Set<String>> getKidsWithElectronicDocs() {
        return kidsWithElectronicDocs;
    }

    public MutableLiveData<Pair<File, String>> getDownloadedFile() {
        return downloadedFile;
    }

    public SingleLiveEvent<Void> getUserWasUpdated() {
        return userWasUpdated;
    }

    public SingleLiveEvent<Void> getRestartApp() {
        return restartApp;
    }

    public SingleLiveEvent<Void> getShowMfaPrompt() {
        return showMfaPrompt;
    }

    public SingleLiveEvent<Triplet<PinSearch, String, GeoData>> getSisoSearch() {
        return sisoSearch;
    }

    // ------------------ Kids ----------------------------------------------------------------------

    /**
     * Loads the kids once; a recreated screen keeps them.
     */
    void init() {
        // Null means no load has succeeded yet, so a failed load is tried again on the next init,
        // while an empty list from the server counts as loaded.
        if (kids.getValue() == null) fetchKids(true);
    }

    /**
     * The selected kid stays selected (with its new data) if it is still in the list.
     */
    private void fetchKids(boolean showLoading) {
        if (showLoading) isLoading.setValue(true);
        disposables.add(ParentApp_KidsApi.Creator.kids()
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> {
                    // A null list from the server becomes an empty one, so init treats it as
                    // loaded.
                    ArrayList<Kid> loaded = holder.getKids() == null ? new ArrayList<>() : holder.getKids();
                    // kids must be set before the lookup below, because getKidById searches the
                    // list held in kids; in the other order the selection would be matched against
                    // the old list.
                    kids.setValue(loaded);
                    Kid current = currentKid.getValue();
                    Kid same = current == null ? null : getKidById(current.getId());
                    // Example: with kid id "7" selected and a new list without it, the first kid
                    // is selected; an empty list clears the selection. A match is the new object,
                    // so observers get its fresh data.
                    currentKid.setValue(same != null ? same : loaded.isEmpty() ? null : loaded.get(0));
                }, ErrorsHandler.onError(getApplication())));
    }

    void selectKid(int position) {
        ArrayList<Kid> list = kids.getValue();
        // Positions outside the loaded list are ignored.
        if (list == null || position < 0 || position >= list.size()) return;
        Kid kid = list.get(position);
        // Compares ids, not objects, and sets only on a change, so observers of currentKid are not
        // notified when the already selected kid is picked again.
        if (currentKid.getValue() == null || !kid.getId().equals(currentKid.getValue().getId())) currentKid.setValue(kid);
    }

    int positionOf(Kid kid) {
        ArrayList<Kid> list = kids.getValue();
        if (list == null || kid == null) return -1;
        // Matches by id, so a kid object from another screen or an older list still finds its
        // place; -1 means no list, no kid or no match.
        for (int i = 0; i < list.size(); i++) if (list.get(i).getId().equals(kid.getId())) return i;
        return -1;
    }

    Kid getKidById(String kidId) {
        ArrayList<Kid> list = kids.getValue();
        if (list == null || kidId == null) return null;
        for (Kid kid : list) if (kidId.equals(kid.getId())) return kid;
        return null;
    }

    String getKidFirstName(String kidId) {
        Kid kid = getKidById(kidId);
        if (kid == null) return "";
        // An unknown id gives an empty string; a kid with an empty first name falls back to its
        // name field.
        return TextUtils.isEmpty(kid.getFirst_name()) ? kid.getName() : kid.getFirstNameOrFullName();
    }

    /**
     * A kid saved on the profile page: its carousel entry and, if selected, the header follow.
     */
    void onKidUpdated(Kid updated) {
        ArrayList<Kid> list = kids.getValue();
        int position = positionOf(updated);
        // positionOf also returns -1 when no list is loaded, so past this check list is not null.
        if (position < 0) return;
        Kid kid = list.get(position);
        // Names are copied into the entry already in the list rather than replacing it; a null
        // picture URL in the update leaves the old picture.
        kid.setFirst_name(updated.getFirst_name());
        kid.setLast_name(updated.getLast_name());
        kid.setName(updated.getName());
        if (updated.getProfile_pic_url() != null) kid.setProfile_pic_url(updated.getProfile_pic_url());
        // Setting the same list again notifies observers, which is what redraws the changed entry.
        kids.setValue(list);
        if (currentKid.getValue() != null && kid.getId().equals(currentKid.getValue().getId())) currentKid.setValue(kid);
    }

    void swipeRefresh() {
        // Passes false so isLoading is not raised for a pull to refresh.
        fetchKids(false);
        refreshUser();
    }

    /**
     * After a school switch or a registration: the kids and their cached data start afresh.
     */
    void reloadAll() {
        kidsWithElectronicDocs.setValue(new HashSet<>());
        // Clearing the selection first makes fetchKids pick the first kid of the new list instead
        // of keeping a kid matched by id from before.
        currentKid.setValue(null);
        fetchKids(true);
        refreshUser();
    }

    void electronicDocsAdded(String kidId) {
        Set<String> ids = kidsWithElectronicDocs.getValue();
        // The set is changed in place and re-posted only when add reports a new id, so a duplicate
        // or null id notifies no one.
        if (kidId != null && ids != null && ids.add(kidId)) kidsWithElectronicDocs.setValue(ids);
    }

    void electronicDocsSubmitted(String kidId) {
        Set<String> ids = kidsWithElectronicDocs.getValue();
        // Re-posted only when the id was actually in the set.
        if (ids != null && ids.remove(kidId)) kidsWithElectronicDocs.setValue(ids);
    }

    // ------------------ Downloads -----------------------------------------------------------------

    void downloadFile(Learning.Attachment attachment) {
        download(AttachmentDownloadHelper.Type.COMMON, attachment.getTitle(), attachment.getFile_url());
    }

    void downloadFile(Document document) {
        // A document without a title is saved under its id.
        download(AttachmentDownloadHelper.Type.PARENT_DOCUMENT,
                TextUtils.isEmpty(document.getTitle()) ? document.getId() : document.getTitle(), document.getFile_url());
    }

    /**
     * The signed incident report of the current kid, as a PDF from the API.
     */
    void downloadIncidentPdf(String incidentId) {
        // The URL is built from the stored API base URL, which storeUser replaces on a school or
        // role switch.
        download(AttachmentDownloadHelper.Type.INCIDENT_REPORT, "incident_report_" + incidentId,
                UserDataStorage.getApiBaseUrl() + "parent/incidents/" + incidentId + "/report");
    }

    private void download(AttachmentDownloadHelper.Type type, String title, String url) {
        isLoading.setValue(true);
        // The helper's work runs on the io scheduler and the result comes back on the main thread,
        // where LiveData setValue must be called.
        disposables.add(AttachmentDownloadHelper.downloadFile(type, title, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(downloadedFile::setValue, ErrorsHandler.onError(getApplication())));
    }

    // ------------------ App state -----------------------------------------------------------------

    void startPendingBackgroundJob() {
        pendingBackgroundJob = true;
    }

    /**
     * Whether the return to the foreground should reload the pages. A return from a page's picker
     * never does.
     */
    boolean onAppReturnsToForeground(boolean shouldPerformFullUpdate) {
        // The flag is consumed by a single return. Example: after startPendingBackgroundJob, a
        // return with true gives false and no refresh; the next return with true refreshes and
        // gives true.
        if (pendingBackgroundJob) {
            pendingBackgroundJob = false;
            return false;
        }
        if (shouldPerformFullUpdate) swipeRefresh();
        return shouldPerformFullUpdate;
    }

    /**
     * The signed-in parent was edited on the profile page: the drawer shows the new name and
     * picture.
     */
    void onParentUpdate(CarerFull parent) {
        User user = UserDataStorage.getUser();
        // Only an update of the signed-in carer, matched by id, is copied; edits of any other
        // carer are ignored.
        if (parent == null || user == null || user.getCarer() == null || !parent.getId().equals(user.getCarer().getId())) return;
        user.getCarer().setName(parent.getName());
        user.getCarer().setFirst_name(parent.getFirst_name());
        user.getCarer().setLast_name(parent.getLast_name());
        user.getCarer().setProfile_pic_url(parent.getProfile_pic_url());
        // Name and picture are set on both the carer and the user, and stored before
        // userWasUpdated fires, so observers read the new values.
        user.setName(parent.getName());
        user.setProfile_pic_url(parent.getProfile_pic_url());
        UserDataStorage.setUser(user);
        userWasUpdated.call();
    }

    /**
     * Reloads the user with its schools. A session that is no longer a parent one goes back through
     * the splash screen, which routes it.
     */
    void refreshUser() {
        // zip emits once both requests have answered, pairing the profile with the sites; if
        // either fails, the error handler gets it and nothing is stored.
        disposables.add(Observable.zip(UserApiV3.Creator.userProfile(), AuthApiV2.Creator.sites(), Pair.zipFunc())
                .subscribe(pair -> {
                    User user = pair.getFirst().getUser();
                    // The school lists from the sites response replace those of the profile
                    // response for both roles.
                    user.setTeacher_schools(pair.getSecond().getStaff_sites());
                    user.setCarer_schools(pair.getSecond().getParent_sites());
                    UserDataStorage.setUser(user);
                    UserSessionTrackHelper.updateUser(user);
                    // The user is stored before this check, so the new role is already saved when
                    // restartApp fires; userWasUpdated does not fire in that case.
                    if (!"carer".equals(user.getCurrent_role())) {
                        restartApp.call();
                        return;
                    }
                    userWasUpdated.call();
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Right after a login the parent may be asked once to turn on MFA, later now and then.
     */
    void checkMfa(Boolean justLoggedIn) {
        // mfaChecked is set before the request, so a failed request is not retried by later calls.
        if (mfaChecked || !FeatureFlagHelper.getInstance().checkFeatureFlag(MFA_FLAG_KEY)) return;
        mfaChecked = true;
        disposables.add(MfaApi.Creator.getAuthenticators()
                .subscribe(holder -> {
                    // Nothing is shown when MFA is already enabled.
                    if (Boolean.TRUE.equals(holder.getMfa_enabled())) return;
                    MfaHelper mfaHelper = MfaHelper.getInstance();
                    // A null justLoggedIn counts as false. The initial prompt is logged and saved
                    // before it is shown; the later prompt records nothing here.
                    if (Boolean.TRUE.equals(justLoggedIn) && mfaHelper.canShowInitialPrompt()) {
                        mfaHelper.logInitialPromptDisplay();
                        mfaHelper.save();
                        showMfaPrompt.call();
                    } else if (mfaHelper.canShowNextPrompt()) {
                        showMfaPrompt.call();
                    }
                }, ErrorsHandler.onError(getApplication())));
    }

    // ------------------ Session -------------------------------------------------------------------

    void logOut() {
        isLoading.setValue(true);
        // The local logout runs whether the server call succeeds or fails, so the device is signed
        // out even when the request cannot reach the server.
        disposables.add(AuthApi.Creator.logOut()
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(response -> LogoutHelper.logout(getApplication()),
                        throwable -> LogoutHelper.logout(getApplication())));
    }

    /**
     * Keeps the login and changes its role; the splash screen then opens the staff home.
     */
    void switchToStaff() {
        isLoading.setValue(true);
        disposables.add(AuthApiV2.Creator.switchRole(new Request_SwitchRole(SchoolProfileApi.STAFF))
                .doFinally(() -> isLoading.setValue(false))
                .subscribe((AuthV2Response response) -> {
                    User user = response.getUserData();
                    // The stored role is switched before the new user and its school URLs are
                    // saved, and only then does restartApp fire.
                    UserDataStorage.switchRole();
                    storeUser(user);
                    restartApp.call();
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Makes another of the parent's schools the current one; the app then starts again in it.
     */
    void switchSchool(School school) {
        User oldUser = UserDataStorage.getUser();
        // Nothing happens without a school, without a stored user with a current school, or when
        // the chosen school is already the current one.
        if (school == null || oldUser == null || oldUser.getCurrent_school() == null
                || school.getId().equals(oldUser.getCurrent_school().getId())) return;
        isLoading.setValue(true);
        disposables.add(SchoolProfileApi.Creator.changeCurrentSchool(school.getId(), SchoolProfileApi.CARER)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> {
                    User user = holder.getUser();
                    // Fields the response leaves null are taken from the stored user, so the token
                    // and both school lists survive the switch.
                    if (user.getAuth_token() == null) user.setAuth_token(oldUser.getAuth_token());
                    if (user.getTeacher_schools() == null) user.setTeacher_schools(oldUser.getTeacher_schools());
                    if (user.getCarer_schools() == null) user.setCarer_schools(oldUser.getCarer_schools());
                    // The old school's data is cleared before the new user and its URLs are
                    // stored.
                    UserDataStorage.clearSchoolRelations();
                    storeUser(user);
                    restartApp.call();
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Expects a user with a current school. A null base or web URL keeps the stored one, while
     * tenancy is written even when null.
     */
    private static void storeUser(User user) {
        School school = user.getCurrent_school();
        if (school.getBase_url() != null) UserDataStorage.setApiBaseUrl(school.getBase_url());
        if (school.getWeb_url() != null) UserDataStorage.setWebUrl(school.getWeb_url());
        UserDataStorage.setTenancy(school.getTenancy());
        UserDataStorage.setUser(user);
    }

    // ------------------ Sign-in/out by code or location -------------------------------------------

    void searchByQr(String code) {
        isLoading.setValue(true);
        // The code goes with the match and a null location, so observers can tell a code search
        // from a location search.
        disposables.add(ParentApp_QrCodesApi.Creator.searchByQr(code)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(pinSearch -> sisoSearch.setValue(Triplet.create(pinSearch, code, null)),
                        ErrorsHandler.onError(getApplication())));
    }

    void searchByGeoData(GeoData geoData) {
        isLoading.setValue(true);
        // Like searchByQr, but with a null code and the location in the third slot.
        disposables.add(ParentApp_QrCodesApi.Creator.searchByGeodata(geoData)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(pinSearch -> sisoSearch.setValue(Triplet.create(pinSearch, null, geoData)),
                        ErrorsHandler.onError(getApplication())));
    }
}
