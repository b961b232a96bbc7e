/*
 * Holds the option sets for a school as plain mutable beans: insertion-ordered string maps for
 * kid_schedules, name_to_face_options and countries, a daily-activities group, four labelled
 * school settings, and a list of drop-off note questions. Each type has a no-argument constructor,
 * getters, setters, toString, and value-based equals and hashCode. The top-level methods delegate
 * into the nested types field by field, so comparing, hashing or printing a ListOptions walks the
 * whole object tree. Holder wraps one ListOptions. Every type except Holder implements
 * Serializable, so a ListOptions graph can go through Java serialization as long as the collection
 * objects stored in its fields can too.
 */
package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Root option set. Its six fields are package-private, so code in the same package can read and
 * write them directly, bypassing the accessors below.
 */
public class ListOptions implements Serializable {
    /**
     * LinkedHashMap iterates in insertion order, so kid_schedules, name_to_face_options and
     * countries yield entries in the order they were put. Their equals still compares only
     * entries, not order.
     */
    LinkedHashMap<String, String> kid_schedules;
    LinkedHashMap<String, String> name_to_face_options;
    NewDailyActivities daily_activities;
    SchoolSettingsLabels school_settings;
    LinkedHashMap<String, String> countries;
    /**
     * Declared as the List interface, so any List implementation can be set. List.equals compares
     * elements pairwise in order, so the same questions in a different order make two ListOptions
     * unequal.
     */
    List<DropOffNoteQuestion> drop_off_note_questions;

    /**
     * Wrapper around a single list_options value. Unlike every other type here, it does not
     * implement Serializable.
     */
    public static class Holder{
        ListOptions list_options;
        @Override
        public String toString() {
            return "ListOptions.Holder(list_options=" + this.getList_options() + ")";
        }
        public ListOptions getList_options() {
            return this.list_options;
        }
        public void setList_options(ListOptions list_options) {
            this.list_options = list_options;
        }
        public Holder() {}
        /**
         * Lets equals stay symmetric with subclasses: a subclass that overrides canEqual to reject
         * plain Holder objects makes the comparison false in both directions.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof Holder;
        }
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof Holder)) return false;
            final Holder other = (Holder) o;
            // Asks the other object, not this one, whether it accepts this type. That reversal
            // keeps a.equals(b) and b.equals(a) in agreement when one side is a subclass.
            if (!other.canEqual((Object) this)) return false;
            final Object this$list_options = this.getList_options();
            final Object other$list_options = other.getList_options();
            // Null-safe compare: two nulls count as equal and null against non-null is unequal.
            // Otherwise ListOptions.equals decides, which recurses into every nested field.
            if (this$list_options == null ? other$list_options != null : !this$list_options.equals(other$list_options))
                return false;
            return true;
        }
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $list_options = this.getList_options();
            // A null value contributes 43 instead of a hash call, so an empty Holder hashes to 1 *
            // 59 + 43 = 102.
            result = result * PRIME + ($list_options == null ? 43 : $list_options.hashCode());
            return result;
        }
    }
    /**
     * Groups four Setting values, each a label and description pair. Three of its fields are
     * declared further down, after the methods; Java resolves them the same wherever they sit in
     * the class body.
     */
    public static class SchoolSettingsLabels implements  Serializable{
        Setting is_signature;

