/*
 * Extends the base error with per-field form errors and picks one message to show. It returns the
 * base message if it has text; otherwise it takes the first field with messages and returns its
 * key, passed through Strings.upperCaseFirstLetter, followed by that field's first message.
 */
package com.zalvevel.network.models.request_body_models;

import android.text.TextUtils;

import com.zalvevel.network.models.ZalvevelError;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.Strings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZalvevelErrorFull extends ZalvevelError {
    private LinkedHashMap<String, List<String>> form_errors;

    @Override
    public String getErrorMessage() {
        String msg = super.getErrorMessage();
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (!MapsHelper.isEmpty(form_errors)) {
            // LinkedHashMap keeps insertion order, so "first" is stable. For example, {email: ["is
            // invalid"]} yields the processed key, a space, then "is invalid".
            for (Map.Entry<String, List<String>> error: form_errors.entrySet()) {
                if (!CollectionsHelper.isEmpty(error.getValue())) {
                    return String.format("%s %s", Strings.upperCaseFirstLetter(error.getKey()), error.getValue().get(0));
                }
            }
        }
        // Null when there is no base message and no field has a non-empty list.
        return null;
    }
}
