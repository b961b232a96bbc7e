/*
 * Holds the state of a screen that lists the kids of one section, filters them by typed text,
 * creates kids and sections, and tracks deletes and parent invites. onRoomSelected stores a
 * section id and loads that section's kids. Each later change to the kids list is followed by
 * recomputing filteredKids from filterQuery, so the two stay in step. The typed filter text also
 * serves as the new kid's name in createNewKid. Network calls are added to disposables, clear
 * their busy flag in doFinally on success or error, and send errors to ErrorsHandler.
 */
package com.zalvevel.screens.add_kid;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.KidsApiV2;
import com.zalvevel.network.api.SectionsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.IntercomEventsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.HttpException;

public class AddKidActivityVM extends BaseViewModel {

    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> filteredKids = new MutableLiveData<>();
    MutableLiveData<String> filterQuery = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> isCreating = new MutableLiveData<>();
    MutableLiveData<Boolean> isDeleting = new MutableLiveData<>();
    MutableLiveData<Kid> createdKid = new MutableLiveData<>();
    MutableLiveData<String> selectedSection = new MutableLiveData<>();
    MutableLiveData<Kid> kidAddingParent = new MutableLiveData<>();
    MutableLiveData<Kid> updatedKid = new MutableLiveData<>();
    /**
     * A one-shot event for a server-side delete; deleteKid only emits here, and the local list is
     * changed by kidDeleted(Kid), not by deleteKid.
     */
    SingleLiveEvent<Kid> kidDeleted = new SingleLiveEvent<>();
    /**
     * The first value is all stored sections and the second is the section id to preselect, where
     * null means no preselection.
     */
    MutableLiveData<Pair<ArrayList<Section>, String>> sectionsPair = new MutableLiveData<>();

