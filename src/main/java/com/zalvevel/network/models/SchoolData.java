/*
 * School lookup data: sections, tags, teachers and learning activity categories, wrapped by Holder
 * under data.
 */
package com.zalvevel.network.models;

import java.util.ArrayList;

import lombok.Data;

@Data
public class SchoolData {

    ArrayList<Section> sections;
    ArrayList<Tag> tags;
    ArrayList<Teacher> teachers;
    Learning.CategoriesAndNames learning_activity;

    @Data
    public static class Holder {
        SchoolData data;
    }
}
