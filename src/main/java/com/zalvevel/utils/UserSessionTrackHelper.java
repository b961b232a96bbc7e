/*
 * Sends login, profile update and logout events to Intercom and Pendo. Only users whose current
 * role is exactly "teacher" go to Intercom, while Pendo gets every user along with that staff
 * flag.
 */
package com.zalvevel.utils;

import com.zalvevel.network.models.User;

public class UserSessionTrackHelper {

    public static void registerUser(User user, boolean isSignedUpUser){
        // getCurrent_role() must not return null, or equals throws before either service is
        // called.
        boolean isStaff = user.getCurrent_role().equals("teacher");
        if (isStaff)
            IntercomHelper.registerUser(user);
        PendoHelper.setUser(user, isStaff);
    }

    public static void updateUser(User user){
        boolean isStaff = user.getCurrent_role().equals("teacher");
        if (isStaff)
            IntercomHelper.updateUser(user);
        PendoHelper.setUser(user, isStaff);
    }

    static void logoutUser(){
        IntercomHelper.logout();
        PendoHelper.logoutUser();
    }

}
