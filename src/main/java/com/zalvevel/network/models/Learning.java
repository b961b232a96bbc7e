/*
 * Groups the serializable shapes of learning data: an activity record, id/value pairs used for
 * both activity names and categories, name/url and title/file pairs, and holder classes. Each
 * holder has one field whose name decides whether it wraps a single item or a list. Nothing here
 * transforms data; it only carries values.
 */
package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A learning activity, and the school's learning names and categories (each a Value).
 */
@Data
public class Learning implements Serializable {
    String id;
    String lesson_id;
    String activity_time;
    String comment;

    /**
     * One shape serves both names and categories, so a Value alone does not tell which list it
     * came from.
     */
    @Data
    public static class Value implements Serializable {
        String id;
        String value;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Url implements Serializable {
        String name;
        String url;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Attachment implements Serializable {
        String title;
        String file_url;
    }

    /**
     * Carries both lookup lists in one object, unlike the holders below that carry one list each.
     */
    @Data
    public static class CategoriesAndNames implements Serializable {
        ArrayList<Value> names;
        ArrayList<Value> categories;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<Learning> learnings;
    }

    /**
     * The plural holders wrap lists, the singular ones a single Value.
     */
    @Data
    public static class NamesHolder implements Serializable {
        ArrayList<Value> learning_activity_names;
    }

    @Data
    public static class NameHolder implements Serializable {
        Value learning_activity_name;
    }

    @Data
    public static class CategoriesHolder implements Serializable {
        ArrayList<Value> learning_activity_categories;
    }

    @Data
    public static class CategoryHolder implements Serializable {
        Value learning_activity_category;
    }
}
