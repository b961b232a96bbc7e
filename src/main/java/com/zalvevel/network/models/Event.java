package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A calendar event for some rooms (section_ids). send_notify asks the server to notify parents.
 * type and sectionsString are set on the device: type "date" and "separator" mark list rows.
 */
@Data
public class Event implements Serializable {
    String id;
    String title;
    String description;
    String starts_at;
    String ends_at;
    ArrayList<String> section_ids;
    Boolean staff_only;
    Boolean send_notify;
    transient String type;
    transient String sectionsString;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Holder implements Serializable {
        Event event;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class MultipleHolder extends PaginalResponse implements Serializable {
        ArrayList<Event> events;
    }
}
