/*
 * One multi-factor method with an id, kind and prompt. MultipleHolder pairs a list of them with
 * the mfa_enabled flag.
 */
package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class Authenticator implements Serializable {
    /**
     * kind is a plain String, so these constants do not restrict its value.
     */
    public static final String KIND_APP = "authenticator";
    public static final String KIND_SMS = "sms";
    public static final String KIND_EMAIL = "email";

    String id;
    String kind;
    String prompt;

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<Authenticator> mfa_methods;
        Boolean mfa_enabled;
    }
}