        @Override
        public String toString() {
            // Each Setting prints through its own toString, so output nests. For example, a
            // Setting with label A and null description prints as
            // ListOptions.SchoolSettingsLabels.Setting(label=A, description=null). A null setting
            // prints as null.
            return "ListOptions.SchoolSettingsLabels(is_signature=" + this.getIs_signature() + ", is_kids_list_password_protected=" + this.getIs_kids_list_password_protected() + ", kids_order_by_lastname=" + this.getKids_order_by_lastname() + ", enable_parent_admin=" + this.getEnable_parent_admin() + ")";
        }
        public Setting getIs_signature() {
            return this.is_signature;
        }
        public Setting getIs_kids_list_password_protected() {
            return this.is_kids_list_password_protected;
        }
        public Setting getKids_order_by_lastname() {
            return this.kids_order_by_lastname;
        }
        public Setting getEnable_parent_admin() {
            return this.enable_parent_admin;
        }
        public void setIs_signature(Setting is_signature) {
            this.is_signature = is_signature;
        }
        public void setIs_kids_list_password_protected(Setting is_kids_list_password_protected) {
            this.is_kids_list_password_protected = is_kids_list_password_protected;
        }
        public void setKids_order_by_lastname(Setting kids_order_by_lastname) {
            this.kids_order_by_lastname = kids_order_by_lastname;
        }
        public void setEnable_parent_admin(Setting enable_parent_admin) {
            this.enable_parent_admin = enable_parent_admin;
        }
        public SchoolSettingsLabels() {}
        protected boolean canEqual(final Object other) {
            return other instanceof SchoolSettingsLabels;
        }
        /**
         * Compares the four settings in the order is_signature, is_kids_list_password_protected,
         * kids_order_by_lastname, enable_parent_admin, and returns false at the first mismatch.
         * Each comparison goes through Setting.equals, which checks label and description.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof SchoolSettingsLabels)) return false;
            final SchoolSettingsLabels other = (SchoolSettingsLabels) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$is_signature = this.getIs_signature();
            final Object other$is_signature = other.getIs_signature();
            if (this$is_signature == null ? other$is_signature != null : !this$is_signature.equals(other$is_signature))
                return false;
            final Object this$is_kids_list_password_protected = this.getIs_kids_list_password_protected();
            final Object other$is_kids_list_password_protected = other.getIs_kids_list_password_protected();
            if (this$is_kids_list_password_protected == null ? other$is_kids_list_password_protected != null : !this$is_kids_list_password_protected.equals(other$is_kids_list_password_protected))
                return false;
            final Object this$kids_order_by_lastname = this.getKids_order_by_lastname();
            final Object other$kids_order_by_lastname = other.getKids_order_by_lastname();
            if (this$kids_order_by_lastname == null ? other$kids_order_by_lastname != null : !this$kids_order_by_lastname.equals(other$kids_order_by_lastname))
                return false;
            final Object this$enable_parent_admin = this.getEnable_parent_admin();
            final Object other$enable_parent_admin = other.getEnable_parent_admin();
            if (this$enable_parent_admin == null ? other$enable_parent_admin != null : !this$enable_parent_admin.equals(other$enable_parent_admin))
                return false;
            return true;
        }
        /**
         * Folds the four settings with multiplier 59 and 43 for null. With all four null, the
         * steps give 102, 6061, 357642 and finally 21100921. Any non-null setting contributes its
         * own label/description hash instead.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $is_signature = this.getIs_signature();
            result = result * PRIME + ($is_signature == null ? 43 : $is_signature.hashCode());
            final Object $is_kids_list_password_protected = this.getIs_kids_list_password_protected();
            result = result * PRIME + ($is_kids_list_password_protected == null ? 43 : $is_kids_list_password_protected.hashCode());
            final Object $kids_order_by_lastname = this.getKids_order_by_lastname();
            result = result * PRIME + ($kids_order_by_lastname == null ? 43 : $kids_order_by_lastname.hashCode());
            final Object $enable_parent_admin = this.getEnable_parent_admin();
            result = result * PRIME + ($enable_parent_admin == null ? 43 : $enable_parent_admin.hashCode());
            return result;
        }
        /**
         * These three belong with is_signature above. The accessors, equals, hashCode and toString
         * of this class all read them.
         */
        Setting is_kids_list_password_protected;
        Setting kids_order_by_lastname;
        Setting enable_parent_admin;
        /**
         * Pairs a label string with a description string. Equality and hashing cover both, and the
         * no-argument constructor leaves both null.
         */
        public static class Setting implements Serializable {public Setting() {}
            @Override
            public String toString() {
                return "ListOptions.SchoolSettingsLabels.Setting(label=" + this.getLabel() + ", description=" + this.getDescription() + ")";
            }
            String label;
            String description;
            public void setLabel(String label) {
                this.label = label;
            }
            public void setDescription(String description) {
                this.description = description;
            }
            public String getLabel() {
                return this.label;
            }
            public String getDescription() {
                return this.description;
            }
            protected boolean canEqual(final Object other) {
                return other instanceof Setting;
            }
            public boolean equals(final Object o) {
                if (o == this) return true;
                if (!(o instanceof Setting)) return false;
                final Setting other = (Setting) o;
                if (!other.canEqual((Object) this)) return false;
                final Object this$label = this.getLabel();
                final Object other$label = other.getLabel();
                // Label is checked before description, and both must match. Null equals only null.
                if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
                final Object this$description = this.getDescription();
                final Object other$description = other.getDescription();
                if (this$description == null ? other$description != null : !this$description.equals(other$description))
                    return false;
                return true;
            }
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $label = this.getLabel();
                // With label and description both null: 1 * 59 + 43 = 102, then 102 * 59 + 43 =
                // 6061.
                result = result * PRIME + ($label == null ? 43 : $label.hashCode());
                final Object $description = this.getDescription();
                result = result * PRIME + ($description == null ? 43 : $description.hashCode());
                return result;
            }
        }
    }
    /**
     * Holds the daily-activity option lists: meals as a nested pair of lists, moods and
     * diaper_details as ordered string lists, and nap_check_sleep_positions as an
     * insertion-ordered map.
     */
    public static class NewDailyActivities implements Serializable {
        NewDailySheetMeals meals;
        /**
         * ArrayList equality is order-sensitive, so the same moods listed in a different order
         * make two instances unequal.
         */
        ArrayList<String> moods;
        ArrayList<String> diaper_details;
        /**
         * Unlike the lists, two of these maps holding the same entries in different insertion
         * order still compare equal.
         */
        LinkedHashMap<String,String> nap_check_sleep_positions;


