/*
 * Maps permission names and access levels to their string ids, and picks the weaker of two levels.
 * Type.fromId turns a string into a level, and getMinAllowed compares levels by priorityId,
 * treating NO_VALUE as absent.
 */
package com.zalvevel.network.models;

import android.text.TextUtils;

import lombok.Getter;

public class Permissions {
    public enum Name {
        KIDS("kids"),
        SECTIONS("sections"),
        CARERS("carers"),
        CARERS_INFO("carers_info"),
        TEACHERS("teachers"),
        TEACHERS_SISO("teachers_siso"),
        BILLING("billing"),
        LEAD_CRM("lead_crm"),
        REPORTS("reports"),
        SCHOOL_SETTINGS("school_settings"),
        SUBSCRIPTION("subscription"),
        TEACHERS_MESSAGING("teachers_messaging"),
        PARENTS_MESSAGING("parents_messaging"),
        PARENT_RELATION("parent_relation"),
        MEAL_ITEMS("meals"),
        ROOM_VISIBILITY("room_visibility");

        @Getter private String id;

        Name(String id) {
            this.id = id;
        }
    }

    private static final String TYPE_READ = "read";
    private static final String TYPE_WRITE = "write";
    private static final String TYPE_NONE = "none";

    public enum Type {
        /**
         * priorityId orders the levels NONE < READ < WRITE; NO_VALUE has no id and means no value
         * was given.
         */
        NO_VALUE(null, -1), NONE(TYPE_NONE, 0), READ(TYPE_READ, 1), WRITE(TYPE_WRITE, 2);

        @Getter private String id;
        @Getter private int priorityId;

        Type(String id, int priorityId) {
            this.id = id;
            this.priorityId = priorityId;
        }

        public static Type fromId(String id) {
            // Null or empty gives NO_VALUE; the loop never matches NO_VALUE because its id is
            // null, and an unknown non-empty id falls back to NONE, which grants nothing.
            if (TextUtils.isEmpty(id)) {
                return Type.NO_VALUE;
            }
            for (Type it : values()) {
                if (id.equals(it.getId())) {
                    return it;
                }
            }
            return Type.NONE;
        }
    }

    public static Type getMinAllowed(Type first, Type second) {
        // If either side is NO_VALUE the other wins; otherwise the lower priorityId wins, and
        // first wins on a tie. For example, READ with WRITE gives READ, and NO_VALUE with WRITE
        // gives WRITE.
        if (first == Type.NO_VALUE || (second != Type.NO_VALUE && first.getPriorityId() > second.getPriorityId())) {
            return second;
        }
        return first;
    }
}