    public AddKidActivityVM(@NonNull Application application) {
        super(application);
        init();
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<ArrayList<Kid>> getFilteredKids() {
        return filteredKids;
    }

    public MutableLiveData<String> getFilterQuery() {
        return filterQuery;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsCreating() {
        return isCreating;
    }

    public MutableLiveData<Boolean> getIsDeleting() {
        return isDeleting;
    }

    public MutableLiveData<Kid> getCreatedKid() {
        return createdKid;
    }

    public MutableLiveData<String> getSelectedSection() {
        return selectedSection;
    }

    public MutableLiveData<Kid> getKidAddingParent() {
        return kidAddingParent;
    }

    public MutableLiveData<Kid> getUpdatedKid() {
        return updatedKid;
    }

    public SingleLiveEvent<Kid> getKidDeleted() {
        return kidDeleted;
    }

    public MutableLiveData<Pair<ArrayList<Section>, String>> getSectionsPair() {
        return sectionsPair;
    }

    private void init() {
        // Starting with empty text makes the first filter pass match every kid, since contains("")
        // is true for any name.
        filterQuery.setValue("");

        ArrayList<Section> sections = UserDataStorage.getSections();
        // With no stored sections, sectionsPair is never set here and observers get no initial
        // value.
        if (CollectionsHelper.isEmpty(sections)) {
            return;
        }
        Section currentSection = UserDataStorage.getCurrentSection();
        // The current section is preselected unless it is absent or is the all-rooms entry, in
        // which case null is sent.
        sectionsPair.setValue(Pair.create(sections,
                                          currentSection != null && !currentSection.isAllRooms() ? currentSection.getId() : null));
    }

    void createNewKid() {
        // The request carries the selected section id, so nothing is sent until a room has been
        // chosen.
        if (selectedSection.getValue() == null) {
            return;
        }
        isLoading.setValue(true);
        // isLoading is reset in doFinally, so the spinner stops whether creation succeeds or
        // fails.
        disposables.add(KidsApi.Creator.createKid(getKidRequestBody()).doFinally(() -> isLoading.setValue(false)).subscribe(kidHolder -> {
            handleNewKid(kidHolder.getKid());
        }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Splits the trimmed filter text at its first space: "  Ann Lee Ray " gives first name "Ann"
     * and last name "Lee Ray"; "Ann" gives last name null; null text leaves both names null.
     */
    private Kid.Holder getKidRequestBody() {
        String firstName = null;
        String lastName = null;
        String name = filterQuery.getValue();
        if (name != null) {
            name = name.trim();
            int firstSpace = name.indexOf(" ");
            if (firstSpace != -1) {
                firstName = name.substring(0, firstSpace).trim();
                lastName = name.substring(firstSpace + 1).trim();
            } else {
                firstName = name.trim();
            }
        }
        Kid kid = new Kid();
        kid.setFirst_name(firstName);
        kid.setLast_name(lastName);
        kid.setSection_id(selectedSection.getValue());
        Kid.Holder kidHolder = new Kid.Holder();
        kidHolder.setKid(kid);
        return kidHolder;
    }

    /**
     * If kids were never loaded, only createdKid is published; otherwise the kid is appended and
     * the filter is cleared so the new kid is visible.
     */
    private void handleNewKid(Kid kid) {
        createdKid.setValue(kid);
        if (kids.getValue() != null) {
            ArrayList<Kid> kidsCopy = kids.getValue();
            kidsCopy.add(kid);
            // The same list instance is set again because setValue notifies observers even when
            // the reference is unchanged.
            kids.setValue(kidsCopy);
            filterQuery.setValue("");
            filteredKids.setValue(filter(filterQuery.getValue()));
        }
        IntercomEventsHelper.studentAdded();
    }

    void deleteKid(Kid kid) {
        isDeleting.setValue(true);
        disposables.add(KidsApi.Creator.deleteKid(kid.getId()).doFinally(() -> isDeleting.setValue(false)).subscribe(response -> {
            // A non-2xx response is thrown as HttpException so it reaches ErrorsHandler instead of
            // emitting kidDeleted.
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            kidDeleted.setValue(kid);
        }, ErrorsHandler.onError(getApplication())));
    }

    void onFilterQueryTextChanged(String text) {
        // TextUtils.equals treats two nulls as equal, and unchanged text skips a needless
        // refilter.
        if (!TextUtils.equals(text, filterQuery.getValue())) {
            filterQuery.setValue(text);
            filteredKids.setValue(filter(text));
        }
    }

    void onRoomSelected(String selectedRoomId) {
        selectedSection.setValue(selectedRoomId);
        // Each selection reloads, even when the same room id is chosen again.
        loadKids();
    }

    void onParentAddRequest(Kid kid) {
        kidAddingParent.setValue(kid);
    }

    /**
     * Matches by id the kid stored by onParentAddRequest, marks it as having parents, puts that
     * instance into the list and publishes it through the updatedKid field (the local variable
     * shadows it). With no match, kids is still set again and the filter reapplied.
     */
    void onParentAdded() {
        ArrayList<Kid> kidsCopy = kids.getValue();
        Kid updatedKid = kidAddingParent.getValue();
        if (kidsCopy != null && updatedKid != null) {
            for (int i = 0; i < kidsCopy.size(); i++) {
                Kid kid = kidsCopy.get(i);
                if (kid.getId().equals(updatedKid.getId())) {
                    updatedKid.setHas_parents(true);
                    kidsCopy.set(i, updatedKid);
                    this.updatedKid.setValue(updatedKid);
                    break;
                }
            }
        }
        kids.setValue(kidsCopy);
        filteredKids.setValue(filter(filterQuery.getValue()));
    }

    /**
     * Replaces the first entry with the same id; an empty list or no match leaves state untouched
     * and notifies no one.
     */
    void kidEdited(Kid kid) {
        ArrayList<Kid> kidsCopy = kids.getValue();
        if (CollectionsHelper.isEmpty(kidsCopy)) {
            return;
        }
        for (int i = 0; i < kidsCopy.size(); i++) {
            Kid kidCopy = kidsCopy.get(i);
            if (kidCopy.getId().equals(kid.getId())) {
                kidsCopy.set(i, kid);
                kids.setValue(kidsCopy);
                filteredKids.setValue(filter(filterQuery.getValue()));
                return;
            }
        }
    }

    /**
     * Removes only the first entry whose id matches, then refilters; no match changes nothing.
     */
    void kidDeleted(Kid kid) {
        ArrayList<Kid> kidsCopy = kids.getValue();
        if (CollectionsHelper.isEmpty(kidsCopy)) {
            return;
        }
        for (int i = 0; i < kidsCopy.size(); i++) {
            Kid kidCopy = kidsCopy.get(i);
            if (kidCopy.getId().equals(kid.getId())) {
                kidsCopy.remove(i);
                kids.setValue(kidsCopy);
                filteredKids.setValue(filter(filterQuery.getValue()));
                return;
            }
        }
    }

    /**
     * Case-insensitive substring match on the name: "an" matches "Dana" and "ANNA". Returns null
     * while kids is unloaded, which then clears filteredKids.
     */
    private ArrayList<Kid> filter(String text) {
        if (kids.getValue() == null) {
            return null;
        }
        String query = text.toLowerCase();
        ArrayList<Kid> filteredKids = new ArrayList<>();
        for (Kid kid : kids.getValue()) {
            if (kid.getName().toLowerCase().contains(query)) {
                filteredKids.add(kid);
            }
        }
        return filteredKids;
    }

    private Observable<Kid.MultipleHolder> kidsObservable(String sectionId) {
        // The feature flag chooses which endpoint serves the list; both return Kid.MultipleHolder,
        // so callers are unaffected.
        if (FeatureFlagHelper.getInstance().checkFeatureFlag("kids-v2-endpoints")) {
            return KidsApiV2.Creator.kidsForAdd(sectionId);
        } else {
            return KidsApi.Creator.kidsOfSection(sectionId);
        }
    }

    private void loadKids() {
        if (selectedSection.getValue() == null) {
            return;
        }
        isLoading.setValue(true);
        disposables.add(kidsObservable(selectedSection.getValue()).doFinally(() -> {
            isLoading.setValue(false);
        }).subscribe(kidsHolder -> {
            // The loaded list replaces kids wholesale and is refiltered with the current query
            // text.
            kids.setValue(kidsHolder.getKids());
            filteredKids.setValue(filter(filterQuery.getValue()));
        }, ErrorsHandler.onError(getApplication())));
    }

    void createNewSection(String name) {
        isCreating.setValue(true);
        disposables.add(SectionsApi.Creator.createSection(name).doFinally(() -> {
            isCreating.setValue(false);
        }).subscribe(sectionHolder -> {
            notifySectionCreated(sectionHolder.getSection());
        }, ErrorsHandler.onError(getApplication())));
    }

    private void notifySectionCreated(Section section) {
        UserDataStorage.addSection(section);
        // The new section is stored first so the republished list includes it, with its id as the
        // preselection.
        sectionsPair.setValue(Pair.create(UserDataStorage.getSections(), section.getId()));
        // Unlike onRoomSelected, this sets the section without calling loadKids, so kids keeps its
        // previous value.
        selectedSection.setValue(section.getId());
    }
}
