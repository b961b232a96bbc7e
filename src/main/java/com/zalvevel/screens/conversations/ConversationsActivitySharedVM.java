/*
 * Holds the conversations screen's shared state as LiveData: a loading flag, a messaging-disabled
 * flag, clear-button visibility, the kid list and whether the new-message button shows. The
 * constructor chooses one of two paths: when messaging is disabled it only raises isDisabled;
 * otherwise it shows the new-message button, seeds the kid list from BundleSingleton or the
 * network, and subscribes to the KidsRepository kid and error streams. Every kid list reaches the
 * kids LiveData through setKidsValue, which filters out inactive kids in the parent app. Each
 * subscription is added to the inherited disposables.
 */
package com.zalvevel.screens.conversations;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ConversationsActivitySharedVM extends BaseViewModel {

    /**
     * Length of the one-shot timer emitted by clearFiltersDelay, in milliseconds.
     */
    private static final long CLEAR_FILTERS_DELAY_MILLIS = 350;
    static final long SEARCH_MIN_CHARS_COUNT = 2;

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> isDisabled = new MutableLiveData<>();
    MutableLiveData<Boolean> clearBtnVisible = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    MutableLiveData<Boolean> showNewMessageBtn = new MutableLiveData<>();

    public ConversationsActivitySharedVM(Application app) {
        super(app);

        // A disabled user gets no fetch and no repository subscriptions, and showNewMessageBtn and
        // kids are never set.
        if(isDisabled()) {
            this.isDisabled.setValue(true);
        } else {
            this.showNewMessageBtn.setValue(true);

            // The cached or fetched list is set first; repository emissions that arrive later
            // replace it, passing through the same filter.
            fetchKidsListIfNeeded();
            setUpKidsObserver();
            setUpKidsErrorsObserver();
        }
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsDisabled() {
        return isDisabled;
    }

    public MutableLiveData<Boolean> getClearBtnVisible() {
        return clearBtnVisible;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<Boolean> getShowNewMessageBtn() {
        return showNewMessageBtn;
    }

    /**
     * Static so it can be checked without a view model instance. The parent app is never disabled;
     * otherwise messaging is disabled exactly when the stored user lacks the PARENTS_MESSAGING
     * permission.
     */
    public static boolean isDisabled() {
        if (isParentApp()) {
            return false;
        }

        return UserDataStorage.hasNoPermission(Permissions.Name.PARENTS_MESSAGING);
    }

    private void setUpKidsObserver() {
        // Repository kid updates go through setKidsValue, so they get the same active-only
        // filtering as fetched lists.
        disposables.add(KidsRepository.getInstance().getKids()
                .subscribe(kidsHolder -> {
                    setKidsValue(kidsHolder.getKids());
                }, ErrorsHandler.onError(getApplication())));
    }

    private void setUpKidsErrorsObserver() {
        disposables.add(KidsRepository.getInstance().getErrors()
                .subscribe(ErrorsHandler.onError(getApplication())));
    }

    private void fetchKidsListIfNeeded() {
        // Null means no list is cached and triggers a network fetch; an empty cached list counts
        // as loaded and is used as is.
        if (BundleSingleton.getInstance().getKids() == null) {
            fetchKidsList();
        } else {
            setKidsValue(BundleSingleton.getInstance().getKids());
        }
    }

    void onKeystroke(String query) {
        // The query must be non-null. Trimming hides the button for whitespace-only input: "  "
        // gives false, " a" gives true.
        clearBtnVisible.setValue(!query.trim().isEmpty());
    }

    static boolean isParentApp() {
        return UserDataStorage.isParentApp();
    }

    boolean isDoNotesEnabled() {
        return FeatureFlagHelper.getInstance().checkFeatureFlag("drop-off-notes");
    }

    /**
     * Single tab when running as the parent app or when the "drop-off-notes" feature flag is off.
     */
    boolean isSingleTabMode() {
        return isParentApp() || !isDoNotesEnabled();
    }

    private void setKidsValue(ArrayList<Kid> value) {
        kids.setValue(getFilteredKids(value));
    }

    /**
     * In the staff app the same list instance is returned unfiltered; in the parent app a new list
     * holding only active kids is built, in their original order.
     */
    private ArrayList<Kid> getFilteredKids(ArrayList<Kid> kids) {
        if (!UserDataStorage.isParentApp()) {
            return kids;
        }

        ArrayList<Kid> filteredKids = new ArrayList<>();

        for (Kid k : kids) {
            if (k.isActive()) {
                filteredKids.add(k);
            }
        }

        return filteredKids;
    }

    private void fetchKidsList() {
        // Raised before the request; doFinally lowers it on success, on error and on disposal, so
        // the flag cannot stay stuck on.
        isLoading.setValue(true);

        // The parent app asks ParentApp_KidsApi for its kids; any other build asks KidsApi,
        // passing true.
        disposables.add((isParentApp() ? ParentApp_KidsApi.Creator.kids() : KidsApi.Creator.kids(true))
                .doFinally(() -> {
                    isLoading.setValue(false);
                })
                .subscribe(kidsHolder -> {
                    setKidsValue(kidsHolder.getKids());
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Any filter change refetches the full list rather than filtering locally.
     */
    void onFiltersChanged() {
        fetchKidsList();
    }

    /**
     * Emits a single value after 350 ms; the wait runs on the computation scheduler and the value
     * is delivered on the main thread, so subscribers may update views directly.
     */
    static Observable<Long> clearFiltersDelay() {
        return Observable.timer(CLEAR_FILTERS_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The parent app ignores tab changes. For staff, tab 0 hides the new-message button and tab 1
     * shows it; any other index throws IllegalArgumentException.
     */
    void onTabSelect(int tabIndex) {
        if(isParentApp()) {
            return;
        }

        switch (tabIndex) {
            case 0:
                showNewMessageBtn.setValue(false);
                break;
            case 1:
                showNewMessageBtn.setValue(true);
                break;
            default:
                throw new IllegalArgumentException("Wrong tab index: " + tabIndex);
        }
    }
}
