/*
 * String helpers for capitalizing the first character and joining a list with commas.
 */
package com.zalvevel.utils;

import android.text.TextUtils;

import java.util.List;

public class Strings {

    public static final String EMPTY = "";

    /**
     * A null or empty input is returned as is. "hello" becomes "Hello"; toUpperCase uses the
     * default locale.
     */
    public static String upperCaseFirstLetter(String sourceString) {
        if (TextUtils.isEmpty(sourceString)) {
            return sourceString;
        }

        if (sourceString.length() == 1) {
            return sourceString.toUpperCase();
        }

        String firstLetter = sourceString.substring(0, 1).toUpperCase();
        String restLetters = sourceString.substring(1);

        return firstLetter + restLetters;
    }

    /**
     * A null or empty list gives "". For ["a", "b"] the loop builds "a, b, " and the last two
     * characters are cut, giving "a, b". A null element appears as "null".
     */
    public static String separateByComma(List<String> valuesList) {
        if (CollectionsHelper.isEmpty(valuesList)) {
            return EMPTY;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String value : valuesList) {
            stringBuilder.append(value).append(", ");
        }

        if (stringBuilder.length() > 0) {
            return stringBuilder.toString().substring(0, stringBuilder.length() - 2);
        }

        return EMPTY;
    }

}
