/*
 * Sets each Kid's display fields in place: it rebuilds the name and signed-in flag of lightweight
 * search results, and it writes a localized room-status string looked up in the sections cached by
 * UserDataStorage. The Function factories wrap these mutators so they can run as map steps in an
 * RxJava chain, and each returns the same holder it changed. Two rules pick the room. The
 * list-screen rule depends on the current section and on whether the teacher is assigned to it.
 * The search rule prefers the signed-in section over the assigned one.
 */
package com.zalvevel.screens.kids_list;

import android.content.Context;
import android.text.TextUtils;

import com.zalvevel.R;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;

public class KidsListFormatter {

    static Function<Kid.MultipleHolder, Kid.MultipleHolder> fillRoomStatus(Context context, boolean isTeacherAssignedToSection) {
        return holder -> {
            fillRoomStatusString(context, isTeacherAssignedToSection, holder.getKids());
            return holder;
        };
    }

    static Function<Kid.Holder, Kid.Holder> fillRoomStatusOfKid(Context context, boolean isTeacherAssignedToSection) {
        return holder -> {
            fillRoomStatusString(context, isTeacherAssignedToSection, holder.getKid());
            return holder;
        };
    }

    /**
     * Wraps the single kid in a mutable one-element list so it goes through the same checks as a
     * whole list.
     */
    static void fillRoomStatusString(Context context, boolean isTeacherAssignedToSection, Kid kid) {
        fillRoomStatusString(context, isTeacherAssignedToSection, new ArrayList<>(Collections.singletonList(kid)));
    }

    static void fillRoomStatusString(Context context, boolean isTeacherAssignedToSection, ArrayList<Kid> kids) {
        if (CollectionsHelper.isEmpty(kids)) {
            return;
        }
        Section currentSection = UserDataStorage.getCurrentSection();

        // Without a current section or any cached sections no room name can be resolved, so every
        // kid keeps the status it already had.
        if (currentSection == null || CollectionsHelper.isEmpty(UserDataStorage.getSections())) {
            return;
        }

        for (Kid kid : kids) {
            // In all-rooms mode every kid is considered. A kid whose is_signed_in is true shows
            // its signed-in room, and one whose flag is false or null shows its assigned room.
            if (currentSection.isAllRooms()) {
                if (kid.getIs_signed_in() != null && kid.getIs_signed_in()) {
                    fillSignedInRoomString(context, kid);
                } else {
                    fillAssignedRoomString(context, kid);
                }

            } else {
                if (isTeacherAssignedToSection) {
                    // Only kids assigned to another section get their assigned room shown
                    if (kidIsAssignedToRoomDifferentFromCurrent(kid, currentSection)) {
                        fillAssignedRoomString(context, kid);
                    }

                } else {
                    // Only kids signed in to another section get their signed-in room shown
                    if (kidIsSignedInToRoomDifferentFromCurrent(kid, currentSection)) {
                        fillSignedInRoomString(context, kid);
                    }
                }
            }
        }
    }

    private static boolean kidIsAssignedToRoomDifferentFromCurrent(Kid kid, Section currentSection) {
        // False when the kid has no section id, so unassigned kids get no status. A kid in section
        // "7" viewed from current section "7" also gives false.
        return !TextUtils.isEmpty(kid.getSection_id()) && !kid.getSection_id().equals(currentSection.getId());
    }

    private static boolean kidIsSignedInToRoomDifferentFromCurrent(Kid kid, Section currentSection) {
        return !TextUtils.isEmpty(kid.getSigned_in_section_id()) && !kid.getSigned_in_section_id().equals(currentSection.getId());
    }

    private static void fillAssignedRoomString(Context context, Kid kid) {
        // A section id missing from the cache yields null, and then roomStatus is left unchanged
        // rather than cleared.
        Section assignedRoom = UserDataStorage.getSectionById(kid.getSection_id());
        if (assignedRoom != null) {
            kid.setRoomStatus(context.getString(R.string.screen_kids_list_assigned_to, assignedRoom.getName()));
        }
    }

    private static void fillSignedInRoomString(Context context, Kid kid) {
        Section signedInRoom = UserDataStorage.getSectionById(kid.getSigned_in_section_id());
        if (signedInRoom != null) {
            kid.setRoomStatus(context.getString(R.string.screen_kids_list_signed_in_to, signedInRoom.getName()));
        }
    }

    /**
     * Order matters: names and the signed-in flag are filled first, then room status, which here
     * depends only on the section ids.
     */
    static Function<Kid.MultipleHolder, Kid.MultipleHolder> refineLightweightResponse(Context context) {
        return holder -> {
            fillNameAndSignedInStatus(holder.getKids());
            fillRoomStatus(context, holder.getKids());
            return holder;
        };
    }

    static void fillNameAndSignedInStatus(ArrayList<Kid> kids) {
        if (CollectionsHelper.isEmpty(kids)) {
            return;
        }
        for (Kid kid : kids) {
            // Only a blank name is rebuilt. First name "Ann" and last name "Lee" give "Ann Lee",
            // while an empty first name gives just the last name.
            if (TextUtils.isEmpty(kid.getName())) {
                kid.setName(TextUtils.isEmpty(kid.getFirst_name())
                        ? kid.getLast_name()
                        : String.format("%s %s", kid.getFirst_name(), kid.getLast_name()));
            }
            // A null flag is derived from the signed-in section id, so any non-empty id means
            // signed in. A flag the response already carries is kept.
            if (kid.getIs_signed_in() == null) {
                kid.setIs_signed_in(!TextUtils.isEmpty(kid.getSigned_in_section_id()));
            }
        }
    }

    static void fillRoomStatus(Context context, ArrayList<Kid> kids) {
        if (CollectionsHelper.isEmpty(kids) || CollectionsHelper.isEmpty(UserDataStorage.getSections())) {
            return;
        }
        for (Kid kid : kids) {
            fillRoomStatus(context, kid);
        }
    }

    /**
     * Search rule, used for results and for a kid returned from its profile. A non-empty signed-in
     * section wins, otherwise the assigned section is shown, and neither case looks at the current
     * section.
     */
    static void fillRoomStatus(Context context, Kid kid) {
        if (!TextUtils.isEmpty(kid.getSigned_in_section_id())) {
            fillSignedInRoomString(context, kid);

        } else {
            fillAssignedRoomString(context, kid);
        }
    }
}
