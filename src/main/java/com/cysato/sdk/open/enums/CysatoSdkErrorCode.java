/*
 * Numbered error codes for SDK failures: login input checks, location and sensor availability,
 * trip start and stop, connection and server errors, and service problems. Each constant carries a
 * fixed int that getValue returns.
 */
package com.cysato.sdk.open.enums;

public enum CysatoSdkErrorCode {
    delegateNotImplemented(0),
    loginFailed(1),
    notLogedIn(2),
    userIdIsBlank(3),
    storeIdIsBlank(4),
    cannotLoginWhileIsRunning(5),
    cannotLogoutWhileIsRunning(6),
    sdkAlreadyStarted(7),
    locationServiceDisabled(8),
    locationServiceDenied(9),
    locationServiceResticted(10),
    locationServiceNotDetermined(11),
    accelerometerNotAvailable(12),
    gyroscopeNotAvailable(13),
    failedToStartTrip(14),
    failedToFinishTrip(15),
    failedToStartDueToConnection(16),
    failedToStopDueToConnection(17),
    failedToLogoutDueToConnection(18),
    failedToLoginServerError(19),
    failedToLogoutServerError(20),
    failedToLoginDueToConnection(21),
    updatingLocationCannotStart(22),
    failedToConnectWithServer(23),
    sdkIsInitializing(24),
    failedToStartTripUnknownError(25),
    failedToStopTripUnknownError(26),
    failedToLoginOnlyNumbersAllowed(27),
    failedToLoginNumberReTooBig(28),
    failedToLoginCredentialsLength(29),
    failedToLoginHasSpecialCharacters(30),
    failedToLogout(31),
    /**
     * The numeric values do not follow declaration order: this constant has ordinal 32 but value
     * 40, and unknown has ordinal 33 but value 32. Anything that maps codes to or from integers
     * must use getValue, not ordinal(). The values 0 to 40 are each used exactly once.
     */
    serviceNotImplemented(40),
    unknown(32),
    preciseLocationDisabled(33),
    credentialsMissing(34),
    failedToStopTripMismatchTripId(35),
    failedToStopTripEmptyTripId(36),
    failedCommunicationWithServer(37),
    contextIsNotValid(38),
    serviceStartFailed(39);

    private int value;
    /**
     * Each constant's code is set here once; no setter is shown.
     */
    CysatoSdkErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
