/*
 * Holds a planned lesson and turns its label, measure and room lists into comma-separated display
 * text. Each string getter gathers one text per entry, and join drops null or empty texts before
 * joining. A null list gives "".
 */
package com.zalvevel.network.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A lesson of the lesson plans, planned for date. duration is in seconds, as text.
 */
@Data
public class Lesson implements Serializable {
    String id;
    String name;
    String date;
    String description;
    String outcome;
    String duration;
    Label lesson_category;
    ArrayList<Label> labels;
    ArrayList<Measure> measures;
    ArrayList<Section> sections;
    ArrayList<String> urls;
    ArrayList<ReferenceUrl> reference_urls;
    ArrayList<MaterialUrl> material_urls;
    ArrayList<Attachment> attachments;

    /**
     * E.g. labels named "Art", null and "Music" give "Art, Music".
     */
    public String getLabelsString() {
        ArrayList<String> names = new ArrayList<>();
        if (labels != null) for (Label label : labels) names.add(label.getName());
        return join(names);
    }

    public String getMeasuresString() {
        ArrayList<String> names = new ArrayList<>();
        // Each entry uses fullDescription, so it reads "name: description" or whichever part is
        // set.
        if (measures != null) for (Measure measure : measures) names.add(measure.fullDescription());
        return join(names);
    }

    public String getSectionsString() {
        ArrayList<String> names = new ArrayList<>();
        if (sections != null) for (Section section : sections) names.add(section.getName());
        return join(names);
    }

    /**
     * Non-empty entries, comma separated; "" when there are none.
     */
    private static String join(List<String> values) {
        ArrayList<String> nonEmpty = new ArrayList<>();
        // TextUtils.isEmpty treats both null and "" as empty, so neither leaves a stray comma.
        for (String value : values) if (!TextUtils.isEmpty(value)) nonEmpty.add(value);
        // Joining an empty list gives "".
        return TextUtils.join(", ", nonEmpty);
    }

    @Data
    public static class Attachment implements Serializable {
        String title;
        String file_url;
        Boolean shareable;

        public boolean canBeShared() {
            // A null shareable flag counts as not shareable.
            return shareable != null && shareable;
        }
    }

    @Data
    public static class ReferenceUrl implements Serializable {
        String name;
        String url;
        Boolean shareable;

        public boolean canBeShared() {
            return shareable != null && shareable;
        }
    }

    /**
     * A lesson material link; type "video" opens in the browser, other types are files.
     */
    @Data
    public static class MaterialUrl implements Serializable {
        String title;
        String url;
        String type;

        public String getDisplayTitle() {
            // Falls back to the url when the title is null or empty; the url itself may still be
            // null.
            return TextUtils.isEmpty(title) ? url : title;
        }
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<Lesson> lessons;
    }
}
