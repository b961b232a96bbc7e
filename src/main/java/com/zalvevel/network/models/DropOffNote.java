package com.zalvevel.network.models;

import android.text.TextUtils;

import com.zalvevel.utils.DateFormatHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import lombok.Data;

/**
 * A parent's note at drop-off. answers maps a drop-off question id (list options) to its answer:
 * "1" wake-up time, "2" last meal time, "3" last potty time, "0" additional note.
 */
@Data
public class DropOffNote implements Serializable {
    public static final String QUESTION_NOTE = "0";
    public static final String QUESTION_WAKE_UP = "1";
    public static final String QUESTION_LAST_MEAL = "2";
    public static final String QUESTION_LAST_POTTY = "3";

    String id;
    String created_at;
    Boolean read;
    Kid kid;
    LinkedHashMap<String, String> answers;

    public String wakeUp() {
        return answer(QUESTION_WAKE_UP);
    }

    public String lastMeal() {
        return answer(QUESTION_LAST_MEAL);
    }

    public String lastPotty() {
        return answer(QUESTION_LAST_POTTY);
    }

    public String additionalNote() {
        return answer(QUESTION_NOTE);
    }

    private String answer(String questionId) {
        return answers == null ? null : answers.get(questionId);
    }

    /**
     * An API time as "h:mm a"; "" when empty or unreadable.
     */
    public static String formatDateForUi(String apiDate) {
        if (TextUtils.isEmpty(apiDate)) return "";
        Date date = DateFormatHelper.parseRegularApiDate(apiDate);
        return date == null ? "" : DateFormatHelper.hoursMinutes(date);
    }

    @Data
    public static class Holder implements Serializable {
        DropOffNote drop_off_note;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<DropOffNote> drop_off_notes;
    }
}
