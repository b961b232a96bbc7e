package com.zalvevel.network.models;

import com.zalvevel.R;
import com.zalvevel.base.App;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A room. The ratios endpoint also returns pseudo rooms: the last row with id "total" sums the
 * school, and "unassigned" counts people with no room.
 */
@Data
public class Section implements Serializable {
    public static final String ID_ALL_ROOMS = "allRoomsId";
    public static final String ID_TOTAL = "total";

    String id;
    String name;
    Boolean group_entity;
    Boolean dashboard_enabled;
    ArrayList<DashboardSetting> dashboard_settings;
    Attendance attendance;

    /**
     * The local "all rooms" filter entry, recognised by its fixed id.
     */
    public static Section allRoomsSection() {
        Section section = new Section();
        section.setId(ID_ALL_ROOMS);
        section.setName(App.getAppContext().getString(R.string.model_section_all_rooms));
        return section;
    }

    public boolean isAllRooms() {
        return ID_ALL_ROOMS.equals(id);
    }

    public boolean isTotalRow() {
        return ID_TOTAL.equals(id);
    }

    public boolean isGroupEntity() {
        return group_entity != null && group_entity;
    }

    /**
     * True only when the room turns the dashboard on and sends its settings.
     */
    public boolean isDashboardEnabled() {
        return dashboard_enabled != null && dashboard_enabled && dashboard_settings != null;
    }

    /**
     * Spinners and lists show a room by name.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Dashboard tile and reminder defaults of one activity type in a room; intervals are in
     * hours.
     */
    @Data
    public static class DashboardSetting implements Serializable {
        String activity_type;
        Boolean tile_enabled;
        Boolean reminders_enabled;
        Boolean repeat;
        float interval;
        Float restart_interval;
    }

    /**
     * Signed-in counts of a room, as display text (e.g. "4/12").
     */
    @Data
    public static class Attendance implements Serializable {
        String kids;
        String teachers;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Holder implements Serializable {
        Section section;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<Section> sections;
    }

    @Data
    public static class RatiosHolder implements Serializable {
        ArrayList<Section> ratios;
    }
}
