/*
 * Tests the static session store UserDataStorage directly, with users and rooms parsed from JSON
 * by Gson. The first test opens by asserting that no session exists, then sets an admin teacher
 * without a token and then a carer with one, checking login, role and permission answers. The
 * second sets two rooms and follows the current room through filter defaults for an admin, a
 * teacher with an own room, a room deletion and a teacher whose room is unknown. Its steps must
 * run in this order, because each one changes the shared state the next one reads.
 */
package com.zalvevel.utils.user_data_storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvevel.AppTestCase;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.User;

import java.util.ArrayList;

import org.junit.Test;

/** The role, permission and room rules that the home screens and requests rest on. */
public class UserDataStorageTest extends AppTestCase {

    /**
     * Parses a user from JSON; keys left out leave their fields unset.
     */
    private static User user(String json) {
        return new Gson().fromJson(json, User.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic list type, so Gson builds Section
     * elements instead of maps.
     */
    private static ArrayList<Section> rooms() {
        return new Gson().fromJson("[{\"id\": \"r1\", \"name\": \"Toddlers\"}, {\"id\": \"r2\", \"name\": \"Preschool\"}]",
                new TypeToken<ArrayList<Section>>() {}.getType());
    }

    @Test
    public void roleAndPermissionRules() {
        assertFalse(UserDataStorage.isLoggedIn());
        // With no user set, a permission reads as none and is not write.
        assertTrue(UserDataStorage.hasNoPermission(Permissions.Name.KIDS));
        assertFalse(UserDataStorage.hasWritePermission(Permissions.Name.KIDS));

        // The two permission sets differ: kids is write in both, billing is write for the user but
        // read for the school, sections is none for the user, and reports is absent from both.
        UserDataStorage.setUser(user("{\"current_role\": \"teacher\", \"teacher\": {\"id\": \"t1\", \"is_admin\": true},"
                + " \"permissions\": {\"kids\": \"write\", \"billing\": \"write\", \"sections\": \"none\"},"
                + " \"current_school\": {\"id\": \"s1\", \"permissions\": {\"kids\": \"write\", \"billing\": \"read\"}}}"));
        assertFalse("no token, no session", UserDataStorage.isLoggedIn());
        assertTrue(UserDataStorage.isTeacherAdmin());
        assertFalse(UserDataStorage.isParentApp());
        assertTrue(UserDataStorage.hasWritePermission(Permissions.Name.KIDS));
        assertTrue("the school's lower level wins", UserDataStorage.hasReadPermission(Permissions.Name.BILLING));
        assertFalse(UserDataStorage.hasWritePermission(Permissions.Name.BILLING));
        // sections is none for the user and has no entry for the school, so it resolves to none.
        assertTrue(UserDataStorage.hasNoPermission(Permissions.Name.SECTIONS));
        assertTrue("a missing permission is none", UserDataStorage.hasNoPermission(Permissions.Name.REPORTS));

        UserDataStorage.setUser(user("{\"auth_token\": \"abc\", \"current_role\": \"carer\", \"carer\": {\"id\": \"c1\"}}"));
        assertTrue(UserDataStorage.isLoggedIn());
        // The header is the token after Bearer and a space: abc gives "Bearer abc".
        assertEquals("Bearer abc", UserDataStorage.getAuthorizationHeader());
        assertTrue(UserDataStorage.isParentApp());
        // is_admin was on the teacher object, and this carer user has no teacher, so admin is
        // false.
        assertFalse(UserDataStorage.isTeacherAdmin());
    }

    @Test
    public void roomRules() {
        // The list order matters: r2 is second, and it is the one expected as the current id.
        UserDataStorage.setSections(rooms());
        assertEquals("with no room chosen the last one is taken", "r2", UserDataStorage.getCurrentSectionId());

        UserDataStorage.setUser(user("{\"current_role\": \"teacher\", \"teacher\": {\"id\": \"t1\", \"is_admin\": true, \"section_id\": \"r1\"}}"));
        // The defaults are set up again after each setUser, as they depend on the user set at the
        // time.
        UserDataStorage.setUpFilterDefaultValues();
        assertTrue("an admin starts on all rooms", UserDataStorage.getCurrentSection().isAllRooms());
        // With all rooms chosen there is no room id for filters, so the filter id is null.
        assertNull(UserDataStorage.getFiltersCurrentSectionId());

        UserDataStorage.setUser(user("{\"current_role\": \"teacher\", \"teacher\": {\"id\": \"t2\", \"is_admin\": false, \"section_id\": \"r1\"}}"));
        // t2's room, r1, is one of the stored rooms, so t2 is not unassigned.
        assertFalse(UserDataStorage.isUnassignedNonAdminTeacher());
        UserDataStorage.setUpFilterDefaultValues();
        assertEquals("staff start in their own room", "r1", UserDataStorage.getFiltersCurrentSectionId());

        // r1 is current after the defaults above; deleting it leaves only r2 in the list.
        UserDataStorage.deleteSection("r1");
        assertTrue("deleting the current room falls back to all rooms", UserDataStorage.getCurrentSection().isAllRooms());
        assertEquals(1, UserDataStorage.getSections().size());

        UserDataStorage.setUser(user("{\"current_role\": \"teacher\", \"teacher\": {\"id\": \"t3\", \"is_admin\": false, \"section_id\": \"r9\"}}"));
        // r9 is not among the rooms, which now hold only r2, so t3 counts as unassigned.
        assertTrue(UserDataStorage.isUnassignedNonAdminTeacher());
        UserDataStorage.setUpFilterDefaultValues();
        // The first room is r2 only because r1 was deleted above; with both rooms still stored it
        // would be r1.
        assertEquals("an unknown own room falls back to the first room", "r2", UserDataStorage.getCurrentSectionId());
    }
}
