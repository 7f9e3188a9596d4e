/*
 * Public entry point that checks caller input and drives the SDK: it stores the application
 * context, handles login and logout, and starts or stops trips. Each operation first rejects an
 * invalid context, then reports through the callback it was given, while the real work is sent as
 * action strings to SdkController and trip events go out through MessageHandler. Trip handling
 * depends on the mode: traditional mode runs the background service and keeps the saved trip id,
 * while controlled mode only sends StartTrip or StopTrip messages. Any exception inside login,
 * logout, start or stop is rethrown as NullPointerException.
 */
package com.cysato.sdk.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import callbacks.CompletionListener;
import callbacks.DataCallback;
import callbacks.LoginCallback;

import com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType;
import com.cysato.sdk.internal.utils.DeviceHelper;
import com.cysato.sdk.internal.utils.ExitChecks;
import com.cysato.sdk.internal.utils.HostAppInfo;
import com.cysato.sdk.internal.utils.SdkCallbacks;
import com.cysato.sdk.internal.utils.SdkLog;
import com.cysato.sdk.open.enums.Operation;
import com.cysato.sdk.open.interfaces.SDKStatusListener;

import status.SdkError;

public class SdkMain {
    private static final String TAG = "CysatoSDKMain";
    private static volatile SdkMain instance;
    private DataCallback cysatoDataCallback;

