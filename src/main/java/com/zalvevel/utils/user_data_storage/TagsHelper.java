/*
 * Holds the full tag list and a subset chosen as filters, each persisted as JSON in a private
 * preferences file by a single lazily created instance. validateFilterTags drops filter entries
 * that have no equal in the tag list. It runs after loading and after each setTags, so the filters
 * stay a subset of the tags. Edits and deletes are applied to both lists. Toggling and clearing
 * touch only the filters.
 */
package com.zalvevel.utils.user_data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalvevel.base.App;
import com.zalvevel.network.models.Tag;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TagsHelper {
    private static TagsHelper instance;

    private static final String SHARED_PREFS_NAME = "tagsHelper";
    private static final String FILTER_TAGS = "filterTags";
    private static final String TAGS = "tags";

    private Gson gson;

    private TagsHelper() {
        gson = new Gson();
        restoreState();
    }

    static TagsHelper getInstance() {
        if (instance == null) {
            instance = new TagsHelper();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context
                .MODE_PRIVATE);
    }

    /**
     * Tags must be loaded before validateFilterTags runs, because it checks each filter against
     * that list.
     */
    private void restoreState() {
        try {
            String filterTagsJson = getSharedPreferences().getString(FILTER_TAGS, null);
            if (TextUtils.isEmpty(filterTagsJson)) {
                filterTags = new ArrayList<>();
            } else {
                filterTags = gson.fromJson(filterTagsJson,
                        new TypeToken<ArrayList<Tag>>() {
                        }.getType());
            }
            String tagsJson = getSharedPreferences().getString(TAGS, null);
            if (TextUtils.isEmpty(tagsJson)) {
                tags = new ArrayList<>();
            } else {
                tags = gson.fromJson(tagsJson,
                        new TypeToken<ArrayList<Tag>>() {
                        }.getType());
            }

            validateFilterTags();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    private ArrayList<Tag> filterTags;
    private ArrayList<Tag> tags;

    public ArrayList<Tag> getFilterTags() {
        return filterTags;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    void setTags(ArrayList<Tag> tags) {
        this.tags = tags;

        saveTags();
        validateFilterTags();
    }

    /**
     * Replaces every entry whose id matches, in place, in both lists, saving after each
     * replacement. Filter entries are updated too, so their names stay current.
     */
    void editTag(Tag tag) {
        int tagsCount = tags.size();
        for (int i = 0; i < tagsCount; i++) {
            if (tags.get(i).getId().equals(tag.getId())) {
                tags.remove(i);
                tags.add(i, tag);
                saveTags();
            }
        }

        int filterTagsCount = filterTags.size();
        for (int i = 0; i < filterTagsCount; i++) {
            if (filterTags.get(i).getId().equals(tag.getId())) {
                filterTags.remove(i);
                filterTags.add(i, tag);
                saveFilterTags();
            }
        }
    }

    void addTag(Tag tag) {
        tags.add(tag);

        saveTags();
    }

    /**
     * Removes at most one matching entry from each list. Each list is saved only if something was
     * removed from it.
     */
    void deleteTag(String tagId) {
        int tagsCount = tags.size();
        for (int i = 0; i < tagsCount; i++) {
            if (tags.get(i).getId().equals(tagId)) {
                tags.remove(i);
                saveTags();
                break;
            }
        }

        int filterTagsCount = filterTags.size();
        for (int i = 0; i < filterTagsCount; i++) {
            if (filterTags.get(i).getId().equals(tagId)) {
                filterTags.remove(i);
                saveFilterTags();
                break;
            }
        }
    }

    private void saveTags() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(TAGS, tags != null
                ? gson.toJson(tags)
                : null);
        editor.apply();
    }

    /**
     * Membership is decided by Tag's equals. The return value is true when the tag was added and
     * false when it was removed.
     */
    boolean toggleFilterTag(Tag tag) {
        boolean filterTagAdded;
        if (filterTags.contains(tag)) {
            filterTags.remove(tag);
            filterTagAdded = false;
        } else {
            filterTags.add(tag);
            filterTagAdded = true;
        }

        saveFilterTags();

        return filterTagAdded;
    }

    void clearFilteredTags() {
        filterTags.clear();

        saveFilterTags();
    }

    private void saveFilterTags() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(FILTER_TAGS, filterTags != null
                ? gson.toJson(filterTags)
                : null);
        editor.apply();
    }

    /**
     * Returns a shared empty list when there are no filters. Otherwise it returns a new list of
     * names in filter order.
     */
    List<String> getFilterTagsNames() {
        if (CollectionsHelper.isEmpty(filterTags)) {
            return Collections.emptyList();
        }

        List<String> names = new ArrayList<>();
        for (Tag filterTag : filterTags) {
            names.add(filterTag.getName());
        }

        return names;
    }

    /**
     * Walks backwards so that removing index i does not shift entries still to be checked. For
     * filters [A,B,C] and tags [A,C]: C is kept, B is removed, A is kept, giving [A,C]. With no
     * filters it only installs a fresh empty list and skips the save.
     */
    private void validateFilterTags() {
        if (CollectionsHelper.isEmpty(filterTags)) {
            filterTags = new ArrayList<>();
            return;
        }

        for (int i = filterTags.size() - 1; i >= 0; i--) {
            if (!tags.contains(filterTags.get(i))) {
                filterTags.remove(i);
            }
        }

        saveFilterTags();
    }

    void clear() {
        filterTags = new ArrayList<>();
        tags = new ArrayList<>();

        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
