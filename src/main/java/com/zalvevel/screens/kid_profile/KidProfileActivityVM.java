/*
 * Backs a kid profile screen: it holds the opened kid and that kid's activities, and hands both to
 * the view through LiveData fields. init sets the kid, reads the activities feature flag and
 * computes the first date window before any fetch, because every fetch formats dateFrom and
 * dateTo. Each fetch picks one of two activity APIs by that flag, runs the response through
 * DailyActivitiesFormatter steps and merges it into activitiesHolder. Removal, approval and
 * replacement then edit that holder in place before republishing it. Filters and older date
 * windows change dateFrom and dateTo and trigger a new fetch, and every RxJava subscription is
 * added to disposables.
 */
package com.zalvevel.screens.kid_profile;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ActivitiesApi;
import com.zalvevel.network.api.BillingFamiliesApi;
import com.zalvevel.network.api.DailyActivitiesApi;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.billing.BillingFamily;
import com.zalvevel.network.models.request_body_models.Request_Activiable;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateLearning;
import com.zalvevel.screens.da_filter.DateRangeFormatter;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.tuples.Triplet;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.HttpException;

public class KidProfileActivityVM extends BaseViewModel {
    /**
     * Published triplet: the holder to render, whether more pages can be loaded, and whether a
     * user date range filter is active. Only passActivitiesToDraw builds it.
     */
    MutableLiveData<Triplet<DailyActivity.MultipleHolder, Boolean, Boolean>> activitiesToDraw = new MutableLiveData<>();
    MutableLiveData<Kid> kid = new MutableLiveData<>();
    /**
     * Set, in addition to kid, when a refreshed profile or an added parent must also reach the
     * list adapter.
     */
    MutableLiveData<Kid> notifyKidChanged = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Fires only when a paging fetch fails.
     */
    SingleLiveEvent<Void> onErrorLoading = new SingleLiveEvent<>();
    MutableLiveData<Boolean> showAddParentBtn = new MutableLiveData<>();
    /**
     * Set to null when a swipe-refresh fetch ends, with or without success; only the emission
     * matters, not the value.
     */
    MutableLiveData<Void> swipeRefreshShouldStop = new MutableLiveData<>();
    MutableLiveData<BillingFamily> billingFamily = new MutableLiveData<>();
    MutableLiveData<Pair<String, Boolean>> filteringOptions = new MutableLiveData<>();
    MutableLiveData<Pair<File, String>> downloadedFile = new MutableLiveData<>();
    MutableLiveData<Boolean> usingActivitiesV2 = new MutableLiveData<>();
    /**
     * Kids taking part in an activity, the activity itself and the deleting flag, as published by
     * fetchKidsForDaEdit.
     */
    MutableLiveData<Triplet<ArrayList<Kid>, DailyActivity, Boolean>> daEditTriplet = new MutableLiveData<>();
    /**
     * Activities loaded so far across pages and older date windows; set to null by a refresh until
     * the next response arrives.
     */
    DailyActivity.MultipleHolder activitiesHolder;
    
    /**
     * Current fetch window, always recomputed as a pair by updateDateRangeValues; dateFrom sits at
     * the start of its day and dateTo at the end of its day.
     */
    Calendar dateFrom;
    Calendar dateTo;
    /**
     * User-chosen range read from the filter bundle; it is used only when both ends are set,
     * otherwise the default window applies.
     */
    Calendar filterDateFrom;
    Calendar filterDateTo;
    /**
     * Optional type filter; its key is sent with every fetch, or null when unset.
     */
    IconSpinnerItem filterType;

    public KidProfileActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Triplet<DailyActivity.MultipleHolder, Boolean, Boolean>> getActivitiesToDraw() {
        return activitiesToDraw;
    }

    public MutableLiveData<Kid> getKid() {
        return kid;
    }

