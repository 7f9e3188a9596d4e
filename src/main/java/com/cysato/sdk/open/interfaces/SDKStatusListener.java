/*
 * Callbacks that deliver SDK status, mode, location, event codes, destination and store presence,
 * unsent-message counts, connectivity, trip stop and typed SDK messages to the host; extending
 * Serializable lets implementations be serialized.
 */
package com.cysato.sdk.open.interfaces;

import android.location.Location;

import com.cysato.sdk.internal.protobuf.SdkMessage;

import java.io.Serializable;

public interface SDKStatusListener extends Serializable {
    void sdkStatus(String state);
    void functionalModeChanged(String mode);
    void onLocationChange(Location location);
    void onEventCode(String eventCode);
    void isInsideDestination(int destCode);
    void isInsideStore(boolean isInsideStore);
    void onUnsentMessage(int remaining);
    void connectionStatus(boolean isConnected);
    void onTripStop();
    void onSdkMessage(SdkMessage type, String message);
}
