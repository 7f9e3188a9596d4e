package com.dortelor.core.model.thrift;

/**
 * The buckets that ThriftConstants.PAYLOAD_TYPES_BY_BUCKET groups payload type codes by, for deciding which payloads
 * are submitted externally.
 */
public enum PayloadTypeBucketForExternalSubmissionControl {
    ALWAYS_SUBMIT(1),
    SDK_INFO(2),
    VEHICLE_CRASH_INFO(3),
    GENERAL_DETECTIONS(4);

    public final int value;

    PayloadTypeBucketForExternalSubmissionControl(int value) {
        this.value = value;
    }
}
