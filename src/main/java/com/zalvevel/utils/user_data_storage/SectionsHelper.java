/*
 * Keeps the user's sections as JSON in a private preferences file: a selected current section, a
 * sections list, an all-sections list and a boolean filter flag. A single lazily created instance
 * loads all four values once on construction, and every setter or edit writes its value straight
 * back. Setting sections can also pick the current section. Deleting the current section falls
 * back to the all-rooms section. Feature-flag and permission checks can move the selection off the
 * all-rooms entry.
 */
package com.zalvevel.utils.user_data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalvevel.base.App;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import java.util.ArrayList;

class SectionsHelper {
    private static SectionsHelper instance;

    private static final String SHARED_PREFS_NAME = "sectionsHelper";
    private static final String CURRENT_SECTION = "currentSection";
    private static final String FILTER_SIGNED_IN_TO_SECTION = "filterSignedInToSection";
    private static final String SECTIONS = "sections";
    private static final String ALL_SECTIONS = "allSections";

    private Gson gson;
    private SectionsHelper() {
        gson = new Gson();
        restoreState();
    }

    /**
     * The first call builds the instance, which reads the stored state; later calls reuse it.
     */
    static SectionsHelper getInstance() {
        if (instance == null) {
            instance = new SectionsHelper();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context
                .MODE_PRIVATE);
    }

    /**
     * A stored JSON value that fails to parse throws JsonSyntaxException. That wipes every field
     * and the whole preferences file, so one bad value resets all four, not just the broken one.
     */
    private void restoreState() {
        try {
            String currentSectionJson = getSharedPreferences().getString(CURRENT_SECTION, null);
            // A missing key yields null here, and isEmpty covers both null and "", so a cleared
            // selection restores as null.
            if (TextUtils.isEmpty(currentSectionJson)) {
                currentSection = null;
            } else {
                currentSection = gson.fromJson(currentSectionJson, Section.class);
            }

            String sectionsJson = getSharedPreferences().getString(SECTIONS, null);
            if (TextUtils.isEmpty(sectionsJson)) {
                sections = new ArrayList<>();
            } else {
                sections = gson.fromJson(sectionsJson,
                        new TypeToken<ArrayList<Section>>() {}.getType());
            }

            String allSectionsJson = getSharedPreferences().getString(ALL_SECTIONS, null);
            if (TextUtils.isEmpty(allSectionsJson)) {
                allSections = new ArrayList<>();
            } else {
                allSections = gson.fromJson(allSectionsJson,
                        new TypeToken<ArrayList<Section>>() {}.getType());
            }

            filterKidsSignedInToSection = getSharedPreferences().getBoolean(
                    FILTER_SIGNED_IN_TO_SECTION, false);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    private Section currentSection;
    private ArrayList<Section> sections;
    private ArrayList<Section> allSections;
    private boolean filterKidsSignedInToSection;

    /**
     * Saves the list before choosing a default, so the list is stored even when no selection
     * change follows.
     */
    void setSections(ArrayList<Section> sections) {
        this.sections = sections;

        saveSections();

        // Only fills an empty selection, with the last element: for three sections the one at
        // index 2 becomes current. An existing selection is kept even if it is no longer in the
        // new list.
        if (currentSection == null && !CollectionsHelper.isEmpty(sections)) {
            setCurrentSection(sections.get(sections.size() - 1));
        }
    }

    void setAllSections(ArrayList<Section> allSections) {
        this.allSections = allSections;

        saveAllSections();
    }

    /**
     * Passing null stores a null string, which SharedPreferences treats as removing the key.
     */
    void setCurrentSection(Section currentSection) {
        this.currentSection = currentSection;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(CURRENT_SECTION, currentSection != null
                ? gson.toJson(currentSection)
                : null);
        editor.apply();
    }

    String getCurrentSectionId() {
        return currentSection == null ? null : currentSection.getId();
    }

    /**
     * Moves the selection off the all-rooms entry only when the feature flag is on and the user
     * lacks write permission for room visibility. The first listed section is then chosen through
     * UserDataStorage.
     */
    void changeSectionIfNeeded() {
        if (currentSection == null || sections == null || sections.isEmpty()) {
            return;
        }

        if (!FeatureFlagHelper.getInstance().checkFeatureFlag("show-room-vis-permission")
                || UserDataStorage.hasWritePermission(Permissions.Name.ROOM_VISIBILITY)) {
            return;
        }

        if (currentSection.getId().equals("allRoomsId")) {
            UserDataStorage.setCurrentSection(sections.get(0));
        }
    }

    /**
     * Returns null both when nothing is selected and when the all-rooms section is selected, so
     * filters apply no section restriction in either case.
     */
    String getFiltersCurrentSectionId() {
        return currentSection == null || currentSection.isAllRooms() ? null : currentSection.getId();
    }

    /**
     * Yields an empty string, never null, when nothing is selected.
     */
    String getCurrentSectionName() {
        return currentSection == null ? "" : currentSection.getName();
    }

    void addSection(Section section) {
        sections.add(section);

        saveSections();
    }

    /**
     * Replaces the first section with a matching id at the same index, keeping list order. An
     * unknown id changes and saves nothing.
     */
    void editSection(Section section) {
        int sectionsCount = sections.size();
        for (int i = 0; i < sectionsCount; i++) {
            if (sections.get(i).getId().equals(section.getId())) {
                sections.remove(i);
                sections.add(i, section);

                saveSections();
                break;
            }
        }
    }

    /**
     * Removes only the first match and breaks right away, so the for-each iterator is not advanced
     * after the removal.
     */
    void deleteSection(String id) {
        for (Section section : sections) {
            if (section.getId().equals(id)) {
                sections.remove(section);

                saveSections();
                break;
            }
        }

        // Runs whether or not the id was found in the list. Deleting the selected section resets
        // the selection to the all-rooms section.
        if (currentSection != null && !currentSection.isAllRooms() && currentSection.getId().equals(id)) {
            setCurrentSection(Section.allRoomsSection());
        }
    }

    /**
     * The list is always written whole as one JSON string, so each save replaces the previous one.
     */
    private void saveSections() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SECTIONS, sections != null
                ? gson.toJson(sections)
                : null);
        editor.apply();
    }

