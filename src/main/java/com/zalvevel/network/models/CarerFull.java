package com.zalvevel.network.models;

import android.text.TextUtils;

import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A parent or pickup person. relation is "parent", "family" (pickup) or "carpool" (a pickup
 * person shared from another family); actual_relation is the free text of a pickup person.
 * carer_kid_relations holds a parent's relation type per kid. kids and carpool_kids are the kids
 * they may sign in or out at the kiosk.
 */
@Data
public class CarerFull implements Serializable {
    public static final String RELATION_PARENT = "parent";
    public static final String RELATION_FAMILY = "family";
    public static final String RELATION_CARPOOL = "carpool";

    String id;
    String first_name;
    String last_name;
    String name;
    String email;
    String mobile_phone;
    String pin;
    String profile_pic_url;
    String relation;
    String actual_relation;
    String family_id;
    Boolean emergency_contact;
    Boolean unread_messages;
    List<RelationAttributes> carer_kid_relations;
    List<Family> sub_families;
    ArrayList<SisoMessage> siso_messages;
    ArrayList<KidFull> kids;
    ArrayList<KidFull> carpool_kids;

    /**
     * Name of the relation to the kid on screen, filled on the device.
     */
    transient String relationToCurrentKid;

    public boolean isParent() {
        return RELATION_PARENT.equals(relation);
    }

    public boolean isCarpool() {
        return RELATION_CARPOOL.equals(relation);
    }

    public ParentCarerActivity.Role getRoleForEdit() {
        if (isParent()) return ParentCarerActivity.Role.PARENT;
        return isCarpool() ? ParentCarerActivity.Role.CARPOOL : ParentCarerActivity.Role.PICKUP;
    }

    public String getFirstNameOrFullName() {
        return TextUtils.isEmpty(first_name) || first_name.trim().isEmpty() ? name : first_name.trim();
    }

    /**
     * This parent's relation record for the kid, or null.
     */
    public RelationAttributes getParentRelation(String kidId) {
        if (carer_kid_relations == null || kidId == null) return null;
        for (RelationAttributes attributes : carer_kid_relations) {
            if (kidId.equals(attributes.getKid_id())) return attributes;
        }
        return null;
    }

    /**
     * Own kids first, then carpool kids, each kid once.
     */
    public ArrayList<KidFull> getCombinedKidsList() {
        ArrayList<KidFull> result = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (List<KidFull> list : new List[]{kids, carpool_kids}) {
            if (list == null) continue;
            for (KidFull kid : list) {
                if (!ids.contains(kid.getId())) {
                    ids.add(kid.getId());
                    result.add(kid);
                }
            }
        }
        return result;
    }

    /**
     * The relation type (see Relation) of a parent to one kid.
     */
    @Data
    public static class RelationAttributes implements Serializable {
        String id;
        String kid_id;
        String relation_type_id;

        public boolean belongsToKid(KidFull kid) {
            return kid != null && kid_id != null && kid_id.equals(kid.getId());
        }
    }

    @Data
    public static class Holder implements Serializable {
        CarerFull carer;
    }
}
