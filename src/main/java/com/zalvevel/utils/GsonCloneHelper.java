package com.zalvevel.utils;

import com.google.gson.Gson;

/**
 * Deep copies through a JSON round trip. Transient fields are not copied.
 */
public class GsonCloneHelper {
    private static final Gson gson = new Gson();

    public static <T> T copy(T source, Class<T> type) {
        if (source == null) {
            return null;
        }
        return gson.fromJson(gson.toJson(source), type);
    }
}
