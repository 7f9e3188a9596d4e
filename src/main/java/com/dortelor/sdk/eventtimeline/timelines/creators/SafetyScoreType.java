package com.dortelor.sdk.eventtimeline.timelines.creators;

/**
 * The scores given to a transport.
 */
public enum SafetyScoreType {
    SMOOTH,
    FOCUS,
    LEGAL,
    CALL_WHILE_MOVING,
    HARSH_TURNING,
    HARSH_BRAKING,
    HARSH_ACCELERATION,
    OVERALL
}
