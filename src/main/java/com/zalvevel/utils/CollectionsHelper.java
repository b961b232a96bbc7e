package com.zalvevel.utils;

import java.util.Collection;

public class CollectionsHelper {

    /**
     * True for null or empty collections.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