    private void saveAllSections() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(ALL_SECTIONS, allSections != null
                ? gson.toJson(allSections)
                : null);
        editor.apply();
    }

    public Section getCurrentSection() {
        return currentSection;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    public ArrayList<Section> getAllSections() {
        return allSections;
    }

    /**
     * Looks in the sections list first and then in the all-sections list. The first id match wins,
     * and an empty id returns null without searching.
     */
    Section getSectionById(String sectionId) {
        if (TextUtils.isEmpty(sectionId)) {
            return null;
        }

        if (!CollectionsHelper.isEmpty(sections)) {
            for (Section section : sections) {
                if (section.getId().equals(sectionId)) {
                    return section;
                }
            }
        }

        if (!CollectionsHelper.isEmpty(allSections)) {
            for (Section section : allSections) {
                if (section.getId().equals(sectionId)) {
                    return section;
                }
            }
        }

        return null;
    }

    public boolean isFilterKidsSignedInToSection() {
        return filterKidsSignedInToSection;
    }

    void setFilterKidsSignedInToSection(boolean filterKidsSignedInToSection) {
        this.filterKidsSignedInToSection = filterKidsSignedInToSection;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(FILTER_SIGNED_IN_TO_SECTION, filterKidsSignedInToSection);
        editor.apply();
    }

    /**
     * Resets memory to empty lists and an unset flag. It also clears every key in this preferences
     * file, not just the four used here.
     */
    void clear() {
        currentSection = null;
        sections = new ArrayList<>();
        allSections = new ArrayList<>();
        filterKidsSignedInToSection = false;

        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
