/*
 * Tracks pending activity reminders for kids (nap, nap check, bottle, bathroom, medication) and
 * schedules the one-shot alarms that fire them. A lazily created singleton loads, in its
 * constructor, a JSON map of reminder records keyed by activity id from a private
 * SharedPreferences file, dropping any whose trigger time has passed. setAlarm arms an
 * AlarmManager broadcast to ReminderReceiver and stores the matching record; the query methods
 * read that map, and the remove methods edit it and write it back. Per-type default time ids live
 * in the same preferences file, and static helpers turn time and repeat ids into minutes or
 * display strings.
 */
package com.zalvevel.screens.activities.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalvevel.R;
import com.zalvevel.base.App;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.School;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.PendingIntentHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("WeakerAccess")
public class RemindersHelper {
    /**
     * Extra key under which setAlarm puts the activity id on the broadcast intent; the same id is
     * the key of the stored record.
     */
    static final String KEY_ACTIVITY_ID = "keyActivityId";

    /**
     * Repeat ids are 1-based indexes into the reminder_visible_values array, so only these two
     * values are displayable.
     */
    public static final int REPEAT_ID = 1;
    public static final int ONE_TIME_ID = 2;

    static final String KEY_REMINDERS_DATA = "keyRemindersData";
    private static final String KEY_NAP_TIME_ID = "keyNapTimeId";
    private static final String KEY_NAP_CHECK_TIME_ID = "keyNapCheckTimeId";
    private static final String KEY_BOTTLE_DEFAULT_TIME = "keyBottleTimeId";
    private static final String KEY_BATHROOM_TIME_ID = "keyBathroomTimeId";
    private static final String KEY_MEDICATION_TIME_ID = "keyMedicationTimeId";
    private static final String SHARED_PREFS_NAME = "remindersHelper";
    /**
     * A time id counts in 15-minute steps: id 3 gives 45 minutes in setAlarm.
     */
    private static final int MINUTES_MULTIPLIER = 15;
    /**
     * Minutes used when the effective time id is 0, which only happens for a nap check with time
     * id 1.
     */
    private static final int TEN_MINUTES = 10;
    public static final int MIN_TIME_ID = 1;
    public static final int MAX_TIME_ID = 16;
    /**
     * One above MAX_TIME_ID because nap check ids are shifted by one: id 1 is the 10-minute slot
     * and id 17 is 16 × 15 = 240 minutes.
     */
    public static final int MAX_NAP_CHECK_TIME_ID = 17;
    public static final int DEFAULT_TIME_ID = 1;
    public static final int DEFAULT_NAP_CHECK_TIME_ID = 2;

    public static final int MAX_KIDS_COUNT = 14;
    // number of MINUTES_MULTIPLIER steps in an hour
    private static final int DASHBOARD_INTERVAL_MULTIPLIER = 60 / MINUTES_MULTIPLIER;

    private static RemindersHelper instance;
    private Gson gson = new Gson();
    /**
     * Insertion-ordered, so the scans below visit reminders in the order they were first stored,
     * and ties are decided by that order.
     */
    private LinkedHashMap<String, ReminderData> remindersData;
    /**
     * These per-type time ids are loaded from preferences with DEFAULT_TIME_ID, or
     * DEFAULT_NAP_CHECK_TIME_ID for nap check, when nothing has been stored.
     */
    private int napTimeId;
    private int napCheckTimeId;
    private int bottleTimeId;
    private int bathroomTimeId;
    private int medicationTimeId;

    public enum Type {
        NAP, NAP_CHECK, BOTTLE, BATHROOM, MEDICATION
    }

    public LinkedHashMap<String, ReminderData> getRemindersData() {
        return remindersData;
    }

    public int getNapTimeId() {
        return napTimeId;
    }

    public int getNapCheckTimeId() {
        return napCheckTimeId;
    }

    public int getBottleTimeId() {
        return bottleTimeId;
    }

    public int getBathroomTimeId() {
        return bathroomTimeId;
    }

    public int getMedicationTimeId() {
        return medicationTimeId;
    }

    /**
     * Created on first use; creating it reads preferences through App.getAppContext(), so the
     * application context must already be available.
     */
    public static RemindersHelper getInstance() {
        if (instance == null) {
            instance = new RemindersHelper();
        }
        return instance;
    }

