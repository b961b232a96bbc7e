/*
 * Keeps a cache of each kid's daily activities for a parent dashboard page and publishes the
 * selected kid's list through LiveData. Kid selection, filter changes, swipe refresh and a failed
 * incident signing each recompute the requested date window, then fetch through one of two APIs
 * chosen by a feature flag. Each response passes through a chain of formatters and is merged into
 * the cache. A generation counter, bumped on every cache clear, makes responses to earlier
 * requests be dropped. Filter, refresh and signing-failure calls reuse currentKidId, so they act
 * on the last selected kid.
 */
package com.zalvevel.screens.parent_dashboard;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ActivitiesApi;
import com.zalvevel.network.api.ParentApp_DailyActivitiesApi;
import com.zalvevel.network.api.ParentApp_LikesApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.screens.da_filter.DateRangeFormatter;
import com.zalvevel.screens.kid_profile.DailyActivitiesFormatter;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.tuples.Triplet;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PageDailyActivitiesVM extends BaseViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final MutableLiveData<Void> shouldStopSwipeLoading = new MutableLiveData<>();
    private final MutableLiveData<Object> activitiesLoadingError = new MutableLiveData<>();

    private Disposable dataUpdateDelayDisposable;

    /**
     * Incremented on every cache clear; each fetch captures it and ignores its result if it has
     * changed since, so a response from before a clear cannot repopulate the cache.
     */
    private int fetchGeneration;

    private String currentKidId;
    @Nullable
    Calendar filterDateFrom;
    @Nullable
    Calendar filterDateTo;
    @Nullable
    IconSpinnerItem filterType;
    /**
     * The window actually requested. When both filter ends are set these are the filter Calendar
     * objects themselves, not copies; otherwise a rolling window ending today that moves back on
     * each next-range load.
     */
    Calendar dateFrom;
    Calendar dateTo;
    MutableLiveData<Pair<String, Boolean>> filteringOptions = new MutableLiveData<>();
    private MutableLiveData<Triplet<String, DailyActivity.MultipleHolder, Boolean>> activitiesOfCurrentKid = new MutableLiveData<>();
    private SingleLiveEvent<Void> removeHistoryItem = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> onScrollToTop = new SingleLiveEvent<>();

    /**
     * Keyed by kid id. An entry appears only after a fetch succeeds and grows as further pages or
     * ranges are merged in; clearing it forces fresh fetches.
     */
    private HashMap<String, DailyActivity.MultipleHolder> activitiesOfAllKids;

    public PageDailyActivitiesVM(@NonNull Application application) {
        super(application);
        activitiesOfAllKids = new HashMap<>();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Void> getShouldStopSwipeLoading() {
        return shouldStopSwipeLoading;
    }

    public MutableLiveData<Pair<String, Boolean>> getFilteringOptions() {
        return filteringOptions;
    }

    public MutableLiveData<Object> getActivitiesLoadingError() {
        return activitiesLoadingError;
    }

    public MutableLiveData<Triplet<String, DailyActivity.MultipleHolder, Boolean>> getActivitiesOfCurrentKid() {
        return activitiesOfCurrentKid;
    }

    public SingleLiveEvent<Void> getRemoveHistoryItem() {
        return removeHistoryItem;
    }

    public SingleLiveEvent<Void> getOnScrollToTop() {
        return onScrollToTop;
    }

    public String getCurrentKidId() {
        return currentKidId;
    }

    /**
     * A kid with no cache entry is fetched; a cached kid is not refetched but republished after a
     * short delay.
     */
    void onKidSelect(String kidId) {
        currentKidId = kidId;
        updateDateRangeValues(false);
        if (!hasTriedLoadingActivities(kidId)) {
            fetchActivitiesListOfKid(kidId);
        } else {
            scheduleDataUpdate(kidId);
        }
        passFilteringOptionsToDraw();
    }

    /**
     * Applies the date range and type filters passed in the bundle and reloads the activities
     */
    void setFilters(Bundle data) {
        // A null bundle leaves the filters unchanged and starts no reload.
        if (data == null) return;
        this.filterDateFrom = (Calendar) data.getSerializable("keyDateFrom");
        this.filterDateTo = (Calendar) data.getSerializable("keyDateTo");
        // If only one filter end is present, isFilterRangeApplied is false and the default window
        // is used instead.
        updateDateRangeValues(false);
        this.filterType = (IconSpinnerItem) data.getSerializable("keyDaType");
        // Clearing the cache first makes the fetch start from the first page of the new window.
        refreshActivitiesOfKidAndClearAll(currentKidId, false);
        passFilteringOptionsToDraw();
    }

    void clearFilters() {
        filterDateFrom = null;
        filterDateTo = null;
        filterType = null;
        updateDateRangeValues(false);
        refreshActivitiesOfKidAndClearAll(currentKidId, false);
        passFilteringOptionsToDraw();
    }

    private void updateDateRangeValues(boolean getNextDateRange) {
        dateFrom = dateFrom(getNextDateRange);
        dateTo = dateTo(getNextDateRange);
    }

    private void passFilteringOptionsToDraw() {
        filteringOptions.setValue(
                DateRangeFormatter.filteringOptions(
                        getApplication(),
                        filterDateFrom,
                        filterDateTo,
                        dateFrom,
                        filterType
                )
        );
    }

    /**
     * Disposing a pending timer means only the latest selection fires. After the delay the list is
     * published only if that kid is still selected and still cached, since a switch or cache clear
     * may happen during the wait.
     */
    private void scheduleDataUpdate(String kidId) {
        if (dataUpdateDelayDisposable != null && !dataUpdateDelayDisposable.isDisposed()) {
            dataUpdateDelayDisposable.dispose();
        }
        dataUpdateDelayDisposable = PageDataHelper
                .dataUpdateTimer(kidId)
                .subscribe(longStringPair -> {
                    String idAfterDelay = longStringPair.getSecond();
                    if (currentKidId.equals(idAfterDelay) && hasTriedLoadingActivities(kidId)) {
                        activitiesOfCurrentKid.setValue(
                                Triplet.create(
                                        kidId,
                                        getActivitiesOfKid(kidId),
                                        isFilterRangeApplied()
                                )
                        );
                    }
                });
    }

    void onSuccessfulSiso() {
        clearAllActivities();
    }

    void shouldClearLoadedData() {
        clearAllActivities();
    }

    boolean hasKidSelection() {
        return !TextUtils.isEmpty(currentKidId);
    }

    /**
     * Bumping the generation before clearing invalidates fetches already in flight.
     */
    private void clearAllActivities() {
        fetchGeneration++;
        activitiesOfAllKids.clear();
    }

    /**
     * True for any cache entry, even one holding an empty list.
     */
    private boolean hasTriedLoadingActivities(String kidId) {
        DailyActivity.MultipleHolder kidActivities = activitiesOfAllKids.get(kidId);
        return kidActivities != null;
    }

    /**
     * Needs a non-empty list; saveLoadedActivities uses this to choose merging over replacing.
     */
    private boolean hasLoadedActivities(String kidId) {
        DailyActivity.MultipleHolder loadedActivities = activitiesOfAllKids.get(kidId);
        return loadedActivities != null && !CollectionsHelper.isEmpty(loadedActivities.getDaily_activities());
    }

    /**
     * Updates the matching incident's signature in the cached holder in place and republishes that
     * same holder, stopping at the first match; no request is sent.
     */
    void signIncidentAndRefresh(String kidId, String incidentId, Date signedAt) {
        DailyActivity.MultipleHolder activitiesOfKidToBePoked = getActivitiesOfKid(kidId);
        for (DailyActivity activity : activitiesOfKidToBePoked.getDaily_activities()) {
            if (activity.getActivity_type().equals("incident_activity")) {
                if (incidentId.equals(activity.getActiviable().getId())) {
                    activity.getActiviable().getSignature().setSigned_at(signedAt);
                    activitiesOfCurrentKid.setValue(Triplet.create(
                            kidId,
                            activitiesOfKidToBePoked,
                            isFilterRangeApplied()
                    ));
                    break;
                }
            }
        }
    }

    /**
     * Clears the cache and reloads the current window for the selected kid.
     */
    void onIncidentSigningFailure() {
        updateDateRangeValues(false);
        refreshActivitiesOfKidAndClearAll(currentKidId, false);
        passFilteringOptionsToDraw();
    }

    void swipeRefresh(String kidId) {
        updateDateRangeValues(false);
        refreshActivitiesOfKidAndClearAll(kidId, true);
        passFilteringOptionsToDraw();
    }

    void fetchActivitiesListOfKid(String kidId) {
        fetchActivitiesOfKid(kidId, false, false, false, false);
    }

    void fetchNextPageOfActivitiesOfKid(String kidId) {
        fetchActivitiesOfKid(kidId, false, true, false, false);
    }

    /**
     * Shifts the window back before fetching and passes append=true, so the older range is
     * requested even when the cached holder reports no more pages.
     */
    void fetchNextDateRangeActivitiesListOfKid(String kidId) {
        updateDateRangeValues(true);
        fetchActivitiesOfKid(kidId, false, false, true, true);
        passFilteringOptionsToDraw();
    }

    private void refreshActivitiesOfKidAndClearAll(String kidId, boolean forceBySwipe) {
        clearAllActivities();
        fetchActivitiesOfKid(kidId, forceBySwipe, false, false, false);
    }

    /**
     * The flags pick the loading indicator and paging: only a plain first load drives isLoading, a
     * swipe load has its own stop signal, and page or range loads show neither.
     */
    private void fetchActivitiesOfKid(String kidId, boolean forcedBySwipe, boolean loadingNextPage, boolean loadingNextDateRange, boolean append) {
        if (!forcedBySwipe && !loadingNextPage && !loadingNextDateRange) {
            isLoading.setValue(true);
        }

        DailyActivity.MultipleHolder kidActivities = activitiesOfAllKids.get(kidId);

        // When the cached holder reports nothing more to load, the call ends here unless
        // appending; isLoading has already been set by then.
        if (kidActivities != null && !kidActivities.canLoadMore()) {
            if (!append) {
                return;
            }
        }

        Observable<DailyActivity.MultipleHolder> contentObservable;
        // With the flag off, the older endpoint gets a page from holder.getPage() and regular date
        // strings; with it on, a list endpoint gets kid id and type lists, a page from meta
        // pagination, and the kid date-of-birth date format.
        if (!FeatureFlagHelper
                .getInstance()
                .checkFeatureFlag("mobile-activities")) {
            contentObservable = ParentApp_DailyActivitiesApi
                    .Creator
                    .dailyActivitiesForList(
                            kidId,
                            nextPage(loadingNextPage, kidActivities),
                            filterType == null ? null : filterType.getKey(),
                            DateFormatHelper.formatAsRegularDateString(dateFrom.getTime()),
                            DateFormatHelper.formatAsRegularDateString(dateTo.getTime())
                    );
        } else {
            List<String> kidIds = new ArrayList<>();
            kidIds.add(kidId);
            List<String> filterTypes = new ArrayList<>();
            if (filterType != null) {
                filterTypes.add(filterType.getKey());
            }
            contentObservable = ActivitiesApi
                    .Creator
                    .parentActivities(
                            kidIds,
                            nextPageV2(loadingNextPage, kidActivities),
                            filterTypes.isEmpty() ? null : filterTypes,
                            DateFormatHelper.formatForKidDob(dateFrom.getTime()),
                            DateFormatHelper.formatForKidDob(dateTo.getTime())
                    );
        }

        // Captured when the request is built and compared when the result arrives.
        final int generation = fetchGeneration;
        // addDateLabels and addSeparators receive the cached holder and the non-empty check as
        // they stand when the request is built, not when it returns.
        disposables.add(contentObservable
                .map(DailyActivitiesFormatter.removeUnknownTypes())
                .map(DailyActivitiesFormatter.removeHidden())
                .map(DailyActivitiesFormatter.formatObservationStandards())
                .map(DailyActivitiesFormatter.addStaffPresent(getApplication()))
                .map(DailyActivitiesFormatter.addDateLabels(kidActivities))
                .map(DailyActivitiesFormatter.addSeparators(hasLoadedActivities(kidId)))
                .doFinally(() -> {
                    // Runs after success or error: a swipe load stops the swipe indicator, a plain
                    // load clears isLoading, and page or range loads touch neither.
                    if (forcedBySwipe) {
                        shouldStopSwipeLoading.setValue(null);
                    } else if (!loadingNextPage && !loadingNextDateRange) {
                        isLoading.setValue(false);
                    }
                })
                .subscribe(
                        holder -> {
                            // A cache clear happened after this request started, so its result is
                            // dropped.
                            if (generation != fetchGeneration) return;
                            saveLoadedActivities(kidId, holder);
                            // postValue delivers the value on the main thread later rather than
                            // immediately.
                            activitiesOfCurrentKid.postValue(
                                    Triplet.create(
                                            kidId,
                                            getActivitiesOfKid(kidId),
                                            isFilterRangeApplied()
                                    )
                            );
                        },
                        e -> {
                            ErrorsHandler.onError(getApplication()).accept(e);
                            // Only next-page failures reach activitiesLoadingError; other failures
                            // go only to ErrorsHandler.
                            if (loadingNextPage) {
                                activitiesLoadingError.setValue(e);
                            }
                        }
                )
        );
    }

    /**
     * Null requests the first page, also when nothing is cached; a cached page 2 gives 3.
     */
    private Integer nextPage(boolean loadingNextPage, DailyActivity.MultipleHolder kidActivities) {
        Integer nextPage = null;
        if (loadingNextPage) {
            if (kidActivities == null) { return null; }
            nextPage = kidActivities.getPage() + 1;
        }
        return nextPage;
    }

    /**
     * Same rule as nextPage, but reads the page number from the holder's pagination metadata.
     */
    private Integer nextPageV2(boolean loadingNextPage, DailyActivity.MultipleHolder kidActivities) {
        Integer nextPage = null;
        if (loadingNextPage) {
            if (kidActivities == null) { return null; }
            nextPage = kidActivities.getMeta().getPagination().getPage() + 1;
        }
        return nextPage;
    }

    /**
     * Both ends must be set; a single end counts as no filter range.
     */
    private boolean isFilterRangeApplied() {
        return filterDateFrom != null && filterDateTo != null;
    }

    /**
     * A next-range call moves the current dateFrom back by the default range plus one day in
     * place. With a 7-day range and today as day 20, the window is days 13 to 20; the next one is
     * days 5 to 12, adjoining without overlap.
     */
    private Calendar dateFrom(boolean getNextDateRange) {
        Calendar res;
        if (isFilterRangeApplied()) {
            res = filterDateFrom;
        } else if (getNextDateRange) {
            res = dateFrom;
            res.add(Calendar.DATE, -DateRangeFormatter.DEFAULT_RANGE_DAYS - 1); // subtract the default range and minus 1 day to avoid data duplication
        } else {
            res = Calendar.getInstance();
            res.add(Calendar.DATE, -DateRangeFormatter.DEFAULT_RANGE_DAYS);
        }
        // Mutates res, which under a filter range is filterDateFrom itself, so the filter value is
        // normalised too.
        DateRangeFormatter.moveToTheBeginningOfDay(res);
        return res;
    }

    /**
     * Mirrors dateFrom, with today as the default end and the end of the day as the bound.
     */
    private Calendar dateTo(boolean getNextDateRange) {
        Calendar res;
        if (isFilterRangeApplied()) {
            res = filterDateTo;
        } else if (getNextDateRange) {
            res = dateTo;
            res.add(Calendar.DATE, -DateRangeFormatter.DEFAULT_RANGE_DAYS - 1); // subtract the default range and minus 1 day to avoid data duplication
        } else {
            res = Calendar.getInstance();
        }
        DateRangeFormatter.moveToTheEndOfDay(res);
        return res;
    }

    /**
     * A non-empty cached list absorbs the new holder; otherwise the new holder replaces any entry,
     * including an empty one.
     */
    private void saveLoadedActivities(String kidId, DailyActivity.MultipleHolder loadedActivitiesHolder) {
        if (hasLoadedActivities(kidId)) {
            activitiesOfAllKids.get(kidId).addLoadedActivities(loadedActivitiesHolder);
        } else {
            activitiesOfAllKids.put(kidId, loadedActivitiesHolder);
        }
    }

    private DailyActivity.MultipleHolder getActivitiesOfKid(String kidId) {
        return activitiesOfAllKids.get(kidId);
    }

    /**
     * One-shot event, so the scroll is not repeated when an observer resubscribes.
     */
    public void scrollToTop() {
        onScrollToTop.setValue(null);
    }

    /**
     * Success is ignored and failures go to ErrorsHandler; no cached activity is updated.
     */
    public void onPhotoLike(String notificationId, String emoji) {
        disposables.add(ParentApp_LikesApi
                .Creator.addLike(notificationId, emoji)
                .subscribe(
                        response -> {},
                        ErrorsHandler.onError(getApplication())
                )
        );
    }

    public void onRemoveLike(String notificationId) {
        disposables.add(ParentApp_LikesApi
                .Creator.removeLike(notificationId)
                .subscribe(
                        response -> {},
                        ErrorsHandler.onError(getApplication())
                )
        );
    }
}
