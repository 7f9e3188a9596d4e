/*
 * Builds five fixed tables from day of week to time windows once, in the static initializer, and
 * the static getters hand out those same map instances on every call. Each value is one or more
 * HH:mm:ss-HH:mm:ss windows separated by commas. A day missing from a table has no entry, so
 * Map.get returns null for it, as for Monday in WEEKEND. The class also holds a package-private
 * Kermit logger tagged "TimeSlotsFilter.kt".
 */
package com.dortelor.multidecisionengine.models;

import co.touchlab.kermit.Logger;
import com.dortelor.multidecisionengine.util.LoggerProvider;

import java.time.DayOfWeek;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TimeSlotPresets {
    static final Logger logger = LoggerProvider.Companion.getLogger("TimeSlotsFilter.kt");
    /**
     * Maps all seven days to the whole day, 00:00:00 to 23:59:59.
     */
    private static final Map<DayOfWeek, String> EVERYDAY;
    private static final Map<DayOfWeek, String> WEEKEND;
    private static final Map<DayOfWeek, String> WEEKDAY;
    private static final Map<DayOfWeek, String> BUSINESSDAY;
    private static final Map<DayOfWeek, String> NONBUSINESSDAY;

    public static final Map<DayOfWeek, String> getEVERYDAY() {
        return EVERYDAY;
    }

    public static final Map<DayOfWeek, String> getWEEKEND() {
        return WEEKEND;
    }

    public static final Map<DayOfWeek, String> getWEEKDAY() {
        return WEEKDAY;
    }

    public static final Map<DayOfWeek, String> getBUSINESSDAY() {
        return BUSINESSDAY;
    }

    public static final Map<DayOfWeek, String> getNONBUSINESSDAY() {
        return NONBUSINESSDAY;
    }

    static {
        // The seven days are read into locals once so all five tables share them; every static
        // final field must be assigned exactly once in this block, which the JVM finishes before
        // any getter returns.
        DayOfWeek monday = DayOfWeek.MONDAY;
        DayOfWeek tuesday = DayOfWeek.TUESDAY;
        DayOfWeek wednesday = DayOfWeek.WEDNESDAY;
        DayOfWeek thursday = DayOfWeek.THURSDAY;
        DayOfWeek friday = DayOfWeek.FRIDAY;
        DayOfWeek saturday = DayOfWeek.SATURDAY;
        DayOfWeek sunday = DayOfWeek.SUNDAY;
        EVERYDAY = MapsKt.mapOf(new Pair[]{TuplesKt.to(monday, "00:00:00-23:59:59"), TuplesKt
                .to(tuesday, "00:00:00-23:59:59"), TuplesKt.to(wednesday, "00:00:00-23:59:59"), TuplesKt
                .to(thursday, "00:00:00-23:59:59"), TuplesKt.to(friday, "00:00:00-23:59:59"), TuplesKt
                .to(saturday, "00:00:00-23:59:59"), TuplesKt.to(sunday, "00:00:00-23:59:59")});
        WEEKEND = MapsKt.mapOf(new Pair[]{TuplesKt.to(saturday, "00:00:00-23:59:59"), TuplesKt
                .to(sunday, "00:00:00-23:59:59")});
        WEEKDAY = MapsKt.mapOf(new Pair[]{TuplesKt.to(monday, "00:00:00-23:59:59"), TuplesKt
                .to(tuesday, "00:00:00-23:59:59"), TuplesKt.to(wednesday, "00:00:00-23:59:59"), TuplesKt
                .to(thursday, "00:00:00-23:59:59"), TuplesKt.to(friday, "00:00:00-23:59:59")});
        BUSINESSDAY = MapsKt.mapOf(new Pair[]{TuplesKt.to(monday, "09:00:00-17:00:00"), TuplesKt.to(tuesday, "09:00:00-17:00:00"), TuplesKt.to(wednesday, "09:00:00-17:00:00"), TuplesKt.to(thursday, "09:00:00-17:00:00"), TuplesKt.to(friday, "09:00:00-17:00:00")});
        // Complement of BUSINESSDAY: on Monday to Friday the windows stop one second before
        // 09:00:00 and restart one second after 17:00:00, so 12:30:00 falls in neither window
        // while 08:59:59 and 17:00:01 do. Saturday and Sunday, absent from BUSINESSDAY, get the
        // whole day.
        NONBUSINESSDAY = MapsKt.mapOf(new Pair[]{TuplesKt.to(monday, "00:00:00-08:59:59,17:00:01-23:59:59"), TuplesKt
                .to(tuesday, "00:00:00-08:59:59,17:00:01-23:59:59"), TuplesKt.to(wednesday, "00:00:00-08:59:59,17:00:01-23:59:59"), TuplesKt
                .to(thursday, "00:00:00-08:59:59,17:00:01-23:59:59"), TuplesKt.to(friday, "00:00:00-08:59:59,17:00:01-23:59:59"), TuplesKt
                .to(saturday, "00:00:00-23:59:59"), TuplesKt.to(sunday, "00:00:00-23:59:59")});
    }
}
