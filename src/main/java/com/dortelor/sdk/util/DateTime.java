package com.dortelor.sdk.util;

import java.util.TimeZone;

/**
 * A point in time (epoch milliseconds) with the time zone it was seen in.
 */
public class DateTime {

    private final long epochTime;
    private final int timezoneOffsetInMinutes;
    private final String timezoneId;

    public DateTime(long epochTime, int timezoneOffsetInMinutes, String timezoneId) {
        this.epochTime = epochTime;
        this.timezoneOffsetInMinutes = timezoneOffsetInMinutes;
        this.timezoneId = timezoneId;
    }

    /**
     * The current time in the device's time zone.
     */
    public static DateTime now() {
        long time = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        return new DateTime(time, zone.getOffset(time) / 60000, zone.getID());
    }

    public long getEpochTime() {
        return epochTime;
    }

    public int getTimezoneOffsetInMinutes() {
        return timezoneOffsetInMinutes;
    }

    public String getTimezoneId() {
        return timezoneId;
    }
}