    /**
     * With an invalid context it returns right after storing it; otherwise it makes sure a device
     * identifier exists, starts the service at once when credentials are saved in either geo mode,
     * and then registers the broadcast and updates client info.
     */
    public SdkMain(Context context) {
        SdkDataHolder.setApplicationContext(context);

        if (SdkDataHolder.isContextInvalid()) return;

        if (getManager() != null) {
            if (getManager().getDeviceUniqueIdentifier().isEmpty()) {
                getManager().setDeviceUniqueIdentifier(DeviceHelper.generateDeviceID());
            }
            if (getManager().hasCredentials()) {
                if (SdkMode.isGeoMode() || SdkMode.isActiveGeoMode()) {
                    try {
                        SdkController.getInstance().executeCommand("com.cysato.sdk.internal.ACTION_START");
                    } catch (final Exception e) {
                        // Wrapping lets the failure escape the constructor, so getInstance throws
                        // too and leaves no instance stored.
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        SdkController.getInstance().registerBroadcast();

        SdkLog.functionalModeChanged();
        HostAppInfo.getInstance().updateClientInfo(context);
        SdkLog.logDebug(TAG, "CysatoSDKMain Initialized");
    }

    /**
     * Stores the given context on every call, even when an existing instance is returned.
     */
    public static SdkMain getInstance(Context context) {
        SdkDataHolder.setApplicationContext(context);

        if (instance != null) return instance;

        synchronized (SdkMain.class) {
            if (instance == null) {
                instance = new SdkMain(context);
            }
        }

        return instance;
    }

    public SdkDataHolder getManager() {
        return SdkDataHolder.getInstance();
    }

    public String getVersion() {
        return "4.6.16";
    }

    public boolean isLoggedIn() {
        if (SdkDataHolder.isContextInvalid()) return false;

        return getManager().isLoggedIn();
    }

    public boolean isRunning() {
        if (SdkDataHolder.isContextInvalid()) return false;

        return SdkController.getInstance().isServiceRunning();
    }

    public boolean isStarted() {
        if (SdkDataHolder.isContextInvalid()) return false;

        return getManager().getTripStatus();
    }

    /**
     * Checks the context, then empty input, then length and special characters on the trimmed
     * values, and reports the first failure to the callback.
     */
    public void login(
            @NonNull final String userId,
            @NonNull final String storeId,
            @NonNull final LoginCallback loginCallback
    ) throws NullPointerException {
        try {
            if (SdkDataHolder.isContextInvalid()) {
                loginCallback.onError(Operation.LOGIN, SdkError.contextIsNotValid("login"));
                return;
            }

            if (userId.isEmpty()) {
                loginCallback.onError(Operation.LOGIN, SdkError.userIdIsBlank());
                return;
            }

            if (storeId.isEmpty()) {
                loginCallback.onError(Operation.LOGIN, SdkError.storeIdIsBlank());
                return;
            }

            // Later checks and the saved credentials use the trimmed values, while the empty
            // checks above used the raw input.
            String storeNumber = DeviceHelper.trim(storeId);
            String driverNumber = DeviceHelper.trim(userId);

            // Either value longer than DeviceHelper.maximumUserNumber fails the whole login.
            if (storeNumber.length() > DeviceHelper.maximumUserNumber ||
                    driverNumber.length() > DeviceHelper.maximumUserNumber) {
                loginCallback.onError(Operation.LOGIN, SdkError.failedToLoginCredentialsLength());
                return;
            }

            if (DeviceHelper.hasSpecialChars(storeNumber) ||
                    DeviceHelper.hasSpecialChars(driverNumber)) {
                loginCallback.onError(Operation.LOGIN, SdkError.failedToLoginHasSpecialCharacters());
                return;
            }

            // Credentials and the login flag are saved before the service command, so they stay
            // saved even when that command fails and onError is reported.
            getManager().saveCredentials(storeNumber, driverNumber);
            getManager().setLoginStatus(true);

            try {
                SdkController.getInstance().executeCommand("com.cysato.sdk.internal.ACTION_LOGIN");
            } catch (Exception e) {
                loginCallback.onError(Operation.LOGIN, SdkError.serviceStartFailure("login()"));
                return;
            }

            // Success carries the ESN from SdkDataHolder; the last-exit report runs only after the
            // callback returns.
            loginCallback.onSuccess(getManager().getESN());

            ExitChecks.reportLastExit(SdkDataHolder.getApplicationContext());
        } catch (Exception e) {
            // Any exception, including one thrown by the callback, ends up as NullPointerException
            // carrying the original message.
            throw new NullPointerException("NonNull parameters can not be null. " + e.getMessage());
        }
    }

    public void logout(@NonNull final CompletionListener onCompletionLogout) throws NullPointerException {
        try {
            if (SdkDataHolder.isContextInvalid()) {
                onCompletionLogout.onError(Operation.LOGOUT, SdkError.contextIsNotValid("logout"));
                return;
            }

            // The flag is cleared before the command and stays cleared if the command fails.
            getManager().setLoginStatus(false);

            try {
                SdkController.getInstance().executeCommand("com.cysato.sdk.internal.ACTION_LOGOUT");
            } catch (Exception e) {
                onCompletionLogout.onError(Operation.LOGOUT, SdkError.serviceStartFailure("logout()"));
                return;
            }

            onCompletionLogout.onSuccess(Operation.LOGOUT);
        } catch (Exception e) {
            throw new NullPointerException("NonNull parameters can not be null. " + e.getMessage());
        }
    }

    public void onResume() {
    }

    /**
     * Keeps the listener both in SdkDataHolder and in the static SdkCallbacks field, then calls
     * SdkLog.unsentMessages.
     */
    public void setSdkStatusListener(SDKStatusListener sdkStatusListener) {
        if (SdkDataHolder.isContextInvalid()) return;

        if (getManager() != null) {
            getManager().setSdkStatusListener(sdkStatusListener);
            SdkCallbacks.sdkStatusListener = sdkStatusListener;
            SdkLog.unsentMessages();
        }
    }

    public void start(
            @NonNull final String tripId,
            @NonNull final CompletionListener onCompletionStart
    ) throws NullPointerException {
        try {
            if (SdkDataHolder.isContextInvalid()) {
                onCompletionStart.onError(Operation.START, SdkError.contextIsNotValid("start"));
                return;
            }

            // Stored before the credential check, so it remains set even when start then fails.
            SdkCallbacks.onCompletionStart = onCompletionStart;

            DeviceHelper.checkHealthy(SdkDataHolder.getApplicationContext());

            if (!getManager().hasCredentials()) {
                onCompletionStart.onError(Operation.START, SdkError.credentialsMissing());
                return;
            }

            if (SdkMode.isTraditionalMode()) {
                // With the service running on trip A, start("A") sends StartTrip again and
                // returns, while start("B") sends StopTripOnStartAnother for A, StartTrip for B
                // and saves B; neither path calls onCompletionStart.
                if (isRunning()) {
                    // Service already running: restart the same trip or switch to the new one
                    if (getManager().getTripId().equals(tripId)) {
                        MessageHandler.getInstance().sendMessageType(SDKMessageType.StartTrip, tripId);
                        return;
                    }

                    MessageHandler.getInstance().sendMessageType(SDKMessageType.StopTripOnStartAnother, getManager().getTripId());
                    MessageHandler.getInstance().sendMessageType(SDKMessageType.StartTrip, tripId);
                    getManager().saveTripId(tripId);
                } else {
                    // With the service stopped, a different saved trip is closed with
                    // StopTripOnStartAnother before the new one is saved.
                    if (!getManager().getTripId().isEmpty() && !getManager().getTripId().equals(tripId)) {
                        MessageHandler.getInstance().sendMessageType(SDKMessageType.StopTripOnStartAnother, getManager().getTripId());
                        getManager().saveTripId(tripId);
                    }

                    SdkController.getInstance().executeCommand("com.cysato.sdk.internal.ACTION_START");

                    // Success depends on the service being up after the start command; the trip
                    // status, trip id and StartTrip message are written only in that case.
                    if (isRunning()) {
                        getManager().saveTripStatus(true);
                        getManager().saveTripId(tripId);
                        MessageHandler.getInstance().sendMessageType(SDKMessageType.StartTrip, tripId);

                        onCompletionStart.onSuccess(Operation.START);
                    } else {
                        onCompletionStart.onError(Operation.START, SdkError.serviceNotImplemented());
                    }
                }
            } else if (SdkMode.isControlledMode()) {
                MessageHandler.getInstance().sendMessageType(SDKMessageType.StartTrip, tripId);
                onCompletionStart.onSuccess(Operation.START);
            }
        } catch (Exception e) {
            throw new NullPointerException("NonNull parameters can not be null. " + e.getMessage());
        }
    }

    public void stop(
            @NonNull final String tripId,
            @NonNull final CompletionListener onCompletionStop
    ) throws NullPointerException {
        try {
            if (SdkDataHolder.isContextInvalid()) {
                onCompletionStop.onError(Operation.STOP, SdkError.contextIsNotValid("stop"));
                return;
            }

            if (SdkMode.isTraditionalMode()) {
                if (tripId.isEmpty()) {
                    onCompletionStop.onError(Operation.STOP, SdkError.failedToStopTripEmptyTripId());
                    return;
                }

                // A mismatch is rejected only when a trip id is saved; with none saved any
                // non-empty trip id is accepted.
                if (!getManager().getTripId().isEmpty() && !getManager().getTripId().equals(tripId)) {
                    onCompletionStop.onError(Operation.STOP, SdkError.failedToStopTripMismatchTripId(getManager().getTripId(), tripId));
                    return;
                }

                SdkCallbacks.onCompletionStop = onCompletionStop;

                // If the service is not running, nothing is sent and the callback is not called,
                // though it stays stored in SdkCallbacks.
                if (isRunning()) {
                    getManager().saveTripStatus(false);
                    SdkController.getInstance().executeCommand("com.cysato.sdk..internal.ACTION_STOP");
                    MessageHandler.getInstance().sendMessageType(SDKMessageType.StopTrip, tripId);
                    // Cleared only after StopTrip is sent, so the message is built while the old
                    // trip is still saved.
                    getManager().removeTripId();

                    onCompletionStop.onSuccess(Operation.STOP);
                }
            } else if (SdkMode.isControlledMode()) {
                // Controlled mode sends StopTrip for whatever trip id is given, even an empty one,
                // and reports success.
                MessageHandler.getInstance().sendMessageType(SDKMessageType.StopTrip, tripId);

                onCompletionStop.onSuccess(Operation.STOP);
            }
        } catch (Exception e) {
            throw new NullPointerException("NonNull parameters can not be null. " + e.getMessage());
        }
    }
}
