/*
 * Holds a kid profile that edit screens change in place and can narrow into a plain Kid. List
 * fields may be null: readers treat null as empty, and adders create the list first. People are
 * matched by id when replaced or removed, and tags and schedule days flip on each toggle.
 */
package com.zalvevel.network.models;

import android.content.Context;

import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A kid's full profile: contact data, schedule (day keys of the list options), tags, room,
 * parents, pickup people (carers) and carpool people, and at the kiosk the last sign-in/out and
 * the incidents waiting for a signature.
 */
@Data
public class KidFull implements Serializable, IKid {
    String id;
    String family_id;
    String first_name;
    String last_name;
    String name;
    String initials;
    String color;
    String profile_pic_url;
    String registration_status;
    String section_id;
    String signed_in_section_id;
    String dob;
    String allergy;
    String medications;
    String note;
    String street_address;
    String city;
    String state;
    String zip;
    Boolean is_signed_in;
    Boolean is_absent;
    Boolean is_napping;
    ArrayList<String> hide_messages;
    ArrayList<String> time_schedule;
    ArrayList<Tag> tags;
    Section section;
    ArrayList<CarerFull> parents;
    ArrayList<CarerFull> carers;
    ArrayList<CarerFull> carpools;
    ArrayList<Incident> incidents;
    Siso siso_kid;

    /**
     * No name-to-face data in this model.
     */
    @Override
    public String getNameToFaceTimeDiff(Context context) {
        // Callers reading through IKid get null here, not an empty string.
        return null;
    }

    /**
     * Copies only the fields a Kid shares; medications, note, address, tags, room and the people
     * lists stay behind.
     */
    public Kid toKid() {
        Kid kid = new Kid();
        kid.setId(id);
        kid.setFamily_id(family_id);
        kid.setFirst_name(first_name);
        kid.setLast_name(last_name);
        kid.setName(name);
        kid.setInitials(initials);
        kid.setColor(color);
        kid.setProfile_pic_url(profile_pic_url);
        kid.setRegistration_status(registration_status);
        kid.setSection_id(section_id);
        kid.setSigned_in_section_id(signed_in_section_id);
        kid.setDob(dob);
        kid.setAllergy(allergy);
        kid.setIs_signed_in(is_signed_in);
        kid.setIs_absent(is_absent);
        kid.setIs_napping(is_napping);
        // The same list object is handed over, so a later change to it shows in both records.
        kid.setHide_messages(hide_messages);
        // Derived, not copied: null or empty parents give false, one or more give true.
        kid.setHas_parents(parents != null && !parents.isEmpty());
        return kid;
    }

    public boolean hasIncident() {
        return incidentsCount() > 0;
    }

    public int incidentsCount() {
        // A null list counts as zero, so hasIncident is false then.
        return incidents == null ? 0 : incidents.size();
    }

    /**
     * Builds a fresh list on each call, carers first and then carpools; a person in both lists
     * appears twice.
     */
    public ArrayList<CarerFull> getCarersAndCarpools() {
        ArrayList<CarerFull> result = new ArrayList<>();
        if (carers != null) result.addAll(carers);
        if (carpools != null) result.addAll(carpools);
        return result;
    }

    public void addCarer(CarerFull carer) {
        if (carers == null) carers = new ArrayList<>();
        carers.add(carer);
    }

    public void addParent(CarerFull parent) {
        if (parents == null) parents = new ArrayList<>();
        parents.add(parent);
    }

    /**
     * Replaces (EDIT) or removes (DELETE) the pickup or carpool person with the carer's id.
     */
    public void updateCarer(CarerFull carer, ParentCarerActivity.ResultType resultType) {
        // Both lists are tried because the person may sit in either; each list stops at its own
        // first match.
        update(carers, carer, resultType);
        update(carpools, carer, resultType);
    }

    public void updateParent(CarerFull parent, ParentCarerActivity.ResultType resultType) {
        update(parents, parent, resultType);
    }

    private static void update(List<CarerFull> list, CarerFull carer, ParentCarerActivity.ResultType resultType) {
        if (list == null || carer == null) return;
        for (int i = 0; i < list.size(); i++) {
            // Entries are matched by id, so each entry needs a non-null id; only the first match
            // is touched.
            if (list.get(i).getId().equals(carer.getId())) {
                // EDIT replaces the entry at the same position, so list order holds; other result
                // types change nothing.
                if (resultType == ParentCarerActivity.ResultType.DELETE) list.remove(i);
                else if (resultType == ParentCarerActivity.ResultType.EDIT) list.set(i, carer);
                // Returning here keeps the loop from stepping over shifted indexes after a
                // removal.
                return;
            }
        }
    }

    /**
     * Copies the parent's new picture onto the same parent in this profile.
     */
    public void updateParentProfilePic(CarerFull parent) {
        if (parents == null || parent == null) return;
        // Unlike update, every parent with that id is changed, not only the first.
        for (CarerFull p : parents) {
            if (p.getId().equals(parent.getId())) p.setProfile_pic_url(parent.getProfile_pic_url());
        }
    }

    public ArrayList<String> getTagsIds() {
        ArrayList<String> ids = new ArrayList<>();
        if (tags != null) for (Tag tag : tags) ids.add(tag.getId());
        return ids;
    }

    /**
     * Adds the tag, or removes it when the kid already has it.
     */
    public void toggleTag(Tag tag) {
        if (tags == null) tags = new ArrayList<>();
        // remove reports whether an equal tag was present, and if not, the tag is added; e.g. with
        // tags [A], toggling A gives [] and toggling again gives [A].
        if (!tags.remove(tag)) tags.add(tag);
    }

    /**
     * Adds the schedule day, or removes it when already set.
     */
    public void toggleScheduleDay(String dayKey) {
        if (time_schedule == null) time_schedule = new ArrayList<>();
        // The same flip for day keys, compared as strings; a new key goes to the end.
        if (!time_schedule.remove(dayKey)) time_schedule.add(dayKey);
    }

    @Data
    public static class Holder implements Serializable {
        KidFull kid;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<KidFull> kids;
    }
}
