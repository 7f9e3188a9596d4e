package com.dortelor.sdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

/**
 * String utilities.
 */
public class StringUtils {

    private StringUtils() {
        // prevent instantiation
    }

    /**
     * Pads the string from the left with the specified {@code character}, if the
     * given {@code next} is shorter than the specified {@code minLength}.
     *
     * @param next      The string to pad.
     * @param minLength The minimum length of the result.
     * @param character The character to pad with.
     * @return The padded string or the same string if it's at least as long as the
     * given {@code minLength}.
     */
    public static String padLeft(@NonNull String next, int minLength, char character) {
        // The string is never truncated. For example, padLeft("7", 3, '0') gives "007", and
        // padLeft("1234", 3, '0') gives "1234" unchanged.
        if (next.length() >= minLength) {
            return next;
        }

        StringBuilder builder = new StringBuilder(minLength);
        for (int i = next.length(); i < minLength; i++) {
            builder.append(character);
        }
        builder.append(next);

        return builder.toString();
    }

    /**
     * Joins the elements of the iterable, separated by the given {@code delimiter}.
     *
     * @param iterable  The elements to join together.
     * @param delimiter The char sequence that separates each element.
     * @return The joined string. If the elements iterable has no elements, an empty string
     * is returned.
     */
    public static String join(Iterable<?> iterable, String delimiter) {
        Iterator<?> iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            return "";
        }

        // A single element is returned without a builder or delimiter. For example, join([a, b,
        // c], ", ") gives "a, b, c".
        String first = iterator.next().toString();
        if (!iterator.hasNext()) {
            return first;
        }

        StringBuilder builder = new StringBuilder(256);
        // A toString() that returns null adds no text, but the delimiters around it are still
        // written.
        if (first != null) {
            builder.append(first);
        }

        do {
            builder.append(delimiter);
            String next = iterator.next().toString();
            if (next != null) {
                builder.append(next);
            }
        } while (iterator.hasNext());

        return builder.toString();
    }

    /**
     * Repeats the given string {@code count} times, separated by the given {@code delimiter}.
     *
     * @param next      The string to repeat.
     * @param delimiter The string placed between repetitions.
     * @param count     The number of times to repeat.
     * @return The specified string repeated for the specified amount of times. If the
     * specified count is less or equal to 0, an empty string is returned.
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    public static String repeat(@NonNull String next, @NonNull String delimiter, int count) {
        if (count <= 0) {
            return "";
        }

        // The capacity is exact, so the builder never grows. For example, repeat("ab", "-", 3)
        // needs 6 + 2 = 8 chars and gives "ab-ab-ab".
        int nextLen = next.length() * count;
        int delimiterLen = delimiter.length() * (count - 1);
        int total = nextLen + delimiterLen;
        int last = count - 1;
        StringBuilder builder = new StringBuilder(total);

        for (int i = 0; i < count; i++) {
            builder.append(next);
            // The delimiter goes between repetitions only, never after the last one.
            if (i < last) {
                builder.append(delimiter);
            }
        }

        return builder.toString();
    }

    /**
     * Checks if the string passed is empty or null.
     *
     * @param next The string to be checked
     * @return true if the string is null or empty
     */
    public static boolean isNullOrEmpty(@Nullable String next) {
        // A string of whitespace is neither null nor empty, so this returns false for it.
        return next == null || next.isEmpty();
    }
}
