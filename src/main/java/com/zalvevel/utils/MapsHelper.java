package com.zalvevel.utils;

import java.util.Map;

public class MapsHelper {

    /**
     * True for null or empty maps.
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
