/*
 * Models a staff member as the server sends it: contact details, section, admin and signed-in
 * flags, an unread flag per message channel, and the siso_teacher record. noneTeacher builds a
 * placeholder whose id is the fixed "none" string and whose name is a localized label, so pickers
 * can offer an empty choice. noneTeacherId hands out that same id so callers can recognise the
 * placeholder. The holders wrap one teacher or a list.
 */
package com.zalvevel.network.models;

import com.zalvevel.R;
import com.zalvevel.base.App;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class Teacher implements Serializable {
    /**
     * The placeholder's id, shared by noneTeacher and noneTeacherId so the two always agree.
     */
    private static final String NONE_ID = "none";

    String id;
    String name;
    String email;
    String phone;
    String pin;
    String profile_pic_url;
    String section_id;
    Boolean is_admin;
    Boolean is_signed_in;
    Boolean unread_messages;
    Boolean unread_parent_admin_messages;
    Boolean unread_staff_messages;
    Boolean unread_drop_off_notes;
    Siso siso_teacher;

    /**
     * Lists and spinners show a teacher by name.
     */
    @Override
    public String toString() {
        return name;
    }

    public static String noneTeacherId() {
        return NONE_ID;
    }

    /**
     * The "none" entry of staff-present pickers.
     */
    public static Teacher noneTeacher() {
        Teacher none = new Teacher();
        none.setId(NONE_ID);
        none.setName(App.getAppContext().getString(R.string.model_staff_none));
        return none;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Holder implements Serializable {
        Teacher teacher;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<Teacher> teachers;
    }
}
