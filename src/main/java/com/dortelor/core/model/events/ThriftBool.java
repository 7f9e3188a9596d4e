package com.dortelor.core.model.events;

import androidx.annotation.Nullable;

/**
 * A three-valued boolean of the event structs, written as an i32. The code uses TRUE, FALSE and UNSET; no
 * numbers are given, so they are numbered in declaration order from 1.
 */
public enum ThriftBool {
    TRUE(1),
    FALSE(2),
    UNSET(3);

    public final int value;

    ThriftBool(int value) {
        this.value = value;
    }

    @Nullable
    public static ThriftBool findByValue(int value) {
        for (ThriftBool b : values()) {
            if (b.value == value) {
                return b;
            }
        }
        return null;
    }
}