        /**
         * Two independent string lists, type and quantity. Equality requires both to match element
         * by element.
         */
        public static class NewDailySheetMeals implements Serializable{
            ArrayList<String> type;
            ArrayList<String> quantity;

            @Override
            public String toString() {
                return "ListOptions.NewDailyActivities.NewDailySheetMeals(type=" + this.getType() + ", quantity=" + this.getQuantity() + ")";
            }
            public ArrayList<String> getType() {
                return this.type;
            }
            public ArrayList<String> getQuantity() {
                return this.quantity;
            }
            /**
             * Stores the caller's list reference as given, with no copy. Later edits to that list
             * show through getType and change equals and hashCode results.
             */
            public void setType(ArrayList<String> type) {
                this.type = type;
            }
            public void setQuantity(ArrayList<String> quantity) {
                this.quantity = quantity;
            }
            public NewDailySheetMeals() {}
            protected boolean canEqual(final Object other) {
                return other instanceof NewDailySheetMeals;
            }
            public boolean equals(final Object o) {
                if (o == this) return true;
                if (!(o instanceof NewDailySheetMeals)) return false;
                final NewDailySheetMeals other = (NewDailySheetMeals) o;
                if (!other.canEqual((Object) this)) return false;
                final Object this$type = this.getType();
                final Object other$type = other.getType();
                if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
                final Object this$quantity = this.getQuantity();
                final Object other$quantity = other.getQuantity();
                if (this$quantity == null ? other$quantity != null : !this$quantity.equals(other$quantity))
                    return false;
                return true;
            }
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $type = this.getType();
                result = result * PRIME + ($type == null ? 43 : $type.hashCode());
                final Object $quantity = this.getQuantity();
                // For example, with type ["a"] and quantity null: List.hashCode of ["a"] is 31 +
                // 97 = 128, result becomes 59 + 128 = 187, then 187 * 59 + 43 = 11076.
                result = result * PRIME + ($quantity == null ? 43 : $quantity.hashCode());
                return result;
            }
        }
        @Override
        public String toString() {
            // Meals print through NewDailySheetMeals.toString, so the output nests one level. Null
            // lists and maps print as null.
            return "ListOptions.NewDailyActivities(meals=" + this.getMeals() + ", moods=" + this.getMoods() + ", diaper_details=" + this.getDiaper_details() + ", nap_check_sleep_positions=" + this.getNap_check_sleep_positions() + ")";
        }
        public NewDailySheetMeals getMeals() {
            return this.meals;
        }
        public ArrayList<String> getMoods() {
            return this.moods;
        }
        public ArrayList<String> getDiaper_details() {
            return this.diaper_details;
        }
        public LinkedHashMap<String, String> getNap_check_sleep_positions() {
            return this.nap_check_sleep_positions;
        }
        public void setMeals(NewDailySheetMeals meals) {
            this.meals = meals;
        }
        public void setMoods(ArrayList<String> moods) {
            this.moods = moods;
        }
        public void setDiaper_details(ArrayList<String> diaper_details) {
            this.diaper_details = diaper_details;
        }
        public void setNap_check_sleep_positions(LinkedHashMap<String, String> nap_check_sleep_positions) {
            this.nap_check_sleep_positions = nap_check_sleep_positions;
        }
        public NewDailyActivities() {}
        protected boolean canEqual(final Object other) {
            return other instanceof NewDailyActivities;
        }
        /**
         * Checks meals first (recursing into type and quantity), then moods, diaper_details and
         * nap_check_sleep_positions. The first unequal field ends the check.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof NewDailyActivities)) return false;
            final NewDailyActivities other = (NewDailyActivities) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$meals = this.getMeals();
            final Object other$meals = other.getMeals();
            if (this$meals == null ? other$meals != null : !this$meals.equals(other$meals)) return false;
            final Object this$moods = this.getMoods();
            final Object other$moods = other.getMoods();
            if (this$moods == null ? other$moods != null : !this$moods.equals(other$moods)) return false;
            final Object this$diaper_details = this.getDiaper_details();
            final Object other$diaper_details = other.getDiaper_details();
            if (this$diaper_details == null ? other$diaper_details != null : !this$diaper_details.equals(other$diaper_details))
                return false;
            final Object this$nap_check_sleep_positions = this.getNap_check_sleep_positions();
            final Object other$nap_check_sleep_positions = other.getNap_check_sleep_positions();
            if (this$nap_check_sleep_positions == null ? other$nap_check_sleep_positions != null : !this$nap_check_sleep_positions.equals(other$nap_check_sleep_positions))
                return false;
            return true;
        }
        /**
         * Mutable fields feed the hash. Changing any of them after an instance is put in a
         * HashSet, or used as a HashMap key, leaves it filed under the old hash, so lookups miss
         * it.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $meals = this.getMeals();
            result = result * PRIME + ($meals == null ? 43 : $meals.hashCode());
            final Object $moods = this.getMoods();
            result = result * PRIME + ($moods == null ? 43 : $moods.hashCode());
            final Object $diaper_details = this.getDiaper_details();
            result = result * PRIME + ($diaper_details == null ? 43 : $diaper_details.hashCode());
            final Object $nap_check_sleep_positions = this.getNap_check_sleep_positions();
            result = result * PRIME + ($nap_check_sleep_positions == null ? 43 : $nap_check_sleep_positions.hashCode());
            return result;
        }
    }
    /**
     * One question entry with id, text and answer_type strings. Equality needs all three to match,
     * so two entries with the same id but different text are unequal.
     */
    public static class DropOffNoteQuestion implements Serializable{
        String id;
        String text;
        String answer_type;
        public void setId(String id) {
            this.id = id;
        }
        public void setText(String text) {
            this.text = text;
        }
        public void setAnswer_type(String answer_type) {
            this.answer_type = answer_type;
        }
        @Override
        public String toString() {
            return "ListOptions.DropOffNoteQuestion(id=" + this.getId() + ", text=" + this.getText() + ", answer_type=" + this.getAnswer_type() + ")";
        }
        public String getId() {
            return this.id;
        }
        public String getText() {
            return this.text;
        }
        public String getAnswer_type() {
            return this.answer_type;
        }
        /**
         * Leaves id, text and answer_type null until the setters fill them.
         */
        public DropOffNoteQuestion() {}
        protected boolean canEqual(final Object other) {
            return other instanceof DropOffNoteQuestion;
        }
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DropOffNoteQuestion)) return false;
            final DropOffNoteQuestion other = (DropOffNoteQuestion) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$id = this.getId();
            final Object other$id = other.getId();
            if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
            final Object this$text = this.getText();
            final Object other$text = other.getText();
            if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
            final Object this$answer_type = this.getAnswer_type();
            final Object other$answer_type = other.getAnswer_type();
            if (this$answer_type == null ? other$answer_type != null : !this$answer_type.equals(other$answer_type))
                return false;
            return true;
        }
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $id = this.getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            final Object $text = this.getText();
            result = result * PRIME + ($text == null ? 43 : $text.hashCode());
            final Object $answer_type = this.getAnswer_type();
            result = result * PRIME + ($answer_type == null ? 43 : $answer_type.hashCode());
            // With all three fields null the result is 102, then 6061, then 357642.
            return result;
        }
    }
    /**
     * Holds two independent string lists, parent_credit_modes and parent_payment_modes. Equality
     * and hashing cover both, in that order.
     */
    public static class Billing implements Serializable{
        ArrayList<String> parent_credit_modes;
        ArrayList<String> parent_payment_modes;

        public Billing() {}
        protected boolean canEqual(final Object other) {
            return other instanceof Billing;
        }
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof Billing)) return false;
            final Billing other = (Billing) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$parent_credit_modes = this.getParent_credit_modes();
            final Object other$parent_credit_modes = other.getParent_credit_modes();
            // Uses the same null-safe rule as the other types. Each list compares element by
            // element in order, so the same modes in another order are unequal.
            if (this$parent_credit_modes == null ? other$parent_credit_modes != null : !this$parent_credit_modes.equals(other$parent_credit_modes))
                return false;
            final Object this$parent_payment_modes = this.getParent_payment_modes();
            final Object other$parent_payment_modes = other.getParent_payment_modes();
            if (this$parent_payment_modes == null ? other$parent_payment_modes != null : !this$parent_payment_modes.equals(other$parent_payment_modes))
                return false;
            return true;
        }
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $parent_credit_modes = this.getParent_credit_modes();
            result = result * PRIME + ($parent_credit_modes == null ? 43 : $parent_credit_modes.hashCode());
            final Object $parent_payment_modes = this.getParent_payment_modes();
            result = result * PRIME + ($parent_payment_modes == null ? 43 : $parent_payment_modes.hashCode());
            return result;
        }
        /**
         * Keeps the caller's list reference without copying, so later edits to that list change
         * this object's equality and hash.
         */
        public void setParent_credit_modes(ArrayList<String> parent_credit_modes) {
            this.parent_credit_modes = parent_credit_modes;
        }
        public void setParent_payment_modes(ArrayList<String> parent_payment_modes) {
            this.parent_payment_modes = parent_payment_modes;
        }
        @Override
        public String toString() {
            return "ListOptions.Billing(parent_credit_modes=" + this.getParent_credit_modes() + ", parent_payment_modes=" + this.getParent_payment_modes() + ")";
        }
        public ArrayList<String> getParent_credit_modes() {
            return this.parent_credit_modes;
        }
        public ArrayList<String> getParent_payment_modes() {
            return this.parent_payment_modes;
        }
    }

    /**
     * Prints every field through nested toString calls, so output grows with the sizes of the maps
     * and lists. Null fields print as null.
     */
    @Override
    public String toString() {
        return "ListOptions(kid_schedules=" + this.getKid_schedules() + ", name_to_face_options=" + this.getName_to_face_options() + ", daily_activities=" + this.getDaily_activities() + ", school_settings=" + this.getSchool_settings() + ", countries=" + this.getCountries() + ", drop_off_note_questions=" + this.getDrop_off_note_questions() + ")";
    }
    /**
     * Returns the stored map itself, not a copy. Edits made through it change this object's state
     * and its hashCode.
     */
    public LinkedHashMap<String, String> getKid_schedules() {
        return this.kid_schedules;
    }
    public LinkedHashMap<String, String> getName_to_face_options() {
        return this.name_to_face_options;
    }
    public NewDailyActivities getDaily_activities() {
        return this.daily_activities;
    }
    public SchoolSettingsLabels getSchool_settings() {
        return this.school_settings;
    }
    public LinkedHashMap<String, String> getCountries() {
        return this.countries;
    }
    public List<DropOffNoteQuestion> getDrop_off_note_questions() {
        return this.drop_off_note_questions;
    }
    /**
     * Stores the reference as given; the other setters below behave the same way.
     */
    public void setKid_schedules(LinkedHashMap<String, String> kid_schedules) {
        this.kid_schedules = kid_schedules;
    }
    public void setName_to_face_options(LinkedHashMap<String, String> name_to_face_options) {
        this.name_to_face_options = name_to_face_options;
    }
    public void setDaily_activities(NewDailyActivities daily_activities) {
        this.daily_activities = daily_activities;
    }
    public void setSchool_settings(SchoolSettingsLabels school_settings) {
        this.school_settings = school_settings;
    }
    public void setCountries(LinkedHashMap<String, String> countries) {
        this.countries = countries;
    }
    public void setDrop_off_note_questions(List<DropOffNoteQuestion> drop_off_note_questions) {
        this.drop_off_note_questions = drop_off_note_questions;
    }
    /**
     * Every field starts null, so callers of getDaily_activities, getSchool_settings and the other
     * getters must handle null until a setter runs.
     */
    public ListOptions() {}
    protected boolean canEqual(final Object other) {
        return other instanceof ListOptions;
    }
    /**
     * Compares the six fields in declaration order with the same null-safe rule as the nested
     * types. Nested objects compare through their own equals, and the maps compare by entries
     * regardless of insertion order.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ListOptions)) return false;
        final ListOptions other = (ListOptions) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$kid_schedules = this.getKid_schedules();
        final Object other$kid_schedules = other.getKid_schedules();
        if (this$kid_schedules == null ? other$kid_schedules != null : !this$kid_schedules.equals(other$kid_schedules))
            return false;
        final Object this$name_to_face_options = this.getName_to_face_options();
        final Object other$name_to_face_options = other.getName_to_face_options();
        if (this$name_to_face_options == null ? other$name_to_face_options != null : !this$name_to_face_options.equals(other$name_to_face_options))
            return false;
        final Object this$daily_activities = this.getDaily_activities();
        final Object other$daily_activities = other.getDaily_activities();
        if (this$daily_activities == null ? other$daily_activities != null : !this$daily_activities.equals(other$daily_activities))
            return false;
        final Object this$school_settings = this.getSchool_settings();
        final Object other$school_settings = other.getSchool_settings();
        if (this$school_settings == null ? other$school_settings != null : !this$school_settings.equals(other$school_settings))
            return false;
        final Object this$countries = this.getCountries();
        final Object other$countries = other.getCountries();
        if (this$countries == null ? other$countries != null : !this$countries.equals(other$countries)) return false;
        final Object this$drop_off_note_questions = this.getDrop_off_note_questions();
        final Object other$drop_off_note_questions = other.getDrop_off_note_questions();
        if (this$drop_off_note_questions == null ? other$drop_off_note_questions != null : !this$drop_off_note_questions.equals(other$drop_off_note_questions))
            return false;
        return true;
    }
    /**
     * int arithmetic wraps on overflow, which is fine for hashing. With all six fields null, the
     * steps give 102, 6061, 357642, 21100921 and 1244954382. The last step, 1244954382 * 59 + 43 =
     * 73452308581, wraps modulo 2^32 to 437864549.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $kid_schedules = this.getKid_schedules();
        result = result * PRIME + ($kid_schedules == null ? 43 : $kid_schedules.hashCode());
        final Object $name_to_face_options = this.getName_to_face_options();
        result = result * PRIME + ($name_to_face_options == null ? 43 : $name_to_face_options.hashCode());
        final Object $daily_activities = this.getDaily_activities();
        result = result * PRIME + ($daily_activities == null ? 43 : $daily_activities.hashCode());
        final Object $school_settings = this.getSchool_settings();
        result = result * PRIME + ($school_settings == null ? 43 : $school_settings.hashCode());
        final Object $countries = this.getCountries();
        result = result * PRIME + ($countries == null ? 43 : $countries.hashCode());
        final Object $drop_off_note_questions = this.getDrop_off_note_questions();
        result = result * PRIME + ($drop_off_note_questions == null ? 43 : $drop_off_note_questions.hashCode());
        return result;
    }
}
