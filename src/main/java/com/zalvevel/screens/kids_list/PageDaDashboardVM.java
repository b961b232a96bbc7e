/*
 * Holds the dashboard state for the current section and loads it from the sections API.
 * fetchDashboard needs currentSection, which only isDashboardEnabled sets, so a swipe before any
 * enabled check finds no section and just stops the spinner. Each response goes through three
 * in-place steps: mark napping kids, sort each kid's activities by reminder time, and flag expired
 * reminders. It is then published to dashboardKids, and the reminder count is recomputed. Changes
 * reported while the page is hidden or disabled are deferred through hasPendingUpdate and fetched
 * on a later tab selection.
 */
package com.zalvevel.screens.kids_list;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SectionsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidDashboard;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.activities.reminders.ReminderData;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class PageDaDashboardVM extends BaseViewModel {

    /**
     * Drives the loading overlay. A fetch sets it true only when it is not a swipe refresh, and
     * every fetch that starts sets it false when it ends.
     */
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Fired when a swipe refresh finishes, whether it succeeded or failed, and also when it is
     * skipped because there is no section.
     */
    SingleLiveEvent<Void> stopSwipeRefresh = new SingleLiveEvent<>();

    MutableLiveData<ArrayList<KidDashboard>> dashboardKids = new MutableLiveData<>();

    /**
     * Each tap type has its own event so observers can route them separately; the value is the
     * tapped dashboard entry.
     */
    SingleLiveEvent<KidDashboard> kidClick = new SingleLiveEvent<>();
    SingleLiveEvent<KidDashboard> napClick = new SingleLiveEvent<>();
    SingleLiveEvent<KidDashboard> bottleClick = new SingleLiveEvent<>();
    SingleLiveEvent<KidDashboard> bathroomClick = new SingleLiveEvent<>();
    SingleLiveEvent<KidDashboard> napCheckClick = new SingleLiveEvent<>();

    MutableLiveData<Integer> reminderCount = new MutableLiveData<>();

    /**
     * Set when a change is reported but not fetched at once. Only a fetch that delivers data
     * clears it.
     */
    private Boolean hasPendingUpdate = false;
    private Section currentSection;

    public PageDaDashboardVM(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }

    public MutableLiveData<ArrayList<KidDashboard>> getDashboardKids() {
        return dashboardKids;
    }

    public SingleLiveEvent<KidDashboard> getKidClick() {
        return kidClick;
    }

    public SingleLiveEvent<KidDashboard> getNapClick() {
        return napClick;
    }

    public SingleLiveEvent<KidDashboard> getBottleClick() {
        return bottleClick;
    }

    public SingleLiveEvent<KidDashboard> getBathroomClick() {
        return bathroomClick;
    }

    public SingleLiveEvent<KidDashboard> getNapCheckClick() {
        return napCheckClick;
    }

    public MutableLiveData<Integer> getReminderCount() {
        return reminderCount;
    }


    // Also stores the current section, which fetchDashboard relies on
    boolean isDashboardEnabled() {
        // Storage is read again on every call, so a section switch is picked up; a null section
        // returns false and leaves currentSection null.
        currentSection = UserDataStorage.getCurrentSection();
        return currentSection != null && currentSection.isDashboardEnabled();
    }

    void tabHasBeenSelected() {
        // Selecting the tab only catches up on deferred changes; with nothing pending it does not
        // refetch.
        if (hasPendingUpdate && isDashboardEnabled())
            fetchDashboard(false);
    }

    void dashboardMayHaveChanged(boolean dashboardIsVisibleAtTheMoment) {
        // For example, visible and enabled fetches now. Hidden, or visible but disabled, only
        // marks the update as pending for tabHasBeenSelected.
        if (dashboardIsVisibleAtTheMoment && isDashboardEnabled())
            fetchDashboard(false);
        else
            hasPendingUpdate = true;
    }

    void onSwipeToRefresh() {
        // A swipe skips the enabled check and uses whichever section isDashboardEnabled last
        // stored.
        fetchDashboard(true);
    }

    void onKidClick(KidDashboard dashboardKid) {
        kidClick.setValue(dashboardKid);
    }

    void onNapClick(KidDashboard dashboardKid) {
        napClick.setValue(dashboardKid);
    }

    void onBottleClick(KidDashboard dashboardKid) {
        bottleClick.setValue(dashboardKid);
    }

    void onBathroomClick(KidDashboard dashboardKid) {
        bathroomClick.setValue(dashboardKid);
    }

    void onNapCheckClick(KidDashboard dashboardKid) {
        napCheckClick.setValue(dashboardKid);
    }

    private void fetchDashboard(boolean isSwipedToRefresh) {

        // With no section nothing is requested; only a swipe needs a reply, to stop its spinner.
        if (currentSection == null) {
            if (isSwipedToRefresh) stopSwipeRefresh.call();
            return;
        }
        // A swipe already shows its own spinner, so the full-screen overlay is shown only for
        // other fetches.
        if (!isSwipedToRefresh) isLoading.setValue(true);

        // The map steps change the same holder in order: napping flags, then sorting, then expiry
        // flags. setReminderData runs only when the stream completes, so after an error the badge
        // count is not refreshed.
        disposables.add(
                SectionsApi.Creator
                        .getDashboardActivities(currentSection.getId())
                        .map(fillNappingStatus())
                        .map(sortByReminderTime())
                        .map(checkIfRemindersExpired())
                        .doFinally(() -> {
                            // doFinally runs after success or error alike, so the overlay is
                            // hidden and the swipe spinner stopped in both cases.
                            isLoading.setValue(false);
                            if (isSwipedToRefresh) stopSwipeRefresh.call();
                        })
                        .doOnComplete(this::setReminderData)
                        .subscribe(multipleHolder -> {
                            // Only delivered data clears the pending flag. After an error, which
                            // goes to ErrorsHandler, the flag stays set, so a later tab selection
                            // fetches again.
                            dashboardKids.setValue(multipleHolder.getKids());
                            hasPendingUpdate = false;
                        }, ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * A kid is marked napping if any of its activities reports napping, stopping at the first
     * match; this step only ever sets the flag to true.
     */
    private static Function<KidDashboard.MultipleHolder, KidDashboard.MultipleHolder> fillNappingStatus() {
        return multipleHolder -> {
            for (KidDashboard dashboardKid : multipleHolder.getKids()) {
                for (KidDashboard.DashboardActivity dashboardActivity : dashboardKid.getDashboard_activities()) {
                    if (dashboardActivity.isNapping()) {
                        dashboardKid.setIs_napping(true);
                        break;
                    }
                }
            }
            return multipleHolder;
        };
    }

    /**
     * Sorts each kid's activities in place by reminder time, earliest first. Activities with no
     * reminder time, or one that fails to parse, go after those with a valid date. For example,
     * 10:00, none and 09:00 end up as 09:00, 10:00, none, and the stable sort keeps entries
     * without a date in their original order.
     */
    private static Function<KidDashboard.MultipleHolder, KidDashboard.MultipleHolder> sortByReminderTime() {
        return multipleHolder -> {
            for (KidDashboard kidDashboard : multipleHolder.getKids()) {
                Collections.sort(kidDashboard.getDashboard_activities(), (a, b) -> {
                    if (a.getReminder_time() == null && b.getReminder_time() == null)
                        return 0;
                    else if (a.getReminder_time() == null)
                        return 1;
                    else if (b.getReminder_time() == null)
                        return -1;

                    // Parsing happens inside the comparator, so one string can be parsed many
                    // times during a single sort.
                    Date dateA = DateFormatHelper.parseRegularApiDate(a.getReminder_time());
                    Date dateB = DateFormatHelper.parseRegularApiDate(b.getReminder_time());

                    if (dateA == null && dateB == null)
                        return 0;
                    else if (dateA == null)
                        return 1;
                    else if (dateB == null)
                        return -1;

                    if (dateA.before(dateB))
                        return -1;
                    else if (dateA.after(dateB))
                        return 1;
                    else
                        return 0;
                });
            }
            return multipleHolder;
        };
    }

    private void setReminderData() {
        // The section id and school are read fresh from storage here, not taken from
        // currentSection.
        reminderCount.setValue(RemindersHelper.getInstance().getCountByRoom(UserDataStorage.getCurrentSectionId(), UserDataStorage.getUser().getCurrent_school()));
    }

    private static Function<KidDashboard.MultipleHolder, KidDashboard.MultipleHolder> checkIfRemindersExpired() {
        return multipleHolder -> {

            // Sampled once so every activity in this response is judged against the same instant.
            long currentMillis = System.currentTimeMillis();

            for (KidDashboard kidDashboard : multipleHolder.getKids()) {
                for (KidDashboard.DashboardActivity dashboardActivity : kidDashboard.getDashboard_activities()) {

                    // An activity's own reminder is looked up by its id; a trigger time before now
                    // marks it expired.
                    ReminderData reminderData = RemindersHelper.getInstance().getRemindersData().get(dashboardActivity.getId());
                    if (reminderData != null) {
                        if (reminderData.getTriggerAtMillis() < currentMillis)
                            dashboardActivity.setHasExpiredReminder(true);
                    } else {
                        // if reminder data is empty, it might be the nap check alarm.
                        // let's check it too, if the current activity is 'nap_activity'
                        if (dashboardActivity.getActivity_type().equals("nap_activity")) {
                            // The nap-check key is built from a one-element kid list made with
                            // toKid. A nap activity with neither its own reminder nor a past
                            // nap-check trigger stays unflagged.
                            ArrayList<Kid> kidSingleList = new ArrayList<>();
                            kidSingleList.add(kidDashboard.toKid());
                            ReminderData napCheckReminderData = RemindersHelper.getInstance().getRemindersData()
                                    .get(RemindersHelper.getInstance().getNapCheckReminderKey(kidSingleList));
                            if (napCheckReminderData != null && napCheckReminderData.getTriggerAtMillis() < currentMillis)
                                dashboardActivity.setHasExpiredReminder(true);
                        }
                    }
                }
            }
            return multipleHolder;
        };
    }
}
