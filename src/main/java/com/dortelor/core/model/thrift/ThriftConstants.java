/*
 * Holds the byte codes, string keys and lookup tables used by the thrift model, and is read only
 * through static fields. The numbered byte constants and the strings are compile-time constants,
 * so other classes can copy them in and switch on them. One static block builds two tables from
 * payload type codes when the class first loads. It fills a map from submission bucket to code
 * list, and a separate list of critical codes. Both tables are published only as unmodifiable
 * views, so every reader sees the same fixed contents.
 */
package com.dortelor.core.model.thrift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated.
 */
public final class ThriftConstants {
    // Each SET_n groups the values of one enumeration; the suffix is the value itself.
    public static final byte SET_2_VALUE_24 = 24;
    public static final byte SET_11_VALUE_2 = 2;
    public static final byte SET_24_VALUE_2 = 2;
    public static final byte SET_3_VALUE_1 = 1;
    public static final byte SET_11_VALUE_3 = 3;
    public static final byte SET_24_VALUE_3 = 3;
    public static final byte SET_3_VALUE_2 = 2;
    public static final byte SET_12_VALUE_1 = 1;
    public static final byte SET_24_VALUE_4 = 4;
    public static final byte SET_3_VALUE_3 = 3;
    public static final byte SET_12_VALUE_2 = 2;
    public static final byte SET_24_VALUE_5 = 5;
    public static final byte SET_4_VALUE_1 = 1;
    public static final byte SET_12_VALUE_3 = 3;
    public static final byte SET_24_VALUE_6 = 6;
    public static final byte SET_4_VALUE_2 = 2;
    public static final byte SET_12_VALUE_4 = 4;
    public static final byte SET_25_VALUE_1 = 1;
    public static final byte SET_5_VALUE_1 = 1;
    /**
     * This is the only negative value among the sets, and a byte holds it directly. A byte read
     * from elsewhere still equals it when its bits are all ones, but the same bits widened to an
     * unsigned int give 255, which does not match.
     */
    public static final byte SET_13_VALUE_MINUS_1 = -1;
    public static final byte SET_25_VALUE_2 = 2;
    public static final byte SET_5_VALUE_2 = 2;
    public static final byte SET_13_VALUE_1 = 1;
    public static final byte SET_25_VALUE_3 = 3;
    /**
     * These string keys are plain constants. Compare them with equals rather than ==, unless the
     * other side is also a constant or interned.
     */
    public static final String TRIP_MOTION_ACTIVITY_DATA = "M7_TRIP_MOTION_ACTIVITY_DATA";
    public static final byte SET_13_VALUE_2 = 2;
    public static final byte SET_26_VALUE_1 = 1;
    public static final String STATIONARY_MOTION_ACTIVITY_DATA = "M7_STATIONARY_MOTION_ACTIVITY_DATA";
    public static final byte SET_14_VALUE_1 = 1;
    public static final byte SET_26_VALUE_2 = 2;
    public static final String TRIP_INTERVAL_BASED_PEDOMETER_DATA = "M7_TRIP_INTERVAL_BASED_PEDOMETER_DATA";
    public static final byte SET_14_VALUE_2 = 2;
    public static final byte SET_26_VALUE_3 = 3;
    public static final String STATIONARY_INTERVAL_BASED_PEDOMETER_DATA = "M7_STATIONARY_INTERVAL_BASED_PEDOMETER_DATA";
    public static final byte SET_14_VALUE_3 = 3;
    public static final byte SET_26_VALUE_4 = 4;
    public static final byte SET_6_VALUE_1 = 1;
    public static final byte SET_14_VALUE_4 = 4;
    public static final byte SET_27_VALUE_0 = 0;
    public static final byte SET_6_VALUE_2 = 2;
    public static final byte SET_15_VALUE_1 = 1;
    public static final byte SET_27_VALUE_1 = 1;
    public static final byte SET_6_VALUE_3 = 3;
    public static final byte SET_15_VALUE_2 = 2;
    public static final byte SET_27_VALUE_2 = 2;
    public static final byte SET_7_VALUE_0 = 0;
    public static final byte SET_15_VALUE_3 = 3;
    public static final byte SET_27_VALUE_3 = 3;
    public static final byte SET_7_VALUE_1 = 1;
    public static final byte SET_16_VALUE_0 = 0;
    public static final byte SET_27_VALUE_4 = 4;
    public static final byte SET_7_VALUE_2 = 2;
    public static final byte SET_16_VALUE_1 = 1;
    public static final byte SET_27_VALUE_5 = 5;
    public static final byte SET_7_VALUE_3 = 3;
    public static final byte SET_16_VALUE_2 = 2;
    public static final byte SET_27_VALUE_6 = 6;
    public static final byte SET_7_VALUE_4 = 4;
    public static final byte SET_16_VALUE_3 = 3;
    public static final byte SET_27_VALUE_7 = 7;
    public static final byte SET_7_VALUE_5 = 5;
    public static final byte SET_16_VALUE_4 = 4;
    public static final byte SET_27_VALUE_8 = 8;
    public static final byte SET_7_VALUE_6 = 6;
    public static final byte SET_16_VALUE_5 = 5;
    public static final byte SET_27_VALUE_9 = 9;
    public static final byte SET_7_VALUE_7 = 7;
    public static final byte SET_16_VALUE_6 = 6;
    public static final byte SET_27_VALUE_10 = 10;
    public static final byte SET_7_VALUE_8 = 8;
    public static final byte SET_16_VALUE_7 = 7;
    public static final byte SET_27_VALUE_11 = 11;
    public static final byte SET_7_VALUE_9 = 9;
    public static final byte SET_17_VALUE_0 = 0;
    public static final byte SET_27_VALUE_12 = 12;
    public static final byte SET_7_VALUE_10 = 10;
    public static final byte SET_17_VALUE_1 = 1;
    public static final byte SET_27_VALUE_13 = 13;
    public static final byte SET_1_VALUE_1 = 1;
    public static final byte SET_7_VALUE_11 = 11;
    public static final byte SET_17_VALUE_2 = 2;
    public static final byte SET_28_VALUE_0 = 0;
    public static final byte SET_1_VALUE_2 = 2;
    public static final byte SET_7_VALUE_12 = 12;
    public static final byte SET_17_VALUE_3 = 3;
    public static final byte SET_28_VALUE_1 = 1;
    public static final byte SET_1_VALUE_3 = 3;
    public static final byte SET_7_VALUE_13 = 13;
    public static final byte SET_18_VALUE_1 = 1;
    public static final byte SET_29_VALUE_1 = 1;
    public static final byte SET_2_VALUE_1 = 1;
    public static final byte SET_7_VALUE_14 = 14;
    public static final byte SET_18_VALUE_2 = 2;
    public static final byte SET_29_VALUE_2 = 2;
    public static final byte SET_2_VALUE_2 = 2;
    public static final byte SET_7_VALUE_15 = 15;
    public static final byte SET_18_VALUE_3 = 3;
    public static final byte SET_29_VALUE_3 = 3;
    public static final byte SET_2_VALUE_3 = 3;
    public static final byte SET_7_VALUE_16 = 16;
    public static final byte SET_18_VALUE_4 = 4;
    public static final byte SET_29_VALUE_4 = 4;
    public static final byte SET_2_VALUE_4 = 4;
    public static final byte SET_7_VALUE_17 = 17;
    public static final byte SET_18_VALUE_5 = 5;
    public static final byte SET_2_VALUE_5 = 5;
    public static final byte SET_7_VALUE_18 = 18;
    public static final byte SET_19_VALUE_1 = 1;
    public static final byte SET_2_VALUE_6 = 6;
    public static final byte SET_7_VALUE_19 = 19;
    public static final byte SET_19_VALUE_2 = 2;
    public static final byte SET_2_VALUE_7 = 7;
    public static final byte SET_7_VALUE_20 = 20;
    public static final byte SET_19_VALUE_3 = 3;
    public static final byte SET_30_VALUE_0 = 0;
    public static final byte SET_2_VALUE_8 = 8;
    public static final byte SET_7_VALUE_21 = 21;
    public static final byte SET_20_VALUE_1 = 1;
    public static final byte SET_30_VALUE_1 = 1;
    public static final byte SET_2_VALUE_9 = 9;
    public static final byte SET_7_VALUE_22 = 22;
    public static final byte SET_20_VALUE_2 = 2;
    public static final byte SET_31_VALUE_0 = 0;
    public static final byte SET_2_VALUE_10 = 10;
    public static final byte SET_7_VALUE_23 = 23;
    public static final byte SET_20_VALUE_3 = 3;
    public static final byte SET_31_VALUE_1 = 1;
    public static final byte SET_2_VALUE_11 = 11;
    public static final byte SET_7_VALUE_24 = 24;
    public static final byte SET_20_VALUE_4 = 4;
    public static final byte SET_2_VALUE_12 = 12;
    public static final byte SET_7_VALUE_25 = 25;
    public static final byte SET_20_VALUE_5 = 5;
    public static final byte SET_2_VALUE_13 = 13;
    /**
     * SET_8 is typed int rather than byte, unlike the other sets. Passing it where a byte is
     * expected needs an explicit cast, and comparing it with a byte widens the byte to int first.
     */
    public static final int SET_8_VALUE_1 = 1;
    public static final byte SET_20_VALUE_6 = 6;
    public static final byte SET_2_VALUE_14 = 14;
    public static final int SET_8_VALUE_2 = 2;
    public static final byte SET_21_VALUE_1 = 1;
    public static final byte SET_2_VALUE_15 = 15;
    public static final int SET_8_VALUE_3 = 3;
    public static final byte SET_21_VALUE_2 = 2;
    public static final byte SET_2_VALUE_16 = 16;
    public static final byte SET_21_VALUE_3 = 3;
    public static final byte SET_2_VALUE_17 = 17;
    public static final byte SET_21_VALUE_4 = 4;
    public static final byte SET_2_VALUE_18 = 18;
    public static final byte SET_9_VALUE_1 = 1;
    public static final byte SET_22_VALUE_1 = 1;
    public static final byte SET_2_VALUE_19 = 19;
    public static final byte SET_9_VALUE_2 = 2;
    public static final byte SET_22_VALUE_2 = 2;
    public static final byte SET_2_VALUE_20 = 20;
    public static final byte SET_10_VALUE_1 = 1;
    public static final byte SET_23_VALUE_1 = 1;
    public static final byte SET_2_VALUE_21 = 21;
    public static final byte SET_10_VALUE_2 = 2;
    public static final byte SET_23_VALUE_2 = 2;
    public static final byte SET_2_VALUE_22 = 22;
    public static final byte SET_11_VALUE_0 = 0;
    public static final byte SET_23_VALUE_3 = 3;
    public static final byte SET_2_VALUE_23 = 23;
    public static final byte SET_11_VALUE_1 = 1;
    public static final byte SET_24_VALUE_1 = 1;
    /**
     * These values are lowercase, and equals is case-sensitive, so an input such as "High" matches
     * none of them.
     */
    public static final String LOW = "low";
    public static final String MEDIUM = "medium";
    public static final String HIGH = "high";
    /**
     * Holds an entry only for the four buckets put in the static block. Calling get with any other
     * bucket returns null, so callers must handle a missing list. Between them, the four lists
     * place every code from 1 to 25 in exactly one bucket.
     */
    public static final Map<PayloadTypeBucketForExternalSubmissionControl, List<Byte>> PAYLOAD_TYPES_BY_BUCKET;
    /**
     * Overlaps the buckets rather than forming one of its own. It contains all of SDK_INFO (2, 24,
     * 25), the single ALWAYS_SUBMIT code 3, and codes 13 and 14 from GENERAL_DETECTIONS. For
     * example, code 14 is both a general detection and critical. Elements are Byte, so
     * contains(14) autoboxes to Integer and returns false, while contains((byte) 14) returns true.
     */
    public static final List<Byte> CRITICAL_PAYLOAD_TYPES;