    private RemindersHelper() {
        restoreState();
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * On malformed JSON the catch calls clear(), which empties the map and wipes every key in the
     * preferences file. Otherwise a missing or empty string yields an empty map.
     */
    private void restoreState() {
        try {
            String json = getSharedPreferences().getString(KEY_REMINDERS_DATA, null);
            if (TextUtils.isEmpty(json)) {
                remindersData = new LinkedHashMap<>();
            } else {
                // An anonymous TypeToken subclass keeps the generic map type, so Gson builds
                // ReminderData values instead of generic maps.
                java.lang.reflect.Type mapType = new TypeToken<LinkedHashMap<String, ReminderData>>() {
                }.getType();
                remindersData = gson.fromJson(json, mapType);
            }
            validateRemindersData();

            napTimeId = getSharedPreferences().getInt(KEY_NAP_TIME_ID, DEFAULT_TIME_ID);
            napCheckTimeId = getSharedPreferences().getInt(KEY_NAP_CHECK_TIME_ID, DEFAULT_NAP_CHECK_TIME_ID);
            bottleTimeId = getSharedPreferences().getInt(KEY_BOTTLE_DEFAULT_TIME, DEFAULT_TIME_ID);
            bathroomTimeId = getSharedPreferences().getInt(KEY_BATHROOM_TIME_ID, DEFAULT_TIME_ID);
            medicationTimeId = getSharedPreferences().getInt(KEY_MEDICATION_TIME_ID, DEFAULT_TIME_ID);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    /**
     * Rebuilds the map with only reminders whose trigger time is still in the future, keeping
     * their order; expired ones are dropped from memory but stay on disk until the next save.
     */
    private void validateRemindersData() {
        if (MapsHelper.isEmpty(remindersData)) {
            return;
        }

        long nowTime = System.currentTimeMillis();
        LinkedHashMap<String, ReminderData> tempRemindersData = new LinkedHashMap<>();
        for (Map.Entry<String, ReminderData> entry : remindersData.entrySet()) {
            if (entry.getValue().getTriggerAtMillis() > nowTime) {
                tempRemindersData.put(entry.getKey(), entry.getValue());
            }
        }
        remindersData = tempRemindersData;
    }

    /**
     * Returns the label at index timeId − 1 of the nap-check or general array. Ids range from 1 to
     * 17 for nap checks and from 1 to 16 otherwise; null or out-of-range ids give an empty string.
     */
    public static String reminderTimeString(Context context, Integer timeId, Boolean isStartOfNap) {
        Integer maxTimeId = isStartOfNap ? MAX_NAP_CHECK_TIME_ID : MAX_TIME_ID;
        if (timeId != null && timeId >= MIN_TIME_ID && timeId <= maxTimeId) {
            if (isStartOfNap) {
                return context.getResources().getStringArray(R.array.nap_check_time_visible_values)[timeId - 1];
            }
            return context.getResources().getStringArray(R.array.reminder_time_visible_values)[timeId - 1];
        } else {
            return "";
        }
    }

    public static String repeatReminderString(Context context, Integer repeatId) {
        if (repeatId != null && repeatId >= REPEAT_ID && repeatId <= ONE_TIME_ID) {
            return context.getResources().getStringArray(R.array.reminder_visible_values)[repeatId - 1];
        } else {
            return "";
        }
    }

    /**
     * True only for REPEAT_ID; every other value counts as one-time.
     */
    public static Boolean isRepeating(Integer repeatId) {
        return repeatId == REPEAT_ID;
    }

    /**
     * Converts a duration in hours into a time id for setAlarm. For example, 0.5 h gives 0.5 × 4 =
     * 2, or 3 for a nap check, and setAlarm turns both back into 30 minutes. A nap check of 0.1 h
     * gives id 1, the 10-minute slot.
     */
    public static int getDashboardReminderTimeId(float dashboardTime, Boolean isStartOfNap) {
        if (isStartOfNap) {
            if (dashboardTime > 0 && dashboardTime < 0.25f) {
                // intervals below a quarter of an hour map to the first nap check time
                return DEFAULT_TIME_ID;
            }
            return ((int) (dashboardTime * DASHBOARD_INTERVAL_MULTIPLIER)) + 1;
        }
        return (int) (dashboardTime * DASHBOARD_INTERVAL_MULTIPLIER);
    }

    /**
     * The special room id "allRoomsId" counts every reminder belonging to the school; any other id
     * counts reminders by section id. A null room or school gives 0.
     */
    public int getCountByRoom(String roomId, School school) {
        int counter = 0;
        if (roomId != null && school != null) {
            if (roomId.equals("allRoomsId")) {
                for (Map.Entry<String, ReminderData> entry : remindersData.entrySet()) {
                    if (school.getId().equals(entry.getValue().getSchoolId())) {
                        counter++;
                    }
                }
            } else {
                for (Map.Entry<String, ReminderData> entry : remindersData.entrySet()) {
                    if (roomId.equals(entry.getValue().getSectionId())) {
                        counter++;
                    }
                }
            }
        }
        return counter;
    }

    /**
     * Empty id, null timeId or no kids means no alarm and no stored record.
     */
    public static void setAlarm(Context context, Type type, String id, Integer timeId, Integer repeatId,
                                ArrayList<Kid> kids, Boolean isStartOfNap) {
        if (TextUtils.isEmpty(id) || timeId == null || kids.isEmpty()) {
            return;
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;

        // nap check time ids are shifted by one
        Integer updatedTimeId = isStartOfNap ? timeId - 1 : timeId;
        // Time id 3 (not nap) gives 3 × 15 = 45 minutes; nap check id 1 becomes 0 and gives 10
        // minutes; nap check id 2 becomes 1 and gives 15 minutes.
        int timeIdMultiplier = updatedTimeId == 0 ? TEN_MINUTES : updatedTimeId * MINUTES_MULTIPLIER;

        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra(KEY_ACTIVITY_ID, id);

        // Use hashcode of id as a request code to be able to update the existing PendingIntent
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, id.hashCode(),
                intent, PendingIntentHelper.defaultFlags(true));
        // Cancelling first drops any alarm already set for this id, so a second call reschedules
        // rather than adds a second alarm.
        alarmManager.cancel(alarmIntent);
        // 60000 ms per minute; RTC_WAKEUP uses wall-clock time and wakes the device.
        long triggerAtMillis = System.currentTimeMillis() + (60000 * timeIdMultiplier);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);

        Boolean isRepeat = repeatId == REPEAT_ID;
        // Undoes the shift, so the stored time id always equals the timeId argument.
        Integer reminderTimeId = isStartOfNap ? updatedTimeId + 1 : updatedTimeId;
        getInstance().setReminderData(id, reminderData(context, type, kids, triggerAtMillis, reminderTimeId, isRepeat));
    }

    /**
     * The switch covers all five Type values, so every resource id is set before use. Section and
     * school ids come from UserDataStorage when the reminder is created, not from the kids.
     */
    static ReminderData reminderData(Context context, Type type, ArrayList<Kid> kids, long triggerAtMillis, Integer timeId,
                                     Boolean isRepeat) {
        int timeTextResId = 0;
        int activityNameResId = 0;
        int iconResId = 0;

        switch (type) {
            case NAP:
                timeTextResId = R.string.activities_reminder_nap;
                activityNameResId = R.string.activities_adapter_activity_nap;
                iconResId = R.drawable.ic_activity_nap;
                break;
            case NAP_CHECK:
                timeTextResId = R.string.activities_reminder_nap_check;
                activityNameResId = R.string.activities_adapter_activity_nap_check;
                iconResId = R.drawable.ic_activity_name_to_face;
                break;
            case BOTTLE:
                timeTextResId = R.string.activities_reminder_bottle;
                activityNameResId = R.string.activities_adapter_activity_bottle;
                iconResId = R.drawable.ic_activity_bottle;
                break;
            case BATHROOM:
                timeTextResId = R.string.activities_reminder_bathroom;
                activityNameResId = R.string.activities_adapter_activity_bathroom;
                iconResId = R.drawable.ic_activity_bathroom;
                break;
            case MEDICATION:
                timeTextResId = R.string.activities_reminder_medication;
                activityNameResId = R.string.activities_adapter_activity_medication;
                iconResId = R.drawable.ic_activity_medication;
                break;
        }

        ReminderData reminderData = new ReminderData();
        reminderData.setType(type);
        reminderData.setTitle(context.getString(timeTextResId));
        reminderData.setMessage(reminderMessage(kids));
        reminderData.setSectionId(UserDataStorage.getCurrentSectionId());
        reminderData.setSchoolId(UserDataStorage.getUser().getCurrent_school().getId());
        reminderData.setActivityName(context.getString(activityNameResId));
        reminderData.setIconResId(iconResId);
        reminderData.setTriggerAtMillis(triggerAtMillis);
        // kidsCount starts equal to the number of KidInfo entries; the remove methods decrement it
        // as entries are removed.
        reminderData.setKidsCount(kids.size());
        reminderData.setKidsInfo(kidInfoList(kids));
        reminderData.setTimeId(timeId);
        reminderData.setRepeat(isRepeat);
        return reminderData;
    }

    /**
     * Joins first names with ", " and cuts the trailing separator: kids A and B build "A, B, " and
     * return "A, B".
     */
    private static String reminderMessage(List<Kid> kids) {
        if (CollectionsHelper.isEmpty(kids)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (Kid kid : kids) {
            stringBuilder.append(kid.getFirst_name()).append(", ");
        }
        return stringBuilder.toString().substring(0, stringBuilder.length() - 2);
    }

    private static List<ReminderData.KidInfo> kidInfoList(List<Kid> kids) {
        if (CollectionsHelper.isEmpty(kids)) {
            return Collections.emptyList();
        }

        List<ReminderData.KidInfo> kidInfos = new ArrayList<>();
        // Every kid gets an entry, so removing kids finds each one; the list shows at most
        // MAX_KIDS_COUNT of them.
        for (int i = 0; i < kids.size(); i++) {
            Kid kid = kids.get(i);
            ReminderData.KidInfo kidInfo = new ReminderData.KidInfo(kid.getId(),
                    kid.getProfile_pic_url(),
                    TextUtils.isEmpty(kid.getInitials()) ? kid.getName().substring(0, 1) : kid.getInitials(),
                    kid.getColor());
            kidInfos.add(kidInfo);
        }
        return kidInfos;
    }

    /**
     * Every stored reminder is saved at once and announced with EventRemindersCountHasChanged so
     * listeners can refresh counts.
     */
    private void setReminderData(String id, ReminderData data) {
        remindersData.put(id, data);
        saveRemindersData();
        EventBus.getDefault().post(new EventRemindersCountHasChanged());
    }

    // key of the kid's soonest reminder; a nap check reminder is returned right away
    public String getSoonestForKid(String kidId) {
        String result = "";
        // 0 marks "nothing found yet"; a strict less-than keeps the earlier-inserted reminder when
        // two trigger at the same time. No match returns an empty string.
        long lastTime = 0;
        for (String key : remindersData.keySet()) {
            ReminderData value = remindersData.get(key);
            if (value != null) {
                for (ReminderData.KidInfo kidInfo : value.getKidsInfo()) {
                    if (kidId.equals(kidInfo.kidId)) {
                        if (value.getType() == Type.NAP_CHECK) {
                            return key;
                        }

                        if (lastTime == 0 || value.getTriggerAtMillis() < lastTime) {
                            lastTime = value.getTriggerAtMillis();
                            result = key;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns false when the key is unknown.
     */
    public boolean isKidOnReminder(String kidId, String key) {
        ReminderData value = remindersData.get(key);
        if (value != null) {
            for (ReminderData.KidInfo kidInfo : value.getKidsInfo()) {
                if (kidId.equals(kidInfo.kidId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the key of the first nap-check reminder, in map order, that contains any of the
     * given kids, or null if none does. The flag breaks out of all three loops.
     */
    public String getNapCheckReminderKey(ArrayList<Kid> kids) {
        String key = null;
        boolean isKidOnNapCheck = false;
        for (String s : remindersData.keySet()) {
            ReminderData value = remindersData.get(s);
            if (value != null) {
                if (value.getType() == Type.NAP_CHECK) {
                    for (Kid kid : kids) {
                        String kidId = kid.getId();

                        for (ReminderData.KidInfo kidInfo : value.getKidsInfo()) {
                            if (kidId.equals(kidInfo.kidId)) {
                                key = s;
                                isKidOnNapCheck = true;
                                break;
                            }
                        }

                        if (isKidOnNapCheck) {
                            break;
                        }
                    }
                }
            }

            if (isKidOnNapCheck) {
                break;
            }
        }
        return key;
    }

    /**
     * Only changes the stored map and persists it; unlike setReminderData, it posts no
     * count-change event.
     */
    public void removeReminderData(String id) {
        remindersData.remove(id);
        saveRemindersData();
    }

    /**
     * Converts each full kid record into a Kid, then applies the same removal by id.
     */
    public void removeByKidFull(ArrayList<KidFull> kidsFull) {
        ArrayList<Kid> kids = new ArrayList<>();
        for (KidFull kidFull : kidsFull) {
            kids.add(kidFull.toKid());
        }
        removeByKid(kids);
    }

    /**
     * Removes the given kids from every reminder, decrementing kidsCount for each entry removed,
     * and drops reminders left with a count of zero.
     */
    public void removeByKid(ArrayList<Kid> kids) {
        boolean isChanged = false;

        ArrayList<String> remindersKeysToRemove = new ArrayList<>();
        for (String key : remindersData.keySet()) {
            ReminderData value = remindersData.get(key);
            if (value != null) {
                for (Kid kid : kids) {
                    String kidId = kid.getId();

                    // Matches are collected first and removed after the loop, because removing
                    // from a list while iterating over it throws ConcurrentModificationException.
                    ArrayList<ReminderData.KidInfo> kidsInfoToRemove = new ArrayList<>();
                    for (ReminderData.KidInfo kidInfo : value.getKidsInfo()) {
                        if (kidId.equals(kidInfo.kidId)) {
                            kidsInfoToRemove.add(kidInfo);
                            value.kidsCount--;
                            isChanged = true;
                        }
                    }

                    value.getKidsInfo().removeAll(kidsInfoToRemove);
                }

                if (value.getKidsCount() == 0) {
                    remindersKeysToRemove.add(key);
                }
            }
        }

        // Keys are removed after iterating keySet for the same reason.
        for (String key : remindersKeysToRemove) {
            remindersData.remove(key);
        }

        // Writes only if at least one kid entry was removed.
        if (isChanged) {
            saveRemindersData();
        }
    }

    /**
     * Same as removeByKid, but only touches reminders of the given type or its nap partner.
     * Removing kids from NAP also removes them from NAP_CHECK, and the other way round.
     */
    public void removeByKidAndType(ArrayList<Kid> kids, Type type) {
        boolean isChanged = false;

        ArrayList<String> remindersKeysToRemove = new ArrayList<>();
        for (String key : remindersData.keySet()) {
            ReminderData value = remindersData.get(key);
            if (value != null && isRelatedType(value.getType(), type)) {
                for (Kid kid : kids) {
                    String kidId = kid.getId();

                    ArrayList<ReminderData.KidInfo> kidsInfoToRemove = new ArrayList<>();
                    for (ReminderData.KidInfo kidInfo : value.getKidsInfo()) {
                        if (kidId.equals(kidInfo.kidId)) {
                            kidsInfoToRemove.add(kidInfo);
                            value.kidsCount--;
                            isChanged = true;
                        }
                    }

                    value.getKidsInfo().removeAll(kidsInfoToRemove);
                }

                if (value.getKidsCount() == 0) {
                    remindersKeysToRemove.add(key);
                }
            }
        }

        for (String key : remindersKeysToRemove) {
            remindersData.remove(key);
        }

        if (isChanged) {
            saveRemindersData();
        }
    }

    //if same or if pair - true
    private boolean isRelatedType(Type value, Type type) {
        if (value == type) {
            return true;
        }

        if (value == Type.NAP && type == Type.NAP_CHECK) {
            return true;
        }

        if (value == Type.NAP_CHECK && type == Type.NAP) {
            return true;
        }
        return false;
    }

    private void saveRemindersData() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Putting null removes the key, so an empty map leaves nothing on disk and restoreState
        // then starts with a new empty map.
        editor.putString(KEY_REMINDERS_DATA, MapsHelper.isEmpty(remindersData) ? null : gson.toJson(remindersData));
        editor.apply();
    }

    /**
     * The in-memory value changes at once; apply() writes to disk asynchronously. The setters
     * below follow the same pattern.
     */
    public void setNapTimeId(int napTimeId) {
        this.napTimeId = napTimeId;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_NAP_TIME_ID, napTimeId);
        editor.apply();
    }

    public void setNapCheckTimeId(int napCheckTimeId) {
        this.napCheckTimeId = napCheckTimeId;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_NAP_CHECK_TIME_ID, napCheckTimeId);
        editor.apply();
    }

    public void setBottleTimeId(int bottleTimeId) {
        this.bottleTimeId = bottleTimeId;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_BOTTLE_DEFAULT_TIME, bottleTimeId);
        editor.apply();
    }

    public void setBathroomTimeId(int bathroomTimeId) {
        this.bathroomTimeId = bathroomTimeId;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_BATHROOM_TIME_ID, bathroomTimeId);
        editor.apply();
    }

    public void setMedicationTimeId(int medicationTimeId) {
        this.medicationTimeId = medicationTimeId;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_MEDICATION_TIME_ID, medicationTimeId);
        editor.apply();
    }

    /**
     * Clears the whole preferences file, including the stored time ids, but leaves the in-memory
     * time id fields unchanged.
     */
    public void clear() {
        remindersData = new LinkedHashMap<>();
        getSharedPreferences().edit().clear().apply();
    }
}
