/*
 * Copies a list's elements into a String array of the same size, in order.
 */
package com.dortelor.sdk.util;

import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Each element's String.valueOf, in order.
     */
    public static String[] toStringArray(List<?> list) {
        String[] result = new String[list.size()];
        for (int i = 0; i < result.length; i++) {
            // A null element becomes the text "null".
            result[i] = String.valueOf(list.get(i));
        }
        return result;
    }
}
