/*
 * Screen model for a list of kids. It keeps the full list in `kids` and a name-filtered copy in
 * `kidsForDisplay`. Lists arrive from direct fetches, from KidsRepository streams, and from local
 * edits. Most changes go through setKids, which stores the list and then reruns the search. Search
 * text goes into a BehaviorSubject whose throttled stream re-filters the stored list. Sign-in and
 * transfer calls merge the kid returned by the server back in through kidHasUpdated. The
 * SingleLiveEvent fields carry one-shot requests to the view, and the view calls back into the
 * matching on… methods.
 */
package com.zalvevel.screens.kids_list;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.R;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.KidsApiV2;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_GroupSiso;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PageKidsListVM extends BaseViewModel {

    /**
     * Quiet period for throttleWithTimeout. A filter pass runs only after the text has stopped
     * changing for 350 ms, so typing "Ann" quickly causes one pass, not three.
     */
    private static final long SEARCH_END_DELAY_MILLIS = 350;

    // ------------------ LiveData ------------------------------------------------------------------------

    MutableLiveData<Boolean> showSignedIn = new MutableLiveData<>();
    /**
     * Set to true by non-swipe fetches and by the sign-in and transfer calls. Each of these sets
     * it back to false in its doFinally.
     */
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Stays true for the whole demo-deletion chain, which is the deletes plus the refetch that
     * follows them.
     */
    MutableLiveData<Boolean> isRemoving = new MutableLiveData<>();
    MutableLiveData<Boolean> clearBtnVisible = new MutableLiveData<>();
    SingleLiveEvent<Void> stopSwipeRefresh = new SingleLiveEvent<>();
    /**
     * The full, unfiltered list. Several methods change this same ArrayList in place and then hand
     * the same instance back to setKids.
     */
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    /**
     * The list the view shows. It is the search result, plus one marker item when only demo kids
     * remain. It is written only in addDemoKidsItemIfNeeded.
     */
    MutableLiveData<ArrayList<Kid>> kidsForDisplay = new MutableLiveData<>();
    SingleLiveEvent<Void> onKidUpdate = new SingleLiveEvent<>();
    SingleLiveEvent<Kid> kidForProfile = new SingleLiveEvent<>();
    SingleLiveEvent<Kid> kidClick = new SingleLiveEvent<>();
    /**
     * This event's value is read back by onParentAdded to learn which kid gained a parent.
     */
    SingleLiveEvent<Kid> addParentRequest = new SingleLiveEvent<>();
    SingleLiveEvent<Void> deleteDemoKidsRequest = new SingleLiveEvent<>();
    /**
     * This event carries no kid. The kid is held in kidForPendingTransfer until a section is
     * chosen.
     */
    SingleLiveEvent<Void> kidTransferRequest = new SingleLiveEvent<>();
    SingleLiveEvent<Kid> sendMessageRequest = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> getShowSignedIn() {
        return showSignedIn;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsRemoving() {
        return isRemoving;
    }

    public MutableLiveData<Boolean> getClearBtnVisible() {
        return clearBtnVisible;
    }

    public SingleLiveEvent<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<ArrayList<Kid>> getKidsForDisplay() {
        return kidsForDisplay;
    }

    public SingleLiveEvent<Void> getOnKidUpdate() {
        return onKidUpdate;
    }

    public SingleLiveEvent<Kid> getKidForProfile() {
        return kidForProfile;
    }

    public SingleLiveEvent<Kid> getKidClick() {
        return kidClick;
    }

    public SingleLiveEvent<Kid> getAddParentRequest() {
        return addParentRequest;
    }

    public SingleLiveEvent<Void> getDeleteDemoKidsRequest() {
        return deleteDemoKidsRequest;
    }

    public SingleLiveEvent<Void> getKidTransferRequest() {
        return kidTransferRequest;
    }

    public SingleLiveEvent<Kid> getSendMessageRequest() {
        return sendMessageRequest;
    }

    /**
     * The latest search text. The BehaviorSubject keeps it so that searchString can read it at any
     * time, not only when the throttled stream emits.
     */
    private final BehaviorSubject<String> search = BehaviorSubject.create();

    /**
     * Set by onKidTransferRequest and read by proceedWithPendingTransfer once the view supplies a
     * section. Nothing in this class clears it.
     */
    private Kid kidForPendingTransfer;

    /**
     * The search that is currently running, so a newer search can replace it.
     */
    private Disposable searchDisposable;


    // ------------------ Init --------------------------------------------------------------------------

    public PageKidsListVM(Application application) {
        super(application);
        // Runs in the constructor, so the first fetch and all observers start as soon as the model
        // is created.
        init();
    }

    private void init() {
        // Loads through fetchKids(false), so the full-screen loader shows rather than the swipe
        // spinner.
        if(CollectionsHelper.isEmpty(kids.getValue())) {
            fetchKids(false);
        }
        showSignedIn.setValue(UserDataStorage.isFilterKidsSignedInToSection());
        setUpSearchObserver();
        setUpKidsObserver();
        setUpKidObserver();
        setUpKidsErrorsObserver();
    }

    private void setUpKidsObserver() {
        // List updates from the repository get the same room-status formatting as direct fetches.
        // They then go through setKids so the current search is applied.
        disposables.add(KidsRepository.getInstance().getKids()
                .map(KidsListFormatter.fillRoomStatus(getApplication(), UserDataStorage.isFilterKidsSignedInToSection()))
                .subscribe(holder -> {
                    setKids(holder.getKids());
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Single-kid updates from the repository replace the entry with the same id in the stored
     * list.
     */
    private void setUpKidObserver() {
        disposables.add(KidsRepository.getInstance().getKid()
                .subscribe(holder -> {
                    updateKid(holder.getKid());
                }, ErrorsHandler.onError(getApplication())));
    }

    private void setUpKidsErrorsObserver() {
        disposables.add(KidsRepository.getInstance().getErrors()
                .subscribe(ErrorsHandler.onError(getApplication())));
    }

    // ------------------ Data fetching --------------------------------------------------------------------------

    void onResumeActivity() {
        // Re-reads the persisted flag so the toggle's shown state matches UserDataStorage every
        // time the screen resumes.
        showSignedIn.setValue(UserDataStorage.isFilterKidsSignedInToSection());
    }

    private void setUpSearchObserver() {
        // throttleWithTimeout emits only the last text after 350 ms of silence. observeOn moves
        // the work to the main thread, where the LiveData and the searchDisposable field are
        // handled.
        disposables.add(this.search.throttleWithTimeout(SEARCH_END_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchText -> {
                    // The search string itself is read again in searchKidsAndProceed
                    if (kids.getValue() != null) {
                        // Filtering always starts from the full list in kids, never from the list
                        // already on display.
                        searchKidsAndProceed(kids.getValue());
                    }
                }, ErrorsHandler.onError(getApplication())));
    }

    void onSearch(String search) {
        this.search.onNext(search);
        // The clear button updates at once, without the throttle, and shows only for text that is
        // not blank after trimming.
        clearBtnVisible.setValue(!search.trim().isEmpty());
    }

    /**
     * This method is used to refetch a list of kid in situations when it may change, but we can't
     * define precisely which component of the list has changed.
     * We just refresh the list and let the server do the work of filtering.
     */
    void kidsListMayHaveChanged() {
        fetchKids(false);
    }

    void onSwipeToRefresh() {
        fetchKids(true);
    }

    /**
     * Linear scan by id. Returns null when the list is empty or no id matches.
     */
    Kid getKidById(String id) {
        ArrayList<Kid> kids1 = kids.getValue();
        if(CollectionsHelper.isEmpty(kids1)) return null;
        for (int i = 0; i < kids1.size(); i++) {
            if(kids1.get(i).getId().equals(id)) {
                return kids1.get(i);
            }
        }
        return null;
    }

    /**
     * Uses the copy already in the list when there is one. Otherwise it fetches the full profile
     * and converts it with toKid before emitting.
     */
    void getForProfile(String kidId) {
        Kid kid = getKidById(kidId);
        if(kid != null) {
            kidForProfile.setValue(kid);
            return;
        }

        disposables.add(KidsApi.Creator.kidFullProfile(kidId)
                .map(kidHolder -> kidHolder.getKid().toKid())
                .subscribe(kid2 -> {
                    kidForProfile.setValue(kid2);
                }, ErrorsHandler.onError(getApplication())));
    }

    private Observable<Kid.MultipleHolder> kidsObservable() {
        // The feature flag picks the V2 or V1 endpoint. Both return Kid.MultipleHolder and both
        // are called with true.
        if(FeatureFlagHelper.getInstance().checkFeatureFlag("kids-v2-endpoints")) {
            return KidsApiV2.Creator.kids(true);
        } else {
            return KidsApi.Creator.kids(true);
        }
    }

    private void fetchKids(boolean fromSwipeToRefresh) {
        // A swipe refresh shows its own spinner, so the full-screen loader is raised only for
        // other fetches.
        if(!fromSwipeToRefresh) {
            this.isLoading.setValue(true);
        }

        disposables.add(kidsObservable()
                .map(KidsListFormatter.fillRoomStatus(getApplication(), UserDataStorage.isFilterKidsSignedInToSection()))
                .doFinally(() -> {
                    isLoading.setValue(false);

                    if(fromSwipeToRefresh) {
                        stopSwipeRefresh.call();
                    }
                })
                .subscribe(holder -> {
                    setKids(holder.getKids());
                }, ErrorsHandler.onError(getApplication())));
    }

    void toggleShowSignedIn() {
        // Invert the value
        UserDataStorage.setFilterKidsSignedInToSection(!UserDataStorage.isFilterKidsSignedInToSection());
        showSignedIn.setValue(UserDataStorage.isFilterKidsSignedInToSection());
        kidsListMayHaveChanged();
    }

    // ------------------ Data manipulating --------------------------------------------------------------------------

    /**
     * Replaces the kid with the same id within the stored list of kids and shows the list again.
     * @param kidToReplace Valid kid (not null) that is already in the stored list of kids.
     */
    private void updateKid(Kid kidToReplace) {
        // Works on the stored instance, so the replacement is visible in kids before setKids runs.
        ArrayList<Kid> workingList = kids.getValue();
        if(CollectionsHelper.isEmpty(workingList)) return;

        int len = workingList.size();
        // Stops at the first matching id. If no id matches, the list is unchanged but setKids
        // still reruns the search.
        for (int i = 0; i < len; i++) {
            if (workingList.get(i).getId().equals(kidToReplace.getId())) {
                workingList.set(i, kidToReplace);
                break;
            }
        }
        setKids(workingList);
    }

    private void setKids(ArrayList<Kid> kidsList) {
        // Stores the list first, so kids.getValue() already returns the new list when the filter
        // runs.
        this.kids.setValue(kidsList);
        searchKidsAndProceed(kidsList);
    }

    /**
     * Searches the list by the key stored by teacher within the search string
     */
    private void searchKidsAndProceed(ArrayList<Kid> kid) {
        // Disposes the earlier search so a slower, older pass cannot overwrite kidsForDisplay
        // after a newer one has finished.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // The list is copied because the filter runs on an io thread while methods on the main
        // thread may change the stored list in place.
        searchDisposable = search(searchString(), kid == null ? null : new ArrayList<>(kid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addDemoKidsItemIfNeeded, ErrorsHandler.onError(getApplication()));
        this.disposables.add(searchDisposable);
    }

    /**
     * Matches any part of the name, ignoring case, so "ann" finds "Joanna". With empty search text
     * it emits the given list unchanged. It emits once, then completes.
     */
    private static Observable<ArrayList<Kid>> search(String searchedString, ArrayList<Kid> kids) {
        return Observable.create(emitter -> {
            if(TextUtils.isEmpty(searchedString)) {
               emitter.onNext(kids);
            } else {
                ArrayList<Kid> result = new ArrayList<>();
                String finalStringToSearch = searchedString.toLowerCase();
                for (Kid kid : kids) {
                    if (kid.getName().toLowerCase().contains(finalStringToSearch)) {
                        result.add(kid);
                    }
                }
                emitter.onNext(result);
            }
            emitter.onComplete();
        });
    }

    /**
     * The marker is added only when the list is not empty and every kid in it is a demo kid. For
     * example, [demoA, demoB] becomes [demoA, demoB, marker], while [demoA, realB] is shown as is.
     * Because this runs on the search result, a search that matches only demo kids also gets the
     * marker.
     */
    private void addDemoKidsItemIfNeeded(ArrayList<Kid> fetchedKids) {
        if(! CollectionsHelper.isEmpty(fetchedKids)) {

            boolean onlyDemo = true;
            for (Kid kid : fetchedKids) {
                if (!kid.isDemo()) {
                    onlyDemo = false;
                    break;
                }
            }

            if (onlyDemo) {
                // Only demo items exist. Add special list item to enable "Delete demo items" option.
                ArrayList<Kid> result = new ArrayList<>(fetchedKids);
                // A blank Kid flagged as the demo-kids element gives the view a row for the
                // "Delete demo items" option.
                Kid demoItemThatRepresentsDeletionOption = new Kid();
                demoItemThatRepresentsDeletionOption.setIsDemoKidsElement(true);
                result.add(demoItemThatRepresentsDeletionOption);
                kidsForDisplay.setValue(result);
                return;
            }
        }

        kidsForDisplay.setValue(fetchedKids);
    }

    void onParentAdded() {
        // The kid that gained a parent is taken from the last addParentRequest event.
        Kid kid = addParentRequest.getValue();
        ArrayList<Kid> kids1 = kids.getValue();

        if(CollectionsHelper.isEmpty(kids1) || kid == null) return;
        for (Kid kid1 : kids1) {
            if (kid1.getId().equals(kid.getId())) {
                // Updates the stored kid in place and republishes the list. It returns right away,
                // so the loop never continues after the change.
                kid1.setHas_parents(true);
                setKids(kids1);
                return;
            }
        }
    }

    void proceedWithPendingTransfer(Section section) {
        // Only a kid that is signed in can be transferred, and a null sign-in state counts as not
        // signed in.
        if(kidForPendingTransfer == null || kidForPendingTransfer.getIs_signed_in() == null ||
                ! kidForPendingTransfer.getIs_signed_in()) {
            return;
        }

        // If the kid is already signed in to the chosen section, a toast with the section name is
        // shown and no request is sent.
        if(! TextUtils.isEmpty(kidForPendingTransfer.getSigned_in_section_id()) &&
                kidForPendingTransfer.getSigned_in_section_id().equals(section.getId())) {
            ToastsHelper.show(getApplication(), getApplication().getString(
                    R.string.all_already_signed_in_to_assigned_room_n, section.getName()));
            return;
        }

        this.isLoading.setValue(true);
        disposables.add(SisoApi.Creator.kidsGroupTransfer(groupSignOutRequestBody(kidForPendingTransfer, section))
                .doFinally(() -> this.isLoading.setValue(false))
                .subscribe(holder -> {
                    ToastsHelper.showCustom(getApplication(), R.string.screen_attendance_transfer_complete,
                            InfoMessageView.Type.SUCCESS);
                    // The request holds a single kid id, so only the first kid in the response is
                    // merged into the list.
                    kidHasUpdated(holder.getKids().get(0).toKid());
                }, ErrorsHandler.onError(getApplication())));
    }

    void transferKid(Kid kid) {
        if(kid.getIs_signed_in() == null || ! kid.getIs_signed_in()) {
            return;
        }
        // The transfer goes to the kid's own section. If the kid is already signed in there, a
        // toast is shown instead, naming the section when UserDataStorage knows it.
        if(! TextUtils.isEmpty(kid.getSection_id()) && ! TextUtils.isEmpty(kid.getSigned_in_section_id()) &&
                kid.getSection_id().equals(kid.getSigned_in_section_id())) {
            Section section = UserDataStorage.getSectionById(kid.getSection_id());
            ToastsHelper.show(getApplication(), section != null ?
                        getApplication().getString(R.string.all_already_signed_in_to_assigned_room_n, section.getName()) :
                        getApplication().getString(R.string.all_already_signed_in_to_assigned_room)
                    );
            return;
        }

        this.isLoading.setValue(true);
        // A null section makes the request body use the kid's own section_id.
        disposables.add(SisoApi.Creator.kidsGroupTransfer(groupSignOutRequestBody(kid, null))
                .doFinally(() -> this.isLoading.setValue(false))
                .subscribe(holder -> {
                    ToastsHelper.showCustom(getApplication(), R.string.screen_attendance_transfer_complete,
                            InfoMessageView.Type.SUCCESS);
                    kidHasUpdated(holder.getKids().get(0).toKid());
                }, ErrorsHandler.onError(getApplication())));
    }

    /** @param sectionToTransferTheKidTo - provide null if wanted to use the default kid's section
     *                                   (this is the case within the transferKid method) */
    private Request_GroupSiso groupSignOutRequestBody(Kid kidToTransferTheKid, Section sectionToTransferTheKidTo) {
        Request_GroupSiso body = new Request_GroupSiso();

        // The body always names exactly one kid, and time is the current date, formatted.
        body.setKid_ids(Kid.getIds(Collections.singletonList(kidToTransferTheKid)));
        body.setSection_id(sectionToTransferTheKidTo == null ? kidToTransferTheKid.getSection_id() : sectionToTransferTheKidTo.getId());
        body.setTime(DateFormatHelper.formatAsRegularDateString(DateFormatHelper.getCurrentDate()));

        User currentUser = UserDataStorage.getUser();
        // The teacher's name and id go into siso_by fields only when a user with a teacher is
        // stored. Otherwise those fields stay unset.
        if(currentUser != null && currentUser.getTeacher() != null) {
            body.setSiso_by(currentUser.getTeacher().getName());
            body.setSiso_by_id(currentUser.getTeacher().getId());
        }

        return body;
    }

    void onKidClick(Kid kid) {
        this.kidClick.setValue(kid);
    }

    void onAddParentRequest(Kid kid) {
        this.addParentRequest.setValue(kid);
    }

    void onDeleteDemoKidsRequest() {
        this.deleteDemoKidsRequest.call();
    }

    void onKidTransferRequest(Kid kid) {
        this.kidForPendingTransfer = kid;
        this.kidTransferRequest.call();
    }

    void onSendMessageRequest(Kid kid) {
        this.sendMessageRequest.setValue(kid);
    }

    void onKidDeleted(Kid kid) {
        ArrayList<Kid> kids1 = kids.getValue();
        if(CollectionsHelper.isEmpty(kids1) || kid == null) return;
        for (Kid kid1 : kids1) {
            if (kid1.getId().equals(kid.getId())) {
                // Returning straight after remove means the for-each iterator is never advanced
                // after the list has changed.
                kids1.remove(kid);
                setKids(kids1);
                return;
            }
        }
    }

    void deleteDemoKids() {
        ArrayList<Kid> workingList = this.kids.getValue();
        if(CollectionsHelper.isEmpty(workingList)) return;

        // Builds one delete call per demo kid. When there are none, nothing is sent and isRemoving
        // is left untouched.
        ArrayList<Observable<?>> deleteRequests = new ArrayList<>();
        for (Kid kid : workingList) {
            if(kid.isDemo()) {
                deleteRequests.add(KidsApi.Creator.deleteKid(kid.getId()));
            }
        }

        if(deleteRequests.isEmpty()) return;
        isRemoving.setValue(true);
        // merge runs the deletes together, and toList waits for all of them to complete. The list
        // is then refetched from KidsApi.kids(true). If any delete fails, the chain ends in the
        // error handler and no refetch happens.
        disposables.add(Observable.merge(deleteRequests)
                .toList()
                .flatMapObservable(list -> KidsApi.Creator.kids(true))
                .doFinally(() -> isRemoving.setValue(false))
                .subscribe(kidsHolder -> {
                    setKids(kidsHolder.getKids());
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * The map goes from kid id to the new name_to_face_at value. Ids that are not in the list are
     * ignored.
     */
    void onNameToFaceEdited(HashMap<String, String> kidIdToName) {
        if(CollectionsHelper.isEmpty(this.kids.getValue()) || MapsHelper.isEmpty(kidIdToName)) {
            return;
        }

        // Changes stored kids in place, then republishes the same list so the search and display
        // update.
        for (Kid kid : this.kids.getValue()) {
            if(kidIdToName.containsKey(kid.getId())) {
                kid.setName_to_face_at(kidIdToName.get(kid.getId()));
            }
        }
        setKids(this.kids.getValue());
    }

    void signInKid(Kid kid) {
        this.isLoading.setValue(true);
        // Sign-in uses the kid's own section. The returned kid is merged with the same rules as
        // for a transfer.
        disposables.add(SisoApi.Creator.kidsGroupSignin(groupSignInRequestBody(kid))
                .doFinally(() -> this.isLoading.setValue(false))
                .subscribe(holder -> {
                    kidHasUpdated(holder.getKids().get(0).toKid());
                    ToastsHelper.showCustom(getApplication(), R.string.screen_sign_in_out_sign_in_successful,
                            InfoMessageView.Type.SUCCESS);
                }, ErrorsHandler.onError(getApplication())));
    }

    private Request_GroupSiso groupSignInRequestBody(Kid kid) {
        Request_GroupSiso body = new Request_GroupSiso();

        body.setKid_ids(Kid.getIds(Collections.singletonList(kid)));
        body.setSection_id(kid.getSection_id());
        body.setTime(DateFormatHelper.formatAsRegularDateString(DateFormatHelper.getCurrentDate()));

        User currentUser = UserDataStorage.getUser();
        if(currentUser != null && currentUser.getTeacher() != null) {
            body.setSiso_by(currentUser.getTeacher().getName());
            body.setSiso_by_id(currentUser.getTeacher().getId());
        }

        return body;
    }

    void kidHasUpdated(Kid kid) {
        // Fires before the list check, so observers are told about the update even when the kid is
        // not in the list.
        onKidUpdate.call();

        ArrayList<Kid> workingList = kids.getValue();
        if(CollectionsHelper.isEmpty(workingList)) return;

        // The length comes from the same instance as workingList, so it matches the list being
        // walked.
        int len = kids.getValue().size();
        for (int i = 0; i < len; i++) {
            if (workingList.get(i).getId().equals(kid.getId())) {

                // The kid was found in the list at the moment. This may be caused by multiple actions:
                // 1. the kid may still be in the required to be shown section before the update
                // 2. the kid may non signed in before the update, but it's signed in at the moment
                // 3. the kid may signed in before the update, but it's not signed in at the moment
                // and so on. See all cases bellow

                boolean showOnlyChecked = UserDataStorage.isFilterKidsSignedInToSection();

                // The current selected section is needed to proceed with the filtering below
                String currentSelectedChildrenSection = UserDataStorage.getFiltersCurrentSectionId();

                // Start filtering the list of updated kids with the 'not checked in' option
                if(showOnlyChecked && ! Boolean.TRUE.equals(kid.getIs_signed_in())) {
                    // We have 'Show only checked in' option checked and the teacher has updated
                    // the kid and he's not signed in now
                    workingList.remove(i);
                } else if(showOnlyChecked && ! TextUtils.isEmpty(currentSelectedChildrenSection)) {
                    // We didn't take the kid out of the list a the moment, so we can proceed with
                    // filtering by the current selected section, if that option is applicable

                    if(! TextUtils.isEmpty(kid.getSigned_in_section_id()) &&
                            kid.getSigned_in_section_id().equals(currentSelectedChildrenSection)) {
                        // The kid from the server has no room-status string yet, so it is filled
                        // before the kid replaces the old entry.
                        KidsListFormatter.fillRoomStatusString(getApplication(),
                                UserDataStorage.isFilterKidsSignedInToSection(), kid);
                        workingList.set(i, kid);
                    } else {
                        // We have 'Show only checked in' option + section-filtering option + a valid selected
                        // by the teacher section, but the kid that is signed in to another section
                        // and needs to be removed from the list
                        workingList.remove(i);
                    }
                } else {
                    KidsListFormatter.fillRoomStatusString(getApplication(),
                            UserDataStorage.isFilterKidsSignedInToSection(), kid);
                    workingList.set(i, kid);
                }

                // Removing or setting at index i is followed right away by setKids and return, so
                // the loop never reads a shifted index.
                setKids(workingList);
                return;
            }
        }
    }


    // ------------------ Data reading --------------------------------------------------------------------------

    private String searchString() {
        // Returns the trimmed text, or null when there is no text or it is blank after trimming.
        if(this.search.getValue() != null) {
            String search = this.search.getValue().trim();
            if (search.length() > 0) {
                return search;
            }
        }
        return null;
    }

    /**
     * True only while the trimmed search text is not empty. This uses the same rule as the filter
     * in searchKidsAndProceed.
     */
    boolean isSearching() {
        return searchString() != null;
    }
}
