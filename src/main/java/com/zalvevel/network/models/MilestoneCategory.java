/*
 * Models a milestone category whose name is also its string form, plus a synthetic entry, marked
 * by a sentinel id, that stands for all categories; MultipleHolder wraps a list of categories.
 */
package com.zalvevel.network.models;

import android.content.Context;

import com.zalvevel.R;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MilestoneCategory implements Serializable {
    public static final String ID_ALL_CATEGORIES = "allCategoriesId";

    //@formatter:off
    String id;
    String name;
    Boolean group_entity;
    //@formatter:on

    @Override
    public String toString() {
        return name;
    }

    public boolean isAllCategories() {
        // Requires id to be non-null; true only for the sentinel ID_ALL_CATEGORIES.
        return id.equals(ID_ALL_CATEGORIES);
    }

    public static MilestoneCategory allMilestonesCategory(Context context) {
        MilestoneCategory allMilestonesCategory = new MilestoneCategory();
        allMilestonesCategory.setId(MilestoneCategory.ID_ALL_CATEGORIES);
        // The label comes from app resources, so it follows the device language.
        allMilestonesCategory.setName(context.getString(R.string.screen_milestones_all_categories));
        return allMilestonesCategory;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        List<MilestoneCategory> categories;
    }
}
