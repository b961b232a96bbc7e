/*
 * Supplies RxJava Function steps that reshape a DailyActivity.MultipleHolder page of activities,
 * plus one step that turns a single day's activities into report list items. The holder steps
 * change the holder's list in place and return the same holder, so they can be chained with map.
 * They can drop activities of unknown types or marked hidden, regroup observation measures under
 * their standards, set staff-present text, and insert "separator" and "date" pseudo-activities.
 * These pseudo-activities are plain DailyActivity objects that differ only by activity type, and
 * removeSeparatorsAndDateLabels strips them out again. addDateLabels reads the last time in the
 * saved, already shown activities, so a date label is not repeated across pages.
 */
package com.zalvevel.screens.kid_profile;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zalvevel.R;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Standard;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.screens.daily_activity_report.ReportListItem;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DailyActivitiesFormatter {

    /**
     * Runs the per-activity regrouping on every activity in the holder. Non-observation activities
     * pass through unchanged.
     */
    public static Function<DailyActivity.MultipleHolder, DailyActivity.MultipleHolder> formatObservationStandards() {
        return holder -> {
            ArrayList<DailyActivity> activityArrayList = holder.getDaily_activities();
            for (DailyActivity activity : activityArrayList) {
                formatObservationStandards(activity);
            }
            holder.setDaily_activities(activityArrayList);
            return holder;
        };
    }

    @VisibleForTesting
    static void formatObservationStandards(DailyActivity activity) {
        if (activity.getActivity_type().equals("observation_activity")) {
            // With neither measures nor indicators there is nothing to regroup, so measures stay
            // as they are and standards are left unset.
            if (CollectionsHelper.isEmpty(activity.getMeasures()) && CollectionsHelper.isEmpty(activity.getIndicators()))
                return;

            // Groups indicators by the id of their parent measure. Each one is converted to a
            // Measure so it can sit in a standard's measure list.
            HashMap<String, List<Measure>> measureIdIndicatorsMap = new HashMap<>();
            if (activity.getIndicators() != null)
            for (Measure.Indicator indicator : activity.getIndicators()) {
                if (!measureIdIndicatorsMap.containsKey(indicator.getMeasure_id())) {
                    measureIdIndicatorsMap.put(indicator.getMeasure_id(), new ArrayList<>());
                }
                measureIdIndicatorsMap.get(indicator.getMeasure_id()).add(indicator.toMeasure());
            }
            // A LinkedHashMap keeps the standards in the order in which their first measure
            // appears.
            Map<String, Standard> idStandardMap = new LinkedHashMap<>();
            if (activity.getMeasures() != null)
            for (Measure holder : activity.getMeasures()) {
                if (holder.getStandard() != null) {
                    // The first measure that names a standard creates it through toStandard. Later
                    // measures with the same standard id reuse that instance.
                    if (!idStandardMap.containsKey(holder.getStandard().getId())) {
                        Standard standard = holder.getStandard().toStandard();
                        idStandardMap.put(standard.getId(), standard);
                    }
                    Standard standard = idStandardMap.get(holder.getStandard().getId());
                    // The nested standard is cleared from the measure once the measure is placed
                    // under that standard.
                    holder.setStandard(null);
                    standard.getMeasures().add(holder);
                    // Each measure is followed directly by its own indicators. Removing the map
                    // entry stops them from being added again as leftovers. For example, M1 under
                    // S with indicator I1 gives S: [M1, I1].
                    if (measureIdIndicatorsMap.containsKey(holder.getId())) {
                        standard.getMeasures().addAll(measureIdIndicatorsMap.get(holder.getId()));
                        measureIdIndicatorsMap.remove(holder.getId());
                    }
                } else {
                    // A measure with no standard goes, ahead of its indicators, with the leftovers.
                    if (!measureIdIndicatorsMap.containsKey(holder.getId())) {
                        measureIdIndicatorsMap.put(holder.getId(), new ArrayList<>());
                    }
                    measureIdIndicatorsMap.get(holder.getId()).add(0, holder);
                }
            }
            List<Standard> standards = new ArrayList<>();
            for (Map.Entry<String, Standard> entry : idStandardMap.entrySet()) {
                standards.add(entry.getValue());
            }

            // If no measure had a standard, a blank standard with an empty list is created to hold
            // everything that is left over.
            if (CollectionsHelper.isEmpty(standards)) {
                Standard standard = new Standard();
                standard.setMeasures(new ArrayList<>());
                standards.add(standard);
            }

            // measures with no standard, and indicators whose measure has none, go to the last
            // standard
            if (!MapsHelper.isEmpty(measureIdIndicatorsMap) && !CollectionsHelper.isEmpty(standards)) {
                // Leftover groups come from a HashMap, so their order is not fixed. For example, a
                // standard-less M2 with indicator I2 and an indicator I3 of an unknown measure may
                // give [M2, I2, I3] or [I3, M2, I2].
                List<Measure> measures = standards.get(standards.size() - 1).getMeasures();
                if (measures != null) {
                    for (Map.Entry<String, List<Measure>> orphanIndicatorEntry : measureIdIndicatorsMap.entrySet()) {
                        measures.addAll(orphanIndicatorEntry.getValue());
                    }
                }
            }

            // After this point measures exist only under standards.
            activity.setMeasures(null);
            activity.setStandards(standards);
        }
    }

    public static Function<DailyActivity.MultipleHolder, DailyActivity.MultipleHolder> removeUnknownTypes() {
        return holder -> {
            ArrayList<DailyActivity> activityArrayList = holder.getDaily_activities();
            // The loop walks backward so that removing index i cannot shift entries it has not yet
            // visited.
            for (int i = activityArrayList.size() - 1; i >= 0; i--) {
                DailyActivity activity = activityArrayList.get(i);
                if (!isValidActivityType(activity.getActivity_type())) {
                    activityArrayList.remove(i);
                }
            }
            holder.setDaily_activities(activityArrayList);
            return holder;
        };
    }

    public static Function<DailyActivity.MultipleHolder, DailyActivity.MultipleHolder> removeHidden() {
        return holder -> {
            ArrayList<DailyActivity> activityArrayList = holder.getDaily_activities();
            // The loop walks backward for the same reason as removeUnknownTypes: removals do not
            // disturb indexes still to be checked.
            for (int i = activityArrayList.size() - 1; i >= 0; i--) {
                DailyActivity activity = activityArrayList.get(i);
                if (activity.isHidden()) {
                    activityArrayList.remove(i);
                }
            }
            holder.setDaily_activities(activityArrayList);
            return holder;
        };
    }

    public static Function<DailyActivity.MultipleHolder, DailyActivity.MultipleHolder> addStaffPresent(Context context) {
        return holder -> {
            // When the setting is off, the holder passes through untouched, and any staffPresent
            // values already set are kept.
            if (!UserDataStorage.isDaStaffPresentEnabled()) {
                return holder;
            }
            ArrayList<DailyActivity> activityArrayList = holder.getDaily_activities();
            for (int i = activityArrayList.size() - 1; i >= 0; i--) {
                String staffName;
                DailyActivity activity = activityArrayList.get(i);

                // Sign-in, sign-out and transfer activities take the name from their activiable
                // record. All other activities use staff_present_name. An empty name clears
                // staffPresent to null.
                if (isSisoOrTransferActivity(activity)) {
                    staffName = getSisoOrTransferStaffPresent(activity);
                } else {
                    staffName = activity.getStaff_present_name();
                }

                if (!TextUtils.isEmpty(staffName)) {
                    activity.setStaffPresent(context.getString(R.string.activities_staff_present_by_name, staffName));
                } else {
                    activityArrayList.get(i).setStaffPresent(null);
                }
            }

            holder.setDaily_activities(activityArrayList);
            return holder;
        };
    }

    @VisibleForTesting
    private static boolean isSisoOrTransferActivity(DailyActivity activity) {
        return activity.getActivity_type().equals("sign_in_activity") ||
                activity.getActivity_type().equals("sign_out_activity") ||
                activity.getActivity_type().equals("transfer_activity");
    }

    @VisibleForTesting
    private static String getSisoOrTransferStaffPresent(DailyActivity activity) {
        String staffName;
        // A transfer is credited to whoever signed it in, like a sign-in. Other types fall to the
        // default branch and yield null.
        switch (activity.getActivity_type()) {
            case "sign_in_activity":
            case "transfer_activity":
                staffName = activity.getActiviable().getSigned_in_by();
                break;
            case "sign_out_activity":
                staffName = activity.getActiviable().getSigned_out_by();
                break;
            default:
                staffName = null;
                break;
        }
        return staffName;
    }

    @VisibleForTesting
    static void addStaffPresent(Context context, DailyActivity activity) {
        // Looks up the name by staff id among the school teachers. The call returns early when the
        // setting is off, when there are no teachers or when the id is empty. With no match,
        // staffPresent is left unchanged. If several teachers share the id, the last one wins
        // because the loop does not stop.
        if (!UserDataStorage.isDaStaffPresentEnabled())
            return;
        ArrayList<Teacher> schoolTeachers = UserDataStorage.getSchoolTeachers();
        if (CollectionsHelper.isEmpty(schoolTeachers)) {
            return;
        }
        String staffId = activity.getStaff_present_id();
        if (TextUtils.isEmpty(staffId))
            return;
        for (Teacher teacher : schoolTeachers) {
            if (teacher.getId().equals(staffId)) {
                activity.setStaffPresent(context.getString(R.string.activities_staff_present_by_name, teacher.getName()));
            }
        }
    }

    @VisibleForTesting
    private static boolean isValidActivityType(String type) {
        // This is the whitelist used by removeUnknownTypes. "separator" and "date" are not on it,
        // so running that step after labels are inserted would remove them.
        return type.equals("photo_activity") ||
                type.equals("video_activity") ||
                type.equals("bottle_activity") ||
                type.equals("meal_activity") ||
                type.equals("nap_activity") ||
                type.equals("bathroom_activity") ||
                type.equals("mood_activity") ||
                type.equals("medication_activity") ||
                type.equals("note_activity") ||
                type.equals("incident_activity") ||
                type.equals("sign_in_activity") ||
                type.equals("sign_out_activity") ||
                type.equals("transfer_activity") ||
                type.equals("absent_activity") ||
                type.equals("learning_activity") ||
                type.equals("name_to_face_activity") ||
                type.equals("observation_activity");
    }

    /**
     * Separators go between activities but not after the last one. When earlier pages are already
     * shown and this page is not empty, one more separator goes at the front to split the page
     * from them. For example, [A, B] becomes [A, sep, B], or [sep, A, sep, B] when activities are
     * already loaded.
     */
    public static Function<DailyActivity.MultipleHolder, DailyActivity.MultipleHolder> addSeparators(boolean hasAlreadyLoadedActivities) {
        return holder -> {
            ArrayList<DailyActivity> result = addSeparators(holder.getDaily_activities());
            holder.setDaily_activities(result);
            if (result.size() > 0 && hasAlreadyLoadedActivities) {
                holder.getDaily_activities().add(0, separator());
            }
            return holder;
        };
    }

    @VisibleForTesting
    private static ArrayList<DailyActivity> addSeparators(ArrayList<DailyActivity> sourceActivities) {
        ArrayList<DailyActivity> result = new ArrayList<>();
        int activitiesCount = sourceActivities.size();
        for (int i = 0; i < activitiesCount; i++) {
            result.add(sourceActivities.get(i));
            if (i != activitiesCount - 1) {
                result.add(separator());
            }
        }
        return result;
    }

    @VisibleForTesting
    static ArrayList<DailyActivity> removeSeparatorsAndDateLabels(ArrayList<DailyActivity> sourceActivities) {
        ArrayList<DailyActivity> result = new ArrayList<>();
        for (DailyActivity activity : sourceActivities) {
            if (!(activity.getActivity_type().equals("separator") || activity.getActivity_type().equals("date"))) {
                result.add(activity);
            }
        }
        return result;
    }

    @VisibleForTesting
    private static @NonNull DailyActivity separator() {
        // A separator carries only its type, with no time, so addDateLabels never gives it a
        // label.
        DailyActivity separator = new DailyActivity();
        separator.setActivity_type("separator");
        return separator;
    }

    @VisibleForTesting
    public static Function<DailyActivity.MultipleHolder, DailyActivity.MultipleHolder> addDateLabels(DailyActivity.MultipleHolder savedActivitiesHolder) {
        return holder -> {
            ArrayList<DailyActivity> result = addDateLabels(previousDate(savedActivitiesHolder), holder.getDaily_activities());
            holder.setDaily_activities(result);
            return holder;
        };
    }

    /**
     * Inserts a "date" item before the first activity with a parseable time when no previous date
     * is known. After that, one goes before any activity that is earlier than the last labeled
     * time and is on a different day. Activities with an empty or unparseable time never
     * get a label but are kept.
     */
    @VisibleForTesting
    private static ArrayList<DailyActivity> addDateLabels(@Nullable Date previousDate, ArrayList<DailyActivity> sourceActivities) {
        ArrayList<DailyActivity> result = new ArrayList<>();
        Date nowDate;
        for (DailyActivity activity : sourceActivities) {
            if (previousDate == null) {
                if (!TextUtils.isEmpty(activity.getActivity_time())) {
                    nowDate = DateFormatHelper.parseRegularApiDate(activity.getActivity_time());
                    if (nowDate != null) {
                        result.add(dateLabel(activity));
                        previousDate = nowDate;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(activity.getActivity_time())) {
                    nowDate = DateFormatHelper.parseRegularApiDate(activity.getActivity_time());
                    // A label appears only when the time moves back to an earlier calendar day,
                    // compared in the default time zone. For example, with a previous time of 5
                    // Mar 09:00, an activity at 4 Mar 17:00 gets a label, one at 5 Mar 08:00 does
                    // not, and any later time never does.
                    if (nowDate != null && nowDate.before(previousDate) && (nowDate.getDate() != previousDate.getDate()
                            || nowDate.getMonth() != previousDate.getMonth() || nowDate.getYear() != previousDate.getYear())) {
                        result.add(dateLabel(activity));
                        previousDate = nowDate;
                    }
                }
            }
            // Every source activity is kept, and it comes after its label when it got one.
            result.add(activity);
        }
        return result;
    }

    @VisibleForTesting
    private static Date previousDate(DailyActivity.MultipleHolder activitiesHolder) {
        if (activitiesHolder == null) {
            return null;
        }
        if (CollectionsHelper.isEmpty(activitiesHolder.getDaily_activities())) {
            return null;
        }
        for (int i = activitiesHolder.getDaily_activities().size() - 1; i >= 0; i--) {
            DailyActivity activity = activitiesHolder.getDaily_activities().get(i);
            if (activity.getActivity_time() != null) {
                Date activityTime = DateFormatHelper.parseRegularApiDate(activity.getActivity_time());
                if (activityTime != null) {
                    return activityTime;
                }
            }
        }
        return null;
    }

    @VisibleForTesting
    private static @NonNull DailyActivity dateLabel(DailyActivity sourceDailyActivity) {
        DailyActivity dateSeparator = new DailyActivity();
        dateSeparator.setActivity_type("date");
        // The label's comment holds the formatted day, and its time is copied from the activity it
        // precedes.
        dateSeparator.setComment(DateFormatHelper.formatDateSeparatorLabel(DateFormatHelper.parseRegularApiDate(sourceDailyActivity.getActivity_time())));
        dateSeparator.setActivity_time(sourceDailyActivity.getActivity_time());
        return dateSeparator;
    }

    /**
     * Groups one day's activities for the report: per type, in REPORT_TYPES order, a name header
     * (its comment holds the type), then the activities by time, photos and videos as one item
     * each; groups are split by separators. Types the report does not show are left out.
     */
    public static Function<ArrayList<DailyActivity>, List<ReportListItem>> formatForReportScreen() {
        return activities -> {
            List<ReportListItem> result = new ArrayList<>();
            // Looping over REPORT_TYPES instead of over the activities fixes the group order. Each
            // type scans the whole list, so the work is types times activities.
            for (String type : REPORT_TYPES) {
                List<DailyActivity> group = new ArrayList<>();
                for (DailyActivity activity : activities) {
                    // Calling equals on the constant means a null activity type never matches
                    // instead of throwing.
                    if (type.equals(activity.getActivity_type()) && !activity.isHidden()) group.add(activity);
                }
                if (group.isEmpty()) continue;
                // Sorting is by the raw time string, where String.valueOf turns a null time into
                // "null" instead of throwing. Text order matches time order only while all times
                // share one fixed-width format.
                Collections.sort(group, (a, b) -> String.valueOf(a.getActivity_time()).compareTo(String.valueOf(b.getActivity_time())));
                // A separator item goes before every group except the first.
                if (!result.isEmpty()) result.add(new ReportListItem("separator", (DailyActivity) null));
                DailyActivity header = new DailyActivity();
                header.setActivity_type(ReportListItem.TYPE_ACTIVITY_NAME);
                header.setComment(type);
                result.add(new ReportListItem(ReportListItem.TYPE_ACTIVITY_NAME, header));
                if (type.equals("photo_activity") || type.equals("video_activity")) {
                    // Photos and videos become a single item that holds the whole group. Every
                    // other type yields one item per activity, whose item type is the activity
                    // type string.
                    result.add(new ReportListItem(type.equals("photo_activity") ? ReportListItem.TYPE_PHOTOS : ReportListItem.TYPE_VIDEOS, group));
                } else {
                    for (DailyActivity activity : group) result.add(new ReportListItem(type, activity));
                }
            }
            return result;
        };
    }

    /**
     * Sets the order of the report groups. Types not listed here, such as observation, transfer or
     * name_to_face activities, never reach the report.
     */
    private static final String[] REPORT_TYPES = {"sign_in_activity", "absent_activity", "meal_activity", "bottle_activity",
            "nap_activity", "bathroom_activity", "mood_activity", "medication_activity", "learning_activity", "note_activity",
            "incident_activity", "photo_activity", "video_activity", "sign_out_activity"};
}
