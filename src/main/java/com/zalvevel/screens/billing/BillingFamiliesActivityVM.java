/*
 * Loads billing families page by page, along with the billing stats, and decides which setup
 * header to show, exposing all of it as LiveData for BillingFamiliesActivity. init runs from the
 * constructor, so fetching starts as soon as the view model is created. The families LiveData
 * doubles as paging state: null means start over from the first page, and a loaded holder supplies
 * the current page number and whether more pages exist. Each request is added to disposables, and
 * its loading state is cleared in doFinally.
 */
package com.zalvevel.screens.billing;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.BillingFamiliesApi;
import com.zalvevel.network.api.BillingTransactionsApi;
import com.zalvevel.network.api.UserApiV3;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.billing.BillingFamily;
import com.zalvevel.network.models.billing.BillingStats;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BillingFamiliesActivityVM extends BaseViewModel {

    public BillingFamiliesActivityVM(Application application) {
        super(application);
        init();
    }

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<BillingFamily.MultipleHolder> families = new MutableLiveData<>();
    MutableLiveData<BillingStats> billingStats = new MutableLiveData<>();
    MutableLiveData<Void> stopSwipeRefresh = new MutableLiveData<>();
    MutableLiveData<HeaderType> headerType = new MutableLiveData<>();
    SingleLiveEvent<Void> showBillingOnboarding = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }
    public MutableLiveData<BillingFamily.MultipleHolder> getFamilies() {
        return families;
    }
    public MutableLiveData<BillingStats> getBillingStats() {
        return billingStats;
    }
    public MutableLiveData<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }
    public MutableLiveData<HeaderType> getHeaderType() {
        return headerType;
    }
    public SingleLiveEvent<Void> getShowBillingOnboarding() {
        return showBillingOnboarding;
    }

    private void init() {

        if (!hasLoadedFamilies()) fetchFamilies(false, false);
        if (billingStats.getValue() == null) fetchBillingStats();
        // The header type comes from the stored user's current school alone and makes no network
        // call.
        setUpHeaderType();
    }

    private void setUpHeaderType() {

        // A missing user or school, or a school on a standard billing account, hides the header.
        if (UserDataStorage.getUser() == null || UserDataStorage.getUser().getCurrent_school() == null) {
            headerType.setValue(HeaderType.HIDDEN);
            return;
        } else if (UserDataStorage.getUser().getCurrent_school().isStandardBillingAccount()) {
            headerType.setValue(HeaderType.HIDDEN);
            return;
        }

        School school = UserDataStorage.getUser().getCurrent_school();
        if (TextUtils.isEmpty(school.getBilling_account_status())) {
            headerType.setValue(HeaderType.HIDDEN);
            return;
        }

        // "new_account" asks for setup and "unverified" or "cancelled" asks for more details; any
        // other status hides the header.
        switch (school.getBilling_account_status()) {
            case "new_account":

                headerType.setValue(HeaderType.BILLING_SETUP);

                break;

            case "unverified":
            case "cancelled":

                headerType.setValue(HeaderType.ADDITIONAL_DETAILS_REQUIRED);

                break;

            default:

                headerType.setValue(HeaderType.HIDDEN);

                break;
        }

    }

    boolean shouldShowBillingOnboarding(boolean onboardingShown) {

        // True only for a non-standard school still on a new billing account, when the stored flag
        // allows onboarding and the caller hasn't already shown it.
        return UserDataStorage.getUser() != null &&
                UserDataStorage.getUser().getCurrent_school() != null &&
                !UserDataStorage.getUser().getCurrent_school().isStandardBillingAccount() &&
                UserDataStorage.getUser().getCurrent_school().isBillingNewAccount() &&
                UserDataStorage.getShouldShowBillingOnboarding() &&
                !onboardingShown;
    }

    private boolean hasLoadedFamilies() {
        // An empty family list counts as not loaded, so saveLoadedFamilies replaces that holder
        // rather than appending to it.
        return families.getValue() != null && !CollectionsHelper.isEmpty(families.getValue().getFamilies());
    }

    void swipedToRefresh() {
        // Swipe refresh skips the loading dialog and instead signals stopSwipeRefresh when the
        // request ends.
        fetchFamilies(false, true);
        fetchBillingStats();
    }

    void loadMoreFamilies() {
        fetchFamilies(true, false);
    }

    void dataHasChanged() {
        fetchFamilies(false, false);
        fetchBillingStats();
    }

    private void fetchFamilies(boolean isNextPage, boolean isSwipeRefresh) {
        // Clearing the holder makes nextPageNumber return null, so the request starts from the
        // first page.
        if (!isNextPage) {
            families.setValue(null);
        }

        if (isNextPage) {
            // Paging stops once the last holder reports that it can't load more.
            if (families.getValue() != null && !families.getValue().canLoadMore()) return;
        }

        // Only full reloads show the dialog; paging and swipe refresh don't.
        if (!isNextPage && !isSwipeRefresh) isLoading.setValue(true);
        disposables.add(BillingFamiliesApi.Creator.billingFamilies(nextPageNumber())
                .map(BillingDataFormatter.fillAdditionalInfo())
                .doFinally(() -> {
                    // Runs after success and error alike, clearing the dialog and, for a swipe,
                    // the spinner.
                    isLoading.setValue(false);
                    if (isSwipeRefresh) stopSwipeRefresh.setValue(null);
                })
                .subscribe(this::saveLoadedFamilies, ErrorsHandler.onError(getApplication())));
    }

    private Integer nextPageNumber() {
        // Null requests the API's first page; otherwise the next page is the current page plus
        // one, so having page 2 loaded gives 3.
        if (families.getValue() == null) return null;
        int page = families.getValue().getPage();
        return page + 1;
    }

    private void saveLoadedFamilies(BillingFamily.MultipleHolder loadedFamilies) {
        // Appends the new page to the existing holder and sets that same object again so that
        // observers redraw; with nothing loaded yet, the response itself becomes the holder.
        if (hasLoadedFamilies()) {
            BillingFamily.MultipleHolder accumulatedHolder = families.getValue();
            if (accumulatedHolder != null) accumulatedHolder.addLoadedFamilies(loadedFamilies);
            families.setValue(accumulatedHolder);
        } else {
            families.setValue(loadedFamilies);
        }
    }

    private void fetchBillingStats() {
        disposables.add(BillingTransactionsApi.Creator.billingStats()
                .subscribe(holder -> billingStats.setValue(holder.getBilling_stats()),
                        ErrorsHandler.onError(getApplication())));
    }

    ArrayList<Kid> getFamilyKids(BillingFamily family) {
        ArrayList<Kid> familyKids = new ArrayList<>();
        // Returns an empty list when no kids are loaded; otherwise it returns the family's kids in
        // the order of its ids, skipping ids with no loaded kid.
        if (families.getValue() == null || CollectionsHelper.isEmpty(families.getValue().getKids()))
            return familyKids;

        Map<String, Kid> kidsMap = new HashMap<>();
        for(Kid kid : families.getValue().getKids()) {
            kidsMap.put(kid.getId(), kid);
        }

        for(String kidId : family.getKid_ids()) {
            if (kidsMap.containsKey(kidId)) familyKids.add(kidsMap.get(kidId));
        }

        return familyKids;
    }

    ArrayList<Kid> getKids() {
        // Returns a new empty list instead of null when nothing is loaded.
        if (families.getValue() == null || CollectionsHelper.isEmpty(families.getValue().getKids()))
            return new ArrayList<>();
        return families.getValue().getKids();
    }

    void updateUserProfile() {
        User user = UserDataStorage.getUser();
        if (user == null) return;
        isLoading.setValue(true);
        disposables.add(UserApiV3.Creator.userProfile()
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> {
                    User updatedUser = holder.getUser();
                    // Copies the teacher and carer schools from the stored user onto the fetched
                    // one before storing it, so those lists carry over from before.
                    updatedUser.setTeacher_schools(user.getTeacher_schools());
                    updatedUser.setCarer_schools(user.getCarer_schools());
                    UserDataStorage.setUser(updatedUser);
                    // Recomputes the header from the school's updated billing status.
                    setUpHeaderType();
                }, ErrorsHandler.onError(getApplication())));
    }

    public enum HeaderType {
        BILLING_SETUP,
        ADDITIONAL_DETAILS_REQUIRED,
        HIDDEN
    }
}
