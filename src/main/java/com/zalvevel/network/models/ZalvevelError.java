/*
 * Carries a list of error strings and joins them into one message.
 */
package com.zalvevel.network.models;

import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;

@lombok.Data
public class ZalvevelError {
    private ArrayList<String> errors;

    /**
     * Joins the errors with a blank line between them, so ["a","b"] gives "a\n\nb". It returns
     * null when the list is empty.
     */
    public String getErrorMessage() {
        if (!CollectionsHelper.isEmpty(errors)) {
            StringBuilder sb = new StringBuilder();
            for (String e : errors) {
                sb.append(e);
                sb.append("\n\n");
            }
            // Removes the separator after the last entry.
            int length = sb.length();
            sb.delete(length - 2, length);
            return sb.toString();
        }
        return null;
    }
}
