/*
 * Holds the report screen's inputs and results as LiveData and loads the report from the network.
 * init stores the kid id and date, and it starts a load only if no items are held yet. The load
 * picks the parent or staff endpoint and follows pages one after another until a response says no
 * more can be loaded. It then joins all activities into one list and formats it into report items.
 * isLoading is true from the start of a load until the load succeeds, fails or is disposed.
 */
package com.zalvevel.screens.daily_activity_report;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.DailyActivitiesApi;
import com.zalvevel.network.api.ParentApp_DailyActivitiesApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.screens.kid_profile.DailyActivitiesFormatter;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DailyActivityReportActivityVM extends BaseViewModel {

    MutableLiveData<String> kidId = new MutableLiveData<>();
    MutableLiveData<String> activityDate = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<List<ReportListItem>> dailyActivities = new MutableLiveData<>();

    public DailyActivityReportActivityVM(@NonNull Application application) {
        super(application);
    }

    // region Getters
    public MutableLiveData<String> getKidId() {
        return kidId;
    }

    public MutableLiveData<String> getActivityDate() {
        return activityDate;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<List<ReportListItem>> getDailyActivities() {
        return dailyActivities;
    }
    // endregion

    void init(String kidId, String activityDate) {
        this.kidId.setValue(kidId);
        this.activityDate.setValue(activityDate);

        // A filled list is reused when the activity is recreated. An empty result counts as not
        // loaded, so a day with no activities is fetched again on each init.
        if (!hasLoadedActivities()) fetchDailyActivities();
    }

    private boolean hasLoadedActivities() {
        return !CollectionsHelper.isEmpty(dailyActivities.getValue());
    }

    private void fetchDailyActivities() {
        // Without a kid id nothing is requested, and isLoading is left untouched.
        if (kidId.getValue() == null) return;
        isLoading.setValue(true);

        // toList waits for every page, so the LiveData receives one complete list only after the
        // last page arrives. doFinally clears the loading flag on success, on error and on
        // disposal.
        disposables.add(getPage(0)
                .map(DailyActivity.MultipleHolder::getDaily_activities)
                .toList()
                .map(lists -> {
                    // Flattens the per-page lists in page order. For example, pages of 10 and 4
                    // activities yield 14 activities before formatting.
                    ArrayList<DailyActivity> allDailyActivities = new ArrayList<>();
                    for (List<DailyActivity> dailyActivities : lists) {
                        allDailyActivities.addAll(dailyActivities);
                    }
                    return allDailyActivities;
                })
                .map(DailyActivitiesFormatter.formatForReportScreen())
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(dailyActivity -> this.dailyActivities.setValue(dailyActivity), ErrorsHandler.onError(getApplication())));
    }

    /**
     * Requests one page, and if the response says more can be loaded, appends the next page
     * fetched recursively with concatWith. As a result, page n+1 is requested only after page n
     * arrives, and pages are emitted in order. The next number comes from the response, not from
     * the page argument. Starting at 0, with canLoadMore true on page 0 and false on page 1, the
     * stream emits pages 0 and 1 and completes.
     */
    private Observable<DailyActivity.MultipleHolder> getPage(final int page) {
        final Observable<DailyActivity.MultipleHolder> request;

        // Parent and staff builds call separate APIs with the same kid id, page and date
        // arguments.
        if (UserDataStorage.isParentApp()) {
            request = ParentApp_DailyActivitiesApi.Creator.dailyActivitiesForReport(kidId.getValue(), page, activityDate.getValue());
        } else {
            request = DailyActivitiesApi.Creator.dailyActivitiesForReport(kidId.getValue(), page, activityDate.getValue());
        }

        return request.concatMap(topAnswersHR -> {
            if (topAnswersHR.canLoadMore()) {
                return Observable.just(topAnswersHR).concatWith(getPage(topAnswersHR.getPage() + 1));
            } else {
                return Observable.just(topAnswersHR);
            }
        });
    }
}