    static {
        // Payload type codes grouped by their external submission bucket.
        Map<PayloadTypeBucketForExternalSubmissionControl, List<Byte>> payloadTypesByBucketMap = new HashMap();
        // Each list follows the same steps: fill it, wrap it with unmodifiableList, then store
        // only the wrapper. Mutating a list read from the map therefore throws
        // UnsupportedOperationException.
        List<Byte> alwaysSubmitPayloadTypes = new ArrayList();
        // The (byte) cast is required because the literal is an int, and Byte.valueOf takes a
        // byte. Byte.valueOf returns a cached instance for every byte value.
        alwaysSubmitPayloadTypes.add(Byte.valueOf((byte) 3));
        payloadTypesByBucketMap.put(PayloadTypeBucketForExternalSubmissionControl.ALWAYS_SUBMIT, Collections.unmodifiableList(alwaysSubmitPayloadTypes));
        // This list holds the same three codes as the first three entries of the critical list.
        // Changing one list does not change the other, so keep them in step by hand.
        List<Byte> sdkInfoPayloadTypes = new ArrayList();
        sdkInfoPayloadTypes.add(Byte.valueOf((byte) 2));
        sdkInfoPayloadTypes.add(Byte.valueOf((byte) 24));
        sdkInfoPayloadTypes.add(Byte.valueOf((byte) 25));
        payloadTypesByBucketMap.put(PayloadTypeBucketForExternalSubmissionControl.SDK_INFO, Collections.unmodifiableList(sdkInfoPayloadTypes));
        // Code 16 appears only here. That is why the general detections list below skips straight
        // from 15 to 17.
        List<Byte> vehicleCrashInfoPayloadTypes = new ArrayList();
        vehicleCrashInfoPayloadTypes.add(Byte.valueOf((byte) 16));
        payloadTypesByBucketMap.put(PayloadTypeBucketForExternalSubmissionControl.VEHICLE_CRASH_INFO, Collections.unmodifiableList(vehicleCrashInfoPayloadTypes));
        // Codes 1 and 4 to 23 except 16, which is 19 entries in all. Codes 2, 3, 24 and 25 are
        // left out because the lists above already hold them.
        List<Byte> generalDetectionsPayloadTypes = new ArrayList();
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 1));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 4));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 5));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 6));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 7));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 8));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 9));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 10));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 11));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 12));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 13));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 14));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 15));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 17));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 18));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 19));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 20));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 21));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 22));
        generalDetectionsPayloadTypes.add(Byte.valueOf((byte) 23));
        payloadTypesByBucketMap.put(PayloadTypeBucketForExternalSubmissionControl.GENERAL_DETECTIONS, Collections.unmodifiableList(generalDetectionsPayloadTypes));
        // The final field is assigned exactly once, here, after every bucket is in place. This is
        // required for the assignment in a static block to compile.
        PAYLOAD_TYPES_BY_BUCKET = Collections.unmodifiableMap(payloadTypesByBucketMap);
        // Insertion order is 2, 24, 25, 3, 13, 14, which is not sorted. With only six entries,
        // contains performs a short linear scan.
        List<Byte> criticalPayloadTypes = new ArrayList();
        criticalPayloadTypes.add(Byte.valueOf((byte) 2));
        criticalPayloadTypes.add(Byte.valueOf((byte) 24));
        criticalPayloadTypes.add(Byte.valueOf((byte) 25));
        criticalPayloadTypes.add(Byte.valueOf((byte) 3));
        criticalPayloadTypes.add(Byte.valueOf((byte) 13));
        criticalPayloadTypes.add(Byte.valueOf((byte) 14));
        // Wrapped like the bucket lists, so adding or removing a code at runtime throws instead of
        // altering the shared list.
        CRITICAL_PAYLOAD_TYPES = Collections.unmodifiableList(criticalPayloadTypes);
    }

    /**
     * Exists only to block instantiation. Every member is static, so the class is never
     * constructed.
     */
    private ThriftConstants() {
    }
}
