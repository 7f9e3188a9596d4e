package com.dortelor.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds in the device's time zone.
 */
public final class Dates {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private Dates() {
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time));
    }

    /**
     * ISO 8601 with the zone's offset, as the rule engine reads times: 2024-05-01T08:30:00.000+02:00.
     */
    public static String format(long time) {
        return format(time, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    }

    public static String formatDateTime(long time) {
        return format(time, DATE_TIME_PATTERN);
    }
}
