/*
 * Ten event codes covering trip, connection, GPS, mounting and calibration changes.
 */
package com.cysato.sdk.open.enums;

public enum CysatoSdkStateEventCode {
    tripStarted,
    tripStopped,
    connectionLost,
    connected,
    connetedToServer,
    lostGPS,
    receivedGPS,
    unmounted,
    uncalibrated,
    calibrated
}
