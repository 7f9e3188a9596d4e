package com.dortelor.sdk.util;

import androidx.annotation.Nullable;

/**
 * Helpers for values that may be null.
 */
public final class Nullables {

    private Nullables() {
    }

    /**
     * The first value when it is not null, else the second.
     */
    @Nullable
    public static <T> T coalesce(@Nullable T first, @Nullable T second) {
        return first != null ? first : second;
    }
}
