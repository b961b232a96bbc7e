/*
 * Prepares pages of calendar events for CalendarEventsAdapter by inserting and removing
 * pseudo-events: date labels with type "date" and separators with type "separator". The
 * package-level functions return RxJava Functions that rewrite an Event.MultipleHolder in place
 * and return it, so they can be chained on a stream of loaded pages. Date labels are placed by
 * comparing each event with the last dated row already known, separators go between adjacent rows,
 * and removeEvent or removeSeparatorsAndDateLabels strip both kinds so the list can be rebuilt.
 * fillSectionsString turns each event's section ids into a comma-separated list of names.
 */
package com.zalvevel.screens.calendar;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalvevel.network.models.Event;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CalendarEventsFormatter {


    /**
     * loadedEvents is the list already shown; its last parsable date is read when the function
     * runs, so the new page gets no label for a day already labelled. Example: previous page ends
     * 5 March 10:00, new page has 5 March 08:00 (no label), then 4 March 18:00 (label added).
     */
    static Function<Event.MultipleHolder, Event.MultipleHolder> addDateLabels(Event.MultipleHolder loadedEvents) {
        return eventsHolder -> {
            eventsHolder.setEvents(
                    addDateLabels(previousDate(loadedEvents), eventsHolder.getEvents()));
            return eventsHolder;
        };
    }

    /**
     * Returns date of last event, or null if list is
     * empty or events has no date.
     */
    @Nullable
    private static Date previousDate(final Event.MultipleHolder eventsHolder) {
        if (eventsHolder == null) return null;
        if (CollectionsHelper.isEmpty(eventsHolder.getEvents())) return null;

        // Scans backwards and skips rows whose starts_at is missing or does not parse, such as
        // separators.
        for (int i = eventsHolder.getEvents().size() - 1; i >= 0; i--) {
            Event event = eventsHolder.getEvents().get(i);
            if (event.getStarts_at() != null) {
                Date eventDate = DateFormatHelper.parseRegularApiDate(event.getStarts_at());
                if (eventDate != null) return eventDate;
            }
        }
        return null;
    }

    private static ArrayList<Event> addDateLabels(Date previousEventTime, ArrayList<Event> newEvents) {
        ArrayList<Event> events = new ArrayList<>();
        Date eventDate;
        for (Event event : newEvents) {
            // With no reference date yet, the first event whose starts_at parses gets a label and
            // becomes the reference; events before it get none.
            if (previousEventTime == null) {
                if (!TextUtils.isEmpty(event.getStarts_at())) {
                    eventDate = DateFormatHelper.parseRegularApiDate(event.getStarts_at());
                    if (eventDate != null) {
                        events.add(dateLabel(event));
                        previousEventTime = eventDate;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(event.getStarts_at())) {
                    eventDate = DateFormatHelper.parseRegularApiDate(event.getStarts_at());
                    // Afterwards a label is added only for an event that starts before the
                    // reference and on a different day; that event becomes the new
                    // reference.
                    if (eventDate != null &&
                            eventDate.before(previousEventTime) &&
                            (eventDate.getDate() != previousEventTime.getDate() ||
                                    eventDate.getMonth() != previousEventTime.getMonth() ||
                                    eventDate.getYear() != previousEventTime.getYear())) {
                        events.add(dateLabel(event));
                        previousEventTime = eventDate;
                    }
                }
            }
            // Every input event is kept, labelled or not, and follows its label when it has one.
            events.add(event);
        }
        return events;
    }

    private static Event dateLabel(Event event) {
        Event result = new Event();
        result.setType("date");
        // Called only after starts_at parsed, so the label date is not null; starts_at is copied
        // so previousDate can also use the label as a dated row.
        result.setTitle(DateFormatHelper.formatDateSeparatorLabel(DateFormatHelper.parseRegularApiDate(event.getStarts_at())));
        result.setStarts_at(event.getStarts_at());
        return result;
    }

    /**
     * @param insertIntoBeginningSeparator should be true if some items was loaded before,
     *                                     and false otherwise
     */
    static Function<Event.MultipleHolder, Event.MultipleHolder> addSeparators(final boolean insertIntoBeginningSeparator) {
        return eventsHolder -> {
            eventsHolder.setEvents(addSeparators(eventsHolder.getEvents()));
            if (insertIntoBeginningSeparator) {
                // Separates the new page from the rows already shown; on an empty page the result
                // is a lone separator.
                eventsHolder.getEvents().add(0, separator());
            }
            return eventsHolder;
        };
    }

    /**
     * A separator goes between each pair of adjacent rows but not after the last: three rows
     * become row, separator, row, separator, row; an empty list stays empty.
     */
    private static ArrayList<Event> addSeparators(ArrayList<Event> newEvents) {
        ArrayList<Event> events = new ArrayList<>();
        final int size = newEvents.size();
        for (int i = 0; i < size; i++) {
            events.add(newEvents.get(i));
            if (i == size - 1) {
                continue;
            }
            events.add(separator());
        }
        return events;
    }

    private static Event separator() {
        Event result = new Event();
        result.setType("separator");
        return result;
    }

    @Nullable
    static Event.MultipleHolder removeEvent(
            Event.MultipleHolder eventsHolder,
            String eventToRemoveId) {
        if (eventsHolder != null) {
            ArrayList<Event> events = eventsHolder.getEvents();
            int size = events.size();
            for (int i = 0; i < size; i++) {
                // eventToRemoveId must not be null, as equals is called on it. Only the first
                // match is removed, then labels and separators are stripped, so the caller must
                // format the list again; with no match the holder is returned unchanged.
                if (eventToRemoveId.equals(events.get(i).getId())) {
                    events.remove(i);
                    eventsHolder.setEvents(removeSeparatorsAndDateLabels(events));

                    return eventsHolder;
                }
            }
        }
        return eventsHolder;
    }

    static Function<Event.MultipleHolder, Event.MultipleHolder>
    removeSeparatorsAndDateLabels() {
        return eventsHolder -> {
            eventsHolder.setEvents(removeSeparatorsAndDateLabels(eventsHolder.getEvents()));

            return eventsHolder;
        };
    }

    private static ArrayList<Event> removeSeparatorsAndDateLabels(ArrayList<Event> events) {
        ArrayList<Event> result = new ArrayList<>();
        for (Event event : events) {
            if (!TextUtils.isEmpty(event.getType())
                    && (event.getType().equals("separator")
                    || event.getType().equals("date"))) {
                //skip these items
            } else {
                result.add(event);
            }
        }
        return result;
    }

    static Function<Event.MultipleHolder, Event.MultipleHolder>
    fillSectionsString(List<Section> allSections) {
        return holder -> {
            // With no sections known, events keep whatever sections string they already have.
            if (CollectionsHelper.isEmpty(allSections)) {
                return holder;
            }
            Map<String, String> sectionsIdNameMap = new HashMap<>();
            for (Section section : allSections) {
                // A repeated section id keeps the name of the last such section in the list.
                sectionsIdNameMap.put(section.getId(), section.getName());
            }

            ArrayList<Event> events = holder.getEvents();
            for (Event event : events) {
                if (isSectionsStringMissing(event)) {
                    StringBuilder sectionsString = new StringBuilder();
                    // Unknown ids are skipped. Example: ids [a, b, c] with names only for a (Red)
                    // and c (Blue) give "Red, Blue" once the trailing ", " is cut; no matches give
                    // an empty string, so the event is tried again on the next call.
                    for (String id : event.getSection_ids()) {
                        if (sectionsIdNameMap.containsKey(id)) {
                            sectionsString.append(sectionsIdNameMap.get(id)).append(", ");
                        }
                    }
                    event.setSectionsString(
                            sectionsString.length() == 0 ? "" :
                                    sectionsString.substring(0, sectionsString.length() - 2));
                }
            }
            holder.setEvents(events);
            return holder;
        };
    }

    private static boolean isSectionsStringMissing(Event event) {
        // True only for a real event that has section ids but no sections string yet.
        return !(!TextUtils.isEmpty(event.getType()) &&
                (event.getType().equals("date") || event.getType().equals("separator")))
                &&
                (TextUtils.isEmpty(event.getSectionsString()) &&
                        !CollectionsHelper.isEmpty(event.getSection_ids()));
    }

}
