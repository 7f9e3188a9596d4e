package com.dortelor.sdk.events;

/**
 * Messages that the SDK's components send each other over the EventBus, with an optional extra.
 */
public enum ControlMessage {
    CALL_ACTIVE,
    CALL_DETECTOR_START,
    CALL_DETECTOR_STOP,
    GEOFENCE_WAITING_ENTER_TIMEOUT,
    LOCATION_FIX_START,
    ONDEVICE_TRANSPORT_CLASSIFIER_STARTED,
    ONDEVICE_TRANSPORT_CLASSIFIER_STOPPED,
    PAYLOAD_SUBMISSION_RESULT,
    POTENTIAL_VEHICLE_TRANSPORT_START_DETECTED
}
