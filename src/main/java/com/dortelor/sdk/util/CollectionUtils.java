package com.dortelor.sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over collections.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * A new list of the items the predicate accepts, in their order.
     */
    public static <T> List<T> filter(List<T> items, Predicate<? super T> predicate) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (predicate.apply(item)) {
                kept.add(item);
            }
        }
        return kept;
    }
}
