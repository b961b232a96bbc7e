/*
 * Sign-in response whose getUserData sets the token, role and chosen school on user and returns
 * that same object.
 */
package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class AuthV2Response implements Serializable {
    String access_to;
    String role;
    String auth_token;
    User user;
    ArrayList<School> sites;
    ArrayList<Authenticator> mfa_methods;

    public User getUserData() {
        user.setAuth_token(auth_token);
        user.setCurrent_role(role);
        // Defaults to the first site, so sites must be non-empty or this throws. With [A, B
        // default, C default] the loop picks B; with no default it picks A.
        School currentSchool = sites.get(0);
        for(School school : sites) {
            if(school.isDefault()) {
                currentSchool = school;
                break;
            }
        }
        user.setCurrent_school(currentSchool);
        return user;
    }
}