    public MutableLiveData<Kid> getNotifyKidChanged() {
        return notifyKidChanged;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<Void> getOnErrorLoading() {
        return onErrorLoading;
    }

    public MutableLiveData<Boolean> getShowAddParentBtn() {
        return showAddParentBtn;
    }

    public MutableLiveData<Void> getSwipeRefreshShouldStop() {
        return swipeRefreshShouldStop;
    }

    public MutableLiveData<BillingFamily> getBillingFamily() {
        return billingFamily;
    }

    public MutableLiveData<Pair<String, Boolean>> getFilteringOptions() {
        return filteringOptions;
    }

    public MutableLiveData<Pair<File, String>> getDownloadedFile() {
        return downloadedFile;
    }

    public MutableLiveData<Boolean> getUsingActivitiesV2() {
        return usingActivitiesV2;
    }

    public MutableLiveData<Triplet<ArrayList<Kid>, DailyActivity, Boolean>> getDaEditTriplet() {
        return daEditTriplet;
    }

    /**
     * Order matters: the date window is computed before refreshActivities and
     * passFilteringOptionsToDraw, because both read dateFrom and the fetch also formats dateTo.
     * The refresh is skipped when activitiesHolder already has entries, so data this instance
     * already holds is not fetched again.
     */
    void init(Kid initKid, boolean isKidLightweight) {
        setKid(initKid);
        // The flag chooses between ActivitiesApi and DailyActivitiesApi for later fetches,
        // removals and approvals; after this it is re-read only on swipe refresh.
        usingActivitiesV2.setValue(FeatureFlagHelper.getInstance().checkFeatureFlag("mobile-activities"));
        if (isKidLightweight) {
            // A lightweight kid is replaced by the full profile when the request succeeds, and
            // setKid then recomputes the add-parent button.
            fetchKidFullProfile(false);
        }
        updateDateRangeValues(false);
        if (!hasLoadedActivities()) {
            refreshActivities();
        }
        passFilteringOptionsToDraw();
        // Both repository streams pass updates for the opened kid to setKid; updates for other
        // kids are ignored.
        setUpKidsObserver();
        setUpKidObserver();
    }

    private void setUpKidsObserver() {
        disposables.add(KidsRepository.getInstance().getKids()
                                     .subscribe(kidHolder -> updateKid(kidHolder.getKids()),
                                             ErrorsHandler.onError(getApplication())));
    }

    private void setUpKidObserver() {
        disposables.add(KidsRepository.getInstance().getKid()
                                     .subscribe(kidHolder -> updateKid(kidHolder.getKid()),
                                             ErrorsHandler.onError(getApplication())));
    }

    /**
     * Looks up the opened kid by id in the emitted list and takes the first match. Nothing changes
     * when no kid is open or no id matches.
     */
    private void updateKid(ArrayList<Kid> updatedKidsList) {
        if (this.kid.getValue() == null) return;
        String openedKidId = this.kid.getValue().getId();
        for (Kid kid : updatedKidsList) {
            if (kid.getId().equals(openedKidId)) {
                setKid(kid);
                break;
            }
        }
    }

    /**
     * Accepts a single emitted kid only if its id equals the opened kid's id.
     */
    private void updateKid(Kid updatedKid) {
        if (kid.getValue() != null && kid.getValue().getId()
                                         .equals(updatedKid.getId()))
            setKid(updatedKid);
    }

    /**
     * Every kid change also recomputes showAddParentBtn, so the button follows the latest parent
     * state.
     */
    void setKid(Kid newKid) {
        kid.setValue(newKid);
        showAddParentBtn.setValue(shouldDisplayAddParent());
    }

    /**
     * True only with write permission on carers, a kid present, and that kid reporting no parents.
     */
    private boolean shouldDisplayAddParent() {
        return UserDataStorage.hasWritePermission(Permissions.Name.CARERS) &&
                kid.getValue() != null && !kid.getValue()
                                              .hasParents();
    }

    /**
     * Drops all three filters, rebuilds the default window ending now, reloads from the first page
     * and republishes the filter summary.
     */
    void clearFilters() {
        filterDateFrom = null;
        filterDateTo = null;
        filterType = null;
        updateDateRangeValues(false);
        refreshActivities();
        passFilteringOptionsToDraw();
    }

    /**
     * dateTo is computed first on purpose: when loading more, dateTo(true) is derived from the
     * previous dateFrom, which dateFrom(true) then moves back. If the current window starts at day
     * D, the next one runs from D minus DEFAULT_RANGE_DAYS to D minus one day, so consecutive
     * windows touch without overlapping.
     */
    private void updateDateRangeValues(boolean loadMore) {
        dateTo = dateTo(loadMore);
        dateFrom = dateFrom(loadMore);
    }

    /**
     * A null bundle leaves the filters untouched and triggers no fetch. A missing key reads as
     * null and clears that filter; with only one date set, the range counts as not applied and the
     * default window is used.
     */
    void setFilters(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        filterDateFrom = (Calendar) bundle.getSerializable("keyDateFrom");
        filterDateTo = (Calendar) bundle.getSerializable("keyDateTo");
        // Runs right after the filter dates are read, because dateFrom and dateTo copy them when
        // both are present.
        updateDateRangeValues(false);
        filterType = (IconSpinnerItem) bundle.getSerializable("keyDaType");
        refreshActivities();
        passFilteringOptionsToDraw();
    }

    /**
     * Sends the filter dates, the current window start and the type to DateRangeFormatter; it must
     * run after the window update so that dateFrom is current.
     */
    private void passFilteringOptionsToDraw() {
        filteringOptions.setValue(DateRangeFormatter
                .filteringOptions(getApplication(), filterDateFrom, filterDateTo, dateFrom, filterType));
    }

    /**
     * With needToPassToAdapter the new profile is also pushed to notifyKidChanged. A failure goes
     * only to the error handler and leaves the kid unchanged.
     */
    private void fetchKidFullProfile(boolean needToPassToAdapter) {
        if (kid.getValue() == null) return;
        disposables.add(KidsApi.Creator.kidFullProfile(kid.getValue()
                                                         .getId())
                                     .subscribe(holder -> {
                                         setKid(holder.getKid()
                                                      .toKid());
                                         if (needToPassToAdapter) {
                                             notifyKidChanged.setValue(holder.getKid()
                                                                             .toKid());
                                         }
                                     }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Refetches the profile and forwards it to the adapter, so the adapter shows the changed
     * parent data.
     */
    void onParentsCountChanged() {
        fetchKidFullProfile(true);
    }

    /**
     * Moves the window back by one range and keeps activitiesHolder, so the results are merged
     * into it. With a filter range applied, the window stays at the filter range and the same
     * dates are fetched again.
     */
    void getNextDateRangeActivities() {
        updateDateRangeValues(true);
        fetchActivities(false, false, true);
        passFilteringOptionsToDraw();
    }

    /**
     * Reloads the current window from the first page with the loading indicator shown.
     */
    void refreshActivities() {
        fetchActivities(false, false, false);
    }

    /**
     * Re-reads the feature flag, resets the window to end now and reloads without the loading
     * indicator; the swipe spinner is stopped through swipeRefreshShouldStop instead.
     */
    void swipeRefreshActivities() {
        usingActivitiesV2.setValue(FeatureFlagHelper.getInstance()
                                                    .checkFeatureFlag("mobile-activities"));
        updateDateRangeValues(false);
        fetchActivities(false, true, false);
        passFilteringOptionsToDraw();
    }

    /**
     * Loads the next page of the current window, unless the holder's canLoadMore is false.
     */
    void fetchNextPageOfActivities() {
        fetchActivities(true, false, false);
    }


    /**
     * The flags pick the mode. A refresh (paging and date-range both false) discards
     * activitiesHolder and starts at page one. Paging keeps the holder and asks for its page plus
     * one. A date-range fetch keeps the holder but starts the new window at page one. Only
     * non-paging, non-swipe fetches show isLoading, and saveLoadedActivities merges every
     * response.
     */
    private void fetchActivities(boolean pagingFetch, boolean isSwipeRefresh, boolean isDateRangeFetch) {
        if (kid.getValue() == null) return;
        // The reset has to happen before the chain is built, because addDateLabels and
        // addSeparators below receive the holder and the loaded state as they are now, not as they
        // are when the response arrives.
        if (!pagingFetch && !isDateRangeFetch) {
            activitiesHolder = null;
        }
        // A null holder passes this check and leads to a first-page request.
        if (pagingFetch) {
            if (activitiesHolder != null && !activitiesHolder.canLoadMore())
                return;
        }
        Observable<DailyActivity.MultipleHolder> activitiesObservable;
        if (!pagingFetch && !isSwipeRefresh) {
            isLoading.setValue(true);
        }
        // A null flag value counts as off.
        if (Boolean.TRUE.equals(usingActivitiesV2.getValue())) {
            List<String> kidIds = new ArrayList<>();
            kidIds.add(kid.getValue()
                          .getId());
            // The page is null for a fresh holder or a new date window, and otherwise the current
            // page plus one, for example 2 after page 1. V2 takes a list holding only this kid's
            // id and dates in its own format.
            activitiesObservable = ActivitiesApi.Creator.getActivities(kidIds, activitiesHolder == null || isDateRangeFetch
                            ? null : activitiesHolder.getMeta()
                                                     .getPagination()
                                                     .getPage() + 1,
                    filterType == null ? null : filterType.getKey(), DateFormatHelper.formatForKidDob(dateFrom.getTime()),
                    DateFormatHelper.formatForKidDob(dateTo.getTime()));
        } else {
            // Same paging rule for the older API, which reads the page directly from the holder
            // and takes dates as regular date strings.
            activitiesObservable = DailyActivitiesApi.Creator.dailyActivitiesForList(kid.getValue()
                                                                                        .getId(),
                    (activitiesHolder == null || isDateRangeFetch) ? null : activitiesHolder.getPage() + 1,
                    filterType == null ? null : filterType.getKey(), DateFormatHelper.formatAsRegularDateString(dateFrom.getTime()),
                    DateFormatHelper.formatAsRegularDateString(dateTo.getTime()));
        }
        // Each response runs through the formatter steps in this order before it is stored.
        disposables.add(activitiesObservable
                                .map(DailyActivitiesFormatter.removeUnknownTypes())
                                .map(DailyActivitiesFormatter.removeHidden())
                                .map(DailyActivitiesFormatter.formatObservationStandards())
                                .map(DailyActivitiesFormatter.addStaffPresent(getApplication()))
                                .map(DailyActivitiesFormatter.addDateLabels(activitiesHolder))
                                .map(DailyActivitiesFormatter.addSeparators(hasLoadedActivities()))
                                .doFinally(() -> {
                                    // Runs on success and on error, so the indicator is cleared
                                    // even for paging and swipe fetches that never set it.
                                    isLoading.setValue(false);
                                    if (isSwipeRefresh) {
                                        swipeRefreshShouldStop.setValue(null);
                                    }
                                })
                                .subscribe(this::saveLoadedActivities,
                                        throwable -> {
                                            ErrorsHandler.onError(getApplication())
                                                    .accept(throwable);
                                            // Only a failed paging fetch reports to
                                            // onErrorLoading; refresh and date-range failures go
                                            // to the error handler alone.
                                            if (pagingFetch) onErrorLoading.call();
                                        }));
    }

    /**
     * In V2, an activity shared with other kids is not deleted: the opened kid's id is removed
     * from the participant list and the activity is updated. With a single participant, or no kid
     * set, the activity is deleted. The older API always deletes. The participant list is edited
     * in place before the request.
     */
    void removeActivity(DailyActivity dailyActivity) {
        isLoading.setValue(true);
        if (Boolean.TRUE.equals(usingActivitiesV2.getValue())) {
            if (kid.getValue() != null && dailyActivity.getActivity_participants()
                                                       .size() > 1) {
                dailyActivity.getActivity_participants().remove(kid.getValue().getId());
                removeActivityV2(dailyActivity, true);
            } else {
                removeActivityV2(dailyActivity, false);
            }
        } else {
            // A non-successful response is turned into an HttpException, so it takes the error
            // path instead of the success path.
            disposables.add(DailyActivitiesApi.Creator.removeDailyActivity(dailyActivity.getId(), dailyActivity.getYearMonthDayString())
                                         .map(response -> {
                                             if (response.isSuccessful()) {
                                                 removeDeletedActivity(dailyActivity);
                                             } else {
                                                 throw new HttpException(response);
                                             }
                                             return activitiesHolder;
                                         })
                                         .map(DailyActivitiesFormatter.addDateLabels(null))
                                         .map(DailyActivitiesFormatter.addSeparators(false))
                                         .doFinally(() -> isLoading.setValue(false))
                                         .subscribe(daMHolder -> passActivitiesToDraw(),
                                                 ErrorsHandler.onError(getApplication())));
        }
    }

    /**
     * Removes the first entry with the same id and rewrites the holder's list without separators
     * and date labels; callers add these back before publishing. Nothing happens when nothing is
     * loaded or no id matches.
     */
    void removeDeletedActivity(DailyActivity dailyActivity) {
        if (hasLoadedActivities()) {
            ArrayList<DailyActivity> allActivities = activitiesHolder.getDaily_activities();
            for (int i = 0; i < allActivities.size(); i++) {
                if (dailyActivity.getId().equals(allActivities.get(i).getId())) {
                    allActivities.remove(i);
                    activitiesHolder.setDaily_activities(DailyActivitiesFormatter.removeSeparatorsAndDateLabels(allActivities));
                    break;
                }
            }
        }
    }

    /**
     * Same lookup as removeDeletedActivity, but the incoming activity is formatted like fetched
     * ones before it takes the old entry's place.
     */
    void replaceActivity(DailyActivity dailyActivity) {
        if (hasLoadedActivities()) {
            ArrayList<DailyActivity> allActivities = activitiesHolder.getDaily_activities();
            for (int i = 0; i < allActivities.size(); i++) {
                if (dailyActivity.getId().equals(allActivities.get(i).getId())) {
                    if (dailyActivity.getActivity_type().equals("observation_activity")) {
                        DailyActivitiesFormatter.formatObservationStandards(dailyActivity);
                    }
                    DailyActivitiesFormatter.addStaffPresent(getApplication(), dailyActivity);
                    allActivities.set(i, dailyActivity);
                    activitiesHolder.setDaily_activities(DailyActivitiesFormatter.removeSeparatorsAndDateLabels(allActivities));
                    break;
                }
            }
        }
    }

    /**
     * With partialDelete, the activity is sent as an update together with copies of its
     * participant and staff id lists; when called from removeActivity, the participant list no
     * longer holds the opened kid. Otherwise the activity is deleted. Both paths rebuild date
     * labels and separators and republish.
     */
    void removeActivityV2(DailyActivity dailyActivity, boolean partialDelete) {
        isLoading.setValue(true);
        if (partialDelete) {
            Request_CreateActivity requestBody = new Request_CreateActivity();
            dailyActivity.setApprovalStatus(false);
            requestBody.setActivity(dailyActivity);
            requestBody.setKid_ids(new ArrayList<>(dailyActivity.getActivity_participants()));
            requestBody.setTeacher_ids(new ArrayList<>(dailyActivity.getActivity_staff()));
            // Only observation and learning activities get the extra activiable body; other types
            // are sent without one.
            if (dailyActivity.getActivity_type()
                             .equals("observation_activity")) {
                requestBody.setActiviable(getObservationActiviable(dailyActivity));
            } else if (dailyActivity.getActivity_type()
                                    .equals("learning_activity")) {
                requestBody.setActiviable(getLearningActiviable(dailyActivity));
            }
            disposables.add(ActivitiesApi.Creator.updateActivity(dailyActivity.getId(), requestBody, dailyActivity.getYearMonthDayString())
                                                 .map(activityHolder -> {
                                                     // The server's copy decides the local result: if the
                                                     // opened kid is still a participant the entry is
                                                     // replaced, otherwise it is removed. Without a
                                                     // returned activity or an opened kid, the list stays
                                                     // as it is.
                                                     if(activityHolder.getDailyActivity() != null && kid.getValue() != null) {
                                                         if(activityHolder.getDailyActivity()
                                                                 .getActivity_participants()
                                                                 .contains(kid.getValue().getId())) {
                                                             replaceActivity(activityHolder.getDailyActivity());
                                                         } else {
                                                             removeDeletedActivity(activityHolder.getDailyActivity());
                                                         }
                                                     }
                                                     return activitiesHolder;
                                                 })
                                                 .map(DailyActivitiesFormatter.addDateLabels(null))
                                                 .map(DailyActivitiesFormatter.addSeparators(false))
                                                 .doFinally(() -> isLoading.setValue(false))
                                                 .subscribe(daMHolder -> passActivitiesToDraw(),
                                                         ErrorsHandler.onError(getApplication())));
        } else {
            disposables.add(ActivitiesApi.Creator.removeActivity(dailyActivity.getId(), dailyActivity.getYearMonthDayString())
                                                 .map(response -> {
                                                     if (response.isSuccessful()) {
                                                         removeDeletedActivity(dailyActivity);
                                                     } else {
                                                         throw new HttpException(response);
                                                     }
                                                     return activitiesHolder;
                                                 })
                                                 .map(DailyActivitiesFormatter.addDateLabels(null))
                                                 .map(DailyActivitiesFormatter.addSeparators(false))
                                                 .doFinally(() -> isLoading.setValue(false))
                                                 .subscribe(daMHolder -> passActivitiesToDraw(),
                                                         ErrorsHandler.onError(getApplication())));
        }
    }

    /**
     * Sends the activity through the update endpoint of the API chosen by the flag, then merges
     * the server's copy in onCommonActivityUpdated. Both branches change a field on the passed
     * object itself before sending it.
     */
    void approveActivity(DailyActivity dailyActivity) {
        isLoading.setValue(true);
        if (Boolean.TRUE.equals(usingActivitiesV2.getValue())) {
            Request_CreateActivity requestBody = new Request_CreateActivity();
            dailyActivity.setApprovalStatus(false);
            requestBody.setActivity(dailyActivity);
            requestBody.setKid_ids(new ArrayList<>(dailyActivity.getActivity_participants()));
            requestBody.setTeacher_ids(new ArrayList<>(dailyActivity.getActivity_staff()));
            if (dailyActivity.getActivity_type()
                             .equals("observation_activity")) {
                requestBody.setActiviable(getObservationActiviable(dailyActivity));
            } else if (dailyActivity.getActivity_type()
                                    .equals("learning_activity")) {
                requestBody.setActiviable(getLearningActiviable(dailyActivity));
            }
            disposables.add(ActivitiesApi.Creator.updateActivity(dailyActivity.getId(), requestBody, dailyActivity.getYearMonthDayString())
                                                 .doFinally(() -> isLoading.setValue(false))
                                                 .subscribe(activityHolder -> onCommonActivityUpdated(dailyActivity.getId(), activityHolder.getDailyActivity()),
                                                         ErrorsHandler.onError(getApplication())));
        } else {
            Request_CreateDailyActivity requestBody = new Request_CreateDailyActivity();
            dailyActivity.setIs_staff_only(false);
            requestBody.setDaily_activity(dailyActivity);

            disposables.add(DailyActivitiesApi.Creator.updateDailyActivity(dailyActivity.getId(),
                    dailyActivity.getYearMonthDayString(), requestBody)
                                         .doFinally(() -> isLoading.setValue(false))
                                         .subscribe(daHolder -> onCommonActivityUpdated(dailyActivity.getId(), daHolder.getDailyActivity()),
                                                 ErrorsHandler.onError(getApplication())));
        }
    }

    /**
     * Walks the indicators once and fills two parallel lists, so the measure id at each index
     * belongs to the indicator at the same index; duplicate measure ids are kept. Kid progresses
     * are passed through unchanged.
     */
    private Request_Activiable getObservationActiviable(DailyActivity dailyActivity) {
        Request_Activiable activiable = new Request_Activiable();
        Request_Activiable.Observations activiableObservations = new Request_Activiable.Observations();
        List<String> indicatorsIds = new ArrayList<>();
        List<String> measureIds = new ArrayList<>();
        for (Measure.Indicator indicator : dailyActivity.getIndicators()) {
            measureIds.add(indicator.getMeasure_id());
            indicatorsIds.add(indicator.getId());
        }
        activiableObservations.setMeasure_ids(measureIds);
        activiableObservations.setIndicator_ids(indicatorsIds);
        activiableObservations.setKid_progresses(dailyActivity.getKid_progresses());
        activiable.setObservations(activiableObservations);
        return activiable;
    }

    /**
     * Collects the learning activity name id and every category id; the activity must carry a
     * non-null learning name and category list.
     */
    private Request_Activiable getLearningActiviable(DailyActivity dailyActivity) {
        Request_Activiable activiable = new Request_Activiable();
        Request_CreateLearning.LearningBody activiableLearnings = new Request_CreateLearning.LearningBody();
        activiableLearnings.setLearning_activity_name_id(dailyActivity.getActiviable()
                                                                       .getLearning_activity_name()
                                                                       .getId());
        List<String> categoryIds = new ArrayList<>();
        for (Learning.Value category : dailyActivity.getActiviable()
                                                    .getLearning_activity_categories()) {
            categoryIds.add(category.getId());
        }
        activiableLearnings.setLearning_activity_category_ids(categoryIds);
        activiable.setLearnings(activiableLearnings);
        return activiable;
    }

    /**
     * Formats the server copy like fetched activities. It then replaces the first loaded entry
     * whose id matches either the returned id or the originally sent id, so an entry is found even
     * if the two differ. In V2 the entry is replaced only while the opened kid is still a
     * participant; otherwise the list and the view stay unchanged. Separators and date labels are
     * not rebuilt here.
     */
    void onCommonActivityUpdated(String originalActivityId, DailyActivity dailyActivity) {
        if (dailyActivity.getActivity_type()
                         .equals("observation_activity")) {
            DailyActivitiesFormatter.formatObservationStandards(dailyActivity);
        }
        DailyActivitiesFormatter.addStaffPresent(getApplication(), dailyActivity);

        if (hasLoadedActivities()) {
            ArrayList<DailyActivity> allActivities = activitiesHolder
                    .getDaily_activities();
            for (int i = 0; i < allActivities.size(); i++) {
                if (dailyActivity.getId()
                                 .equals(allActivities.get(i)
                                                      .getId()) || originalActivityId.equals(allActivities.get(i)
                                                                                                          .getId())) {
                    if (Boolean.TRUE.equals(usingActivitiesV2.getValue())) {
                        if (kid.getValue() != null && dailyActivity.getActivity_participants().contains(kid.getValue().getId())) {
                            allActivities.set(i, dailyActivity);
                            passActivitiesToDraw();
                        }
                    } else {
                        allActivities.set(i, dailyActivity);
                        passActivitiesToDraw();
                    }
                    break;
                }
            }
        }
    }

    /**
     * The first load, or a load after a reset, replaces the holder; otherwise the response goes
     * through addLoadedActivities. A holder with an empty list also counts as not loaded and is
     * replaced.
     */
    private void saveLoadedActivities(DailyActivity.MultipleHolder loadedActivitiesHolder) {
        if (hasLoadedActivities()) {
            activitiesHolder.addLoadedActivities(loadedActivitiesHolder);
        } else {
            activitiesHolder = loadedActivitiesHolder;
        }
        passActivitiesToDraw();
    }

    /**
     * False for a null holder and for a holder without activities.
     */
    private boolean hasLoadedActivities() {
        return activitiesHolder != null && !CollectionsHelper
                .isEmpty(activitiesHolder.getDaily_activities());
    }

    /**
     * Needs a non-null holder; the third value tells the view whether the user range filter is
     * active.
     */
    private void passActivitiesToDraw() {
        activitiesToDraw.setValue(new Triplet<>(activitiesHolder, activitiesHolder.canLoadMore(), isFilterRangeApplied()));
    }

    /**
     * Marks the current kid object as having parents in place and sets it again so observers fire;
     * unlike onParentsCountChanged, it makes no server request.
     */
    void onParentAdded() {
        Kid kidValue = kid.getValue();
        if (kidValue != null) {
            kidValue.setHas_parents(true);
            kid.setValue(kidValue);
            notifyKidChanged.setValue(kidValue);
        }
    }

    /**
     * Loads the billing family by the kid's family id and publishes it, with the loading indicator
     * covering the request.
     */
    void onBillingClicked() {
        if (kid.getValue() == null) return;
        isLoading.setValue(true);
        disposables.add(BillingFamiliesApi.Creator.billingFamily(kid.getValue()
                                                                    .getFamily_id())
                                     .doFinally(() -> isLoading.setValue(false))
                                     .subscribe(response -> billingFamily.setValue(response.getFamily()),
                                             ErrorsHandler.onError(getApplication())));
    }


    //DATES RANGE METHODS------------------------------------------------------
    private Calendar dateFrom(boolean loadMore) {
        // With a filter range, the start is a copy of filterDateFrom. Otherwise, loading more
        // moves the previous window start back by DEFAULT_RANGE_DAYS, and a fresh window starts
        // that many days before now. Working on copies keeps the fields from shifting in place.
        Calendar dateFrom;
        if (isFilterRangeApplied()) {
            dateFrom = (Calendar) filterDateFrom.clone();
        } else {
            if (loadMore) {
                // this.dateFrom is the field, since the local variable above shadows it.
                dateFrom = (Calendar) this.dateFrom.clone();
                dateFrom.add(Calendar.DAY_OF_MONTH, -DateRangeFormatter.DEFAULT_RANGE_DAYS);
            } else {
                dateFrom = Calendar.getInstance();
                dateFrom.add(Calendar.DAY_OF_MONTH, -DateRangeFormatter.DEFAULT_RANGE_DAYS);
            }
        }
        DateRangeFormatter.moveToTheBeginningOfDay(dateFrom);
        return dateFrom;
    }

    /**
     * With a filter range, the end is a copy of filterDateTo. When loading more, the end is one
     * day before the field dateFrom, which still holds the previous window start because
     * updateDateRangeValues calls this method first. A fresh window ends now.
     */
    private Calendar dateTo(boolean loadMore) {
        Calendar dateTo;
        if (isFilterRangeApplied()) {
            dateTo = (Calendar) filterDateTo.clone();
        } else {
            if (loadMore) {
                dateTo = (Calendar) dateFrom.clone();
                dateTo.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                dateTo = Calendar.getInstance();
            }
        }
        DateRangeFormatter.moveToTheEndOfDay(dateTo);
        return dateTo;
    }

    /**
     * Both ends are required; a single date is treated as no range.
     */
    private boolean isFilterRangeApplied() {
        return filterDateFrom != null && filterDateTo != null;
    }

    /**
     * The download runs on the io scheduler and its result is delivered on the main thread, where
     * LiveData setValue has to be called.
     */
    void downloadFile(Learning.Attachment attachment) {
        isLoading.setValue(true);
        disposables.add(AttachmentDownloadHelper
                                .downloadFile(AttachmentDownloadHelper.Type.COMMON,attachment.getTitle(),attachment.getFile_url())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally(() -> isLoading.setValue(false))
                                .subscribe(response -> downloadedFile.setValue(response), ErrorsHandler.onError(getApplication())));
    }

    /**
     * Builds the kid list for editing an activity: the opened kid first, then each other
     * participant, taken from kids when found there and otherwise fetched by id. An opened kid is
     * required.
     */
    void fetchKidsForDaEdit(DailyActivity dailyActivity, ArrayList<Kid> kids, Boolean deleting) {
        ArrayList<Kid> kidList = new ArrayList<>();
        List<Observable<Kid.Holder>> kidsObservablesList = new ArrayList<>();
        kidList.add(kid.getValue());
        outerloop:
        for (String participant : dailyActivity.getActivity_participants()) {
            if (!participant.equals(kid.getValue().getId())) {
                if (kids != null) {
                    for (Kid localKid : kids) {
                        if (localKid.getId().equals(participant)) {
                            kidList.add(localKid);
                            continue outerloop;
                        }
                    }
                }
                // Queued rather than fetched at once, so all profile requests start after the
                // loop.
                kidsObservablesList.add(KidsApi.Creator.kidProfile(participant));
            }
        }
        if (!kidsObservablesList.isEmpty()) {
            // concat runs the requests one after another and appends each fetched kid in
            // participant order, after the kids found locally. The triplet is published only on
            // completion, so if one request fails nothing is published.
            disposables.add(Observable.concat(kidsObservablesList)
                                      .subscribe(kidHolder -> kidList.add(kidHolder.getKid()),
                                              ErrorsHandler.onError(getApplication()),
                                              () -> {
                                                  daEditTriplet.setValue(new Triplet<>(kidList, dailyActivity, deleting));
                                              }));
        } else {
            // No request is needed, so the triplet is published immediately.
            daEditTriplet.setValue(new Triplet<>(kidList, dailyActivity, deleting));
        }

    }
}
