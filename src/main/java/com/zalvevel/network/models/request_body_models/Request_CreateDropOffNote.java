/*
 * Builds the answers of a drop-off note keyed by DropOffNote's question ids.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.DropOffNote;

import java.util.LinkedHashMap;

import lombok.Data;

/**
 * The answers of a drop-off note by question id, as in DropOffNote.
 */
@Data
public class Request_CreateDropOffNote {
    /**
     * A LinkedHashMap keeps the answers in the order the constructor puts them: wake-up, last
     * meal, last potty, then note.
     */
    LinkedHashMap<String, String> answers = new LinkedHashMap<>();

    public Request_CreateDropOffNote(String wakeUp, String lastMeal, String lastPotty, String note) {
        answers.put(DropOffNote.QUESTION_WAKE_UP, wakeUp);
        answers.put(DropOffNote.QUESTION_LAST_MEAL, lastMeal);
        answers.put(DropOffNote.QUESTION_LAST_POTTY, lastPotty);
        answers.put(DropOffNote.QUESTION_NOTE, note);
    }
}
